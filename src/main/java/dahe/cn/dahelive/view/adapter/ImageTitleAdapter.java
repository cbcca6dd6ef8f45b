/*
 * Feeds carousel entries to a youth Banner as slides with 24dp removed from the screen width.
 * HomeNewAdapter uses these slides for its top banner row. Each slide inflates banner_image_title
 * into an ImageTitleHolder and shows the carousel image and name.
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

public class ImageTitleAdapter extends BannerAdapter<WealthInfo.BannerBean, ImageTitleHolder> {

    private Context mContext;

    public ImageTitleAdapter(Context context, List<WealthInfo.BannerBean> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Passing false for attach lets the banner attach the view itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, WealthInfo.BannerBean data, int position, int size) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Width is the screen minus 24dp, and height is five twelfths of it. For example, on
        // 1080px at density 3: (1080 - 72) * 5 / 12 = 420px.
        params.height = (ScreenUtils.getScreenWidth()-CommonUtils.dip2px(mContext,24))* 5 / 12;
        params.width = ScreenUtils.getScreenWidth()-CommonUtils.dip2px(mContext,24);
        holder.imageView.setLayoutParams(params);

        GlideUtils.with(mContext, data.getCarouselImg(), holder.imageView);

        holder.title.setText(data.getCarouselName());
    }
}
