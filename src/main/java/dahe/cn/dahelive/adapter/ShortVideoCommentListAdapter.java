/*
 * Binds each short-video comment into an item_svcomment_list row: author name and avatar, a
 * relative time from DateUtils, a like count and like icon, and the comment text with emoji
 * handled by EmojiUtil. The like icon is registered as a child-click target, so its taps go to the
 * child-click listener set on the adapter; this class only draws the liked state from the model.
 * The name, avatar and like icon are set in both branches of their checks, so a recycled row never
 * shows another comment's values there.
 */
package dahe.cn.dahelive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ShortVideoCommentModel;
import dahe.cn.dahelive.tools.DateUtils;
import dahe.cn.dahelive.tools.RandomUtil;

import java.io.IOException;
import java.text.DecimalFormat;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 *  短视频详情 评论列表
 */
public class ShortVideoCommentListAdapter extends BaseQuickAdapter<ShortVideoCommentModel, BaseViewHolder> {


    public ShortVideoCommentListAdapter() {
        super(R.layout.item_svcomment_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShortVideoCommentModel shortVideoCommentModel) {
        String dataTime = DateUtils.getTimeDifference(shortVideoCommentModel.getComments_time()); // 转换后的 DateTime
        baseViewHolder .addOnClickListener(R.id.item_svc_img_content_thumbup);

        // 用户信息
        if(shortVideoCommentModel.getUser_name()==null){
            // A null name is replaced by a fixed prefix plus the value of
            // RandomUtil.getRandom4Num. An empty name is shown as it is.
            baseViewHolder.setText(R.id.item_svc_txt_username,"豫直播网友" + RandomUtil.getRandom4Num());
        }else{
            baseViewHolder.setText(R.id.item_svc_txt_username,shortVideoCommentModel.getUser_name());
        }
        baseViewHolder.setText(R.id.item_svc_txt_datatime,dataTime);

        // A null or empty avatar URL clears the image. Otherwise the avatar is cropped to a 100×100
        // circle.
        if(shortVideoCommentModel.getUser_head()!=null&&!shortVideoCommentModel.getUser_head().equals("")){
            ImageOptions imageOptions = new ImageOptions.Builder().setFadeIn(true)
                    .setCircular(true)
                    .setCrop(true)
                    .setSize(100,100).build();
            x.image().bind((ImageView) baseViewHolder.getView(R.id.item_svc_img_userheader), shortVideoCommentModel.getUser_head(),imageOptions);
        }else{
            ((ImageView) baseViewHolder.getView(R.id.item_svc_img_userheader)).setImageDrawable(null);
        }



        // 评论主体信息
        // 点赞的数量
        baseViewHolder.setText(R.id.item_svc_txt_content_thumbupnum, changedouble(shortVideoCommentModel.getCommentthumbupsize()));

        // Only 1 shows the liked icon; any other value shows the unliked one.
        if(shortVideoCommentModel.getIsthumbupcomment()==1){
            ((ImageView) baseViewHolder.getView(R.id.item_svc_img_content_thumbup)).setImageResource(R.drawable.short_video_comment_thumbup); // 已点赞
        }else{
            ((ImageView) baseViewHolder.getView(R.id.item_svc_img_content_thumbup)).setImageResource(R.drawable.short_video_comment_unthumbup); // 未点赞
        }


        baseViewHolder.getView(R.id.item_svc_txt_content).setVisibility(View.VISIBLE);
        try {
            // An IOException from the emoji parsing is only printed, and binding goes on.
            EmojiUtil.handlerEmojiText((TextView)  baseViewHolder.getView(R.id.item_svc_txt_content),shortVideoCommentModel.getComments_details(),mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The image slot is always hidden, so only the text body of a comment is shown.
        baseViewHolder.getView(R.id.item_svc_img_content).setVisibility(View.GONE);

    }


    /**
     * Counts below 10000 are shown as plain digits. From 10000 up, the count is divided by 10000,
     * formatted with one decimal and given the suffix 万: 12345 gives "1.2万" and 10000 gives
     * "1.0万".
     */
    private String changedouble(int nuber) {
        DecimalFormat df = new DecimalFormat("#.0");
        if(nuber<10000){
            return "" + nuber;
        }else{
            return  df.format(nuber/10000.0) + "万";
        }
    }

}
