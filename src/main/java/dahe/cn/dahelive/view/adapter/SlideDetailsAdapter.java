/*
 * Binds the comment list of a post's detail screen through BaseHeaderAdapter, registering layouts
 * in addItemTypes: view type 1 uses item_comment_slide and type 2 item_comment. convert fills only
 * type 2 rows, so type 1 rows keep their layout as inflated. A comment row shows sender, text,
 * formatted time, thumb count, verified styling, a reply summary and an optional avatar and image,
 * and registers child clicks for the host to handle.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.CommentInfo;
import dahe.cn.dahelive.view.bean.PinnedHeaderEntity;

import java.text.ParseException;
import java.util.List;

public class SlideDetailsAdapter extends BaseHeaderAdapter<PinnedHeaderEntity<CommentInfo>> {

    public SlideDetailsAdapter(List<PinnedHeaderEntity<CommentInfo>> data) {
        super(data);
    }


    @Override
    protected void addItemTypes() {
        addItemType(1, R.layout.item_comment_slide);
        addItemType(2, R.layout.item_comment);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PinnedHeaderEntity<CommentInfo> item) {

        if(helper.getItemViewType()==2){
            String replayTime = "";
            try {
                replayTime = DateUtils.formatNewsTime(item.getData().getComment_publish_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }
                // Zero thumbs shows "赞". A ParseException from the time format leaves the time
                // empty; the rest of the row is still bound.
                helper.setText(R.id.tv_name_comment,item.getData().getSend_user_name())
                        .setText(R.id.tv_content_comment,item.getData().getComment_content())
                        .setText(R.id.replay_time, replayTime)
                        .setText(R.id.tv_zan_num,item.getData().getComment_thumb_up_number()==0?"赞":""+item.getData().getComment_thumb_up_number())
                        .addOnClickListener(R.id.iv_comment)
                        .addOnClickListener(R.id.ll_more_replay)
                        .addOnClickListener(R.id.iv_replay_comment)
                        .addOnClickListener(R.id.ll_zan);

                // Send audit state 2 shows the verified icon and the authentication colour; other
                // states use the normal name colour. The title is set in both branches so a reused
                // row never keeps another sender's title.
                if(item.getData().getSend_audit_state()==2){
                    helper.setGone(R.id.iv_autograph,true)
                            .setText(R.id.tv_autograph,item.getData().getSend_user_title())
                            .setTextColor(R.id.tv_name_comment, ContextCompat.getColor(mContext, R.color.authentication));
                }else{
                    helper.setGone(R.id.iv_autograph,false)
                            .setText(R.id.tv_autograph,item.getData().getSend_user_title())
                            .setTextColor(R.id.tv_name_comment, ContextCompat.getColor(mContext, R.color.slide_name_color));
                }
                //楼中楼
                if(!CommonUtils.isEmpty(item.getData().getUser_id())&&!CommonUtils.isEmpty(item.getData().getComment_num()+"")){   //楼中楼
                    // The summary shows user_name and the reply count, e.g. a count of 3 gives
                    // "共3条回复"; the other branch hides it with setGone.
                    helper.setVisible(R.id.ll_more_replay,true)
                            .setText(R.id.comment_name,item.getData().getUser_name())
                            .setText(R.id.comment_reply_num,"共"+item.getData().getComment_num()+"条回复");

                }else{
                    helper.setGone(R.id.ll_more_replay,false);
                }

            RoundedImageView iv_head_comment = helper.getView(R.id.iv_head_comment);
            // Without a head image the default drawable is set directly, replacing any avatar left
            // by an earlier row.
            if(!CommonUtils.isEmpty(item.getData().getSend_user_head_img())){
                GlideUtils.with(mContext,item.getData().getSend_user_head_img(),R.drawable.icon_default_head,iv_head_comment);
            }else{
                iv_head_comment.setImageResource(R.drawable.icon_default_head);
            }

            RoundedImageView iv_replay_comment = helper.getView(R.id.iv_replay_comment);
            // The attached image shows only when a URL exists and is hidden otherwise, so recycled
            // rows drop a previous comment's image.
            if(!CommonUtils.isEmpty(item.getData().getComment_img())){
                iv_replay_comment.setVisibility(View.VISIBLE);
                GlideUtils.with(mContext,item.getData().getComment_img(),iv_replay_comment);
            }else{
                iv_replay_comment.setVisibility(View.GONE);
            }
        }
    }
}
