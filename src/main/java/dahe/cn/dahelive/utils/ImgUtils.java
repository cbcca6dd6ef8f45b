/*
 * Reads and writes bitmaps as files. saveImage PNG-encodes a bitmap into the app's private files
 * directory and then recycles it, so the caller must not draw it afterwards. getBitmap decodes
 * such a file back by name and returns null on any failure. savaBitmap writes raw bytes into a
 * MyImg folder on external storage.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具类
 */
public class ImgUtils {

    private static final String TAG="ImgUtils";
    /**
     * 保存图片至应用私有文件
     *
     * @param saveFileName 保存的文件名称
     * @param bitmap       bitmap对象
     */
    public static void saveImage(Context context, String saveFileName,
                                 Bitmap bitmap) throws IOException {
        // Delegates with quality 100; for PNG, a lossless format, the platform ignores the quality
        // value.
        saveImage(context, saveFileName, bitmap, 100);
    }

    /**
     * 保存图片至应用私有文件，保存后回收bitmap
     *
     * @param saveFileName 保存的文件名称
     * @param bitmap       bitmap对象
     * @param quality      bitmap对象质量
     */
    public static void saveImage(Context context, String saveFileName,
                                 Bitmap bitmap, int quality) throws IOException {
        // A null argument or an already recycled bitmap makes the call a silent no-op: nothing is
        // written and nothing is thrown.
        if (bitmap == null || saveFileName == null || context == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        FileOutputStream fileOutputStream = null;

        // MODE_PRIVATE replaces an existing file of that name; if opening fails, the exception
        // propagates and the bitmap is left unrecycled.
        fileOutputStream = context.openFileOutput(saveFileName, Context.MODE_PRIVATE);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //把位图的压缩信息写入到字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
        //把压缩后的数据存放到磁盘中
        try {
            // The encoded image is buffered in memory and written in one call; the finally block
            // closes the file even if writing throws.
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 加载图片
     *
     * @param key 图片名字
     * @return 返回bitmap对象
     */
    public static Bitmap getBitmap(Context context, String key) {
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(key);
            // decodeStream yields null for data it cannot decode; a missing file or an
            // OutOfMemoryError is caught below and also leaves the result null.
            bitmap = BitmapFactory.decodeStream(fileInputStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // The empty catch absorbs any failure on close, including when opening failed and
                // the stream is still null.
                fileInputStream.close();
            } catch (Exception e) {
            }
        }
        return bitmap;
    }
    /**
     * 保存bitmap到SD卡
     *
     * @param context  上下文
     * @param fileName 保存文件名
     * @param data     二进制数据
     */
    public static void savaBitmap(Context context, String fileName, byte[] data) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream output = null;
            try {
                String sdPath = Environment.getExternalStorageDirectory().getCanonicalPath();
                File dirPath = new File(sdPath + "/MyImg");
                if (!dirPath.exists()) {
                    dirPath.mkdirs();
                }
                // An existing file of that name is overwritten; an IOException is only printed, so
                // the caller cannot tell whether the write happened.
                File file = new File(sdPath + "/MyImg/" + fileName);
                output = new FileOutputStream(file);
                output.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
          LogUtils.d(TAG,"--11--"+"请检查SD卡是否可用");
        }
    }
}
