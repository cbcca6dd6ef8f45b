/*
 * Measures and empties the app's internal cache directory, plus the external cache directory while
 * external storage is mounted. Both directories are walked recursively. getTotalCacheSize sums
 * file lengths and formats the total with getFormatSize. clearAllCache deletes the contents but
 * keeps the two top directories.
 */
package dahe.cn.dahelive.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存清理：统计、格式化、清空内部和外部缓存目录
 */
public class DatasClean {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir may still return null, which getFolderSize counts as zero.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** 删除目录里的内容，目录本身保留 */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error, and the directory is then left as it is.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                // Children are emptied first because File.delete cannot remove a directory that is
                // not empty; failed deletes are ignored.
                deleteDir(f);
            }
            f.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            // A file counts its length, while a directory counts only its contents.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 字节数转 B/KB/MB/GB 文字 */
    public static String getFormatSize(double size) {
        // Units step by 1024, and under 1024 bytes whole bytes are shown, e.g. 1536 bytes gives
        // 1.50KB and 3145728 gives 3.00MB.
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // BigDecimal rounds half up to two decimals, and toPlainString avoids scientific
            // notation.
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // GB is the largest unit, so bigger totals show as thousands of GB, e.g. 2048.00GB.
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
