/*
 * Binds pushed news entries into wealth_news_item_layout6 rows: title, an optional relative time
 * and a coloured label. convert sets the common fields and then passes the label to companyLabel,
 * whose rules depend on the item's type code. Every path through the time logic sets tv_time's
 * visibility, so a recycled row does not keep the previous item's time state.
 */
package dahe.cn.dahelive.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class PushListAdapter extends BaseQuickAdapter<WealthInfo.DataListBean, BaseViewHolder> {
    public PushListAdapter(List<WealthInfo.DataListBean> data) {
        super(R.layout.wealth_news_item_layout6, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean item) {
        // The comment counter view in this shared layout is hidden for every push row.
        helper.setGone(R.id.comment_xd, false);

        // 设置新闻标题
        helper.setText(R.id.tv_news_title, item.getPush_title());
        //设置新闻时间
        if (!CommonUtils.isEmpty(item.getPush_time())) {
            try {
                helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getPush_time()));
                helper.setGone(R.id.tv_time, true);
            } catch (Exception e) {
                e.printStackTrace();
                helper.setGone(R.id.tv_time, false);
            }
        } else {
            helper.setGone(R.id.tv_time, false);
        }
        companyLabel(helper, item);
    }

    // 新闻标签
    private void companyLabel(BaseViewHolder helper, WealthInfo.DataListBean item) {
        // The label rules depend on getTypesOf(). 7 always shows the label and parses its colour
        // unchecked. 8 always shows it, clearing the text when absent and setting colour only when present. 14 and other
        // types hide it when the label text is empty. Any exception is caught below and leaves the
        // label as it was.
        try {
            TextView tv_label = helper.getView(R.id.tv_news_lable);
            if (item.getTypesOf() == 7) {
                tv_label.setVisibility(View.VISIBLE);
                tv_label.setText(item.getNewsLabel());
                // Color.parseColor accepts forms such as "#RRGGBB", and a malformed or null value
                // throws. When that happens the catch ends the method with the text already set.
                tv_label.setTextColor(Color.parseColor(item.getLabelColour()));
            } else if (item.getTypesOf() == 8) {
                tv_label.setVisibility(View.VISIBLE);
                if (!CommonUtils.isEmpty(item.getNewsLabel())) {
                    tv_label.setText(item.getNewsLabel());
                    if (!CommonUtils.isEmpty(item.getLabelColour())) {
                        tv_label.setTextColor(Color.parseColor(item.getLabelColour()));
                    }
                } else {
                    // Type 8 keeps the label visible with blank text, where the other branches
                    // hide it when there is no label.
                    tv_label.setText("");
                }
            } else if (item.getTypesOf() == 14) {
                if (CommonUtils.isEmpty(item.getNewsLabel())) {
                    tv_label.setVisibility(View.GONE);
                } else {
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText(item.getNewsLabel());
                    if (!CommonUtils.isEmpty(item.getLabelColour())) {
                        tv_label.setTextColor(Color.parseColor(item.getLabelColour()));
                    }
                }
            } else {
                if (!CommonUtils.isEmpty(item.getNewsLabel())) {
                    tv_label.setVisibility(View.VISIBLE);
                    if (CommonUtils.isEmpty(item.getLabelColour())) {
                        tv_label.setText(item.getNewsLabel());
                        // Without a colour string, the label falls back to the news_color
                        // resource, which keeps a recycled row from showing the last item's
                        // colour.
                        tv_label.setTextColor(mContext.getResources().getColor(R.color.news_color));
                    } else {
                        tv_label.setText(item.getNewsLabel());
                        tv_label.setTextColor(Color.parseColor(item.getLabelColour()));
                    }
                } else {
                    tv_label.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // The failure is only logged; the title and time set in convert stay as bound.
            e.printStackTrace();
        }
    }

}
