/*
 * Lists upcoming broadcasts for one channel, grouped under date headers, with pull-to-refresh and
 * paged loading. post sends channel_id and the page index as a JSON string. On state 1 the
 * Gson-parsed rows go to initView, which interleaves SectionModel headers and items, then either
 * creates the adapter on the first load or replaces or appends its data. onRefresh resets to page
 * 0 and onLoadMoreRequested advances the page; both clear isfrist so later results update the
 * existing adapter. Tapping an item row opens LiveVideoPlayerActivity for that studio.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.ForeshowListAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ForeshowModel;
import dahe.cn.dahelive.model.SectionModel;
import dahe.cn.dahelive.tools.DateUtils;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.RecyclerDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ForeshowListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{
    @ViewInject(R.id.foreshowlist_img_back)
    private ImageView mImgBack;
    @ViewInject(R.id.foreshowlist_swiperefresh)
    private SwipeRefreshLayout mSwipeRefresh;
    @ViewInject(R.id.foreshowlist_recycler_list)
    RecyclerView mRecyclerList;
    List<SectionModel> listdata;
    ForeshowListAdapter foreshowListAdapter;
    View noDataView;
    /**
     * Stays true until the first refresh or load-more. While it is true, initView creates the
     * layout manager, adapter, decoration and touch listener, so it must be cleared before any
     * later load.
     */
    boolean isfrist=true;
    /**
     * The field is the page last requested. post's callbacks read their own captured parameter and
     * write the field back only to roll back a failed page.
     */
    private int channel_id,pageindex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreshowlist);
        x.view().inject(this);
        channel_id = getIntent().getIntExtra("channel_id",0);
        // Inflated once and reused as the adapter's empty view, both when state is not 1 and after
        // a failed first request.
        noDataView = View.inflate(this,R.layout.recycler_emptyview,null);
        post(pageindex);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTheme));
    }
    @Event(R.id.foreshowlist_img_back)
    private void onClick(View v){
        if (v.getId()==R.id.foreshowlist_img_back){
            finish();
        }
    }
    /**
     * Builds a new listdata on every call, so each page is grouped on its own. For start days A,
     * A, B the rows are header A, item, item, header B, item. Because mlastdata starts empty, the
     * first row of every page gets its own header, even when it falls on the same day as the last
     * row of the previous page.
     */
    private void initView(List<ForeshowModel.DataArray> list, int page) {
        listdata = new ArrayList<>();
        String mlastdata = "";
        // insert a date header whenever the day changes
        for (int i=0;i<list.size();i++){
            // The first 10 characters of the start time serve as the day key for grouping and as
            // the header text.
            String indate = list.get(i).getLive_start_time().substring(0,10);
            if (i==0){
                String h = list.get(i).getLive_start_time().substring(0,10);
                // Equality with the string returned by DateUtils.getDaysfen() marks today's group,
                // which is labelled 今天 instead of the day key.
                if (DateUtils.getDaysfen().equals(h)){
                    listdata.add(new SectionModel(true, "今天"));
                    mlastdata = h;
                }else {
                    listdata.add(new SectionModel(true, h));
                    mlastdata = h;
                }
            }else {
                if (!indate.equals(mlastdata)){
                    if (DateUtils.getDaysfen().equals(indate)){
                        listdata.add(new SectionModel(true, "今天"));
                    }else {
                        listdata.add(new SectionModel(true, indate));
                    }
                }
            }
            listdata.add(new SectionModel(list.get(i)));
            mlastdata = list.get(i).getLive_start_time().substring(0,10);
        }
        if (isfrist){
            mRecyclerList.setLayoutManager(new LinearLayoutManager(this));
            foreshowListAdapter = new ForeshowListAdapter(R.layout.item_foreshow_list,R.layout.item_section,listdata);
            foreshowListAdapter.setOnLoadMoreListener(ForeshowListActivity.this,mRecyclerList);
            mRecyclerList.setAdapter(foreshowListAdapter);
            mRecyclerList.addItemDecoration(new RecyclerDividerItemDecoration(this, 1));
            mRecyclerList.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemClick(adapter, view, position);
                    // Header rows carry no broadcast in t, so a tap on a header returns here
                    // without opening anything.
                    ForeshowModel.DataArray foreshow = ((SectionModel) adapter.getItem(position)).t;
                    if (foreshow == null) {
                        return;
                    }
                    Intent intent = new Intent(ForeshowListActivity.this,LiveVideoPlayerActivity.class);
                    intent.putExtra("studio_id",foreshow.getStudio_id());
                    intent.putExtra("studio_pic",foreshow.getStudio_picture());
                    intent.putExtra("user_id",foreshow.getUser_id());
                    intent.putExtra("isyy",1);
                    startActivity(intent);
                }

                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }else {
            // On a refresh (page 0) the adapter's rows are replaced. Any later page is appended,
            // and the load-more footer is closed so the next page can be requested.
            if (page==0&&!isfrist){
                foreshowListAdapter.setNewData(listdata);
            }else {
                foreshowListAdapter.addData(listdata);
                foreshowListAdapter.loadMoreComplete();
            }
        }
    }
    private void post(int pageindex) {
        // Built by string concatenation: channel_id is quoted and page_index is a bare number,
        // e.g. channel 5 and page 2 give {"channel_id":"5","page_index":2}.
        String data = "{\"channel_id\":\""+channel_id+"\",\"page_index\":"+pageindex+"}";
        RequestParams params = new RequestParams("http://live.example:80/live_ssm/approom/getreservestudio.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data",data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("state")==1){
                        ForeshowModel foreshowModel = new Gson().fromJson(result, ForeshowModel.class);
                        List<ForeshowModel.DataArray> list = foreshowModel.getData();
                        initView(list,pageindex);
                        mSwipeRefresh.setRefreshing(false);
                    }else {
                        mSwipeRefresh.setRefreshing(false);
                        if (isfrist){
                            initView(new ArrayList<ForeshowModel.DataArray>(), pageindex);
                            foreshowListAdapter.setEmptyView(noDataView);
                        }
                        foreshowListAdapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mSwipeRefresh.setRefreshing(false);
                    if (foreshowListAdapter != null) {
                        foreshowListAdapter.loadMoreFail();
                    }
                    // Rolls the field back to the page before the failed one, so the next
                    // load-more asks for the same page again. A failure on page 3 sets the field
                    // to 2, and onLoadMoreRequested increments it back to 3.
                    if (pageindex > 0) {
                        ForeshowListActivity.this.pageindex = pageindex - 1;
                    }
                    Toast.makeText(ForeshowListActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("请求异常");
                mSwipeRefresh.setRefreshing(false);
                // A failed page 0 builds a fresh adapter on the current listdata and shows the
                // empty view. A failed later page marks load-more as failed and rolls the page
                // back by one.
                if (pageindex==0){
                    mRecyclerList.setLayoutManager(new LinearLayoutManager(ForeshowListActivity.this));
                    foreshowListAdapter = new ForeshowListAdapter(R.layout.item_foreshow_list,R.layout.item_section,listdata);
                    foreshowListAdapter.setOnLoadMoreListener(ForeshowListActivity.this,mRecyclerList);
                    mRecyclerList.setAdapter(foreshowListAdapter);
                    foreshowListAdapter.setEmptyView(noDataView);
                }else {
                    foreshowListAdapter.loadMoreFail();
                    ForeshowListActivity.this.pageindex = pageindex - 1;
                }
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes initView replace the list instead of appending to it.
        isfrist = false;
        pageindex = 0;
        post(pageindex);
    }

    @Override
    public void onLoadMoreRequested() {
        isfrist = false;
        // The page is advanced before the request and is rolled back if it fails.
        pageindex++;
        post(pageindex);
    }
}
