/*
 * Feeds a banner carousel with video items, inflating one titled page per item and showing its
 * carousel name, while one shared player field serves the stop and start calls. Each bind
 * overwrites the stored URL, so startVideo plays the URL of whichever item was bound last.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.jzvd.JZDataSource;

import com.youth.banner.adapter.BannerAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.VideoBean;
import dahe.cn.dahelive.customview.JzvdStdBanner;

import java.util.List;

/**
 * 视频 banner Adapter
 */
public class BannerVideoAdapter extends BannerAdapter<VideoBean.DataBean, VideoTitleHolder> {

    /**
     * Holds the URL of the most recently bound item and stays null until onBindView has run once.
     */
    private String videoUrl;
    private Context mContext;
    private JzvdStdBanner jzvdStdBanner;

    public BannerVideoAdapter(Context mContext,List<VideoBean.DataBean> beans) {
        super(beans);
        this.mContext = mContext;
    }

    @Override
    public VideoTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new VideoTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_banner, parent, false));
    }

    @Override
    public void onBindView(VideoTitleHolder holder, VideoBean.DataBean data, int position, int size) {
        videoUrl = data.getVideoUrl();
        holder.tvVideoBanner.setText(data.getCarouselName());
    }

    //关闭播放
    public void setVideoStop() {
        // The null check lets stop be called at any time, even when no player is held.
        if (jzvdStdBanner != null) {
            jzvdStdBanner.releaseVideo();
        }
    }

    //开始播放
    public void startVideo() {
        if (jzvdStdBanner != null) {
            // 5: playing state
            if (jzvdStdBanner.state != 5) {
                // Switches the player's source to the stored URL at index 0 and then starts it,
                // and this is skipped while the player is already playing so a running video is
                // not restarted.
                jzvdStdBanner.changeUrl(new JZDataSource(videoUrl), 0);
                jzvdStdBanner.startVideo();
            }

        }
    }
}
