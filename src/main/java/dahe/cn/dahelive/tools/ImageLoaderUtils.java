/*
 * Loads images into Fresco SimpleDraweeViews and crops bitmaps to circles. setImage normalises
 * asset and file URL prefixes and caps the decode at about 500x500. showUrlBlur instead attaches a
 * box-blur postprocessor. Both build a request, wrap it in a controller that reuses the view's old
 * one, and set it on the view. The rounding helpers are instance methods. The constructor stores a
 * context and makes the newest instance the static one.
 */
package dahe.cn.dahelive.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoaderUtils {
    /**
     * Replaced by each new construction, so it refers to the most recently created object.
     */
    private static ImageLoaderUtils instance;
    private Context mContext;

    public ImageLoaderUtils(Context context) {
        mContext = context;
        instance = this;
    }


    public static void setImage(SimpleDraweeView imageView, String imgUrl) {
        if (imgUrl.startsWith("assets://")) {
            imgUrl = imgUrl.replaceAll("assets://", "asset:/");
        } else if (imgUrl.startsWith("file:///")) {
            imgUrl = imgUrl.replace("file:///", "file:/");
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imgUrl))
                .setResizeOptions(new ResizeOptions(500, 500))
                .build();
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(imageView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();
        imageView.setController(mDraweeController);
    }

    /**
     * 异步加载模糊背景图
     * Blur background async loading
     *
     * @param iv         目标控件
     * @param uriString  图片的网址或地址
     * @param iterations 未使用，迭代次数固定为 6
     * @param blurRadius 模糊半径
     */
    public static void showUrlBlur(final SimpleDraweeView iv, String uriString, int iterations, int blurRadius) {
        // Any exception while parsing or building is printed, and the view keeps its current
        // image.
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriString))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(6, blurRadius))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(iv.getController())
                    .setImageRequest(request)
                    .build();
            iv.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the centred square of the shorter side and masks it to a circle. For example, 200x300
     * gives roundPx 100 and src (0,50,200,250), and the output is 200x200. The halving uses
     * integer division, so an odd side such as 201 gives 100.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = (height - width) / 2;
            bottom = width + top;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // Clears the output to fully transparent, so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // A rounded rect whose radius is half the side is a full circle; it serves as the mask for
        // the next draw.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps bitmap pixels only where the mask was drawn, so the mask must be drawn
        // before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    public void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(toRoundBitmap(bitmap));
    }

}
