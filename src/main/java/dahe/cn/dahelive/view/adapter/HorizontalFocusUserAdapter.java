/*
 * Binds each recommended user to a horizontal row: the name, an avatar loaded through GlideUtils
 * with a placeholder, and a badge whose icon and name color depend on two status fields. The
 * reporter check runs after the audit-state check, so it overrides whatever that branch set.
 */
package dahe.cn.dahelive.view.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;

import java.util.List;

/**
 * 横向的适配器
 */
public class HorizontalFocusUserAdapter extends BaseQuickAdapter<NewsSlideInfo.RecommendUserListBean, BaseViewHolder> {

    public HorizontalFocusUserAdapter(List<NewsSlideInfo.RecommendUserListBean> data) {
        super(R.layout.item_reporter_recycleview, data);
    }

    public HorizontalFocusUserAdapter() {
        super(R.layout.item_reporter_recycleview);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsSlideInfo.RecommendUserListBean item) {
        helper.setText(R.id.reporter_name, item.getUserName());

        RoundedImageView imageView = helper.getView(R.id.img_reporter);
        // A null avatar URL is replaced by an empty string before loading, so the placeholder
        // drawable is shown instead.
        GlideUtils.with(mContext, (item.getUserHeadImg()) != null ?
                item.getUserHeadImg() : "", R.drawable.icon_zw_16_9, imageView);

        // Audit state "2" shows the blue badge, and any other value, including null, hides it.
        // Both branches reset the name color, which matters because rows are recycled between
        // users.
        if ("2".equals(item.getAuditState())) {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color))
                    .setGone(R.id.authentication, true).setImageResource(R.id.authentication, R.mipmap.ic_auth_blue);
        } else {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.slide_name_color))
                    .setGone(R.id.authentication, false);
        }
        // This runs last, so a user who is both audited and a reporter ends with the yellow badge
        // and the reporter name color.
        if (item.getIsReporter() == 1) {
            helper.setTextColor(R.id.reporter_name, ColorUtils.getColor(R.color.authentication))
                    .setGone(R.id.authentication, true).setImageResource(R.id.authentication, R.mipmap.ic_auth_yellow);
        }
    }
}
