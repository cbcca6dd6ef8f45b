/*
 * Binds short videos as cells of a two-column waterfall grid. addVideoItem sizes each cover to
 * half the screen width less 12dp, with a height derived from the video's aspect ratio. It then
 * sets the title, avatar, duration and comment count. Duration and comment count are formatted in
 * separate try blocks, so a failure in one falls back to 00:00 or 0 without affecting the other.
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
import dahe.cn.dahelive.view.bean.WealthInfo;

public class WaterfallFlowVideoListAdapter extends BaseQuickAdapter<WealthInfo.DataListBean, BaseViewHolder> {
    public static final String TAG = "RecommendVideoListAdapter";

    public WaterfallFlowVideoListAdapter() {
        super(R.layout.item_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean bean) {
        // All binding is in addVideoItem, which is protected, so subclasses can call or override
        // it.
        addVideoItem(helper, bean);

    }

    /**
     * 添加视频item
     */
    protected void addVideoItem(BaseViewHolder helper, WealthInfo.DataListBean bean) {

        //新闻标题
        helper.setText(R.id.tv_news_title, bean.getShort_video_title());

        RoundedImageView iv_news = helper.getView(R.id.iv_news);
        RelativeLayout img_rl = helper.getView(R.id.img_rl);
        // On a 1080px screen at density 3, 12dp is 36px, leaving 1044px and a column width of
        // 522px. Integer division drops an odd leftover pixel.
        int width = ((ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 12)) / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_rl.getLayoutParams();
        // The aspect ratio is width divided by height. For example, a 522px width at ratio 0.75
        // gives 696px, and the cast truncates any fraction.
        // Without a usable ratio the cell is drawn square.
        int height = bean.getAspect_ratio() > 0 ? (int) (((float) width) / bean.getAspect_ratio()) : width;
        layoutParams.height = height;
        layoutParams.width = width;
        img_rl.setLayoutParams(layoutParams);
        // The same computed size goes to the image loader as well as to the cell layout.
        GlideUtils.with(mContext, bean.getShort_video_surface_img(), iv_news, width, height);


        //用户头像
        GlideUtils.with(mContext, bean.getUser_head(), (ImageView) helper.getView(R.id.source_img));

        //时长
        XDImgAndTextLayout timeXd = helper.getView(R.id.time_xd);
        //评论数量
        XDImgAndTextLayout commentXd = helper.getView(R.id.comment_xd);

        try {
            timeXd.setText(CommonUtils.getVideoTime(bean.getShort_video_time_length()));
        } catch (Exception e) {
            timeXd.setText("00:00");
            e.printStackTrace();
        }
        try {
            commentXd.setText(XDStringUtils.formatNumber(bean.getShort_video_comment_num(), XDStringUtils.XDFormatterNumber.English));
        } catch (Exception e) {
            commentXd.setText("0");
            e.printStackTrace();

        }

    }
}
