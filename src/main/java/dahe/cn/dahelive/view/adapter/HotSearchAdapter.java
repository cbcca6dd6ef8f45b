/*
 * Lists hot search keywords with a 1-based rank. The first three ranks get a highlight color and a
 * different hot_img visibility flag from the rest. Items with an empty keyword show "~ ~" instead.
 */
package dahe.cn.dahelive.view.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.ResouSearchInfo;

import java.util.List;

/**
 * description   热搜列表
 */
public class HotSearchAdapter extends BaseQuickAdapter<ResouSearchInfo, BaseViewHolder> {

    public HotSearchAdapter(@Nullable List<ResouSearchInfo> data) {
        super(R.layout.search_hot_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResouSearchInfo item) {

        if (!CommonUtils.isEmpty(item.getSearch_keyword_title())) {
            // Positions 0 to 2 use search_color and pass true to setGone for hot_img. All later
            // rows use news_color and pass false.
            if (helper.getLayoutPosition() < 3) {
                helper.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.search_color))
                        .setGone(R.id.hot_img, true);
            } else {
                helper.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.news_color))
                        .setGone(R.id.hot_img, false);
            }
            // Rank is the layout position plus one, e.g. position 0 shows "1".
            helper.setText(R.id.tv_position, "" + (helper.getLayoutPosition() + 1))
                    .setText(R.id.text, item.getSearch_keyword_title());
        }else {
            helper.setText(R.id.text,"~ ~");
        }

    }
}
