/*
 * Stores one string per key as a UTF-8 file in the ACache folder under the app's cache directory,
 * naming each file by the key's hashCode. get creates the folder if needed and returns a new
 * instance each time. put overwrites the old value, and getAsString returns null when the file is
 * missing or cannot be read. Two keys with the same hashCode share one file.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 本地文件缓存：每个 key 一个文件，保存在应用缓存目录 ACache 下（如搜索记录 search_record）
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    /**
     * 保存字符串，覆盖原值
     */
    public void put(String key, String value) {
        // A null key throws NullPointerException here; write errors are printed and otherwise
        // ignored.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取字符串，没有时返回 null
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop keeps reading because a single
            // read can return fewer bytes, and it stops early if the stream ends first.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, so a short read gives a shorter string
            // rather than trailing zeros.
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
