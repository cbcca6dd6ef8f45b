/*
 * Binds comments into simple rows with the bottom action bar removed: author name, content, title,
 * raw like count, avatar, optional attached image and a formatted time. Unlike
 * CommentGroupAdapter, it registers no child clicks.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.ImageView;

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
public class CommentListAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    public CommentListAdapter(List<CommentInfo> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        // ParseException can come only from formatNewsTime. It is called last in this block, so
        // only the time is skipped if it is thrown.
        try {
            // The like count is shown as a raw number, so 0 shows "0".
            helper.setText(R.id.tv_name_comment, item.getSend_user_name())
                    .setText(R.id.tv_content_comment, item.getComment_content())
                    .setText(R.id.tv_autograph, item.getSend_user_title())
                    .setText(R.id.tv_zan_num, item.getComment_thumb_up_number() + "")
                    .setGone(R.id.ll_bottom, false);

            RoundedImageView view = helper.getView(R.id.iv_head_comment);
            // Without an avatar URL, the default head drawable is set directly, so a recycled row
            // does not keep the previous avatar.
            if (!CommonUtils.isEmpty(item.getSend_user_head_img())) {
                GlideUtils.with(mContext, item.getSend_user_head_img(), view);
            } else {
                view.setImageResource(R.drawable.icon_default_head);
            }

            ImageView commentImageView = helper.getView(R.id.iv_replay_comment);
            // The image is shown and loaded only for a non-empty URL. Otherwise it is removed, so
            // recycled rows stay consistent.
            if (!CommonUtils.isEmpty(item.getComment_img())) {
                commentImageView.setVisibility(View.VISIBLE);
                GlideUtils.with(mContext, item.getComment_img(), commentImageView);
            } else {
                commentImageView.setVisibility(View.GONE);
            }
            helper.setText(R.id.replay_time, DateUtils.formatNewsTime(item.getComment_publish_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
