/*
 * Binds one card per HomeVideoBean.DataBean with main image, community icon, title and community
 * name. resetImg sizes the main image from gnType and, for codes 8 and 28, from the video's aspect
 * ratio. The duration strip and play icon appear only for code 8, and the whole media block is
 * hidden when there is no image.
 */
package dahe.cn.dahelive.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.HomeVideoBean;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class HomeVideoMoreAdapter extends BaseQuickAdapter<HomeVideoBean.DataBean, BaseViewHolder> {
    public HomeVideoMoreAdapter(int layoutResId, @Nullable List<HomeVideoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean.DataBean item) {
        GlideUtils.with(mContext, item.getGnImg(), (ImageView) helper.getView(R.id.iv_video));
        GlideUtils.with(mContext, item.getGnGPImg(), (ImageView) helper.getView(R.id.iv_video_icon));
        helper.setText(R.id.tv_video_title, item.getGnTitle());
        helper.setText(R.id.tv_video_community, item.getGnGPName());
        // The duration strip and play icon are shown only when gnType is 8.
        helper.getView(R.id.ll_video).setVisibility(item.getGnType() == 8 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_play_icon).setVisibility(item.getGnType() == 8 ? View.VISIBLE : View.GONE);
        // Width is half the screen width minus 20. The aspect ratio is passed only for types 28
        // and 8 with a non-null video, and the int cast truncates it, so 1.78 becomes 1. In every
        // other case 0 is passed.
        resetImg((int) (ScreenUtils.getScreenWidth()/2)-20,
                item.getGnType(),
                (RoundedImageView) helper.getView(R.id.iv_video),
                (item.getGnType() == 28
                        || item.getGnType() == 8)
                        ?(item.getVideo() != null ? (int) item.getVideo().getAspect_ratio() : 0) : 0);
        // The duration is set only when video data exists, because it is read from getVideo().
        if ((item.getGnType() == 28
                || item.getGnType() == 8)
                && item.getVideo() != null){
            helper.setText(R.id.tv_video_time, CommonUtils.getVideoTime(Float.parseFloat(item.getVideo().getShort_video_time_length())));
        }
        // TextUtils.isEmpty is true for null or "", so a card without a main image hides the whole
        // media frame.
        helper.getView(R.id.rl_video).setVisibility(TextUtils.isEmpty(item.getGnImg())?View.GONE:View.VISIBLE);
    }

    /**
     * @param screenWidth 图片宽度
     * @param newsType 新闻类型
     * @param videoImg 要处理的图片
     * @param headImgType  视频宽高比
     */
    private void resetImg(int screenWidth, int newsType, RoundedImageView videoImg, int headImgType) {
        // height stays 0 for types not listed below, and for types 8 and 28 when the ratio is 0.
        int height = 0;
        switch (newsType) {
            case 8:
            case 28:
                if (headImgType != 0) {
                    // Uses integer division: width 520 with ratio 1 gives 520, and with ratio 2
                    // gives 260.
                    height = screenWidth / headImgType;
                }
                break;
            case 2:
                // Divides before multiplying, so 520 gives 32 * 9 = 288, and the remainder of the
                // division is dropped.
                height = (screenWidth / 16) * 9;
                break;
            case 7:
                // 520 gives 130 * 3 = 390.
                height = (screenWidth / 4) * 3;
                break;
            case 11:
                // 520 gives 1040, twice the width.
                height = screenWidth * 2;
                break;
        }
        // The params are RelativeLayout.LayoutParams, so iv_video's parent in the item layout must
        // be a RelativeLayout.
        videoImg.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, height));
    }
}
