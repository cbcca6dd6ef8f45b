package dahe.cn.dahelive.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存：应用内部缓存目录和外部缓存目录
 */
public class CleanDataManage {

    private CleanDataManage() {
    }

    /**
     * 清除全部缓存文件（保留缓存目录本身）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }
}
