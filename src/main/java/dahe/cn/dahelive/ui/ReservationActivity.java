/*
 * Shows the user's reserved live sessions in a RecyclerView with pull-to-refresh and scroll-to-end
 * paging. post fetches page 0 and rebuilds the adapter, while pageindexpost appends later pages.
 * page_index and addindex together decide which page the next scroll asks for. userDataList is
 * shared by both loaders and by the item click handler. Tapping an item and choosing the first
 * dialog entry copies that item's studio fields into the user_information preferences and opens
 * LivePublisherActivity.
 */
package dahe.cn.dahelive.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ReservationAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ReservationModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *实现预约直播的界面
 *
 */

public class ReservationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.history_mylive_swiperecyler)
    SwipeRefreshLayout mSwipeRecylesh;
    @ViewInject(R.id.history_mylive_recyler)
    private RecyclerView mRecylerData;
    private ReservationAdapter mRefreshAdapter;
    List<ReservationModel.DataArray> userDataList;
    /**
     * Position of the last visible row, updated on every scroll and read when the scroll state
     * changes.
     */
    int lastVisibleItem;
    /**
     * Index of the last page requested; onRefresh resets it to 0.
     */
    int page_index = 0;
    /**
     * Step added to page_index before each page request. It is 1 normally and 0 after an empty
     * page or an error, so the next scroll retries the same index. For example, with page_index 2
     * and a failed load, the next scroll to the end asks for page 2 again.
     */
    int addindex = 1;
    String userid;
    SharedPreferences shared;
    TextView bbb;
    int scrWidth;
    /**
     * Set true once page 0 has loaded, and set false when a refresh starts a reload.
     */
    boolean isloading = true;
    private CharSequence[] mItems = {"开始", "取消"};
    /**
     * Row chosen in the item dialog, read when the start entry is picked.
     */
    private int positions;
    boolean isLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        x.view().inject(this);
        shared = getSharedPreferences("user_information", 0);
        // Falls back to an empty string when no user id is stored, and that value is still sent.
        userid = shared.getString("user_id", "");
        //获取屏幕的宽度
        WindowManager wm = this.getWindowManager();
        scrWidth = wm.getDefaultDisplay().getWidth();
        //下拉刷新相关设置
        post();
        mSwipeRecylesh.setOnRefreshListener(this);
        mSwipeRecylesh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
        mSwipeRecylesh.setRefreshing(true);
        //数据加载完成前禁用下拉刷新
        mSwipeRecylesh.setEnabled(false);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecylerData.setLayoutManager(linearLayoutManager);
        mRecylerData.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Whenever the last visible position is 0 at a scroll state change, the
                // no-reservations toast is shown instead of paging.
                if (lastVisibleItem == 0) {
                    Toast.makeText(ReservationActivity.this, "没有预约直播", Toast.LENGTH_LONG).show();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == mRefreshAdapter.getItemCount()) {
                    // The next page loads only after scrolling stops with the final adapter row in
                    // view. Adding addindex means that after an empty or failed page, the same
                    // index is requested again.
                    page_index = page_index + addindex;
                    // Status 1 is set before the request; pageindexpost later sets 0 or 2.
                    mRefreshAdapter.changeMoreStatus(1);
                    pageindexpost(userid,page_index);
                }
            }
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//获取最后一个可见项的位置
            }
        });
    }
    @Event(R.id.reservation_img_back)
    private void onClick(View view){
        switch (view.getId()){
            case R.id.reservation_img_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the list makes any page response that arrives during the reload return early in
        // pageindexpost, instead of appending to old data.
        userDataList = null;
        if (mRefreshAdapter != null) {
            mRefreshAdapter.notifyDataSetChanged();
        }
        //下拉刷新数据
        mSwipeRecylesh.setEnabled(false);
        //用recyler激活刷新状态
        isloading = mSwipeRecylesh.isRefreshing();
        // isRefreshing is true when the swipe gesture started this call; otherwise the spinner is
        // simply cleared.
        if (isloading) {
            isloading = false;
            page_index = 0;
            addindex = 1;
            post();
        } else {
            mSwipeRecylesh.setRefreshing(false);
        }
    }


    private void post() {
        RequestParams params = new RequestParams("http://api.example:80/dahelive_ssm/approom/getmakelive.do");
        params.setMultipart(true);//文件上传时添加
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // Always requests page 0; later pages go through pageindexpost.
        params.addQueryStringParameter("data", "{\"user_id\":\"" + userid + "\",\"page_index\":0}");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // State 0 means there are no reservations, so the list is emptied and the
                    // existing adapter is redrawn.
                    if (0 == state) {
                        mSwipeRecylesh.setRefreshing(false);
                        Toast.makeText(ReservationActivity.this, "没有预约直播", Toast.LENGTH_LONG).show();
                        if (userDataList != null) {
                            userDataList.clear();
                        }
                        mSwipeRecylesh.setRefreshing(false);
                        if (mRefreshAdapter != null) {
                            mRefreshAdapter.notifyDataSetChanged();
                        }

                    }else{
                        // Gson maps the whole response. A new adapter is built on each successful
                        // load, so the click listener is attached again each time.
                        ReservationModel myLiv = gson.fromJson(result, ReservationModel.class);
                       List<ReservationModel.DataArray> data=myLiv.getData();
                        userDataList=data;
                        mRefreshAdapter = new ReservationAdapter(ReservationActivity.this,userDataList);
                        mRecylerData.setAdapter(mRefreshAdapter);
                        mRefreshAdapter.notifyDataSetChanged();
                        mRefreshAdapter.setOnItemClickListener(onRecyclerViewItemClickListener);
                        isloading = true;
                        mSwipeRecylesh.setRefreshing(false);
                        //取消recyler的刷新状态
                        mSwipeRecylesh.setEnabled(true);
                        //让刷新再次可以使用
                        if (data.size() < 9) {
                            mRefreshAdapter.changeMoreStatus(2);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows the load-failed toast.
                    Toast.makeText(ReservationActivity.this, "数据加载失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ReservationActivity.this, "数据加载失败", Toast.LENGTH_LONG).show();
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the spinner stops and pull-to-refresh is
                // enabled in every case.
                mSwipeRecylesh.setRefreshing(false);
                mSwipeRecylesh.setEnabled(true);
            }
        });

    }
    private void pageindexpost(String userid, int page_index) {
        RequestParams params = new RequestParams("http://api.example:80/dahelive_ssm/approom/getmakelive.do");
        params.setMultipart(true);//文件上传时添加
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // For page 3 the data parameter reads {"user_id":"<id>","page_index":3}. The method's
        // parameters shadow the fields of the same name.
        params.addQueryStringParameter("data", "{\"user_id\":\"" + userid + "\",\"page_index\":" + page_index + "}");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // Unlike post, the response goes straight through Gson, with no JSONObject parse
                // or JSONException handler.
                ReservationModel myLiveModel = gson.fromJson(result, ReservationModel.class);
                if (myLiveModel.getState() == 1) {
                    addindex = 1;
                    List<ReservationModel.DataArray> plusDataList = myLiveModel.getData();
                    // A null list means a refresh cleared it, so this page is dropped.
                    if (userDataList == null) {
                        return;
                    }
                    // The page is appended to both the activity list and the adapter, then status
                    // 0 allows paging again.
                    userDataList.addAll(plusDataList);
                    mRefreshAdapter.addMoreItem(plusDataList);
                    mRefreshAdapter.changeMoreStatus(0);
                } else if (myLiveModel.getState() == 0) {

                    mRefreshAdapter.changeMoreStatus(2);
                    // A zero step keeps page_index where it is, so the next scroll to the end
                    // re-requests this page.
                    addindex = 0;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshAdapter.changeMoreStatus(2);
                addindex = 0;

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //设置recylerview的点击事件
    ReservationAdapter.OnRecyclerViewItemClickListener onRecyclerViewItemClickListener=new ReservationAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View view,int position) {
            // Stored in a field because the dialog callback reads it later.
            positions=position;
            //点开预约开始直播
            AlertDialog.Builder builder = new AlertDialog.Builder(ReservationActivity.this);
            builder.setTitle("提示:是否开启直播").setItems(mItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only index 0 acts; choosing index 1 just closes the dialog.
                    if (which == 0) {
                        shared = getSharedPreferences("user_information", 0);
                        SharedPreferences.Editor editor = shared.edit();

                            editor.putString("studio_current_address", userDataList.get(positions).getStudio_current_address());
                            editor.putString("studio_broadcast_address", userDataList.get(positions).getStudio_broadcast_address());
                            editor.putString("studio_name", userDataList.get(positions).getStudio_name());
                            editor.putString("studio_picture", userDataList.get(positions).getStudio_picture());
                            editor.putString("studio_id", userDataList.get(positions).getStudio_id());
                            // commit writes synchronously, so the values are stored before
                            // LivePublisherActivity starts.
                            editor.commit();
                            Intent intent = new Intent(ReservationActivity.this,LivePublisherActivity.class);
                            startActivity(intent);
                            // Finishing removes this list from the back stack once publishing
                            // starts.
                            ReservationActivity.this.finish();
                    }

                }
            });
            builder.create().show();
        }

        @Override
        public void onItemLongClick(View view,int position) {

        }
    };

}
