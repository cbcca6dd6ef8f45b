package dahe.cn.dahelive.view.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.ResouSearchInfo;

import java.util.List;

/**
 * Ranked list of hot search keywords; each row shows a rank badge and the keyword title.
 */
public class ResouAdapter extends BaseQuickAdapter<ResouSearchInfo, BaseViewHolder> {
    public ResouAdapter(List<ResouSearchInfo> data) {
        super(R.layout.search_resou_gridview_item, data);

    }


    @Override
    protected void convert(BaseViewHolder holder, ResouSearchInfo item) {
        // A row with an empty title only gets "~ ~" as text; its badge is not set, so a reused
        // holder keeps its earlier badge.
        if (!CommonUtils.isEmpty(item.getSearch_keyword_title())) {
            // Only the first three rows set badge colours; later rows set none here.
            if (holder.getLayoutPosition() == 0) {
                holder.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.position_text_one))
                        .setBackgroundColor(R.id.tv_position,ContextCompat.getColor(mContext, R.color.position_one));
            } else if (holder.getLayoutPosition() == 1) {
                holder.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.position_text_two))
                        .setBackgroundColor(R.id.tv_position,ContextCompat.getColor(mContext, R.color.position_two));
            } else if (holder.getLayoutPosition() == 2) {
                holder.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.position_text_three))
                        .setBackgroundColor(R.id.tv_position,ContextCompat.getColor(mContext, R.color.position_three));
            }
            // The badge shows a 1-based rank, so layout position 0 displays "1".
            holder.setText(R.id.tv_position, "" + (holder.getLayoutPosition()+1))
                    .setText(R.id.text, item.getSearch_keyword_title());
        } else {
            holder.setText(R.id.text, "~ ~");
        }
    }
}
