/*
 * Wraps the Umeng share SDK. It builds either a UMWeb link card or a UMImage from a Bitmap, then
 * sends it through a ShareAction to one platform with an optional callback. A null activity, or a
 * null bitmap for images, turns the call into a no-op.
 */
package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * 分享网页链接
     *
     * @param imgUrl 缩略图地址，为空时用本地图片 resId（resId 为 0 则不带缩略图）
     */
    public static void shareWeb(Activity activity, String url, String title, String desc,
                                String imgUrl, int resId, SHARE_MEDIA platform, UMShareListener listener) {
        if (activity == null) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A remote thumbnail URL takes priority over the local resource. For example, an empty
        // imgUrl with a nonzero resId uses the drawable, and if both are missing the card has no
        // thumbnail.
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, imgUrl));
        } else if (resId != 0) {
            web.setThumb(new UMImage(activity, resId));
        }
        // share() hands control to the SDK. The outcome is reported to listener, which may be
        // null.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享网页链接（不需要回调）
     */
    public static void shareWeb(Activity activity, String url, String title, String desc,
                                String imgUrl, int resId, SHARE_MEDIA platform) {
        // Delegates with a null listener, so the caller gets no success, error or cancel event.
        shareWeb(activity, url, title, desc, imgUrl, resId, platform, null);
    }

    /**
     * 分享图片
     */
    public static void shareImg(Activity activity, Bitmap bitmap, SHARE_MEDIA platform, UMShareListener listener) {
        // Nothing is shared and no callback fires when either argument is null.
        if (activity == null || bitmap == null) {
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }
}
