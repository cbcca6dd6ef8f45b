/*
 * Binds fan entries to rows with name, self-description, avatar and a verification badge. An empty
 * description is replaced by a fixed placeholder sentence. The badge follows the audit state
 * first, and then the reporter flag overrides it with the yellow badge and colour.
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

public class FansListAdapter extends BaseQuickAdapter<FocusListBean, BaseViewHolder> {


    public FansListAdapter(List<FocusListBean> items) {
        super(R.layout.item_fans_list, items);

    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean item) {
        // When CommonUtils.isEmpty reports the description as empty, the placeholder
        // "这个用户很懒，什么都没留下！" is shown instead.
        helper.setText(R.id.reporter_name, item.getUserName()).setText(R.id.reporter_summary, CommonUtils.isEmpty(item.getUserRescribe()) ? "这个用户很懒，什么都没留下！" : item.getUserRescribe());

        RoundedImageView roundedImageView = helper.getView(R.id.reporter_img);
        GlideUtils.with(mContext, item.getUserHeadImg(), R.drawable.icon_default_head, roundedImageView);
        // Both branches set the name colour and badge visibility, so a recycled row never keeps
        // the previous fan's badge.
        if ("2".equals(item.getAuditState())){
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color)).setGone(R.id.img_authentication, true).setImageResource(R.id.img_authentication, R.mipmap.ic_auth_blue);
        }else {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color)).setGone(R.id.img_authentication, false);
        }if (item.getIsReporter() == 1){
            // Checked after the audit result, so a reporter always shows the yellow badge, even
            // when the audit state is "2".
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.authentication)).setGone(R.id.img_authentication, true).setImageResource(R.id.img_authentication, R.mipmap.ic_auth_yellow);
        }
    }

}
