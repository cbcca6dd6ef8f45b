/*
 * Banner adapter for recommended short videos. Each page gets 4dp rounded corners and the same
 * screen-width sizing as the other banner, with the height at 5/12 of the width. The cover is
 * loaded as an animated GIF or a still image depending on its extension, and the carousel name is
 * shown as the title.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

import java.util.List;

public class CommendVideoTitleAdapter extends BannerAdapter<NewRecommendInfo.DataBean, ImageTitleHolder> {
    /**
     * The context is used only for dp conversion and GlideUtils calls while binding.
     */
    private Context mContext;

    public CommendVideoTitleAdapter(Context context, List<NewRecommendInfo.DataBean> carousel_list) {
        super(carousel_list);
        mContext = context;
    }


    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_commend_new, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, NewRecommendInfo.DataBean data, int position, int size) {
        // The 4dp corner radius is converted to pixels before it is applied to the image view.
        BannerUtils.setBannerRound(holder.imageView, CommonUtils.dip2px(mContext, 4));
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams(); //取控件imageView当前的布局参数
        // Same sizing as BannerImageAdapter: a 1080 px screen at density 3 gives a width of 1008
        // and a height of 420.
        int width = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24);
        //这里指定图片高宽比例5:12
        linearParams.height = width * 5 / 12;

        linearParams.width = width;

        holder.imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件imageView上

        if (!CommonUtils.isEmpty(data.getShort_video_surface_img())) {
            // The check for ".gif" is case-sensitive, so a URL ending in ".GIF" takes the
            // still-image path.
            if(data.getShort_video_surface_img().endsWith(".gif"))
                GlideUtils.withGif(mContext,data.getShort_video_surface_img(),holder.imageView);
            else
                GlideUtils.with(mContext, data.getShort_video_surface_img(), holder.imageView);
        } else  {
            GlideUtils.with(mContext,"", holder.imageView);
        }
        //设置图片标题
        holder.title.setText(data.getCarouselName());
    }
}
