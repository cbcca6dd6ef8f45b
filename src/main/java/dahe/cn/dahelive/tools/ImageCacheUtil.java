/*
 * Decodes an image from a file path, a byte array or a content Uri, optionally downsampled so that
 * its width (or its longer side) lands near a target size. getResizedBitmap first decodes only the
 * bounds to read the dimensions. It then picks a power-of-two inSampleSize through sampleSize and
 * decodes again through the same decode method. The Object overload applies the same factor to a
 * Bitmap that is already decoded, by scaling it.
 */
package dahe.cn.dahelive.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class ImageCacheUtil {
    /**
     * With size <= 0, opts stays null and the image is decoded at full resolution.
     */
    public static Bitmap getResizedBitmap(String filePath, byte[] imgData, Context context
            , Uri uri, int size, boolean isOwnWidth) {
        BitmapFactory.Options opts = null;
        if (size > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass returns no pixels; it only fills outWidth and outHeight.
            decode(filePath, imgData, context, uri, options);
            int originalSize = options.outWidth;
            if (!isOwnWidth) {
                originalSize = Math.max(options.outWidth, options.outHeight);
            }
            // Example: a width of 1000 and a size of 300 give 4, so the result decodes about 250
            // wide, which can be below the requested size.
            options.inSampleSize = sampleSize(originalSize, size);
            options.inJustDecodeBounds = false;
            opts = options;
        }

        Bitmap bitmap = null;

        try {
            bitmap = decode(filePath, imgData, context, uri, opts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 拍照得到的 Bitmap 按同样的规则缩小（size <= 0 或不大于 size 时原样返回）；其他来源按文件路径处理
     */
    public static Bitmap getResizedBitmap(Object source, byte[] imgData, Context context
            , Uri uri, int size, boolean isOwnWidth) {
        // Any source that is not a Bitmap must be a String or null; any other type makes this cast
        // throw ClassCastException.
        if (!(source instanceof Bitmap)) {
            return getResizedBitmap((String) source, imgData, context, uri, size, isOwnWidth);
        }
        Bitmap bitmap = (Bitmap) source;
        int originalSize = isOwnWidth ? bitmap.getWidth() : Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (size <= 0 || originalSize <= size) {
            return bitmap;
        }
        int n = sampleSize(originalSize, size);
        // Example: for 1000x600, size 300, isOwnWidth false, n is 4, which gives 250x150; Math.max
        // keeps each side at least 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / n), Math.max(1, bitmap.getHeight() / n), true);
    }

    public static Bitmap decode(String filePath, byte[] imgData, Context context, Uri uri, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        // Only the first non-null source is used, in the order filePath, imgData, uri; context is
        // read only for the Uri case.
        if (filePath != null) {
            bitmap = BitmapFactory.decodeFile(filePath, opts);
        } else if (imgData != null) {
            bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, opts);
        } else if (uri != null) {
            ContentResolver cr = context
                    .getContentResolver();

            InputStream is;
            try {
                is = cr.openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(is, null, opts);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Halves until the value drops below desiredSize, at most 10 times, so the result is between 1
     * and 1024. Equal values still halve: 300 and 300 give 2.
     */
    private static int sampleSize(int originalSize, int desiredSize) {
        int N = 1;
        for (int i = 0; i < 10; ++i) {
            if (originalSize < desiredSize) {
                break;
            }
            originalSize /= 2;
            N *= 2;
        }
        return N;
    }
}
