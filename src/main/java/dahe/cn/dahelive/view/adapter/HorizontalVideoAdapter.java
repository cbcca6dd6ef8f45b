/*
 * Shows recommended short videos as wide 16:9 cards with a title, a formatted duration and a cover
 * image. Card width is the screen width minus 24dp.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.RelativeLayout;

import cn.cyvotor.library.widegts.XDImgAndTextLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

public class HorizontalVideoAdapter extends BaseQuickAdapter<NewRecommendInfo.DataBean, BaseViewHolder> {

    public HorizontalVideoAdapter() {
        super(R.layout.item_horizontal_commend);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRecommendInfo.DataBean item) {
        // For example, 1080px at density 3 gives 1080 - 72 = 1008px wide, and the height below is
        // 1008 * 9 / 16 = 567px.
        int width = CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 24);
        helper.setText(R.id.video_title, item.getShort_video_title());
        XDImgAndTextLayout xdImgAndTextLayout = helper.getView(R.id.time_xd);
        // Any exception while formatting the duration shows "00:00" instead, so bad duration data
        // never aborts the bind.
        try {
            xdImgAndTextLayout.setText(CommonUtils.getVideoTime(item.getShort_video_time_length()));
        } catch (Exception e) {
            xdImgAndTextLayout.setText("00:00");
            e.printStackTrace();
        }
        // The size is set on the img_rl container, while the cover loads into video_image.
        RelativeLayout mImageView = helper.getView(R.id.img_rl);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        params.width = width;
        params.height = width * 9 / 16;
        mImageView.setLayoutParams(params);
        GlideUtils.with(mContext, item.getShort_video_surface_img(), helper.getView(R.id.video_image));
    }


}
