/*
 * Runs the application for becoming a live streamer. A form collects a phone number, an SMS code,
 * a real name and an ID card photo and uploads them. The screen then shows the pending, approved
 * or rejected state that the server reports. Flags in the "user_information" preferences, mainly
 * "boolean" and "audit_state", decide at start whether the form or a status query comes first, and
 * each network callback writes back into them. The verification button starts a 60-tick countdown
 * driven by a Handler runnable, and the chosen photo is kept as a cache JPEG in field file for the
 * multipart upload. When the server says the phone already belongs to an account, the stored
 * profile is replaced and the IM session is logged out and back in through timCallBack.
 */
package dahe.cn.dahelive.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCallBack;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.ApplyLiveModel;
import dahe.cn.dahelive.model.ApplyLiveProgress;
import dahe.cn.dahelive.model.UserLandingrReturnModel;
import dahe.cn.dahelive.tools.CremaTool;
import dahe.cn.dahelive.tools.ImageCacheUtil;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.WeiboDialogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ApplyLiveActivity extends BaseActivity {

    @ViewInject(R.id.applylive_layout)
    private LinearLayout mLinearApply;
    @ViewInject(R.id.applylive_btn_getvalidation)
    private Button mBtngetValidati;
    @ViewInject(R.id.applylive_btn_apply)
    private Button mBtnApply;
    @ViewInject(R.id.applylive_edt_realname)
    private EditText mEdtRealname;
    @ViewInject(R.id.applycentre_txt_go_visit)
    private TextView mTxtgoVisitcen;
    @ViewInject(R.id.applylive_txt_chooseidcard)
    private TextView mTxtChooseid;
    @ViewInject(R.id.applysuccess_txt_go_visit)
    private TextView mTxtgoVisitsu;
    @ViewInject(R.id.applysuccess_txt_go_startlive)
    private TextView mTxtGoStartlive;
    @ViewInject(R.id.applylive_edt_validation)
    private EditText mEdtGetValidation;
    @ViewInject(R.id.applylive_edt_phonenum)
    private EditText mEdtPhonenum;
    /**
     * Last SMS code returned by the server. It is also saved as "code" in preferences, and the
     * apply check reads that saved value rather than this field.
     */
    private int num;
    /**
     * Text form of the saved code, rebuilt on each apply click. A missing key reads as 0 and so
     * becomes "0".
     */
    private String code;

    @ViewInject(R.id.applylive_relative_getvalidation)
    private RelativeLayout mRelativeGet;

    /**
     * One result intent is shared by the three navigation links. Only its "framepage" extra
     * differs between them.
     */
    Intent it = new Intent();
    /**
     * Filled by getUserInformation and turned into JSON with Gson when the user already has a
     * stored login name.
     */
    ApplyLiveModel aLive;
    ApplyLiveProgress aLivePro;

    private View mLayApplyCentre;
    private View mLayApplySuccess;
    private Dialog mWeiboDialog;
    /**
     * Read once in onCreate. The login-name default "wwwwww" marks a user with no stored phone,
     * and that sentinel switches onCreate and onClick between phone-entry mode and prefilled mode.
     */
    String userid;
    String userphonenum;
    /**
     * Used only for the IM logout and login that follow an account binding (state 10).
     */
    private Logic logic;
    @ViewInject(R.id.applylive_img_idcard)
    private ImageView mImgidcard;
    /**
     * The ID card image that onActivityResult writes to the cache directory. Apply is refused
     * while this is null, and post() uploads it as the "file" body part.
     */
    private File file;
    /**
     * Starts one above 60 because the runnable decrements before displaying. The first tick
     * therefore shows 60秒, and the 60th tick reaches 0 and resets.
     */
    private int recLen = 61;//验证码重发倒计时秒数
    /**
     * Content URI from FileProvider for the camera output on API 22 and above. onActivityResult
     * reads the photo back from it, so it must still hold the same value when the camera returns.
     */
    private Uri imageUri;
    /**
     * =============================================================================================
     * ================================================================================== 变量区
     */
    private static final int REQUEST_CODE_TAKING_PHOTO = 3;//拍照
    private static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;//打开相册
    private static final int REQUEST_CODE_CUT_PHOTO = 5;//截取图片
    /**
     * Starts the camera on old API levels and gallery picking on every level, and decodes the
     * old-API camera result.
     */
    private CremaTool crema = new CremaTool();

    /**
     * Profile parsed from a state 10 reply. timCallBack.onSuccess reads it, so it is assigned
     * before imchangelogout is called.
     */
    ResponseObject<UserLandingrReturnModel> informationdata;
    private String imagePath;//图片path
    /**
     * Item order matters: index 0 opens the camera and index 1 the gallery, matching the which
     * checks in the chooser dialog.
     */
    private CharSequence[] mItems = {"拍照上传", "选择图片"};
    SharedPreferences userSettings;

    /**
     * =============================================================================================
     * ================================================================================= 生命周期
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applylive);
        // The two status panels come from include layouts and are looked up by id. postapplylive
        // and post() toggle their visibility against mLinearApply.
        mLayApplyCentre = findViewById(R.id.applylive_include_applycentre);
        mLayApplySuccess = findViewById(R.id.applylive_include_applysuccess);
        // Injection must follow setContentView; before it, the @ViewInject fields are still null.
        x.view().inject(this);
        aLive = new ApplyLiveModel();
        aLivePro = new ApplyLiveProgress();
        logic=new Logic();
        // Login data and application progress live in this preferences file and are shared with
        // other screens. Missing keys fall back to the defaults given in each get call.
        userSettings = ApplyLiveActivity.this.getSharedPreferences("user_information", Context.MODE_PRIVATE);
        userid = userSettings.getString("user_id", "默认值");
        userphonenum = userSettings.getString("user_login_name", "wwwwww");
        // The default 12 matches none of the audit states handled here (1, 2 and 3), so an unset
        // key never triggers the status query.
        int auditState=userSettings.getInt("audit_state",12);
        MySystemTool.out("----/-/-*/-*/*-/-*/-*/-*/-*/-*/-");
        // "boolean" is 1 once an application was sent, and audit_state 1 means pending. Either one
        // hides the form and asks the server for the current status; for example, boolean 2 with
        // audit_state 3 after a rejection shows the form again.
        if(userSettings.getInt("boolean",2)==1||auditState==1){
            mLinearApply.setVisibility(View.GONE);
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ApplyLiveActivity.this, "加载中...");
            postapplylive("http://live.example:80/live_ssm/appuser/getStatus.do", userid);
        }else{
            mLinearApply.setVisibility(View.VISIBLE);
        }

        // With no stored login name, the phone must be typed and verified by SMS. Otherwise the
        // stored number is filled in.
        if (userphonenum.equals("wwwwww")) {
            mEdtPhonenum.setEnabled(true);
            mRelativeGet.setVisibility(View.VISIBLE);
        } else mEdtPhonenum.setText(userphonenum);


        // Only the camera grant is checked, but all three permissions are requested together under
        // request code 1. Runtime grants apply from API 23, hence the check for more than 22.
        if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable stops posting itself once the activity
        // is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Created while fields initialise during construction on the main thread, so it posts to the
     * UI looper and the runnable may touch views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run lowers the counter, shows it and schedules itself one second later. At 0 it
            // cancels that repost, restores the button label, re-enables the button and resets the
            // counter to 61 for the next request.
            recLen--;
            mBtngetValidati.setText(recLen + "秒");
            // The repost comes before the zero check, so the removeCallbacks below cancels exactly
            // this pending post and ends the loop.
            handler.postDelayed(this, 1000);
            if (recLen == 0) {
                handler.removeCallbacks(runnable);
                mBtngetValidati.setText("获取验证码");
                mBtngetValidati.setEnabled(true);
                recLen = 61;
            }
        }
    };

    /**
     * =============================================================================================
     * ================================================================================== 点击按钮
     */

    @Event({R.id.applycentre_txt_go_visit, R.id.applysuccess_txt_go_visit,
            R.id.applysuccess_txt_go_startlive, R.id.applylive_txt_chooseidcard,
            R.id.applylive_btn_apply,R.id.applylive_img_back,R.id.applylive_btn_getvalidation})
    private void onClick(View view) throws UnsupportedEncodingException {
        // All clicks arrive here through the xUtils @Event binding. The two visit links and the
        // start-live link all finish with result code 1056 and differ only in framepage, 0 or 1.
        switch (view.getId()) {
            case R.id.applylive_img_back:
                finish();
                break;
            case R.id.applycentre_txt_go_visit:
                it.putExtra("framepage",0);
                setResult(1056, it);
                finish();
                break;
            case R.id.applysuccess_txt_go_visit:
                it.putExtra("framepage",0);
                setResult(1056, it);
                finish();
                break;
            case R.id.applysuccess_txt_go_startlive:
                it.putExtra("framepage",1);
                setResult(1056, it);
                finish();
                break;

            case R.id.applylive_btn_getvalidation:
                // A code is requested only for a number that passes isMobileNO. Such a number
                // holds only digits, so concatenating it into the JSON text needs no quoting.
                if(isMobileNO(mEdtPhonenum.getText().toString())){
                    String postStr = "{\"user_login_name\":\"" + mEdtPhonenum.getText().toString() + "\"}";
                    RequestParams params = new RequestParams("http://live.example:80/live_ssm/appuser/applyphone.do");
                    params.setMultipart(true);
                    params.setAsJsonContent(true);
                    params.addQueryStringParameter("sign", DHConstants.SIGN);
                    params.addQueryStringParameter("data", postStr);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("state") == 1) {
                                    JSONObject jsondata = jsonObject.getJSONObject("data");
                                    // The code is also committed to preferences, and the apply
                                    // check reads it from there. A code therefore still matches
                                    // after the screen is left and reopened.
                                    num = jsondata.getInt("code");
                                    Toast.makeText(ApplyLiveActivity.this, "短信验证码已发送", Toast.LENGTH_LONG).show();
                                    SharedPreferences.Editor editor = userSettings.edit();
                                    editor.putInt("code", num);
                                    editor.commit();
                                    // The countdown starts only after the server confirms state 1.
                                    // The button stays disabled until the runnable reaches 0.
                                    handler.postDelayed(runnable, 1000);
                                    mBtngetValidati.setEnabled(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(ApplyLiveActivity.this,"验证码发送失败，请检查网络",Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }else {
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.applylive_btn_apply:
                String sReq = null;
                // Read back from preferences and turned into text. For example, a saved 4821
                // becomes "4821", which is then compared with the typed code.
                code = userSettings.getInt("code", 0)+"";
                // The checks run in this order and only the first failure is shown. Phone and code
                // checks apply only to users without a stored login name.
                if (userphonenum.equals("wwwwww")&&mEdtPhonenum.getText().toString().equals("")){
                    Toast.makeText(ApplyLiveActivity.this, "手机号不允许为空", Toast.LENGTH_LONG).show();
                }else if(userphonenum.equals("wwwwww")&&mEdtGetValidation.getText().toString().equals("")){
                    Toast.makeText(ApplyLiveActivity.this, "验证码不允许为空", Toast.LENGTH_LONG).show();
                }
                else if(mEdtRealname.getText().toString().equals("")){
                    Toast.makeText(ApplyLiveActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
                }
                else if(file==null){
                    Toast.makeText(ApplyLiveActivity.this, "请选择身份证", Toast.LENGTH_LONG).show();
                }
                else if(userphonenum.equals("wwwwww")&&!isMobileNO(mEdtPhonenum.getText().toString())){
                    Toast.makeText(ApplyLiveActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                }
                else if(userphonenum.equals("wwwwww")&&!code.equals(mEdtGetValidation.getText().toString())){
                    Toast.makeText(ApplyLiveActivity.this, "验证码输入错误", Toast.LENGTH_LONG).show();
                }
                else if(mEdtRealname.getText().toString().length()>10){
                    Toast.makeText(ApplyLiveActivity.this, "姓名不能超过10个字符", Toast.LENGTH_LONG).show();
                }
                else{

                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ApplyLiveActivity.this, "加载中...");
                    // New users send id, phone, name and the typed code as hand-built JSON, where
                    // only the name goes through JSONObject.quote. Known users send the Gson form
                    // of aLive.
                    if (userphonenum.equals("wwwwww")) {
                        sReq = "{\"user_id\":\"" + userid + "\",\"user_phone\":\"" + mEdtPhonenum.getText().toString() + "\",\"user_name\":" + JSONObject.quote(mEdtRealname.getText().toString()) +
                                ",\"code\":\"" + mEdtGetValidation.getText().toString() + "\"}";
                    } else {
                        // This must run before toJson so that aLive holds the current id, phone
                        // and name.
                        getUserInformation();
                        Gson gson = new Gson();
                        sReq = gson.toJson(aLive);
                    }
                    // The loading dialog opened above is closed inside post()'s response
                    // callbacks.
                    post("https://live.example/live_ssm/appuser/apply.do", sReq);
                }
                break;
            case R.id.applylive_txt_chooseidcard:
                AlertDialog.Builder builder=new AlertDialog.Builder(this).setTitle("提示").setItems(mItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Below API 22, CremaTool launches the camera itself. Otherwise the
                            // photo goes to a timestamped file under temp on external storage,
                            // shared with the camera app through FileProvider.
                            if(Build.VERSION.SDK_INT<22){
                                crema.takePhoto(ApplyLiveActivity.this);
                            }else{
                                File outputImage = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                // The camera app writes straight to this path, so the folder has
                                // to exist before the intent is sent.
                                if (!outputImage.getParentFile().exists()) {
                                    outputImage.getParentFile().mkdirs();
                                }
                                // The authority must match a provider declared in the manifest, or
                                // getUriForFile throws IllegalArgumentException.
                                imageUri = FileProvider.getUriForFile(ApplyLiveActivity.this, "dahe.cn.dahelive", outputImage);
                                Intent intent = new Intent();
                                // Lets the receiving camera app use the content URI passed as
                                // EXTRA_OUTPUT.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, REQUEST_CODE_TAKING_PHOTO);
                            }

                        } else if (which == 1) {
                            // Gallery picking is handed to CremaTool on every API level.
                            crema.getPictureFromLocal(ApplyLiveActivity.this);
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }

    /**
     * Accepts exactly 11 digits whose first two are 13 to 19. A third digit of 4 is excluded only
     * after 15. For example, 13812345678 matches, while 15412345678 and 12812345678 do not.
     */
    public static boolean isMobileNO(String mobiles) {

        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


    /**
     * =============================================================================================
     * ================================================================================== 方法区
     */
    private void getUserInformation() throws UnsupportedEncodingException {
        // Copies the stored user id and the current phone and name fields into aLive just before
        // it is serialised.
        aLive.setUser_id(userid);
        aLive.setUser_phone(mEdtPhonenum.getText().toString());
        aLive.setUser_name(mEdtRealname.getText().toString());
    }

    /**
     * =============================================================================================
     * ================================================================================== post传送
     */
    private void post(String url, String params) {
        // A multipart request: sign and data travel in the query string, while the ID photo goes
        // in the body.
        RequestParams mParams = new RequestParams(url);
        mParams.setMultipart(true);
        // 不按 JSON 提交：xUtils 把 JSON 内容当请求体时身份证照片（file）不会上传
        mParams.addQueryStringParameter("sign", DHConstants.SIGN);
        mParams.addQueryStringParameter("data", params);
        // file is non-null here because onClick refuses to call post() until a photo has been
        // chosen.
        mParams.addBodyParameter("file", file);

        x.http().post(mParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // State 1 means the application was accepted for review.
                    if (json.getInt("state") == 1) {
                        Toast.makeText(ApplyLiveActivity.this, "申请已发送", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);//此句代码放在拿到返回结果之后
                        SharedPreferences.Editor editor =userSettings.edit();
                        // boolean 1 makes the next onCreate skip the form and go straight to the
                        // status query.
                        editor.putInt("boolean",1);
                        editor.putString("user_name",mEdtRealname.getText().toString());
                        editor.commit();
                        mLinearApply.setVisibility(View.GONE);
                        mLayApplyCentre.setVisibility(View.VISIBLE);
                        // Queries status right away so the visible panel follows the server's
                        // audit_state rather than assuming pending.
                        postapplylive("http://live.example:80/live_ssm/appuser/getStatus.do", userid);
                        // A local broadcast with action "jerry" and change=yes.
                        // LocalBroadcastManager delivers it only to receivers inside this app
                        // process.
                        Intent intent = new Intent("jerry");
                        intent.putExtra("change","yes");
                        LocalBroadcastManager.getInstance(ApplyLiveActivity.this).sendBroadcast(intent);
                    } else if(json.getInt("state") == 10){
                        Toast.makeText(ApplyLiveActivity.this, "与之前手机注册账号绑定成功", Toast.LENGTH_SHORT).show();
                        informationdata = new GsonBuilder()
                                .create()
                                .fromJson(s, new TypeToken<ResponseObject<UserLandingrReturnModel>>() {
                                }.getType());
                        if (informationdata.getState() != 0) {
                            // A user_state of 0 stops with a toast and keeps the old stored
                            // profile.
                            if (informationdata.getDatas().getUser_state() == 0) {
                                Toast.makeText(ApplyLiveActivity.this, "用户状态不正常", Toast.LENGTH_LONG).show();
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                            } else {
                                //拿到返回的数据并保存
                                SharedPreferences.Editor editor = userSettings.edit();
                                editor.putString("user_name", informationdata.getDatas().getUser_name());
                                editor.putInt("user_roles", informationdata.getDatas().getUser_roles());
                                editor.putInt("audit_state", informationdata.getDatas().getAudit_state());//是否通过审核当前用户的状态：1，2，3,
                                editor.putString("user_sig", informationdata.getDatas().getUser_sig());//用户的签名
                                editor.putString("user_id", informationdata.getDatas().getUser_id());//用户的id
                                editor.putString("user_head", informationdata.getDatas().getUser_head());
                                editor.putString("user_login_name", informationdata.getDatas().getUser_login_name());
                                editor.putString("default_head", informationdata.getDatas().getDefault_head());
                                // Sets the same submitted flag as the state 1 branch, so a
                                // reopened screen goes to the status query.
                                editor.putInt("boolean", 1);
                                //拿到当前用户签名并注销，回调中登陆(用户状态)
                                logic.imchangelogout(timCallBack);
                                editor.commit();

                                Intent intent = new Intent("jerry");
                                intent.putExtra("change","yes");
                                LocalBroadcastManager.getInstance(ApplyLiveActivity.this).sendBroadcast(intent);

                                WeiboDialogUtils.closeDialog(mWeiboDialog);//此句代码放在拿到返回结果之后
                                mLinearApply.setVisibility(View.GONE);
                                mLayApplyCentre.setVisibility(View.VISIBLE);
                                postapplylive("http://live.example:80/live_ssm/appuser/getStatus.do", userid);
                            }
                        }
                    }
                    else{
                        // Any other state counts as a failure, as does a reply that cannot be
                        // parsed in the catch below.
                        Toast.makeText(ApplyLiveActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);//此句代码放在拿到返回结果之后
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ApplyLiveActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(ApplyLiveActivity.this, "主播申请失败，请重新尝试！", Toast.LENGTH_SHORT).show();
                WeiboDialogUtils.closeDialog(mWeiboDialog);//此句代码放在拿到返回结果之后
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * =============================================================================================
     * ================================================================================== 申请进度
     */
    private void postapplylive(String url, final String id) {
        // The status query needs only the user id. This builds it by string concatenation, unlike
        // apply, which quotes the name.
        String sReq = "{\"user_id\":\"" + id + "\"}";
        RequestParams mParams = new RequestParams(url);
        mParams.setMultipart(true);
        mParams.setAsJsonContent(true);
        mParams.addQueryStringParameter("sign", DHConstants.SIGN);
        mParams.addQueryStringParameter("data", sReq);
        MySystemTool.out("---- ---------"+sReq);
        x.http().post(mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MySystemTool.out("成功啦");
                MySystemTool.out("----------------------主播申请进度查询 :" + s);
                // The dialog is closed before parsing, so every branch below, including a JSON
                // error, leaves it closed.
                WeiboDialogUtils.closeDialog(mWeiboDialog);//此句代码放在拿到返回结果之后
                try {
                    JSONObject jsonAll = new JSONObject(s);
                    SharedPreferences.Editor editor =userSettings.edit();
                    // audit_state 1 shows the centre panel (pending) and 2 the success panel with
                    // the start-live link; both save audit_state and user_roles. State 3 is a
                    // rejection.
                    if (jsonAll.getInt("state") == 1) {
                        JSONObject jsonObject = jsonAll.getJSONObject("data");
                        if (jsonObject.getInt("audit_state") == 1) {
                            mLayApplyCentre.setVisibility(View.VISIBLE);
                            mLayApplySuccess.setVisibility(View.GONE);
                            mLinearApply.setVisibility(View.GONE);
                            editor.putInt("audit_state",jsonObject.getInt("audit_state"));
                            editor.putInt("user_roles",jsonObject.getInt("user_roles"));
                            editor.commit();
                        } else if (jsonObject.getInt("audit_state") == 2) {
                            mLayApplyCentre.setVisibility(View.GONE);
                            mLayApplySuccess.setVisibility(View.VISIBLE);
                            mLinearApply.setVisibility(View.GONE);
                            editor.putInt("audit_state",jsonObject.getInt("audit_state"));
                            editor.putInt("user_roles",jsonObject.getInt("user_roles"));
                            editor.commit();
                        }else if(jsonObject.getInt("audit_state") == 3){
                            editor.putInt("audit_state",jsonObject.getInt("audit_state"));
                            editor.putInt("audit_state",jsonObject.getInt("audit_state"));
                            // Resetting boolean to 2 and saving audit_state 3 means the next
                            // onCreate shows the form instead of querying status.
                            editor.putInt("boolean",2);
                            editor.commit();
                           Toast.makeText(ApplyLiveActivity.this, "申请被拒绝，请重新申请", Toast.LENGTH_SHORT).show();
                            mLayApplyCentre.setVisibility(View.GONE);
                            mLayApplySuccess.setVisibility(View.GONE);
                            mLinearApply.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-1 reply state gives only a toast and leaves the panels unchanged.
                        Toast.makeText(ApplyLiveActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                MySystemTool.out("请求异常");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Cancelling the camera or gallery leaves file and the preview
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_CODE_TAKING_PHOTO:
                    Bitmap rs_bitmap=null;
                    // This branch matches the chooser dialog. Below API 22, CremaTool decodes the
                    // returned intent; above it, the photo is read back from imageUri.
                    if(Build.VERSION.SDK_INT<22){
                        rs_bitmap = crema.dealTakePhotoWithoutZoomLivephoto(mImgidcard, data);
                        rs_bitmap= ImageCacheUtil.getResizedBitmap(rs_bitmap, null, this, null, 1000, false);

                    }else{
                        rs_bitmap= ImageCacheUtil.getResizedBitmap(null, null, this, imageUri, 1000, false);
                    }
                    BitmapDrawable drawable=new BitmapDrawable(rs_bitmap);
                    mImgidcard.setVisibility(View.VISIBLE);
                    mImgidcard.setBackground(drawable);
                    // A fixed cache name, so each new camera photo overwrites the last. The
                    // gallery path uses its own fixed name.
                    file = new File(getCacheDir().getPath() + "/bbbb.jpg");
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        // Written at JPEG quality 100. This cache copy, not the source image, is
                        // what post() uploads.
                        rs_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL:
                    // The picked image's URI comes from the returned intent and is resized with
                    // the same arguments as the camera path.
                    Bitmap bm= ImageCacheUtil.getResizedBitmap(null, null, this, data.getData(), 1000, false);
                    BitmapDrawable drawa=new BitmapDrawable(bm);
                    mImgidcard.setBackground(drawa);
                    mImgidcard.setVisibility(View.VISIBLE);
                    // Like the camera branch, file points at the new cache path before the bitmap
                    // is written to it.
                    file = new File(getCacheDir().getPath() + "/dddd.jpg");
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Callback for the IM logout in the state 10 branch. A successful logout leads to a login with
     * the account returned by the server.
     */
    final TIMCallBack timCallBack = new TIMCallBack() {
        @Override
        public void onError(final int i, final String s) {
            // Retry loop: ticks are ignored, and onFinish runs after about three seconds, calling
            // the logout again with this same callback. Errors therefore repeat until a logout
            // succeeds.
            new CountDownTimer(3000,1000) {

                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    logic.imchangelogout(timCallBack);
                }

            }.start();
        }

        @Override
        public void onSuccess() {
            //登录
            if(informationdata.getDatas().getUser_head()==null){
                logic.imuserLogin(informationdata.getDatas().getUser_id(),informationdata.getDatas().getUser_sig(),
                        informationdata.getDatas().getUser_name(),informationdata.getDatas().getDefault_head());
            }else{
                logic.imuserLogin(informationdata.getDatas().getUser_id(),informationdata.getDatas().getUser_sig(),
                        informationdata.getDatas().getUser_name(),informationdata.getDatas().getUser_head());
            }}
    };
}
