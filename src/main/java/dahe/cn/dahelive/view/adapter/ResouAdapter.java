/*
 * Binds hot-search keyword rows into a grid item layout. Each row is numbered by its layout
 * position, and its rank badge is coloured by position. A row with an empty title shows only a
 * placeholder text. Recycled views keep the colours they were last given, so the badge's
 * layout-defined text colours and background are saved as a view tag on first bind and reapplied
 * for every position from 3 onward.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.ResouSearchInfo;

import java.util.List;

public class ResouAdapter extends BaseQuickAdapter<ResouSearchInfo, BaseViewHolder> {
    public ResouAdapter(List<ResouSearchInfo> data) {
        super(R.layout.search_resou_gridview_item, data);

    }


    @Override
    protected void convert(BaseViewHolder holder, ResouSearchInfo item) {
        if (!CommonUtils.isEmpty(item.getSearch_keyword_title())) {
            // The badge's layout colours are kept on first bind so later rows can restore them.
            TextView tvPosition = holder.getView(R.id.tv_position);
            // The tag keyed by the view's own id is null only before this view's first bind, so
            // the layout defaults are captured once per view, before any position colour
            // overwrites them.
            if (tvPosition.getTag(R.id.tv_position) == null) {
                Drawable bg = tvPosition.getBackground();
                // A ConstantState is stored instead of the Drawable so each restore can create a
                // fresh drawable; a missing background is stored as null and restored as no
                // background.
                tvPosition.setTag(R.id.tv_position, new Object[]{tvPosition.getTextColors(), bg == null ? null : bg.getConstantState()});
            }
            // The first three rows set their own badge colours; later rows get the layout colours back.
            if (holder.getLayoutPosition() == 0) {
                holder.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.position_text_one))
                        .setBackgroundColor(R.id.tv_position,ContextCompat.getColor(mContext, R.color.position_one));
            } else if (holder.getLayoutPosition() == 1) {
                holder.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.position_text_two))
                        .setBackgroundColor(R.id.tv_position,ContextCompat.getColor(mContext, R.color.position_two));
            } else if (holder.getLayoutPosition() == 2) {
                holder.setTextColor(R.id.tv_position, ContextCompat.getColor(mContext, R.color.position_text_three))
                        .setBackgroundColor(R.id.tv_position,ContextCompat.getColor(mContext, R.color.position_three));
            } else {
                Object[] defaults = (Object[]) tvPosition.getTag(R.id.tv_position);
                tvPosition.setTextColor((ColorStateList) defaults[0]);
                Drawable.ConstantState state = (Drawable.ConstantState) defaults[1];
                tvPosition.setBackground(state == null ? null : state.newDrawable());
            }
            // The badge shows the one-based rank, so layout position 0 shows "1" and position 4
            // shows "5".
            holder.setText(R.id.tv_position, "" + (holder.getLayoutPosition()+1))
                    .setText(R.id.text, item.getSearch_keyword_title());
        } else {
            // Only the main text is set here; the badge keeps whatever text and colours this view
            // last held.
            holder.setText(R.id.text, "~ ~");
        }
    }
}
