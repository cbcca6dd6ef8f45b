/*
 * Turns a picked video into a published short video through a chain of steps. The picked uri is
 * copied into the cache directory, a signature is fetched with the user id, the file is uploaded
 * through TXUGCPublish with that signature, and the returned video id and URL are posted to the
 * short-video library. Each step starts the next only from its own success callback, and earlier
 * failures go through failed. Subclasses change only pickIntent; the rest of the flow is shared.
 */
package dahe.cn.dahelive.smallvideo.shortvideo.choose;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.SaveSharedData;
import dahe.cn.dahelive.tools.WeiboDialogUtils;
import dahe.cn.dahelive.utils.videoupload.TXUGCPublish;
import dahe.cn.dahelive.utils.videoupload.TXUGCPublishTypeDef;

/**
 * 上传短视频：用系统选择器选一个视频文件，先取上传签名（appshortvideocb/getsignature?），
 * 带签名做点播上传，再把上传得到的视频id和地址提交到短视频库（appshortvideocb/addshortvideo?）
 */
public class TCVideoChooseActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; results with other codes are passed over.
     */
    private static final int REQUEST_VIDEO = 3301;
    /**
     * Loading dialog created when the signature request starts. It is closed by failed or by the
     * final request's onFinished.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start launches the picker. After recreation the pending result is still
        // delivered to the new instance, so launching again would open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(pickIntent(), REQUEST_VIDEO);
        }
    }

    /** 取视频的系统界面：这里是文件选择器 */
    protected Intent pickIntent() {
        // CATEGORY_OPENABLE asks for content that can be opened as a stream, which copyToCache
        // reads through openInputStream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return Intent.createChooser(intent, "选择视频");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        // Cancelling the picker, or getting no uri back, finishes the screen without any request.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // The copy runs on the main thread before any request starts; null means the uri could not
        // be read.
        File file = copyToCache(data.getData());
        if (file == null) {
            Toast.makeText(this, "读取视频失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        upload(file);
    }

    /** 把选中的视频复制到缓存目录，作为上传文件 */
    private File copyToCache(Uri uri) {
        // Fallback name used when the provider gives no display name.
        String name = "video_" + System.currentTimeMillis() + ".mp4";
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (idx >= 0 && cursor.getString(idx) != null) {
                    // getName keeps only the last path segment of the display name, e.g. a/b.mp4
                    // becomes b.mp4.
                    name = new File(cursor.getString(idx)).getName();
                }
            }
        } catch (RuntimeException e) {
            // A failing query costs only the display name; the copy still goes ahead under the
            // fallback name.
            MySystemTool.out("取文件名失败" + e);
        }
        // A cached file of the same name from an earlier pick is overwritten.
        File out = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // A null stream leaves nothing to copy, so the method reports failure with null.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            // Any open, read or write error yields null, which onActivityResult turns into the
            // read-failure toast.
            return null;
        }
    }

    /** 取上传签名，取到后上传视频文件 */
    private void upload(final File file) {
        // The user id is read from shared preferences; addVideo reads it again.
        String userId = new SaveSharedData().getSharedPreferenceString("user_id");
        RequestParams params = new RequestParams(DHConstants.GET_ADDRESS_SIG);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", "{\"user_id\":\"" + userId + "\"}");
        // The dialog shows before the request is sent and stays through the upload.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only state 1 leads to the upload, with data.signature as the upload
                    // signature. A missing key throws JSONException, which ends in failed just
                    // like any other state.
                    if (json.getInt("state") == 1) {
                        publish(file, json.getJSONObject("data").getString("signature"));
                        // Returning here keeps the success path from also reaching failed below.
                        return;
                    }
                } catch (JSONException e) {
                    MySystemTool.out("签名解析失败" + e);
                }
                failed("上传失败");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                failed("网络异常，上传失败");
            }

            // onCancelled and onFinished do nothing, so the dialog is handled only on the success
            // and error paths.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** 带签名上传视频文件（点播上传），成功后提交到短视频库 */
    private void publish(final File file, String signature) {
        TXUGCPublish publish = new TXUGCPublish(getApplicationContext(), "independence_android");
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // retCode 0 counts as a finished upload, and the result's videoId and videoURL are
                // then sent to the library.
                if (result.retCode == 0) {
                    addVideo(file, result);
                } else {
                    failed("上传失败");
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = file.getAbsolutePath();
        // A nonzero return from publishVideo is treated as failure at once, without waiting for
        // the listener.
        if (publish.publishVideo(param) != 0) {
            failed("上传失败");
        }
    }

    /** 把上传得到的视频id和地址提交到短视频库，等待审核 */
    private void addVideo(File file, TXUGCPublishTypeDef.TXPublishResult video) {
        String userId = new SaveSharedData().getSharedPreferenceString("user_id");
        // The title is the cached file's name without its last extension, e.g. clip.final.mp4
        // becomes clip.final.
        String title = file.getName().replaceAll("\\.[^.]*$", "");
        // JSONObject.quote adds the quotes and escapes characters such as quotes and backslashes,
        // so a title like a"b still gives valid JSON.
        String data = "{\"user_id\":\"" + userId + "\",\"short_video_title\":" + JSONObject.quote(title)
                + ",\"tecent_video_id\":" + JSONObject.quote(video.videoId)
                + ",\"video_url\":" + JSONObject.quote(video.videoURL) + "}";
        RequestParams params = new RequestParams(DHConstants.UPLOAD_VIDEO_TODAHE);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Success needs state 1; any other state, or a reply that does not parse,
                    // shows the failure toast.
                    boolean ok = new JSONObject(result).getInt("state") == 1;
                    Toast.makeText(TCVideoChooseActivity.this, ok ? "上传成功，等待审核" : "上传失败", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    Toast.makeText(TCVideoChooseActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(TCVideoChooseActivity.this, "网络异常，上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // Closes the dialog and finishes the screen once the request ends, whichever callback
            // ran before.
            @Override
            public void onFinished() {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                finish();
            }
        });
    }

    /** 某一步失败：提示并关闭 */
    private void failed(String message) {
        // Reports a failed step and ends the flow. The upload, its listener and the publishVideo
        // return check all use it.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        finish();
    }
}
