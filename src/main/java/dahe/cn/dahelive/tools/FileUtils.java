/*
 * Returns the app folder under external storage as a path ending in a slash, creating the folder
 * when it is absent.
 */
package dahe.cn.dahelive.tools;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtils {

    /** 外部存储下的应用目录（以 / 结尾），不存在就创建 */
    public static String getStorageDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "yuzhibo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + "/";
    }


}
