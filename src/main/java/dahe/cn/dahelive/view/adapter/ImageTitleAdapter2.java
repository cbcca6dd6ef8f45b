/*
 * Shows a list of WealthInfo.DataListBean items as banner pages: each page inflates the
 * banner_image_title_type2 layout into an ImageTitleHolder, then gets the item's community image
 * through GlideUtils and its news title as text.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class ImageTitleAdapter2 extends BannerAdapter<WealthInfo.DataListBean, ImageTitleHolder> {

    /**
     * Given to GlideUtils for image loading; set once in the constructor.
     */
    private Context mContext;

    public ImageTitleAdapter2(Context context, List<WealthInfo.DataListBean> mDatas) {
        super(mDatas);
        mContext = context;
    }


    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passes false so the banner's list attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title_type2, parent, false);
        return new ImageTitleHolder(view);
    }

    @Override
    public void onBindView(ImageTitleHolder holder, WealthInfo.DataListBean data, int position, int size) {
        GlideUtils.with(mContext,data.getCommunityImg(),holder.imageView);
        holder.title.setText(data.getNewsTitle());
    }


}
