/*
 * Shows the signed-in user's own live rooms in a paged list and lets the user delete each one.
 * Both requests go to live_ssm approom endpoints with sign and a hand-built JSON data query
 * parameter, using the user_id read once from preferences. Pull-to-refresh asks for page 0 and
 * replaces the list, while load-more moves the pageindex field forward and appends, rolling the
 * field back when a page fails. A delete goes through MainPageDialog and removes the row only
 * after the server answers with state 1.
 */
package dahe.cn.dahelive.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.tencent.open.utils.Global;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.MyLiveHistoryAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.MyLiveHistoryModel;
import dahe.cn.dahelive.tools.MySystemTool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyLiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.mylive_recycler_list)
    RecyclerView mRecycle;
    @ViewInject(R.id.mylive_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;
    MyLiveHistoryAdapter myLiveHistoryAdapter;
    private SharedPreferences shared;
    private String userid;
    //翻页功能
    private int pageindex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylive);
        x.view().inject(MyLiveActivity.this);
        shared = getSharedPreferences("user_information", Context.MODE_PRIVATE);
      // An empty string is used when no user id was saved, and the requests still go out with it.
      userid = shared.getString("user_id","");
        post(0);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        mRecycle.setLayoutManager(new LinearLayoutManager(Global.getContext()));

        myLiveHistoryAdapter = new MyLiveHistoryAdapter(this);
        // Reaching the end of the list calls onLoadMoreRequested, which fetches the next page.
        myLiveHistoryAdapter.setOnLoadMoreListener(this, mRecycle);
        mRecycle.setAdapter(myLiveHistoryAdapter);
        mRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's model is read at click time; its studio_id and the position are
                // what the delete request uses.
                final MyLiveHistoryModel.DataArray dataArray = (MyLiveHistoryModel.DataArray) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_livehall_linear_liveuser:
                        break;
                    //删除直播间接口
                    case R.id.item_myliveh_img_delete:
                        // The dialog's buttons have no handlers of their own, so confirm and
                        // cancel are wired here after show().
                        final MainPageDialog maindia = new MainPageDialog(MyLiveActivity.this, "是否删除直播间", "删除");
                        maindia.show();
                        //确定按钮
                        maindia.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //此处执行确定功能
                                deletepost(dataArray.getStudio_id(), position);
                                maindia.dismiss();
                            }
                        });
                        //取消按钮
                        maindia.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //关闭对话框
                                maindia.dismiss();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                final MyLiveHistoryModel.DataArray dataArray = (MyLiveHistoryModel.DataArray) adapter.getItem(position);
            }
        });
    }



    //button点击
    @Event(value = {R.id.mylive_img_back})
    private void onClick(View v) {
        switch (v.getId()) {
            //返回上一
            case R.id.mylive_img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * post删除操作
     *
     * @param studioid
     */
    private void deletepost(String studioid, final int pos) {
        // Built by string concatenation, with studio_state fixed at 3 and both ids inserted as
        // strings. Example: studio 12 and user u1 give
        // {"studio_state":3,"studio_id":"12","user_id":"u1"}.
        String data = "{\"studio_state\":3,\"studio_id\":\"" + studioid + "\",\"user_id\":\"" + userid + "\"}";
        RequestParams params = new RequestParams("http://api.example:80/live_ssm/approom/deleteliveroom.do");
        // Sent as a multipart POST, but sign and data travel as query-string parameters.
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----------------------888:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // Only state 1 removes the row; any other state, an unparsable body or a
                    // network error shows the same failure toast and leaves the list as it was.
                    if (state == 1) {
                        MySystemTool.shortshow("删除成功");
                        myLiveHistoryAdapter.remove(pos);
                    } else {
                        MySystemTool.shortshow("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MySystemTool.shortshow("删除失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.shortshow("删除失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * post刷新操作
     */
    private void post(final int pageindex) {
        // Example: user u1 and page 2 give {"user_id":"u1","page_index":2}, with page_index as a
        // bare number.
        String data = "{\"user_id\":\"" + userid + "\",\"page_index\":" + pageindex + "}";
        RequestParams params = new RequestParams("http://api.example:80/live_ssm/approom/getmylive.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    if (state == 1) {
                        MyLiveHistoryModel myLiveHistoryModel = new Gson().fromJson(result,MyLiveHistoryModel.class);
                        List<MyLiveHistoryModel.DataArray> dataArrayList = myLiveHistoryModel.getData();
                        // Page 0 replaces the list and ends the refresh spinner; any later page is
                        // appended and the load-more footer is reset for the next request.
                        if (pageindex == 0) {
                            myLiveHistoryAdapter.setNewData(dataArrayList);
                            mSwipeRefresh.setRefreshing(false);
                        }else{
                            myLiveHistoryAdapter.addData(dataArrayList);
                            myLiveHistoryAdapter.loadMoreComplete();
                        }
                    } else {
                        // A state other than 1 stops the spinner and ends paging, since
                        // loadMoreEnd tells the adapter there are no more pages.
                        mSwipeRefresh.setRefreshing(false);
                        myLiveHistoryAdapter.loadMoreEnd();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (pageindex == 0) {
                        mSwipeRefresh.setRefreshing(false);
                    } else {
                        // A failed later page rolls the cursor back only if it is still the newest
                        // request, so the next load-more asks for the same page. Example: with the
                        // cursor at 3, page 3 fails, the cursor becomes 2, and the next load-more
                        // requests 3 again. If a refresh has reset the cursor to 0 in the
                        // meantime, it is left alone.
                        if (MyLiveActivity.this.pageindex == pageindex) MyLiveActivity.this.pageindex--;
                        myLiveHistoryAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (pageindex == 0) {
                    mSwipeRefresh.setRefreshing(false);
                } else {
                    if (MyLiveActivity.this.pageindex == pageindex) MyLiveActivity.this.pageindex--;
                    myLiveHistoryAdapter.loadMoreFail();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // post receives 0 as its argument, so resetting the cursor after the call does not change
        // the request.
        post(0);
        pageindex = 0;
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor moves forward before the request, so it names the page in flight, which the
        // failure handlers compare against.
        pageindex++;
        post(pageindex);
    }
}
