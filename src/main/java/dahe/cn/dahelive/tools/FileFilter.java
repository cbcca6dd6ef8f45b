/*
 * Resolves a picked uri to a file path in one of three ways: the uri's own path, the media store
 * DATA column, or the uri path after its first colon appended to the external storage root. Each
 * route ends in keepIfExists. It records filePath whenever a path is found, but sets file only
 * when that path is an existing regular file. Neither field is ever reset, so values from an
 * earlier call remain.
 */
package dahe.cn.dahelive.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * 选取的本地文件：把相册返回的 uri 转成真实路径（filePath），找到的文件存于 file
 */
public class FileFilter {
    public String filePath;
    public File file;

    /**
     * 是否有读写存储的权限，没有时申请
     */
    public boolean isGrantExternalRW(Activity activity) {
        // Both permissions are requested together, with request code 1, as soon as either is
        // missing. False means the grant is still pending.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return false;
            }
        }
        return true;
    }

    /**
     * uri 的路径本身就是文件路径时
     */
    public void isExternal(Uri uri) {
        keepIfExists(uri.getPath());
    }

    /**
     * 通过媒体库查出文件路径
     */
    public void isWhetherTruePath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no DATA column; the catch
                // logs it and leaves both fields unchanged.
                keepIfExists(cursor.getString(cursor.getColumnIndexOrThrow(projection[0])));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把 uri 的路径接在外部存储根目录后
     */
    public void splicingPath(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return;
        }
        int index = path.indexOf(':');
        // Only the text after the first colon is kept, e.g. /document/primary:DCIM/a.jpg becomes
        // DCIM/a.jpg under the external storage root.
        String relative = index >= 0 ? path.substring(index + 1) : path;
        keepIfExists(new File(Environment.getExternalStorageDirectory(), relative).getPath());
    }

    private void keepIfExists(String path) {
        if (path == null) {
            return;
        }
        // filePath is set even when nothing exists there, so file is the field that marks an
        // existing file.
        filePath = path;
        File candidate = new File(path);
        if (candidate.isFile()) {
            file = candidate;
        }
    }
}
