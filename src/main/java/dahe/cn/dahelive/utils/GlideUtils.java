/*
 * Static Glide helpers that do nothing when the Context is null or is an Activity that is already
 * destroyed. Otherwise they load a URL into an ImageView in one of four ways: plainly, with a
 * placeholder, at a fixed pixel size, or as an animated GIF.
 */
package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class GlideUtils {

    private GlideUtils() {
    }

    public static void with(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片，加载中和失败时显示占位图
     */
    public static void with(Context context, String url, int placeholder, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        // One resource serves both as the placeholder while the image loads and as the image shown
        // when the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 按指定宽高（px）加载
     */
    public static void with(Context context, String url, ImageView imageView, int width, int height) {
        if (isDestroyed(context)) {
            return;
        }
        // The override is applied only when both sizes are positive. For example, 0x300 falls back
        // to Glide sizing the image from the view.
        if (width > 0 && height > 0) {
            Glide.with(context).load(url).override(width, height).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 加载 gif 动图
     */
    public static void withGif(Context context, String url, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).asGif().load(url).into(imageView);
    }

    private static boolean isDestroyed(Context context) {
        // Every public helper calls this first, because Glide refuses to start a load for a
        // destroyed Activity. Non-Activity contexts such as the Application always pass.
        return context == null || (context instanceof Activity && ((Activity) context).isDestroyed());
    }
}
