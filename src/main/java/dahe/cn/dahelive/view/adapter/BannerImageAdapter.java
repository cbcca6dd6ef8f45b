/*
 * Banner adapter that inflates one image-and-title holder per page. It sizes each image to the
 * screen width minus 24dp, with a height of 5/12 of that width, and then loads the carousel image
 * into it.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.youth.banner.adapter.BannerAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<WealthInfo.BannerBean, ImageTitleHolder> {
    /**
     * The context is kept so that dip2px and GlideUtils can use it while binding.
     */
    private Context mContext;

    public BannerImageAdapter(Context context, List<WealthInfo.BannerBean> bannerList) {
        super(bannerList);
        mContext = context;
    }


    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, WealthInfo.BannerBean data, int position, int size) {
        // The cast requires the image's parent in banner_image_title to be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) holder.imageView.getLayoutParams(); //取控件imageView当前的布局参数
        // Worked example: on a 1080 px screen at density 3, 24dp is 72 px, so the width is 1008
        // and the height is 1008*5/12 = 420. Integer division drops any fraction.
        int width = ScreenUtils.getScreenWidth()- CommonUtils.dip2px(mContext,24);
        //这里指定图片高宽比例5:12
        linearParams.height = width*5/12;

        linearParams.width = width;

        // The params object was changed in place, and setting it again makes the view lay itself
        // out with the new size.
        holder.imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件imageView上

        GlideUtils.with(mContext, data.getCarouselImg(), holder.imageView);
    }
}
