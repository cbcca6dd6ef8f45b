/*
 * Signs the user in through one of two third-party platforms, or hands off to a phone-login
 * screen. A platform button sets loginTypenum and asks for the user's profile, and umAuthListener
 * turns the returned uid, avatar and name into a JSON string that post sends to the server. On an
 * accepted response the user record goes into the user_information preferences. The IM session is
 * then logged out and logged back in as the new user through timCallBack, a local broadcast
 * announces the change, and the activity finishes with result 5415. Back actions finish with 5485.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCallBack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.BaseTransparentStatebarActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.UserLandingrReturnModel;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 登录界面，展示登录信息，登录行为
 */

public class LandingActivity extends BaseTransparentStatebarActivity {

    /**
     * Views bound by x.view().inject in onCreate.
     */
    @ViewInject(R.id.landing_edt_phonenum)
    private EditText mEdtPhoneNum;
    @ViewInject(R.id.landing_edt_pwd)
    private EditText mEdtPwd;
    @ViewInject(R.id.landing_btn_landing)
    private TextView landing_btn_landing;
    @ViewInject(R.id.landing_btn_registered)
    private Button landing_btn_registered;
    Gson gson = new Gson();
    /**
     * Last parsed login response. It must be set before imchangelogout is called, because
     * timCallBack reads it when logout succeeds.
     */
    ResponseObject<UserLandingrReturnModel> userResponse;
    /**
     * Empty intent sent back with results 5485 and 5415.
     */
    Intent intentback;
    SharedPreferences shared;
    Logic logic;
    /**
     * Starts at 88 and is set to 1 or 2 by the button that began the login. It goes into the
     * request JSON and is saved as otherlanding_state.
     */
    private int loginTypenum = 88;//1代表微信登录，2代表新浪登录



    /**
     * 三方授权回调函数，在此函数中获取三方的用户信息
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            MySystemTool.out("aaaaa---onStart---");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            MySystemTool.out("aaaaa-onComplete--");
            // The values come from the platform SDK. A missing key gives null, which
            // JSONObject.quote turns into an empty quoted string.
            String uid = data.get("uid");
            String iconurl = data.get("iconurl");
            String name = data.get("name");
            MySystemTool.out("tttttt-----" + uid);
            MySystemTool.out("tttttt-----" + iconurl);
            MySystemTool.out("tttttt-----" + name);
            //取出第三方返回信息，拼接后进行接口访问登录逻辑
            String datas = "{\"uid\":" + JSONObject.quote(uid) + ",\"iconurl\":" + JSONObject.quote(iconurl) + ",\"name\":" + JSONObject.quote(name) + ",\"loginType\":" + loginTypenum + "}";
            post("https://live.example/live_ssm/appuser/thirdlogin.do", datas);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // A failed auth only shows a toast, and the user stays on this screen.
            Toast.makeText(LandingActivity.this.getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            MySystemTool.out("aaaaa---onError----" + i);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            MySystemTool.out("aaaaa---onCancel----" + i);
        }
    };





    /**
     * Callback for the IM logout that comes before each new IM login; it is passed in again for
     * retries.
     */
    final TIMCallBack timCallBack = new TIMCallBack() {
        @Override
        public void onError(int i, String s) {
            //错误码code和错误描述desc，可用于定位请求失败原因
            Log.i("GTAG", "退出登录失败");
            //防止没退出成功，此处延迟3秒后再次尝试退出
            CountDownTimer countDownTimer = new CountDownTimer(3000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    logic.imchangelogout(timCallBack);
                }
            };
            countDownTimer.start();
        }

        @Override
        public void onSuccess() {
            Log.i("GTAG", "退出登录成功");
            // Logs into IM with the server's id, signature and name, using the default avatar when
            // user_head is null.
            if(userResponse.getDatas().getUser_head()==null) {
                logic.imuserLogin(userResponse.getDatas().getUser_id(), userResponse.getDatas().getUser_sig(), userResponse.getDatas().getUser_name(), userResponse.getDatas().getDefault_head());
            }else {
                logic.imuserLogin(userResponse.getDatas().getUser_id(), userResponse.getDatas().getUser_sig(), userResponse.getDatas().getUser_name(), userResponse.getDatas().getUser_head());
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        x.view().inject(this);
        // Logic carries out the IM logout and login; it is created here, before any login response
        // can use it.
        logic = new Logic();
        intentback = new Intent();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Event({R.id.landing_img_back,
            R.id.landing_txt_gotophonelogin, R.id.landing_txt_usertxt,
            R.id.weixin_thirdlanding,R.id.sina_thirdlanding,R.id.landing_linear_group})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.landing_txt_gotophonelogin:
                // Request code 3059 is matched in onActivityResult to spot a completed phone
                // login.
                startActivityForResult(new Intent(LandingActivity.this, PhoneLoginActivity.class),3059);
                break;
            case R.id.landing_txt_usertxt:
                Intent intent2 = new Intent(LandingActivity.this, WebVActivity.class);
                intent2.putExtra("title","用户协议");
                intent2.putExtra("addressurl", "http://live.example:80/live_ssm/h5/ua");
                startActivity(intent2);
                break;
            case R.id.landing_img_back:
            case R.id.landing_linear_group:
                // The back icon and the outer group both leave with result 5485, without logging
                // in.
                setResult(5485, intentback);
                finish();
                break;
            case R.id.weixin_thirdlanding:
                // The type must be set before the auth request, because onComplete reads it when
                // it builds the payload.
                loginTypenum = 1;
                UMShareAPI.get(LandingActivity.this).getPlatformInfo(LandingActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.sina_thirdlanding:

                loginTypenum = 2;
                UMShareAPI.get(LandingActivity.this).getPlatformInfo(LandingActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with 5485, like the back icon. Returning false for every key, back
        // included, reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(5485, intentback);
            finish();
        }
        return false;
    }

    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits: 13 plus any digit, 15 plus any digit but 4, or 18 plus 0 or
        // 2-9, then 8 more digits. Example: 13812345678 matches, while 15412345678 and 18112345678
        // do not.
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,2-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /*传递参数，对xutil方法进行封装，post传值*/
    private void post(String url, String datas) {
        MySystemTool.out("ppppp----" + datas);
        MySystemTool.out("ppppp----" + url);
        org.xutils.http.RequestParams requestParams = new org.xutils.http.RequestParams(url);
        // sign and the JSON payload are both sent as query parameters of the POST.
        requestParams.addQueryStringParameter("sign", DHConstants.SIGN);
        requestParams.addQueryStringParameter("data", datas);
        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                MySystemTool.out("请求异常---" + arg0);
            }

            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");

            }

            @Override
            public void onSuccess(String arg0) {
                MySystemTool.out("成功啦");
                //字符串 转 json ；
                JSONObject jsonobj;
                try {
                    jsonobj = new JSONObject(arg0);
                    int state = jsonobj.getInt("state");
                    // A state of 0 in the raw JSON is shown as wrong credentials before any Gson
                    // parsing.
                    if (state == 0) {
                        Toast.makeText(LandingActivity.this, "用户名或密码错误", Toast.LENGTH_LONG).show();

                    } else {

                        //字符串 转 对象 ；
                        userResponse = new GsonBuilder().create().fromJson(arg0, new TypeToken<ResponseObject<UserLandingrReturnModel>>() {
                        }.getType());

                        //返回的是0的状态，那么登录失败
                        if (userResponse.getState() == 0) {
                            MySystemTool.out("用户名或密码错误");
                        } else if (userResponse.getDatas().getUser_state() == 0) {//状态不是正常，那么不能登录
                            Toast.makeText(LandingActivity.this, "用户状态不正常", Toast.LENGTH_LONG).show();
                            MySystemTool.out("用户状态不正常");
                        } else {
                            //把用户的相关信息保存到本地保存的xml文件夹下
                            shared = getSharedPreferences("user_information", MODE_PRIVATE);
                            shared.getString("user_head", "path");
                            SharedPreferences.Editor editor = shared.edit();
                            editor.putString("user_name", userResponse.getDatas().getUser_name());
                            editor.putInt("user_roles", userResponse.getDatas().getUser_roles());
                            editor.putInt("audit_state", userResponse.getDatas().getAudit_state());
                            editor.putString("user_sig", userResponse.getDatas().getUser_sig());
                            editor.putString("user_id", userResponse.getDatas().getUser_id());
                            editor.putString("user_head", userResponse.getDatas().getUser_head());
                            editor.putString("user_login_name", "");
                            editor.putInt("landingstate", DHConstants.LANDING_SUCCESS);
                            editor.putString("default_head", userResponse.getDatas().getDefault_head());
                            editor.putInt("otherlanding_state", loginTypenum);

                            //存入需要呈现的直播间title
                            editor.putString("user_title", userResponse.getDatas().getUser_title());
                            //登陆，先退出
                            logic.imchangelogout(timCallBack);

                            // commit writes synchronously, so the data is stored before the
                            // broadcast and finish.
                            editor.commit();

                            Intent intent = new Intent();
                            intent.putExtra("username", userResponse.getDatas().getUser_name());

                            setResult(1056, intent);
                            Toast.makeText(LandingActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            // Result 5415 with intentback marks a completed login, the same code
                            // used after a phone login.
                            setResult(5415, intentback);
                            // A local broadcast with action jerry and change=yes lets receivers in
                            // the app react to the new login.
                            Intent intentbroad = new Intent("jerry");
                            intentbroad.putExtra("change", "yes");
                            //发送广播
                            LocalBroadcastManager.getInstance(LandingActivity.this).sendBroadcast(intentbroad);

                            finish();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed on to the share SDK so the platform auth flow can deliver its
        // callback to umAuthListener.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A phone login that returns 3076 counts as a completed login, so this screen also returns
        // 5415 and closes.
        if(requestCode==3059&&resultCode==3076){
            setResult(5415, intentback);
            finish();
        }


    }
}
