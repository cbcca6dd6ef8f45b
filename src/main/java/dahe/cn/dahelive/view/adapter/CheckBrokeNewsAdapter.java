/*
 * Binds news-tip entries into list rows with a title, time, optional submitter name, cover image
 * and review-status badge. It also sets an optional connect button, a linked news or video title,
 * and comma-separated label chips. The connect button is registered as a child click, so its taps
 * reach the adapter's child-click listener.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.adapter.broke.HorizontalLabelAdapter;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 线索
 */
public class CheckBrokeNewsAdapter extends BaseQuickAdapter<BrokeNewsInfo, BaseViewHolder> {
    public CheckBrokeNewsAdapter() {
        super(R.layout.adapter_broke_news);
    }

    @Override
    protected void convert(BaseViewHolder holder, BrokeNewsInfo item) {

        holder.setText(R.id.title_broke_tv, item.getBrokeGroupTitle())
                .setText(R.id.time_broke_tv, item.getCreateDate());
        // The name view is shown only for a non-empty name and is removed otherwise, so a recycled
        // row does not keep the previous submitter.
        if (!CommonUtils.isEmpty(item.getBrokeUserName())) {
            holder.setText(R.id.user_tv, item.getBrokeUserName())
                    .setGone(R.id.user_tv, true);
        } else {
            holder.setGone(R.id.user_tv, false);
        }

        ImageView imageView = holder.getView(R.id.news_img);

        GlideUtils.with(mContext, item.getCoverImage(), imageView);
        TextView statusTv = holder.getView(R.id.adopt_status_tv);
        // Status 0 shows "待审核" on bg_home_color, while 1 and 2 show "已通过" and "已拒绝" on
        // bg_home_tran30. Any other value sets nothing here.
        if (item.getUserAuditStatus() == 0) {
            statusTv.setText("待审核");
            statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_color));
        } else if (item.getUserAuditStatus() == 1) {
            statusTv.setText("已通过");
            statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_tran30));
        } else if (item.getUserAuditStatus() == 2) {
            statusTv.setText("已拒绝");
            statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_tran30));
        }

        // The connect area is shown and registered for child clicks only when connectStatus is 1.
        // Any other value removes it.
        if (item.getConnectStatus() == 1) {
            holder.setGone(R.id.connect_status_ll, true)
                    .addOnClickListener(R.id.connect_status_ll);
        } else {
            holder.setGone(R.id.connect_status_ll, false);
        }

        // Types 2 and 28 take the linked title from getNewsTitle, and every other type takes it
        // from getShort_video_title. Both branches also set the title and time again.
        if (item.getTypesOf() == 2 || item.getTypesOf() == 28) {
            holder.setText(R.id.title_broke_tv, item.getBrokeGroupTitle())
                    .setText(R.id.time_broke_tv, item.getCreateDate())
                    .setText(R.id.title_news_link_tv, item.getNewsTitle());
        } else {
            holder.setText(R.id.title_broke_tv, item.getBrokeGroupTitle())
                    .setText(R.id.time_broke_tv, item.getCreateDate())
                    .setText(R.id.title_news_link_tv, item.getShort_video_title());
        }
        // An empty label string clears label_recyclerview. Otherwise each bind builds a
        // new horizontal adapter.
        if (!CommonUtils.isEmpty(item.getGroupLabel())) {
            RecyclerView recyclerView = holder.getView(R.id.label_recyclerview);
            HorizontalLabelAdapter headAdapter = new HorizontalLabelAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(headAdapter);
            // The labels are split on commas, so "a,b" becomes two chips. Arrays.asList gives a
            // fixed-size list backed by the split array.
            List<String> labelList = Arrays.asList(item.getGroupLabel().split(","));
            headAdapter.setNewData(labelList);
        } else {
            RecyclerView recyclerView = holder.getView(R.id.label_recyclerview);
            // Setting the adapter to null removes chips that the recycled row kept from an earlier
            // item.
            recyclerView.setAdapter(null);
        }
    }
}
