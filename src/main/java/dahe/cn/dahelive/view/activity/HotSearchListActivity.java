/*
 * Shows a list of trending search keywords under a header image, fetched on open and again on each
 * pull-to-refresh. Views are looked up by hand in `initView`, which also sets up the list and
 * starts the first load. Only the most recent request's Disposable is kept, and `onDestroy`
 * disposes it. Tapping a keyword opens SearchActivity with that keyword as the "title" extra and
 * closes this screen.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;
import dahe.cn.dahelive.utils.StatusBarUtils2;
import dahe.cn.dahelive.view.adapter.HotSearchAdapter;
import dahe.cn.dahelive.view.bean.BaseListGenericResult;
import dahe.cn.dahelive.view.bean.ResouSearchInfo;
import dahe.cn.dahelive.widget.XKProgressDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotSearchListActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView mTopImg;
    private LinearLayout mLlBack;
    private RecyclerView mHotRecycle;
    private SwipeRefreshLayout mHotSwipe;
    HotSearchAdapter hotSearchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_list;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        StatusBarUtils2.with(this).init();
        initView();
        // The cast requires the header image's parent to be a RelativeLayout, or a
        // ClassCastException is thrown here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopImg
                .getLayoutParams();
        // 顶部图片高度设为屏幕宽度的一半
        layoutParams.height = CommonUtils.getScreenWidth(this) / 2;

        // For example, on a screen 1080 px wide the header image becomes 540 px tall.
        mTopImg.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mLlBack
                .getLayoutParams();
        // 返回按钮下移一个状态栏高度
        layoutParams2.topMargin = CommonUtils.getStatusBarHeight(this);

        mLlBack.setLayoutParams(layoutParams2);
    }

    private void initView() {
        mTopImg = (ImageView) findViewById(R.id.top_img);
        mHotRecycle = (RecyclerView) findViewById(R.id.hot_recycle);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mHotSwipe = (SwipeRefreshLayout) findViewById(R.id.hot_swipe);
        initRecycleView();
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load runs only after `initRecycleView`, because `getHotData` uses the adapter
        // and the swipe layout set up there.
        onRefresh();
    }

    List<ResouSearchInfo> resous;

    /**
     * Holds only the latest request. Each refresh overwrites it, so `onDestroy` can dispose only
     * the most recent one.
     */
    private Disposable mHotDisposable;

    /**
     * 初始化热搜列表
     */
    private void initRecycleView() {
        // An empty starting list for the adapter; `setNewData` later replaces the adapter's data
        // with each response's list.
        resous = new ArrayList<>();
        mHotRecycle.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(this));
        mHotRecycle.setLayoutManager(new LinearLayoutManager(this));
        hotSearchAdapter = new HotSearchAdapter(resous);
        mHotRecycle.setAdapter(hotSearchAdapter);
        mHotSwipe.setOnRefreshListener(this);
        mHotSwipe.setColorSchemeResources(R.color.color_hot);
        hotSearchAdapter.setOnItemClickListener(this);
    }

    /**
     * 热搜列表
     */
    private void getHotData() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), this);
            mHotSwipe.setRefreshing(false);
            return;
        }
        // Shown only after the network check passes, and hidden in both onNext and onError.
        // Offline returns early after stopping the swipe spinner.
        XKProgressDialog.show(mContext, "加载中...");
        RetrofitManager.getService().resouSearch("YOUR_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseListGenericResult<ResouSearchInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mHotDisposable = d;
                    }

                    @Override
                    public void onNext(BaseListGenericResult<ResouSearchInfo> baseListGenericResult) {
                        XKProgressDialog.hideDialog(mContext);
                        // Null data leaves the previous list on screen. An empty list replaces it
                        // with an empty one.
                        if (baseListGenericResult.getData() != null) {
                            List<ResouSearchInfo> resouSearchInfoList = baseListGenericResult.getData();
                            hotSearchAdapter.setNewData(resouSearchInfoList);
                        }
                        mHotSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHotSwipe.setRefreshing(false);
                        XKProgressDialog.hideDialog(mContext);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh() {
        getHotData();

    }

    @Override
    protected void onDestroy() {
        // Null when no request has started, such as after going offline on the first load.
        if (mHotDisposable != null) {
            mHotDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ResouSearchInfo resouSearchInfo = (ResouSearchInfo) adapter.getData().get(position);
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("title", resouSearchInfo.getSearch_keyword_title());
        startActivity(intent);
        // Closing this screen after starting the search means going back from search does not
        // return here.
        finish();
    }
}
