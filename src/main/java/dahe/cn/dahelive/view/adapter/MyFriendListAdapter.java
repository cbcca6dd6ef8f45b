/*
 * Renders friend-list rows with the same name, avatar and badge rules as the followed-users list.
 * Two differences apply: the description is shown as is with no fallback text, and the avatar
 * loads through the GlideUtils overload that takes no placeholder argument.
 */
package dahe.cn.dahelive.view.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.FocusListBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class MyFriendListAdapter extends BaseQuickAdapter<FocusListBean, BaseViewHolder> {


    public MyFriendListAdapter(List<FocusListBean> data) {
        super(R.layout.item_my_friend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean item) {
        helper.setText(R.id.reporter_name, item.getUserName()).
                setText(R.id.reporter_summary, item.getUserRescribe());

        RoundedImageView imageView = helper.getView(R.id.reporter_img);
        GlideUtils.with(mContext, item.getUserHeadImg(), imageView);

        // Audit state "2" shows the blue badge. Any other value hides it, and both branches reset
        // the name color for recycled rows.
        if ("2".equals(item.getAuditState())) {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color))
                    .setGone(R.id.img_authentication, true).setImageResource(R.id.img_authentication, R.mipmap.ic_auth_blue);
        } else {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color))
                    .setGone(R.id.img_authentication, false);
        }
        // A reporter flag of 1 overrides the audit result with the yellow badge and the reporter
        // name color.
        if (item.getIsReporter() == 1) {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.authentication))
                    .setGone(R.id.img_authentication, true).setImageResource(R.id.img_authentication, R.mipmap.ic_auth_yellow);
        }
    }
}
