/*
 * Second step of a subscription-account application. It receives the application JSON, an optional
 * avatar file and the applicant's role from the previous screen, lets the user pick a proof photo
 * from the gallery, and posts everything as one multipart request. The picked image is copied into
 * the cache directory so the upload has a real File, and a screen-sized downsampled decode is
 * shown as a preview. The submit button is disabled while the request runs. On success the
 * activity returns result code 1055556 with an empty intent and finishes.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.tools.MySystemTool;

/**
 * 申请订阅号第二步：上传身份证明（企业、机构为营业执照或机构代码证，个人为身份证），
 * 连同上一步填写的资料和订阅号头像一起提交
 */
public class UploadSubsctiptionIdentityActivity extends BaseActivity {

    /**
     * Request code that identifies the gallery pick in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO = 4;

    @ViewInject(R.id.uploadidentity_txt_hint)
    private TextView mTxtHint;
    @ViewInject(R.id.uploadidentity_img_identity)
    private ImageView mImgIdentity;
    @ViewInject(R.id.uploadidentity_txt_submit)
    private TextView mTxtSubmit;

    private File headImgFile;//订阅号头像
    private File identityFile;//身份证明照片
    private String data;//申请资料 JSON

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadsubscriptionidentity);
        x.view().inject(this);
        headImgFile = (File) getIntent().getSerializableExtra("headImgFile");
        data = getIntent().getStringExtra("data");
        // A missing role extra defaults to 3, the personal case, and any other value gets the
        // business-licence hint.
        int role = getIntent().getIntExtra("role", 3);
        //1 企业，2 机构，3 个人
        mTxtHint.setText(role == 3 ? "请上传手持身份证照片" : "请上传营业执照或组织机构代码证照片");
    }

    @Event({R.id.uploadidentity_img_back, R.id.uploadidentity_img_identity, R.id.uploadidentity_txt_submit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadidentity_img_back:
                finish();
                break;
            case R.id.uploadidentity_img_identity://选择照片
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
                break;
            case R.id.uploadidentity_txt_submit://提交
                if (identityFile == null) {
                    Toast.makeText(this, "请上传证明照片", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled before posting so repeated taps do not send the application twice.
                    // The error, rejected-state and parse-error paths turn it back on.
                    mTxtSubmit.setEnabled(false);
                    post();
                }
                break;
            default:
                break;
        }
    }

    //提交申请
    private void post() {
        RequestParams params = new RequestParams(DHConstants.URL_APPLY_SUBSCRIBE);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // data is sent in the query string exactly as the previous step built it, while both image
        // files go in the multipart body.
        params.addQueryStringParameter("data", data);
        // The avatar part is added only when the previous step passed a file.
        if (headImgFile != null) {
            params.addBodyParameter("headImg", headImgFile);
        }
        params.addBodyParameter("file", identityFile);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (new JSONObject(result).getInt("state") == 1) {
                        Toast.makeText(UploadSubsctiptionIdentityActivity.this, "提交成功，请等待审核", Toast.LENGTH_LONG).show();
                        setResult(1055556, new Intent());
                        finish();
                    } else {
                        Toast.makeText(UploadSubsctiptionIdentityActivity.this, "提交失败", Toast.LENGTH_LONG).show();
                        mTxtSubmit.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mTxtSubmit.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MySystemTool.out("请求异常---" + ex);
                mTxtSubmit.setEnabled(true);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and results without a content URI.
        if (requestCode == REQUEST_CODE_SELECT_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A failed copy sets identityFile back to null even if an earlier pick succeeded, so
            // submit will ask for a photo again.
            identityFile = copyToCache(data.getData());
            if (identityFile != null) {
                Bitmap bitmap = decodeSampledBitmap(identityFile.getPath());
                if (bitmap != null) {
                    mImgIdentity.setImageBitmap(bitmap);
                }
            }
        }
    }

    //按屏幕尺寸采样解码，供预览显示
    private Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass fills in only outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int reqW = getResources().getDisplayMetrics().widthPixels;
        int reqH = getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // The sample size keeps doubling while halving once more still leaves both sides at least
        // the screen size. For a 4320x7680 photo on a 1080x1920 screen, 1 becomes 2, then 4, and
        // it stops at 4 because 4320/8 = 540 < 1080, so the decode is 1080x1920.
        while (opts.outWidth / (sample * 2) >= reqW && opts.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        opts.inSampleSize = sample;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    //把选中的图片复制到缓存目录，供上传使用
    private File copyToCache(Uri uri) {
        // The timestamp gives each pick its own file, so a new pick does not overwrite the
        // previous copy.
        File out = new File(getCacheDir(), "subscriptionidentity" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream may return null. The output file already created by FileOutputStream
            // is left in place.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1.
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
