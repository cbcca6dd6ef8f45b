/*
 * Implements the picture picker's ImageEngine on top of Glide, so the picker draws its previews,
 * folder covers and grid thumbnails through one shared instance. createGlideEngine builds that
 * instance lazily and returns it on every later call. Each load method passes the URL to a Glide
 * request bound to the given Context. Only the callback variant adds a listener, and that listener
 * just shows and hides the picker's loading indicator around the request.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import dahe.cn.dahelive.R;

/**
 * PictureSelector 的图片加载（Glide）
 */
public class GlideEngine implements ImageEngine {

    /**
     * Volatile so that a thread which skips the lock in createGlideEngine still sees a fully
     * constructed engine.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                // Checked again under the lock, so two threads that both pass the first null check
                // still create only one engine.
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 预览大图
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图（长图也按普通图片显示）
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onShowLoading();
        }
        // Both listener methods return false, so Glide still sets the loaded or error drawable on
        // imageView itself. The listener only hides the loading indicator, on failure as well as
        // on success.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Decodes at 180x180 px and center-crops to that size, which bounds memory per folder
        // cover. The color resource shows until the image arrives.
        Glide.with(context).load(url).override(180, 180).centerCrop()
                .placeholder(R.color.color_f6).into(imageView);
    }

    /**
     * 相册列表
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Same request as the folder cover, but at 200x200 px for the grid cells.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.color.color_f6).into(imageView);
    }
}
