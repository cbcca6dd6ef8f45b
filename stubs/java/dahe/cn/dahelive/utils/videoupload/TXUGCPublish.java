// Stand-in for Tencent Cloud VOD's upload module (TXUGCPublish, outside code): uploads the video to the
// app server's file upload endpoint instead of VOD. Only the members this app calls.
package dahe.cn.dahelive.utils.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;

import dahe.cn.dahelive.constants.ApiConstants;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 视频上传。原来经腾讯云点播上传，这里改为上传到应用服务器的文件上传接口
 * （/dahe/app/v1/common/upload，和图片上传同一个接口），返回文件id和地址
 */
public class TXUGCPublish {

    /**
     * 错误码：参数不对（签名或文件为空、文件不存在）
     */
    public static final int ERR_PARAM = 1001;
    /**
     * 错误码：上传失败
     */
    public static final int ERR_UPLOAD = 1002;
    private static final String UPLOAD_PATH = "/dahe/app/v1/common/upload?";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String customKey;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private Call call;

    public TXUGCPublish(Context context, String customKey) {
        // The context argument is ignored here. The Tencent library keeps it for its upload work.
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * 开始上传，返回 0 表示已开始，结果在回调里
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath)) {
            return ERR_PARAM;
        }
        File file = new File(param.videoPath);
        if (!file.isFile()) {
            return ERR_PARAM;
        }
        String server = EasyConfig.getInstance().getServer();
        if (TextUtils.isEmpty(server)) {
            server = ApiConstants.BASE_URL;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("customKey", customKey == null ? "" : customKey)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();
        Request request = new Request.Builder().url(server + UPLOAD_PATH)
                .post(new ProgressBody(body)).build();
        call = EasyConfig.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                complete(ERR_UPLOAD, c.isCanceled() ? "已取消" : e.getMessage(), null, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    JsonObject json = JsonParser.parseString(responseBody == null ? "" : responseBody.string()).getAsJsonObject();
                    JsonElement data = json.get("data");
                    if (json.get("state").getAsInt() == 1 && data != null && data.isJsonObject()) {
                        JsonObject info = data.getAsJsonObject();
                        complete(0, "", info.get("fileId").getAsString(), info.get("fileUrl").getAsString());
                    } else {
                        complete(ERR_UPLOAD, json.has("message") ? json.get("message").getAsString() : "", null, null);
                    }
                } catch (RuntimeException | IOException e) {
                    complete(ERR_UPLOAD, e.getMessage(), null, null);
                }
            }
        });
        return 0;
    }

    /**
     * 取消上传（回调上传失败）
     */
    public void canclePublish() {
        if (call != null) {
            call.cancel();
        }
    }

    private void complete(int retCode, String descMsg, String videoId, String videoURL) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = descMsg;
        result.videoId = videoId;
        result.videoURL = videoURL;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPublishComplete(result);
            }
        });
    }

    /**
     * 统计已发送的字节数，回调上传进度
     */
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long uploaded = written;
                    if (total > 0) {
                        mainHandler.post(() -> {
                            if (listener != null) {
                                listener.onPublishProgress(uploaded, total);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
