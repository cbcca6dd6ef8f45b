/*
 * Binds short-video comments: commenter name, comment text, like count, posting time, like icon
 * and avatar. right_rl is registered as a child click target, so taps on it go to the item child
 * click listener set on this adapter.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import cn.cyvotor.library.utils.string.XDStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;

public class VideoCommentListAdatpter extends BaseQuickAdapter<ShortVideoCommentModel, BaseViewHolder> {
    public VideoCommentListAdatpter() {
        super(R.layout.item_vertical_video_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoCommentModel item) {
        // An exception anywhere in this chain skips the calls after it, so the click target can be
        // left unset; the time is cleared. The like icon and avatar below are still bound.
        try {
            helper.setText(R.id.name_comment_tv, item.getUser_name())
                    .setText(R.id.value_comment_tv, item.getComments_details())
                    .setText(R.id.zan_number_tv, XDStringUtils.formatNumber(item.getCommentthumbupsize(), XDStringUtils.XDFormatterNumber.English))
                    .addOnClickListener(R.id.right_rl)
                    .setText(R.id.time_comment_tv, DateUtils.formatNewsTime(item.getComments_time()));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.time_comment_tv, "");
        }

        // Only the value 1 counts as liked. Any other value shows the default icon.
        if (item.getIsthumbupcomment() == 1) {
            helper.setImageResource(R.id.like_img, R.drawable.icon_comment_zan_click);
        } else {
            helper.setImageResource(R.id.like_img, R.drawable.icon_comment_zan_default);

        }
        GlideUtils.with(mContext, item.getUser_head(), (ImageView) helper.getView(R.id.head_img));


    }
}
