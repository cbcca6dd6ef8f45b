/*
 * Writes bitmaps and byte arrays into app storage and checks whether named files exist there. The
 * shared cacheDir is fixed once, when the class loads: the external cache directory if external
 * storage is mounted, otherwise the internal files directory. The two-argument createFile
 * overloads, getCacheFilePath and isCacheFileExist all resolve names against it. The
 * three-argument createFile and isFileExist use the external files directory under a given
 * subfolder instead, and return null or false when external storage is not mounted. No method
 * overwrites a file that already exists.
 */
package dahe.cn.dahelive.tools;

import android.graphics.Bitmap;
import android.os.Environment;

import dahe.cn.dahelive.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtilDanMu {
    public static String IMAGE_ORIGINAL = "IMAGE_ORIGINAL";
    public static String IMAGE_THUMBNAIL = "IMAGE_THUMBNAIL";
    /**
     * Resolved only once, so a later change in storage state does not move files written through
     * this class.
     */
    private static File cacheDir = isExternalStorageWritable() ?
            MyApplication.getContextObject().getExternalCacheDir() :
            MyApplication.getContextObject().getFilesDir();
    private static String pathDiv = "/";

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static String createFile(Bitmap bitmap, String fileName) {
        File file = new File(cacheDir, fileName);
        try {
            // createNewFile returns false when the name is already taken, so an existing file is
            // left unchanged and its path is still returned below.
            if (file.createNewFile()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality argument of 0.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                byte[] bitmapdata = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(bitmapdata);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {

        }
        // Null only when no file exists at the end; an IOException is swallowed, and whatever is
        // on disk is reported by its path.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * Unlike the Bitmap overload, this returns nothing and deletes the file if an IOException
     * occurs after the file is created.
     */
    public static void createFile(byte[] bitmap, String fileName) {
        File file = new File(cacheDir, fileName);
        try {
            if (file.createNewFile()) {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(bitmap);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * Returns the file only when this call both created and wrote it; an existing file, unmounted
     * storage, a null directory or an IOException all give null.
     */
    public static File createFile(byte[] buffer, String fileName, String path) {
        if (isExternalStorageWritable()) {
            File file = MyApplication.getContextObject().getExternalFilesDir(path);
            if (file != null) {
                file = new File(file, fileName);
                try {
                    if (file.createNewFile()) {
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(buffer);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        return file;
                    }
                } catch (IOException e) {

                }
            }
        }
        return null;
    }

    public static String getCacheFilePath(String fileName) {
        // Joins the directory and the name with "/" without checking that the file exists.
        return cacheDir.getAbsolutePath() + pathDiv + fileName;
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    /**
     * Returns false both when the file is missing and when external storage is not mounted.
     */
    public static boolean isFileExist(String fileName, String path) {
        if (isExternalStorageWritable()) {
            File file = MyApplication.getContextObject().getExternalFilesDir(path);
            if (file != null) {
                file = new File(file, fileName);
                return file.exists();
            }
        }
        return false;
    }
}
