/*
 * Feeds carousel entries to a youth Banner, one full-screen-width slide per entry showing the
 * carousel image and name. onCreateHolder inflates banner_image_title_home into an
 * ImageTitleHolder, and onBindView sizes and fills that holder for each slide.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.youth.banner.adapter.BannerAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class HomeImageTitleAdapter extends BannerAdapter<WealthInfo.BannerBean, ImageTitleHolder> {

    private Context mContext;

    public HomeImageTitleAdapter(Context context, List<WealthInfo.BannerBean> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Passing false for attach lets the banner's own list attach the view and keeps the
        // parent's layout params.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title_home, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, WealthInfo.BannerBean data, int position, int size) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Height is five twelfths of the full screen width, e.g. 1080 * 5 / 12 = 450px. Unlike
        // ImageTitleAdapter, no side margin is subtracted.
        params.height = ScreenUtils.getScreenWidth() * 5 / 12;
        params.width = ScreenUtils.getScreenWidth();
        holder.imageView.setLayoutParams(params);

        GlideUtils.with(mContext, data.getCarouselImg(), holder.imageView);

        holder.title.setText(data.getCarouselName());
    }
}
