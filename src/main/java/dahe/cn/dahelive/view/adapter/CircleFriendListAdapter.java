/*
 * Binds circle members to the rows of the circle list, with name, avatar and a badge chosen from
 * verification status. The row layout differs from the detail cells, but the badge rules match:
 * blue for audit state "2", hidden otherwise, and then yellow for reporters, which overrides
 * either earlier result.
 */
package dahe.cn.dahelive.view.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.CircleFriendBaseInfoBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

/**
 * 圈子列表
 */
public class CircleFriendListAdapter extends BaseQuickAdapter<CircleFriendBaseInfoBean.CircleUsersDTO, BaseViewHolder> {


    public CircleFriendListAdapter(List<CircleFriendBaseInfoBean.CircleUsersDTO> data) {
        super(R.layout.item_circle_friend_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CircleFriendBaseInfoBean.CircleUsersDTO item) {
        helper.setText(R.id.tv_name, item.getUserName());
        RoundedImageView roundedImageView = helper.getView(R.id.rimg_circle);
        // The concatenation with "" means a null avatar reaches the loader as the string "null",
        // and the default head image covers the failed load.
        GlideUtils.with(mContext, item.getUserHeadImg()+"",R.drawable.icon_default_head,  roundedImageView);
        // The colour is reset in both branches because recycled rows would otherwise keep the
        // previous member's colour and badge.
        if ("2".equals(item.getAuditState())){
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.slide_name_color)).setGone(R.id.authentication, true).setImageResource(R.id.authentication, R.mipmap.ic_auth_blue);
        }else {
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.slide_name_color)).setGone(R.id.authentication, false);
        }if (item.getIsReporter() == 1){
            // Runs after the audit branch, so a reporter whose audit state is "2" still ends with
            // the yellow badge and the authentication colour.
            helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.authentication)).setGone(R.id.authentication, true).setImageResource(R.id.authentication, R.mipmap.ic_auth_yellow);
        }

    }
}
