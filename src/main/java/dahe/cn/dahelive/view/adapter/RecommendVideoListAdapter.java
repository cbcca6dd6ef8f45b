/*
 * Binds recommended short videos in a single column: title, source name and icon, a 16:9 cover
 * sized to the screen width, relative publish time, duration and comment count. Each field that
 * may fail to format is wrapped, so one bad value falls back to a default instead of aborting the
 * bind. convert only forwards to the protected addVideoItem, so a subclass can reuse or replace
 * the binding.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.cyvotor.library.utils.string.XDStringUtils;
import cn.cyvotor.library.widegts.XDImgAndTextLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

/**
 * 推荐   视频列表
 */
public class RecommendVideoListAdapter extends BaseQuickAdapter<NewRecommendInfo.DataBean, BaseViewHolder> {
    public final static String TAG = "RecommendVideoListAdapter";

    public RecommendVideoListAdapter() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRecommendInfo.DataBean item) {
        addVideoItem(helper, item);
    }

    protected void addVideoItem(BaseViewHolder helper, NewRecommendInfo.DataBean item) {
        helper.setText(R.id.tv_news_title, item.getShort_video_title())
                .setText(R.id.tv_news_source, item.getCommunityName());
        //圆角的imageView
        RoundedImageView iv_news = helper.getView(R.id.iv_news);
        RelativeLayout img_rl = helper.getView(R.id.img_rl);
        // 24dp of horizontal margin is subtracted from the full screen width to get the cover
        // width.
        int screenWidth = (int) (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24));
        // Dividing before multiplying truncates the width to a multiple of 16 first. For example,
        // a width of 1010px gives 1010 / 16 = 63, times 9 = 567px.
        int newsImageHeight = (screenWidth / 16) * 9;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_rl.getLayoutParams();
        params.height = newsImageHeight;
        params.width = screenWidth;
        img_rl.setLayoutParams(params);

        // The cover URL is passed to GlideUtils together with the same width and height given to
        // img_rl.
        GlideUtils.with(mContext, item.getShort_video_surface_img(), iv_news, screenWidth, newsImageHeight);
        //推荐 视频来源
        GlideUtils.with(mContext, item.getCommunityImg(), (ImageView) helper.getView(R.id.source_img));

        //视频时长
        XDImgAndTextLayout timeXd = helper.getView(R.id.time_xd);
        //视频评论数量
        XDImgAndTextLayout commentXd = helper.getView(R.id.comment_xd);
        // The outer try guards the duration text: if the duration fails to format, timeXd shows
        // "00:00".
        try {
            //新闻上传时间
            if (!CommonUtils.isEmpty(item.getShort_video_publish_time())) {
                try {
                    helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getShort_video_publish_time()));
                    helper.setGone(R.id.tv_time, true);
                } catch (Exception e) {
                    // A failed time format is only logged, which leaves tv_time's text and
                    // visibility as they were before this call.
                    e.printStackTrace();
                }
            } else {
                // An empty publish time hides tv_time.
                helper.setGone(R.id.tv_time, false);
            }
            //  设置时间
            timeXd.setText(CommonUtils.getVideoTime(item.getShort_video_time_length()));
        } catch (Exception e) {
            timeXd.setText("00:00");
            e.printStackTrace();
        }

        // 设置评论数量
        try {
            // formatNumber with the English formatter turns the count into display text; any
            // exception shows "0" instead.
            commentXd.setText(XDStringUtils.formatNumber(item.getShort_video_comment_num(), XDStringUtils.XDFormatterNumber.English));
        } catch (Exception e) {
            commentXd.setText("0");
            e.printStackTrace();
        }
    }

}
