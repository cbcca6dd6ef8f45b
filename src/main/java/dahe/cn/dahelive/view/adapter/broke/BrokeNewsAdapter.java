/*
 * Binds one news-tip row per BrokeNewsInfo: group title, creation date, a title chosen by the
 * item's type, a cover image, an adoption label, an optional contact entry and a horizontal strip
 * of labels. On each bind, the label strip gets a fresh HorizontalLabelAdapter filled from the
 * item's comma-separated group label.
 */
package dahe.cn.dahelive.view.adapter.broke;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

import java.util.Arrays;

/**
 * Description:新闻爆料item
 */
public class BrokeNewsAdapter extends BaseQuickAdapter<BrokeNewsInfo, BaseViewHolder> {


    public BrokeNewsAdapter() {
        super(R.layout.adapter_broke_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokeNewsInfo item) {
        // Types 2 and 28 take the news title. Every other type falls back to the short video title
        // in the same text view.
        if (item.getTypesOf() == 2 || item.getTypesOf() == 28) {
            //类型2或28标签显示type、time、newsTitle
            helper.setText(R.id.title_broke_tv, item.getBrokeGroupTitle())
                    .setText(R.id.time_broke_tv, item.getCreateDate())
                    .setText(R.id.title_news_link_tv, item.getNewsTitle());
        } else {
            //类型为其他标签显示type、time、short_video_title
            helper.setText(R.id.title_broke_tv, item.getBrokeGroupTitle())
                    .setText(R.id.time_broke_tv, item.getCreateDate())
                    .setText(R.id.title_news_link_tv, item.getShort_video_title());
        }
        ImageView newsImg = helper.getView(R.id.news_img);
        GlideUtils.with(mContext, item.getCoverImage(), newsImg);
        //是否采纳--1已采纳，其他未采纳
        if (item.getAdoptStatus() == 1) {
            helper.setText(R.id.adopt_status_tv, "已采纳");
        } else {
            helper.setText(R.id.adopt_status_tv, "未采纳");
        }
        //是否联系--1显示联系入口，其他隐藏
        if (item.getConnectStatus() == 1) {
            // In this library, setGone(id, true) makes the view visible. addOnClickListener routes
            // its taps to the adapter's child-click listener, so the contact entry is tappable
            // only on rows with connect status 1.
            helper.setGone(R.id.connect_status_ll, true)
                    .addOnClickListener(R.id.connect_status_ll);
        } else {
            helper.setGone(R.id.connect_status_ll, false);
        }

        // The strip is shown only when the label string is non-empty. Empty rows hide it again, so
        // a recycled row does not keep the previous item's labels.
        helper.setGone(R.id.label_recyclerview, !CommonUtils.isEmpty(item.getGroupLabel()));
        if (!CommonUtils.isEmpty(item.getGroupLabel())) {
            RecyclerView labelRecyclerView = helper.getView(R.id.label_recyclerview);
            HorizontalLabelAdapter labelAdapter = new HorizontalLabelAdapter();
            labelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            labelRecyclerView.setAdapter(labelAdapter);
            // String.split drops trailing empty pieces, so "a,b," gives two labels, while ",a"
            // gives an empty first label. Arrays.asList returns a fixed-size list backed by the
            // array.
            labelAdapter.setNewData(Arrays.asList(item.getGroupLabel().split(",")));
        }
    }
}
