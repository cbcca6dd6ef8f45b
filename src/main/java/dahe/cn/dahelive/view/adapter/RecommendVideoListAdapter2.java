/*
 * Binds recommended short videos for a two-column grid into the same item_video_list layout the
 * single-column adapter uses. Each cell is half the usable width, and its height follows the
 * video's own aspect ratio. It sets the title, cover, uploader head image, duration and comment
 * count. It does not touch source name or publish time, so those keep whatever the layout or a
 * recycled row holds.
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
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

/**
 * 推荐   视频    双列  适配器
 */
public class RecommendVideoListAdapter2 extends BaseQuickAdapter<NewRecommendInfo.DataBean, BaseViewHolder> {
    /**
     * Holds the same string as the single-column adapter's TAG.
     */
    public final static String TAG = "RecommendVideoListAdapter";

    public RecommendVideoListAdapter2() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRecommendInfo.DataBean item) {
        addVideoItem(helper, item);
    }

    protected void addVideoItem(BaseViewHolder helper, NewRecommendInfo.DataBean item) {
        helper.setText(R.id.tv_news_title, item.getShort_video_title());
        //圆角的imageView
        RoundedImageView iv_news = helper.getView(R.id.iv_news);
        RelativeLayout img_rl = helper.getView(R.id.img_rl);
        // 12dp of spacing is removed before halving, so two cells fit across. For example, 1080px
        // at 3x density gives (1080 - 36) / 2 = 522px; the cast applies before the integer
        // division.
        int screenWidth = (int) (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 12))/2;
        // Height follows each item's own width-to-height ratio, e.g. 522 / 0.75 = 696px, so rows
        // in this list can differ in height. Without a usable ratio the cell is drawn square.
        int newsImageHeight = item.getAspect_ratio() > 0 ? (int) (screenWidth / item.getAspect_ratio()) : screenWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_rl.getLayoutParams();
        params.height = newsImageHeight;
        params.width = screenWidth;
        img_rl.setLayoutParams(params);

        // The cover is requested with the same per-item width and height given to img_rl.
        GlideUtils.with(mContext, item.getShort_video_surface_img(), iv_news, screenWidth, newsImageHeight);
        //推荐 视频来源
        GlideUtils.with(mContext, item.getUser_head(), (ImageView) helper.getView(R.id.source_img));

        //视频时长
        XDImgAndTextLayout timeXd = helper.getView(R.id.time_xd);
        //视频评论数量
        XDImgAndTextLayout commentXd = helper.getView(R.id.comment_xd);
        // A duration that fails to format shows "00:00". Unlike the single-column adapter, no
        // publish time is handled here.
        try {
            //  设置时间
            timeXd.setText(CommonUtils.getVideoTime(item.getShort_video_time_length()));
        } catch (Exception e) {
            timeXd.setText("00:00");
            e.printStackTrace();
        }

        // 设置评论数量
        try {
            // Any exception while formatting the comment count shows "0".
            commentXd.setText(XDStringUtils.formatNumber(item.getShort_video_comment_num(), XDStringUtils.XDFormatterNumber.English));
        } catch (Exception e) {
            commentXd.setText("0");
            e.printStackTrace();
        }
    }

}
