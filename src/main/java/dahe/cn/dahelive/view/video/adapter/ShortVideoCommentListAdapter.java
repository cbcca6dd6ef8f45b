/*
 * Fills item_svcomment_list rows from short-video comments. Each row shows the user name, a
 * relative time from tools.DateUtils, the avatar, a thumb-up icon and the comment text. The image
 * slot is always hidden, so every row is text only. Taps on the thumb-up icon go to the adapter's
 * child click listener.
 */
package dahe.cn.dahelive.view.video.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.video.model.ShortVideoCommentModel;
import dahe.cn.dahelive.view.video.tools.DateUtils;

public class ShortVideoCommentListAdapter extends BaseQuickAdapter<ShortVideoCommentModel,BaseViewHolder>{

    public ShortVideoCommentListAdapter() {
        super(R.layout.item_svcomment_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShortVideoCommentModel item) {
          String Comment_Time_Text=DateUtils.getTimeDifference(item.getComments_time());
         helper.setText(R.id.item_svc_txt_username,item.getUser_name())
               .setText(R.id.item_svc_txt_datatime,Comment_Time_Text)
              .addOnClickListener(R.id.item_svc_img_content_thumbup);
         // A null or empty head URL clears the avatar drawable instead of loading an image, so a
         // recycled row does not keep another user's picture.
         if (item.getUser_head()!=null&&!item.getUser_head().equals("")){
             GlideUtils.with(mContext,item.getUser_head(),(ImageView)helper.getView(R.id.item_svc_img_userheader));
         }else {
             ((ImageView)helper.getView(R.id.item_svc_img_userheader)).setImageDrawable(null);
         }
         // Only a value of 1 selects the thumbed-up icon; every other value selects the un-thumbed
         // one.
         if (item.getIsthumbupcomment()==1){
             helper.setImageResource(R.id.item_svc_img_content_thumbup, R.drawable.short_video_comment_thumbup);
         }else {
             helper.setImageResource(R.id.item_svc_img_content_thumbup, R.drawable.short_video_comment_unthumbup);
         }
         helper.getView(R.id.item_svc_txt_content).setVisibility(View.VISIBLE);
         helper.setText(R.id.item_svc_txt_content,item.getComments_details());
         helper.getView(R.id.item_svc_img_content).setVisibility(View.GONE);
    }
}
