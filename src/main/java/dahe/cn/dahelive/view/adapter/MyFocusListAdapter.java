/*
 * Lists users the current user follows: the name, a description with fixed fallback text when it
 * is empty, an avatar with a default-head placeholder, and an authentication badge. Audit state
 * "2" gives the blue badge. A reporter flag of 1 then overrides this with the yellow badge and a
 * distinct name color.
 */
package dahe.cn.dahelive.view.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.FocusListBean;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class MyFocusListAdapter extends BaseQuickAdapter<FocusListBean, BaseViewHolder> {

    public MyFocusListAdapter(List<FocusListBean> data) {
        super(R.layout.item_my_focus_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean item) {
        // The fallback sentence is shown whenever CommonUtils.isEmpty reports the description as
        // empty.
        helper.setText(R.id.reporter_name, item.getUserName()).
                setText(R.id.reporter_summary, CommonUtils.isEmpty(item.getUserRescribe()) ? "这个用户很懒，什么都没留下！" : item.getUserRescribe());

        RoundedImageView imageView = helper.getView(R.id.reporter_img);
        GlideUtils.with(mContext, item.getUserHeadImg(), R.drawable.icon_default_head, imageView);

        // Each branch sets both the name color and the badge visibility, so a recycled row does
        // not carry over another user's badge.
        if ("2".equals(item.getAuditState())) {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color))
                    .setGone(R.id.img_authentication, true).setImageResource(R.id.img_authentication, R.mipmap.ic_auth_blue);
        } else {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color))
                    .setGone(R.id.img_authentication, false);
        }
        // This is checked after the audit state, so the reporter style wins when both apply.
        if (item.getIsReporter() == 1) {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.authentication))
                    .setGone(R.id.img_authentication, true).setImageResource(R.id.img_authentication, R.mipmap.ic_auth_yellow);
        }
    }
}
