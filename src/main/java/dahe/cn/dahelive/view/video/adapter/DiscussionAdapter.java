/*
 * Fills each item_vertical_video_comment row from one comment model. Every row gets the user name,
 * formatted time and avatar. The body is then chosen by comment type: type 1 shows emoji-rendered
 * text with no image, type 5 shows a sized image plus plain text, and type 3 shows only the sized
 * image. Both chat fragments in the video package use this adapter to show pages of comments.
 */
package dahe.cn.dahelive.view.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.video.model.OneDescussionModel;

import java.io.IOException;
import java.text.ParseException;

public class DiscussionAdapter extends BaseQuickAdapter<OneDescussionModel, BaseViewHolder> {

    /**
     * Context from the constructor, used for the avatar load and the emoji rendering; the image
     * branches use the base adapter's mContext instead.
     */
    Context context;

    public DiscussionAdapter(Context context) {
        super(R.layout.item_vertical_video_comment);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneDescussionModel item) {
        // Names that CommonUtils.isEmpty treats as empty are shown as an empty string.
        helper.setText(R.id.name_comment_tv,CommonUtils.isEmpty(item.getUser_name())?"":item.getUser_name());
        // The right-hand block is hidden on every row, whatever the comment type.
        helper.setGone(R.id.right_rl,false);
        try {
            // If the time string fails to parse, the error is logged and the time text is cleared.
            helper.setText(R.id.time_comment_tv, DateUtils.formatNewsTime(item.getComments_time()));
        }catch(ParseException e){
            e.printStackTrace();
            helper.setText(R.id.time_comment_tv, "");
        }
        GlideUtils.with(context,item.getUser_head(), (ImageView) helper.getView(R.id.head_img));


        // Types other than 1, 5 and 3 match no branch, so the image and text visibility stay as
        // this recycled row last left them.
        ImageView commentImg = (ImageView) helper.getView(R.id.comment_img);
        if(item.getComment_type()==1){
            helper.getView(R.id.value_comment_tv).setVisibility(View.VISIBLE);
            try {
                //处理表情
                EmojiUtil.handlerEmojiText((TextView) helper.getView(R.id.value_comment_tv), item.getComments_details(), context);
            }catch(IOException e){
                e.printStackTrace();
            }
            commentImg.setVisibility(View.GONE);
        } else if(item.getComment_type()==5){
            // image sized to 2/3 of the usable width, 16:9, with text
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)commentImg.getLayoutParams();
            // The width is two thirds of (screen width minus 64dp). On a 1080px screen where 64dp
            // is 192px this gives (1080 - 192) * 2 / 3 = 592, and integer division makes the
            // height 592 * 9 / 16 = 333.
            params.width = (CommonUtils.getScreenWidth(mContext)-CommonUtils.dip2px(mContext,64)) * 2/3;
            params.height = params.width * 9 / 16;
            commentImg.setLayoutParams(params);
            commentImg.setVisibility(View.VISIBLE);
            helper.getView(R.id.value_comment_tv).setVisibility(View.VISIBLE);
            // Unlike type 1, this text is set directly, without emoji handling.
            helper.setText(R.id.value_comment_tv,item.getComments_details() );
            GlideUtils.with(mContext,item.getExtended_column1(),commentImg);

        } else if(item.getComment_type()==3){
            // image only, text hidden
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)commentImg.getLayoutParams();
            params.width = (CommonUtils.getScreenWidth(mContext)-CommonUtils.dip2px(mContext,64)) * 2/3;
            params.height = params.width * 9 / 16;
            commentImg.setLayoutParams(params);
            commentImg.setVisibility(View.VISIBLE);
            // Only the image is shown; the text view is set GONE without changing its contents.
            helper.getView(R.id.value_comment_tv).setVisibility(View.GONE);
            GlideUtils.with(mContext,item.getExtended_column1(),commentImg);

        }
    }

}
