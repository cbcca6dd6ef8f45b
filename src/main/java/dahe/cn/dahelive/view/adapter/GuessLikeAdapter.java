/*
 * Binds recommended short videos into cards sized to half the screen width plus 30 dp, showing a
 * thumbnail and title and filling the card background with a colour computed from the thumbnail.
 * The background loads asynchronously through Glide. The item is stored as a view tag at bind time
 * and compared when the image arrives, so a view that was recycled and rebound to another item
 * ignores the late result.
 */
package dahe.cn.dahelive.view.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.GuessLikeBean;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.video.tools.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class GuessLikeAdapter extends BaseQuickAdapter<GuessLikeBean.DataBean, BaseViewHolder> {

    public GuessLikeAdapter(int layoutResId, List<GuessLikeBean.DataBean> beans) {
        super(layoutResId, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessLikeBean.DataBean item) {
        // On a 1080 px wide screen the card is 540 px plus the pixel value of 30 dp, and its
        // height wraps the content.
        helper.getView(R.id.ll_guess_like).setLayoutParams(new  LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()/2+ UIUtil.dip2px(mContext,30), LinearLayout.LayoutParams.WRAP_CONTENT));
        // The tag written here is the identity check used in onResourceReady, and it must be set
        // before the asynchronous load starts.
        helper.getView(R.id.guess_bg).setTag(R.id.guess_bg, item);
        // The 200 by 200 override keeps the decoded bitmap small, which bounds the per-pixel scan
        // in get_major_color.
        Glide.with(mContext).load(item.getVideo_img()).override(200, 200).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource != null && helper.getView(R.id.guess_bg).getTag(R.id.guess_bg) == item) {
                    // getColorDrawable runs twice, scanning the bitmap each time. It returns null
                    // for drawables that are not BitmapDrawable, and in that case the background
                    // is left unchanged.
                    if (getColorDrawable(resource) != null) {
                        // Draws the solid colour into the background view with only the bottom
                        // corners rounded by 5 dp. GranularRoundedCorners takes top-left,
                        // top-right, bottom-right and bottom-left in that order.
                        Glide.with(mContext).asDrawable().load(getColorDrawable(resource)).transform(new GranularRoundedCorners(0, 0, ConvertUtils.dp2px(5), ConvertUtils.dp2px(5))).into((RoundedImageView) helper.getView(R.id.guess_bg));
                    }

                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        GlideUtils.with(mContext, item.getVideo_img(), (ImageView) helper.getView(R.id.iv_guess_like));
        helper.setText(R.id.tv_guess_like_desc, item.getShort_video_title());

    }

    /**
     * Wraps the colour from get_major_color in a ColorDrawable, and only BitmapDrawable input
     * yields a result.
     */
    private Drawable getColorDrawable(Drawable resource) {
        if (resource instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            colorDrawable.setColor(get_major_color(bitmapDrawable.getBitmap()));
            return colorDrawable;
        }
        return null;
    }

    // Average RGB of the pixels whose value differs from the mean pixel value by more than 30; black if none.
    private int get_major_color(Bitmap bitmap) {
        // Pixels are summed as packed signed ARGB ints, so the mean and the threshold of 30 work
        // on whole integer values, not on channels. For example, opaque white is -1 and opaque
        // black is -16777216.
        double total = 0;
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                int pixel = bitmap.getPixel(j, i);
                total += pixel;
            }
        }
        // A zero-size bitmap gives a NaN mean. No pixel can pass the comparison against NaN, so
        // the result falls through to black.
        double perPixelColor = total / (bitmap.getWidth() * bitmap.getHeight());
        List<Integer> across = new ArrayList<>();
        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                int pixel = bitmap.getPixel(j, i);
                if (Math.abs(pixel - perPixelColor) > 30) {
                    across.add(pixel);
                }
            }
        }
        int red = 0;
        int green = 0;
        int blue = 0;
        // An image whose pixels all lie within 30 of the mean, such as a single-colour thumbnail,
        // returns black here.
        if (across.size() == 0) {
            return Color.BLACK;
        }
        for (int a : across) {
            red += Color.red(a);
            green += Color.green(a);
            blue += Color.blue(a);
        }
        // Each channel is averaged by integer division, so two pixels with red 255 and 100 give
        // red 177.
        return Color.rgb(red / across.size(), green / across.size(), blue / across.size());
    }
}
