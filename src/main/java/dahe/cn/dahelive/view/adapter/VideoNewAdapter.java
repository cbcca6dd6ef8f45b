/*
 * Feeds a banner of short-video cards. Each card shows a cover sized to the screen width, plus the
 * title, author name and avatar, duration and comment count. onBindView recomputes the cover size
 * on every bind and forwards taps on the more-action icon to an optional onShareListener with that
 * card's data. Covers whose URL ends in .gif load through the GIF loader, and others load as still
 * images. The Context passed to the constructor is used for dp conversion and image loading.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.utils.string.XDStringUtils;
import cn.cyvotor.library.widegts.XDImgAndTextLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

import java.util.List;

public class VideoNewAdapter extends BannerAdapter<NewRecommendInfo.DataBean, VideoNewAdapter.VideoNewHolder> {
    private Context mContext;

    public VideoNewAdapter(Context mContext, List<NewRecommendInfo.DataBean> mDatas) {
        super(mDatas);
        this.mContext = mContext;
    }

    @Override
    public VideoNewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new VideoNewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_commend_new_dynamic, parent, false));
    }

    @Override
    public void onBindView(VideoNewHolder holder, final NewRecommendInfo.DataBean data, int position, int size) {

        // The 4dp rounded corners are applied only on Android 5.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(holder.img_rl, CommonUtils.dip2px(mContext, 4));
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img_rl.getLayoutParams();
        // The width is the screen width minus 24dp, and the height is 5/9 of it with integer
        // division. On a 1080px screen at density 3, 24dp is 72px, so the width is 1008 and the
        // height 560.
        int width = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24);
        layoutParams.height = width * 5 / 9;
        layoutParams.width = width;
        holder.img_rl.setLayoutParams(layoutParams);
        holder.title.setText(data.getShort_video_title());
        holder.item_hp_livehall_txt_liveusername.setText(data.getUser_name());
        // data is final, so the listener created for this bind reports the item bound at that
        // moment.
        holder.item_hp_shortvideo_img_moreaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnShareListener(data);
                }
            }
        });
        // If either formatter throws, both fields fall back together. A valid duration is
        // therefore replaced by 00:00 when only the comment count fails.
        try {
            holder.timeXd.setText(CommonUtils.getVideoTime(data.getShort_video_time_length()));
            holder.commentNumTv.setText(XDStringUtils.formatNumber(data.getShort_video_comment_num(), XDStringUtils.XDFormatterNumber.English));
        } catch (Exception e) {
            e.printStackTrace();
            holder.timeXd.setText("00:00");
            holder.commentNumTv.setText("0");
        }
        // endsWith is case-sensitive, so a URL ending in ".GIF" takes the still-image path.
        if (data.getShort_video_surface_img().endsWith(".gif")) {
            GlideUtils.withGif(mContext, data.getShort_video_surface_img(), holder.imageView);

        } else {
            GlideUtils.with(mContext, data.getShort_video_surface_img(), holder.imageView);

        }
        GlideUtils.with(mContext, data.getUser_head(), holder.item_hp_livehall_img_liveuserheader);


    }

    /**
     * When this is null, taps on the more-action icon do nothing.
     */
    private onShareListener listener;

    public void setSharetListener(onShareListener listener) {
        this.listener = listener;
    }

    public interface onShareListener {
        void OnShareListener(NewRecommendInfo.DataBean data);

    }

    /**
     * Holds the card's views, looked up once when the layout is inflated.
     */
    public static class VideoNewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;
        public RelativeLayout img_rl;
        //用户名称
        public TextView item_hp_livehall_txt_liveusername;
        //用户图片
        public RoundedImageView item_hp_livehall_img_liveuserheader;
        //评论数量
        public TextView commentNumTv;
        //更多操作
        public ImageView item_hp_shortvideo_img_moreaction;
        //时长
        public XDImgAndTextLayout timeXd;

        public VideoNewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            img_rl = view.findViewById(R.id.img_rl);
            title = view.findViewById(R.id.item_hps_video_title);
            item_hp_livehall_txt_liveusername = view.findViewById(R.id.item_hp_livehall_txt_liveusername);
            item_hp_livehall_img_liveuserheader = view.findViewById(R.id.item_hp_livehall_img_liveuserheader);
            commentNumTv = view.findViewById(R.id.comment_num_tv);
            item_hp_shortvideo_img_moreaction = view.findViewById(R.id.item_hp_shortvideo_img_moreaction);
            timeXd = view.findViewById(R.id.time_xd);
        }


    }
}
