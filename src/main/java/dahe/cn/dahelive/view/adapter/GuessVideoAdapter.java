/*
 * Shows recommended short videos as narrow cards, about 2.2 to a screen width. On each bind,
 * convert sizes the card root and its cover image to one computed width, sets the cover to 16:9,
 * then fills in the title and loads the cover from the item's surface image URL. The adapter keeps
 * no state between binds.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

public class GuessVideoAdapter extends BaseQuickAdapter<NewRecommendInfo.DataBean, BaseViewHolder> {


    public GuessVideoAdapter() {
        super(R.layout.item_guess_commend);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewRecommendInfo.DataBean item) {
        // Takes the screen width minus 36dp and divides by 2.2. For example, on a 1080px screen at
        // density 3: (1080 - 108) / 2.2 = 441.8, truncated to 441px.
        int width = (int) ((CommonUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 36)) / 2.2);
        View linearLayout = helper.getView(R.id.guess_ll);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = width;
        helper.getView(R.id.guess_ll).setLayoutParams(layoutParams);

        helper.setText(R.id.video_title, item.getShort_video_title());
        RoundedImageView mImageView = helper.getView(R.id.banner_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        params.width = width;
        // Multiplying before dividing keeps integer precision: 441 * 9 / 16 = 248px.
        params.height = width * 9 / 16;
        mImageView.setLayoutParams(params);
        GlideUtils.with(mContext, item.getShort_video_surface_img(), helper.getView(R.id.banner_image));
    }
}
