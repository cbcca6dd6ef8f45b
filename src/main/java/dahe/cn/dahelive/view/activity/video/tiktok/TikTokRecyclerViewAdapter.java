/*
 * Binds each recommended short-video item to one full-screen row. It fills the title, the
 * community name and avatar, and the comment count. The clip plays in a looping player whose URL
 * comes from the application's proxy, and the cover image is loaded into the player's poster view.
 * Clicks on the share, head, details and comment areas are registered as child clicks, so the
 * screen hosting this adapter handles them through BaseQuickAdapter's child-click callback.
 */
package dahe.cn.dahelive.view.activity.video.tiktok;

import android.widget.ImageView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

public class TikTokRecyclerViewAdapter extends BaseQuickAdapter<NewRecommendInfo.DataBean, BaseViewHolder> {

    /**
     * Every row inflates item_tiktok; the list data is supplied later through the base adapter's
     * data methods.
     */
    public TikTokRecyclerViewAdapter() {
        super(R.layout.item_tiktok);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRecommendInfo.DataBean item) {
        JzvdStdTikTok videoplayer = helper.getView(R.id.videoplayer);
        helper.setText(R.id.user_name_tv, item.getCommunityName())
                .setText(R.id.title_tv, item.getShort_video_title())
                .addOnClickListener(R.id.share_ll)
                .addOnClickListener(R.id.head_rl)
                .addOnClickListener(R.id.details_ll)
                .addOnClickListener(R.id.comment_ll)
                .setText(R.id.vertical_video_comment_tv, String.valueOf(item.getShort_video_comment_num()));
        GlideUtils.with(mContext, item.getCommunityImg(), (ImageView) helper.getView(R.id.user_img));

        // The player is given the URL returned by the application's proxy for the short-video URL,
        // not the raw URL itself.
        String proxyUrl = BaseApplication.getProxy(mContext).getProxyUrl(item.getShort_video_url());
        JZDataSource jzDataSource = new JZDataSource(proxyUrl);
        // Looping is set on the data source before setUp hands it to the player, so the setting is
        // already in place when the player takes the source.
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, 0);

        //加载封面图
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_zw_16_9)
                .error(R.drawable.icon_zw_16_9)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The placeholder and error image are the same drawable, so a recycled row shows it rather
        // than the previous item's cover while the new cover loads or if it fails. RESOURCE caches
        // the decoded result on disk.
        Glide.with(videoplayer.getContext())
                .asBitmap()
                .load(item.getShort_video_surface_img())
                .apply(requestOptions)
                .into(videoplayer.posterImageView);

        // setGone(id, true) shows the view: only type 28 (news video, opens the news) and type 8
        // with playback type 0 show the details button. Both branches set visibility because
        // holders are recycled.
        if (item.getTypesOf() == 28 || (item.getTypesOf() == 8 && item.getPlayback_type() == 0)) {
            helper.setGone(R.id.details_ll, true);
        } else {
            helper.setGone(R.id.details_ll, false);
        }
    }
}
