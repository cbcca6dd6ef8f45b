/*
 * Drives a phone-number sign-up screen: fetching an SMS code, checking the form on the device, and
 * posting the new account to the server. Tapping the code button sends the phone number, stores
 * the returned numeric code in the "user_information" preferences and starts a 60-second countdown
 * on the button through handler and runnable. Tapping register checks every field against that
 * stored code, fills uRST through getUserInformation, serializes it with Gson and hands it to
 * post, which also uploads the file field as the avatar. file is written only in onActivityResult,
 * after a camera or gallery image from clickTakePhoto has been cropped by cropRawPhoto. On success
 * the activity finishes with result code 1076, carrying the login name and password value.
 */
package dahe.cn.dahelive.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import dahe.cn.dahelive.BaseBlackActivity;
import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.UserRegisteredModel;
import dahe.cn.dahelive.tools.CremaTool;
import dahe.cn.dahelive.view.video.tools.DateUtils;
import dahe.cn.dahelive.tools.FileUtils;
import dahe.cn.dahelive.tools.ImageCacheUtil;
import dahe.cn.dahelive.tools.MD5;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.RandomUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 注册页面
 */
public class RegisteredActivity extends BaseBlackActivity {

    @ViewInject(R.id.registered_checkbox)
    private CheckBox mCheckbox;
    @ViewInject(R.id.registered_btn_registered)
    private TextView mBtnrRgistered;
    @ViewInject(R.id.registered_edt_userphonenum)
    private EditText mEdtUserPhoneNum;
    @ViewInject(R.id.registered_edt_nickname)
    private EditText mEdtNickname;
    @ViewInject(R.id.registered_edt_pwd)
    private EditText mEdtPwd;
    @ViewInject(R.id.registered_btn_getvalidation)
    private Button mBtnrGetValidation;
    @ViewInject(R.id.registered_edt_validation)
    private EditText mEdtValidation;

    /**
     * Registration payload; refilled from the form by getUserInformation just before each register
     * request, and read again in post's success callback.
     */
    UserRegisteredModel uRST;
    private SharedPreferences shared;
    private static final String TAG = "RegisteredActivity";

    ImageOptions options;
    private static final int REQUEST_CODE_TAKING_PHOTO = 3;
    private static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;
    private static final int REQUEST_CODE_CUT_PHOTO = 5;
    private Uri imageUri;
    /**
     * Countdown counter; it starts at 61 because runnable decrements before displaying, so the
     * first tick shows 60.
     */
    private int recLen = 61;
    /**
     * Built when the activity object is created on the main thread, so runnable runs there and may
     * update the button.
     */
    Handler handler = new Handler();
    /**
     * SMS code read back from preferences as a string at register time; it is "0" when no code has
     * been stored yet.
     */
    private String code;
    /**
     * 验证码按钮倒计时
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each pass reposts itself one second later before checking for zero. When recLen
            // reaches 0, the removeCallbacks below cancels that just-posted run, re-enables the
            // button and resets the counter to 61 for the next request. If the post came after the
            // removal, the countdown would keep running.
            recLen--;
            mBtnrGetValidation.setText(recLen + "秒");
            handler.postDelayed(this, 1000);
            if (recLen == 0) {
                // 移除Handler
                handler.removeCallbacks(runnable);
                mBtnrGetValidation.setText("获取验证码");
                mBtnrGetValidation.setEnabled(true);
                recLen = 61;
            }
        }
    };
    /**
     * Code taken from the verification response's data.code and saved under key "code"; the
     * register branch reads it from preferences, not from this field.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        // Must run before any injected view is used, since mCheckbox on the next line would
        // otherwise be null; it also binds the @Event click handler.
        x.view().inject(this);//在使用注解的时候一定不能忘记在 onCreate 函数中初始化
        mCheckbox.setVisibility(View.GONE);
        uRST = new UserRegisteredModel();
        // Mode 0 is MODE_PRIVATE; this file holds the SMS code between the two button taps.
        shared = getSharedPreferences("user_information", 0);

        // Round, cropped 180x180 fade-in options for xUtils image loading.
        options = new ImageOptions.Builder()
                .setFadeIn(true)
                //设置显示圆形图片
                .setCircular(true)
                //设置裁剪图片
                .setCrop(true)
                .setSize(180, 180)
                .build();

        initView();

    }


    private void initView() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches the button after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    /**
     * 点击
     *
     * @param view
     */
    @Event(value = {R.id.registered_txt_back, R.id.registered_btn_registered, R.id.registered_txt_backlanding,
             R.id.registered_txt_usertxt,R.id.registered_btn_getvalidation}, type
            = View.OnClickListener.class)
    private void onclick(View view) {
        // A single handler serves all five ids listed in @Event; xUtils binds it as a click
        // listener during inject.
        switch (view.getId()) {
            case R.id.registered_txt_back://返回
                finish();
                break;
            case R.id.registered_txt_backlanding://已有账号去登陆
                finish();
                break;
            case R.id.registered_txt_usertxt://用户协议
                // Opens the agreement page in WebVActivity, passing its title and page address as
                // extras.
                Intent intent = new Intent(this, WebVActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("addressurl", "http://live.example:80/live_ssm/h5/ua");
                startActivity(intent);
                break;
            case R.id.registered_btn_getvalidation:
                // Builds the JSON by string concatenation, so the phone text goes in verbatim; an
                // empty field is sent as well.
                String userphonest = "{\"user_login_name\":\"" + mEdtUserPhoneNum.getText().toString() + "\"}";
                RequestParams paramss = new RequestParams("http://live.example:80/live_ssm/appuser/verificationPhone.do");
                paramss.setMultipart(true);
                paramss.setAsJsonContent(true);
                // sign and data travel as query-string parameters, the same shape post uses for
                // registration.
                paramss.addQueryStringParameter("sign", DHConstants.SIGN);
                paramss.addQueryStringParameter("data", userphonest);
                x.http().post(paramss, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject josn = new JSONObject(result);
                            // state 1 means the number is already registered and state 0 returns
                            // data.code. Any other state, or a JSON error, shows nothing and
                            // leaves the button enabled.
                            if (josn.getInt("state") == 1) {
                                Toast.makeText(RegisteredActivity.this, "手机号已注册!", Toast.LENGTH_LONG).show();
                            } else if (josn.getInt("state") == 0) {
                                JSONObject josnmsg = josn.getJSONObject("data");
                                num = josnmsg.getInt("code");
                                MySystemTool.out("成功啦code");
                                Toast.makeText(RegisteredActivity.this, "短信验证码已发送", Toast.LENGTH_LONG).show();
                                SharedPreferences.Editor editor = shared.edit();
                                editor.putInt("code", num);
                                // commit writes synchronously, so the code is in preferences
                                // before the countdown starts.
                                editor.commit();
                                // The first tick runs after one second. Disabling the button
                                // blocks repeat requests until runnable re-enables it at zero.
                                handler.postDelayed(runnable, 1000);
                                mBtnrGetValidation.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(RegisteredActivity.this, "获取验证码失败，请检查网络", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
                break;

            case R.id.registered_btn_registered://注册
                // Read at tap time so the latest fetched code is used; getInt falls back to 0,
                // giving "0".
                code = shared.getInt("code", 0) + "";

                // Checks run in this order, and the first failure shows its toast and returns, so
                // each tap shows only one message.
                if (mEdtUserPhoneNum.getText().toString().equals("")) {
                    Toast.makeText(this, "手机号不允许为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mEdtValidation.getText().toString().equals("")) {
                    Toast.makeText(this, "验证码不允许为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mEdtNickname.getText().toString().equals("")) {
                    Toast.makeText(this, "昵称不允许为空", Toast.LENGTH_LONG).show();
                    return;
                }

                if (mEdtPwd.getText().toString().equals("")) {
                    Toast.makeText(this, "密码不允许为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // The password must be 6 to 18 characters inclusive; for example, 5 fails and 18
                // passes.
                if (mEdtPwd.getText().toString().length() < 6 || mEdtPwd.getText().toString().length() > 18) {
                    Toast.makeText(this, "请输入6-18位的密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // The nickname must be 3 to 8 characters inclusive. length counts UTF-16 units, so
                // each common Chinese character counts as one.
                if (mEdtNickname.getText().toString().length() < 3 || mEdtNickname.getText().toString().length() > 8) {
                    Toast.makeText(this, "昵称长度为3-8位", Toast.LENGTH_LONG).show();
                    return;
                }
                // Exact string comparison: entering "0123" against a stored 123 fails, because the
                // stored string has no leading zero.
                if (!(code.equals(mEdtValidation.getText().toString()))){
                    Toast.makeText(this, "验证码输入错误", Toast.LENGTH_LONG).show();
                    return;
                }

                // Disabled before sending to block double submits; post's callbacks re-enable it
                // on failure or error.
                mBtnrRgistered.setEnabled(false);
                // Must come before Gson serialization so the JSON reflects the current form
                // fields.
                getUserInformation();
                Gson gson = new Gson();
                String childListContents = gson.toJson(uRST);
                Log.d(TAG, "onclick: register request");
                post("https://live.example/live_ssm/appuser/register.do", childListContents);
                break;
        }
    }


    /**
     * Matches the whole string: "13", "15" or "18", then one more character from the bracketed
     * class, then exactly eight digits. A match is therefore 11 characters long, for example
     * "13812345678".
     */
    public static boolean isMobileNO(String mobiles) {

        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,2-9]))\\d{8}$");

        Matcher m = p.matcher(mobiles);

        return m.matches();
    }


    public void getUserInformation() {
        uRST.setUser_login_name(mEdtUserPhoneNum.getText().toString());//登录名
        uRST.setUser_roles(2);//角色
        // When called from onclick, parseInt gets text that already equals the stored integer
        // string; with other text it can throw NumberFormatException.
        uRST.setCode(Integer.parseInt(mEdtValidation.getText().toString()));//验证码
        uRST.setUser_name(mEdtNickname.getText().toString());//昵称
        // The fixed suffix is appended before hashing, so "abc123" is sent as
        // md5("abc123daheuser").
        uRST.setUser_password(MD5.md5(mEdtPwd.getText().toString()+"daheuser"));//密码
    }

    /**
     * Avatar file uploaded by post; it is set only by the crop and 222 branches of
     * onActivityResult, and is null before either runs.
     */
    File file;

    public void post(String url, String data) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        // Attached as the multipart body part "userHead"; it is null when no photo has been
        // processed.
        params.addBodyParameter("userHead", file);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                System.out.println("a---------dd-----" + arg0);
                try {
                    JSONObject josn = new JSONObject(arg0);
                    // state 1 means success here, unlike the verification call, where 1 means the
                    // number is already registered.
                    if (josn.getInt("state") == 1) {
                        Toast.makeText(RegisteredActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("userphonenum", uRST.getUser_login_name());
                        intent.putExtra("userpwd", uRST.getUser_password());
                        // Result code 1076 plus the two extras let the caller read back the login
                        // name and the password value stored in uRST.
                        setResult(1076, intent);
                        RegisteredActivity.this.finish();
                    } else if (josn.getInt("state") == 0) {

                        // state 0 and any other state behave the same: a toast, then register is
                        // re-enabled.
                        Toast.makeText(RegisteredActivity.this, "注册失败，检查手机号或验证码输入有误", Toast.LENGTH_LONG).show();

                        mBtnrRgistered.setEnabled(true);
                        return;
                    } else {
                        Toast.makeText(RegisteredActivity.this, "注册失败，检查手机号或验证码输入有误", Toast.LENGTH_LONG).show();
                        mBtnrRgistered.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RegisteredActivity.this, "注册失败，请稍后重试", Toast.LENGTH_LONG).show();
                    mBtnrRgistered.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A network or server failure re-enables register without a toast; onCancelled
                // leaves the button disabled.
                mBtnrRgistered.setEnabled(true);
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 相机权限
     */
    private CremaTool crema = new CremaTool();

    /**
     * Dialog rows: index 0 is the camera and 1 is the gallery, matching the which cases below.
     */
    private CharSequence[] mItems = {"拍照上传", "选择图片"};

    /**
     * 选择相册还是相机
     */
    private void clickTakePhoto() {

        // Runtime permissions exist from API 23. The request is asynchronous, and the dialog below
        // is shown without waiting for the answer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 0);
            }
        }

        new AlertDialog.Builder(this).setTitle("提示").setItems(mItems,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Below API 24 a file Uri is passed to the camera; from 24 on,
                                // such Uris raise FileUriExposedException, so a FileProvider
                                // content Uri is used instead.
                                if (Build.VERSION.SDK_INT < 24) {
                                    String timestamp = UUID.randomUUID().toString();
                                    Intent it = new Intent();
                                    it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    String filePath = FileUtils.getStorageDirectory() + timestamp;
                                    File file = new File(filePath + ".jpg");
                                    it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                    // Kept in a field because the camera returns no Uri for
                                    // EXTRA_OUTPUT captures; onActivityResult crops from it.
                                    imageUri = Uri.fromFile(file);
                                    startActivityForResult(it, REQUEST_CODE_TAKING_PHOTO);
                                } else {
                                    File outputImage = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                    // The camera writes into temp under external storage, so the
                                    // folder is created first.
                                    if (!outputImage.getParentFile().exists()) {
                                        outputImage.getParentFile().mkdirs();
                                    }

                                    // getUriForFile throws IllegalArgumentException if no provider
                                    // with this authority covers the path.
                                    imageUri = FileProvider.getUriForFile(RegisteredActivity.this, "dahe.cn.dahelive", outputImage);
                                    Intent cameraIntent = new Intent();
                                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    startActivityForResult(cameraIntent, REQUEST_CODE_TAKING_PHOTO);
                                }
                                break;
                            case 1:
                                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(photoPickerIntent, REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL);
                                break;
                            default:
                                break;
                        }
                    }
                }).create().show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving file unchanged.
        if (resultCode != RESULT_OK) {
        } else {
            switch (requestCode) {
                case REQUEST_CODE_TAKING_PHOTO:
                    // Both image sources feed the same crop step, whose result comes back as
                    // REQUEST_CODE_CUT_PHOTO.
                    cropRawPhoto(imageUri);
                    break;
                case REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL:
                    cropRawPhoto(data.getData());
                    break;

                case REQUEST_CODE_CUT_PHOTO: {
                    Bundle bundle = data.getExtras();
                    // Because cropRawPhoto sets return-data to true, the crop app returns the
                    // bitmap in the "data" extra instead of a Uri.
                    Bitmap bitmap = bundle.getParcelable("data");
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(null, bitmap);
                    // The name combines DateUtils.getDays with a six-digit random number, so
                    // repeated crops normally get distinct cache files. file then points at the
                    // newest one for post.
                    String savePath = MyApplication.getContextObject().getCacheDir().getPath() + "/userheadpic" + DateUtils.getDays() + RandomUtil.getRandom6Num() + ".jpg";
                    file = new File(savePath);

                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        // Quality 100 is the maximum JPEG quality; flush and close complete the
                        // file before post reads it.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }


                // Reads imageUri through ImageCacheUtil.getResizedBitmap only on API 24+, then
                // writes the result over a fixed cache name, replacing any earlier bbbb.jpg.
                case 222:

                    Bitmap bitmap = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        bitmap = ImageCacheUtil.getResizedBitmap(null, null, this, imageUri, 1000, false);
                    }
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

                    String savePath = MyApplication.getContextObject().getCacheDir().getPath() + "/" + "bbbb.jpg";
                    file = new File(savePath);
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;


            }

        }
    }

    public void cropRawPhoto(Uri uri) {


        // Asks a system crop activity for a 1:1 square scaled to 150x150 pixels; the grant flags
        // give it access to content Uris such as the FileProvider one.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);        // 裁剪比例
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 150);      // 输出图片大小
        cropIntent.putExtra("outputY", 150);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, REQUEST_CODE_CUT_PHOTO);
    }

}
