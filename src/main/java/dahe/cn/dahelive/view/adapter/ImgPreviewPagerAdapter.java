/*
 * Shows a list of image URLs as swipeable, zoomable pages. instantiateItem builds one PhotoView
 * per position, adds it to the pager container and returns it as the page key, and destroyItem
 * removes that same view. Tapping any page closes the hosting Activity with an exit animation.
 */
package dahe.cn.dahelive.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class ImgPreviewPagerAdapter extends PagerAdapter {
    private List<String> imgs;
    private Activity mContext;
    private LayoutInflater mInflater;

    public ImgPreviewPagerAdapter(List<String> imgs, Activity mContext) {
        this.imgs = imgs;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object passed in is the PhotoView returned by instantiateItem, so comparing identity
        // is enough to match a page to its view.
        return view == object;
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // When isEmpty reports the URL as empty, an empty string is handed to GlideUtils instead,
        // together with the icon_zw_16_9 drawable resource.
        GlideUtils.with(mContext, CommonUtils.isEmpty(imgs.get(position)) ? "" : imgs.get(position), R.drawable.icon_zw_16_9, photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出后的动画
                mContext.finish();
                // This is called right after finish, so the leaving screen plays R.anim.a3 and the
                // screen underneath gets no enter animation (0).
                mContext.overridePendingTransition(0, R.anim.a3);
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This undoes the addView in instantiateItem; without it, pages swiped out of range would
        // stay in the container.
        container.removeView((View) object);
    }
}
