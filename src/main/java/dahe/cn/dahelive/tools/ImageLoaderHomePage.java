/*
 * Banner image loader that builds Fresco SimpleDraweeView items and loads each banner path through
 * ImageLoaderUtils.setImage.
 */
package dahe.cn.dahelive.tools;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class ImageLoaderHomePage extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String, and the view must be one made by createImageView; otherwise a
        // cast throws.
        ImageLoaderUtils.setImage((SimpleDraweeView) imageView, (String) path);
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        // The margins are raw pixels, 10 on each side, with no density scaling.
        params.setMargins(10, 10, 10, 10);
        simpleDraweeView.setLayoutParams(params);
        return simpleDraweeView;
    }
}
