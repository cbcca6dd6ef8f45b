/*
 * Binds top-level comments: author name, content, author title, like count, verified styling, a
 * reply summary, a relative time, avatar and an attached image. It registers child clicks on the
 * comment icon, the reply summary, the attached image and the like area. Views are set in both
 * branches of each choice, so recycled rows reset.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.CommentInfo;

import java.text.ParseException;
import java.util.List;

/**
 * 描述:    评论列表 适配器
 */
public class CommentGroupAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    public CommentGroupAdapter(List<CommentInfo> data) {
        super(R.layout.item_comment_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        // ParseException can come only from formatNewsTime. It is called last in this block, so
        // only the time is skipped if it is thrown; the avatar and image below are still bound.
        try {
            // iv_comment is removed from view but is still registered for child clicks.
            helper.setText(R.id.tv_name_comment, item.getSend_user_name())
                    .setText(R.id.tv_content_comment, item.getComment_content())
                    .setText(R.id.tv_autograph, item.getSend_user_title())
                    .setGone(R.id.iv_comment, false)
                    .addOnClickListener(R.id.iv_comment)
                    .addOnClickListener(R.id.ll_more_replay)
                    .addOnClickListener(R.id.iv_replay_comment)
                    .addOnClickListener(R.id.ll_zan);

            // A count of 0 shows the text "赞", and any other count shows the number, so 12 becomes
            // "12".
            helper.setText(R.id.tv_zan_num, item.getComment_thumb_up_number() == 0 ? "赞" : item.getComment_thumb_up_number() + "");
            // Audit state 2 shows the verified badge and colours the name with
            // R.color.authentication. Every other state hides the badge and uses the default name
            // colour.
            if (item.getSend_audit_state() == 2) {
                helper.setGone(R.id.iv_autograph, true).setTextColor(R.id.tv_name_comment, ContextCompat.getColor(mContext, R.color.authentication));
            } else {
                helper.setGone(R.id.iv_autograph, false).setTextColor(R.id.tv_name_comment, ContextCompat.getColor(mContext, R.color.color_FF333333));
            }
            // An empty user_id removes the reply summary. Otherwise it shows user_name and a
            // count, so 3 becomes "共3条回复".
            if (CommonUtils.isEmpty(item.getUser_id()) || CommonUtils.isEmpty(item.getComment_num() + "")) {
                helper.setGone(R.id.ll_more_replay, false);
            } else {
                helper.setVisible(R.id.ll_more_replay, true).setText(R.id.comment_name, item.getUser_name()).setText(R.id.comment_reply_num, "共" + item.getComment_num() + "条回复");
            }
            helper.setText(R.id.replay_time, DateUtils.formatNewsTime(item.getComment_publish_time()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        RoundedImageView view = helper.getView(R.id.iv_head_comment);
        if (!CommonUtils.isEmpty(item.getSend_user_head_img())) {
            // icon_default_head is passed as the placeholder while the avatar loads.
            GlideUtils.with(mContext, item.getSend_user_head_img(), R.drawable.icon_default_head, view);
        } else {
            view.setImageResource(R.drawable.icon_default_head);
        }

        RoundedImageView commentImageView = helper.getView(R.id.iv_replay_comment);
        if (!CommonUtils.isEmpty(item.getComment_img())) {
            // Visibility is set in both branches, so a recycled row without an image drops the
            // previous item's picture.
            commentImageView.setVisibility(View.VISIBLE);
            GlideUtils.with(mContext, item.getComment_img(), commentImageView);
        } else {
            commentImageView.setVisibility(View.GONE);
        }
    }
}
