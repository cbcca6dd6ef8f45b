/*
 * A LinearLayout that inflates a list layout with a RecyclerView inside a SmartRefreshLayout and
 * routes pull-down refresh and load-more to one listener. The mode set by setRecyclerviewStatue is
 * read only when setRecycleViewAdapter runs, so it must be set before the adapter. Pull-down
 * refresh comes through the SmartRefreshLayout and resets the page index to 0. Load-more comes
 * from the adapter's own callback, which raises the page index before passing it on.
 * receiveDataError reads that shared index to decide which kind of request failed.
 */
package cn.cyvotor.library.widegts.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.R;
import cn.cyvotor.library.utils.log.XDLogUtils;
import dahe.cn.dahelive.utils.decoration.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 根据需求封装的一个下拉刷新上拉加载更多的控件
 */
public class CustomRecyclerViewNew extends LinearLayout implements OnRefreshLoadMoreListener {
    public RecyclerView recyclerView;
    public LinearLayout refreshLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RECYCLRYVIEW_STATUE mCurrentStatue = RECYCLRYVIEW_STATUE.NORMAL;   //用于控件状态的设置
    /**
     * 0 means the last request was a refresh. Each adapter load-more pre-increments it, so the
     * first load-more asks for page 1 and the next for page 2, until a refresh sets it back to 0.
     */
    private int page_index = 0; //当前的页标
    public BaseQuickAdapter baseQuickAdapter; //用于数据适配器
    /**
     * Null until setOnRefreshAndLoadMoreListener is called; while null, a refresh only logs and a
     * load-more does nothing.
     */
    IRefreshAndLoadMoreListener iRefreshAndLoadMoreListener; //用于刷新更新更多的监听

    public CustomRecyclerViewNew(Context context) {
        super(context);
        initView(context);
    }

    public CustomRecyclerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Passing this as the root attaches the layout to this view, so view is this and the
        // lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_list_view, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        refreshLayout = (LinearLayout) view.findViewById(R.id.refreshLayout);
        //设置LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.qb_px_1), 0, getResources().getColor(R.color.color_line)));
        // Registers this view for the refresh library's callbacks; its onLoadMore is empty, so
        // only pull-down refresh has an effect through it.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 添加recyclerView的Item装饰
     */
    public CustomRecyclerViewNew addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
        return this;
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (iRefreshAndLoadMoreListener != null) {
            // Reset before notifying, so receiveDataError treats a failure of this request as a
            // refresh failure.
            page_index = 0;
            iRefreshAndLoadMoreListener.onRefresh();
        } else {
            XDLogUtils.d("iRefreshAndLoadMoreListener=====null");
        }
    }

    /**
     * 上拉加载更多由适配器处理，这里不做处理
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    /**
     * 未实现，调用无效果
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
    }

    /**
     * 传入对应的adapter适配器，需继承BaseQuickAdapter
     */
    public <T> CustomRecyclerViewNew setRecycleViewAdapter(T adapter) {
        // Any other adapter is only logged and baseQuickAdapter keeps its old value, so the
        // methods that use it need an earlier successful call here.
        if (adapter instanceof BaseQuickAdapter) {
            baseQuickAdapter = ((BaseQuickAdapter) adapter);
            recyclerView.setAdapter(baseQuickAdapter);
            // NORMAL disables both gestures, PULL_REFRESH enables only refresh, UP_LOAD_MORE only
            // the adapter's load-more, and PULL_AND_UP both; a later mode change needs this method
            // to be called again.
            switch (mCurrentStatue) {
                case NORMAL://正常
                    smartRefreshLayout.setEnabled(false);
                    baseQuickAdapter.setEnableLoadMore(false);
                    break;
                case PULL_REFRESH://下拉刷新
                    smartRefreshLayout.setEnabled(true);
                    baseQuickAdapter.setEnableLoadMore(false);
                    break;
                case UP_LOAD_MORE://上拉加载更多
                    smartRefreshLayout.setEnabled(false);
                    baseQuickAdapter.setEnableLoadMore(true);
                    baseQuickAdapter.setOnLoadMoreListener(() -> {
                        if (iRefreshAndLoadMoreListener != null) {
                            iRefreshAndLoadMoreListener.onLoadMore(++page_index);
                        }
                    }, recyclerView);
                    break;

                case PULL_AND_UP://上拉下拉
                    smartRefreshLayout.setEnabled(true);
                    baseQuickAdapter.setEnableLoadMore(true);
                    smartRefreshLayout.setOnRefreshListener(this);
                    baseQuickAdapter.setOnLoadMoreListener(() -> {
                        if (iRefreshAndLoadMoreListener != null) {
                            iRefreshAndLoadMoreListener.onLoadMore(++page_index);
                        }
                    }, recyclerView);

                    break;
            }

        } else {
            Log.e("CustomRecyclerView", "adapter 需要继承 BaseQuickAdapter");
        }
        return this;
    }

    /***
     * 获取数据出现异常时调用该方法
     */
    public void receiveDataError() {
        // At 0 a refresh failed, so it is finished as unsuccessful. Otherwise a load-more failed:
        // for example, after two load-mores the index is 2, onRefresh sets it to 0 and asks the
        // listener to reload from the start, and the load-more is ended with its end view hidden.
        if (page_index == 0) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            onRefresh(smartRefreshLayout);
            baseQuickAdapter.loadMoreEnd(true);
        }
    }


    /***
     * 设置是否启用上拉加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Needs an adapter already set by setRecycleViewAdapter.
        baseQuickAdapter.setEnableLoadMore(enabled);
    }

    //设置空布局
    public void setRecycleEmptyLayout() {
        // Inflating against the parent without attaching gives the view layout params that suit
        // that parent.
        View nodata_layout = LayoutInflater.from(getContext()).inflate(R.layout.list_no_response_layout, (ViewGroup) recyclerView.getParent(), false);
        // Clears the data so the adapter has no items and shows the empty view.
        baseQuickAdapter.setNewData(null);
        baseQuickAdapter.setEmptyView(nodata_layout);

    }

    /***
     * 设置控件的状态，需在设置adapter之前调用
     */
    public CustomRecyclerViewNew setRecyclerviewStatue(RECYCLRYVIEW_STATUE recyclerviewStatue) {
        // Only stored here; nothing changes until setRecycleViewAdapter reads it.
        this.mCurrentStatue = recyclerviewStatue;
        return this;
    }

    public enum RECYCLRYVIEW_STATUE {
        NORMAL, PULL_REFRESH, UP_LOAD_MORE, PULL_AND_UP;
    }

    /***
     * 设置下拉刷新和上拉加载更多的监听
     */
    public void setOnRefreshAndLoadMoreListener(IRefreshAndLoadMoreListener iRefreshAndLoadMoreListener) {
        this.iRefreshAndLoadMoreListener = iRefreshAndLoadMoreListener;
    }

    /***
     * 下拉刷新和上拉加载更多的监听
     */
    public interface IRefreshAndLoadMoreListener {
        /**
         * Receives the page number after the increment, starting at 1.
         */
        public void onLoadMore(int page_index);

        public void onRefresh();
    }

}
