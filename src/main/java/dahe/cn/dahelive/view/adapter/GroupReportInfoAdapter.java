/*
 * Binds group reporters to rows with name, summary and avatar, and draws a selected or unselected
 * checkmark from each item's isSelect flag.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.Level0Item;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class GroupReportInfoAdapter extends BaseQuickAdapter<Level0Item.UserListDTO, BaseViewHolder> {


    public GroupReportInfoAdapter(List<Level0Item.UserListDTO> items) {
        super(R.layout.item_group_report_info, items);

    }

    @Override
    protected void convert(BaseViewHolder helper, Level0Item.UserListDTO item) {
        helper.setText(R.id.reporter_name, item.getUserName()).setText(R.id.reporter_summary, item.getUserRescribe());

        RoundedImageView roundedImageView = helper.getView(R.id.reporter_img);
        GlideUtils.with(mContext, item.getHeadImg(), roundedImageView);

        // An image is set in both branches because a recycled row would otherwise keep the
        // previous item's checkmark.
        if (item.isSelect())
            helper.setImageResource(R.id.item_cb_shopada, R.drawable.icon_select_selected);
        else
            helper.setImageResource(R.id.item_cb_shopada, R.drawable.icon_select_normal);
    }

}
