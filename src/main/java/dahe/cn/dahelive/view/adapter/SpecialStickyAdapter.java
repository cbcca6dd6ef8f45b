/*
 * Shows a list of sticky names with one entry highlighted. setCheckedPosition stores the position
 * and redraws every row, and convert colours the matching row with the main app colour and all
 * others grey.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.SpecialStickyInfo;

public class SpecialStickyAdapter extends BaseQuickAdapter<SpecialStickyInfo, BaseViewHolder> {
    /**
     * Defaults to 0, so layout position 0 is highlighted until a position is set.
     */
    private int checkedPosition;

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    public SpecialStickyAdapter() {
        super(R.layout.item_special_sticky);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialStickyInfo item) {
        helper.setText(R.id.name_tv, item.getName());

        if (helper.getLayoutPosition() == checkedPosition) {
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.app_main));
        } else {
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.news_gray));

        }
    }
}
