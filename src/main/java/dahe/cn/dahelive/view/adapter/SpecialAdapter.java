/*
 * Renders each special-topic module as a titled block with a nested list of its news items, and a
 * toggle that switches between the first five items and the full list. convert builds the inner
 * WealthNewsAdapter, and the toggle's click handler rebuilds it from the same list while flipping
 * the module's is_show flag. Every inner adapter gets its item-click wiring from setAdapterClick,
 * which opens the tapped news item. An optional onShowListener is told about each expand or
 * collapse.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.bean.SpecialInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

/**
 * 特别制作更多
 */
public class SpecialAdapter extends BaseQuickAdapter<SpecialInfo.ModelDataListBean, BaseViewHolder> {
    public SpecialAdapter(List<SpecialInfo.ModelDataListBean> data) {
        super(R.layout.adapter_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecialInfo.ModelDataListBean item) {

        // A null or empty news list hides the header, toggle and inner list. The populated branch
        // sets the header and list visible again because a recycled holder may have been hidden
        // here.
        if (item.getNewsList() != null && item.getNewsList().size() > 0) {
            helper.setGone(R.id.rl_select_more, true)
                    .setText(R.id.tv_title_type, item.getModelName());

            final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            final LinearLayout llShow = helper.getView(R.id.ll_show);
            final TextView tv_showAll = helper.getView(R.id.tv_showAll);
            final ImageView iv_showAll = helper.getView(R.id.iv_showAll);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            final List<WealthInfo.DataListBean> itemList = item.getNewsList();
            // With more than five items the block starts collapsed. For eight items, rows 0 to 4
            // show and is_show becomes true, meaning the next tap expands to all eight. Five or
            // fewer items show in full and the toggle is hidden.
            if (itemList.size() > 5) {
                llShow.setVisibility(View.VISIBLE);
                tv_showAll.setText("展开更多");
                iv_showAll.setImageResource(R.drawable.icon_btn_open);
                // The flag is reset on every bind, so a module that scrolls away and back returns
                // collapsed.
                item.setIs_show(true);
                final WealthNewsAdapter adapter = new WealthNewsAdapter(itemList.subList(0, 5));
                recyclerView.setAdapter(adapter);
                setAdapterClick(adapter, itemList.subList(0, 5));

            } else {
                llShow.setVisibility(View.GONE);
                WealthNewsAdapter adapter = new WealthNewsAdapter(itemList);
                recyclerView.setAdapter(adapter);
                setAdapterClick(adapter, itemList);
            }
            // A GONE view takes no taps, so this handler only runs when there are more than five
            // items, which keeps subList(0, 5) in range.
            llShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expanding tells the listener true, switches the label and icon to the
                    // collapse state, and swaps in an adapter over the whole list.
                    if (item.isIs_show()) {
                        if (listener != null) {
                            listener.OnListener(true);
                        }
                        tv_showAll.setText("收缩本组");
                        iv_showAll.setImageResource(R.drawable.icon_btn_take);
                        WealthNewsAdapter adapter = new WealthNewsAdapter(itemList);
                        recyclerView.setAdapter(adapter);
                        item.setIs_show(false);
                        recyclerView.setAdapter(adapter);
                        setAdapterClick(adapter, itemList);

                    } else {
                        // Collapsing reverses this, restoring the first five items and setting
                        // is_show back to true.
                        if (listener != null) {
                            listener.OnListener(false);
                        }
                        tv_showAll.setText("展开更多");
                        iv_showAll.setImageResource(R.drawable.icon_btn_open);
                        WealthNewsAdapter adapter = new WealthNewsAdapter(itemList.subList(0, 5));
                        recyclerView.setAdapter(adapter);
                        setAdapterClick(adapter, itemList.subList(0, 5));

                        item.setIs_show(true);
                    }

                }
            });

        } else {
            helper.setGone(R.id.rl_select_more, false)
                    .setGone(R.id.ll_show, false)
                    .setGone(R.id.recyclerView, false);
        }

    }

    /**
     * The tapped item is read from the clicked adapter's own data, not from the data argument, so
     * the position always indexes the rows that adapter shows. A null item opens nothing.
     */
    private void setAdapterClick(WealthNewsAdapter adapter, final List<WealthInfo.DataListBean> data) {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) != null) {
                    NewsJumpUtil.newsJump((WealthInfo.DataListBean) adapter.getData().get(position), mContext);
                }
            }
        });
    }

    /**
     * When this is null, expand and collapse are not reported.
     */
    private onShowListener listener;

    public void setOnShowListener(onShowListener listener) {
        this.listener = listener;
    }

    public interface onShowListener {
        void OnListener(boolean isShow);
    }

}
