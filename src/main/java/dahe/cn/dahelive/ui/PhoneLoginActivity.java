/*
 * Signs a user in with a phone number and password, then switches the IM session to the new
 * account. onClick checks the inputs, fills the reused UserLandingModel through
 * getUserInformation() and hands it as JSON to post(). On an accepted response with a normal user
 * state, the callback stores the profile in the "user_information" preferences and starts an IM
 * logout. It also broadcasts the change locally, sets a result and finishes. timCallBack completes
 * the switch: after a successful logout it logs into IM with the new credentials, and after a
 * failed one it retries the logout three seconds later.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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

import dahe.cn.dahelive.BaseBlackActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.UserLandingModel;
import dahe.cn.dahelive.model.UserLandingrReturnModel;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MD5;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 二级页面  用户登录
 */
public class PhoneLoginActivity extends BaseBlackActivity {

    //手机号
    @ViewInject(R.id.landing_edt_phonenum)
    private EditText mEdtPhoneNum;
    //密码
    @ViewInject(R.id.landing_edt_pwd)
    private EditText mEdtPwd;
    //登录
    @ViewInject(R.id.landing_btn_landing)
    private TextView landing_btn_landing;
    //注册
    @ViewInject(R.id.landing_btn_registered)
    private Button landing_btn_registered;

    /**
     * Assigned in the login callback before the IM logout starts, and timCallBack reads the new
     * user's id, signature, name and head from it.
     */
    ResponseObject<UserLandingrReturnModel> landingResponse;
    Gson gson = new Gson();//解析类库
    /**
     * Carries out both the IM logout and the IM login.
     */
    Logic logic;
    // 创建用户的对象
    UserLandingModel uLD ;
    SharedPreferences shared;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelogin);
        x.view().inject(this);
        logic = new Logic();
        uLD = new UserLandingModel();
    }

    @Event({R.id.landing_img_back, R.id.landing_btn_landing,R.id.landing_txt_goforgot,R.id.landing_btn_registered,R.id.landing_txt_usertxt})
    private void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.landing_img_back://返回
                this.finish();
                break;
            case R.id.landing_btn_landing://登录
                // The checks run in order: empty phone, then empty password, then a length of 6 to
                // 18 inclusive. A 5-character password therefore gets only the length toast.
                if(mEdtPhoneNum.getText().toString().equals("")){
                    Toast.makeText(PhoneLoginActivity.this, "手机号不允许为空", Toast.LENGTH_LONG).show();

                }else {
                    if(mEdtPwd.getText().toString().equals("")){
                        Toast.makeText(PhoneLoginActivity.this, "密码不允许为空", Toast.LENGTH_LONG).show();
                    }else {
                        if(mEdtPwd.getText().toString().length() >= 6 && mEdtPwd.getText().toString().length() <= 18){
                            //格式输入正确的情况下，获取用户输入的内容
                            getUserInformation();
                            //提交登录请求
                            String url_login = "https://api.live.example/dahelive_ssm/appuser/login.do";

                            // The model is serialised with Gson, so the JSON keys are the model's
                            // field names.
                            post(url_login, gson.toJson(uLD));
                        }else {
                            Toast.makeText(PhoneLoginActivity.this, "请输入6-18位的密码", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                break;
            case R.id.landing_txt_goforgot://去忘记密码
                intent = new Intent(PhoneLoginActivity.this, ForgotPwdActivity.class);
                // Both secondary screens start with request code 1059, so their results come back
                // under that code.
                startActivityForResult(intent, 1059);
                break;
            case R.id.landing_btn_registered://去注册
                intent = new Intent(PhoneLoginActivity.this, RegisteredActivity.class);
                startActivityForResult(intent, 1059);
                break;
            case R.id.landing_txt_usertxt://用户协议
                intent = new Intent(PhoneLoginActivity.this, WebVActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("addressurl", "http://api.live.example:80/dahelive_ssm/h5/ua");
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the phone text as the login name and the MD5 of the password followed by a fixed
     * suffix, so only the hash enters the payload.
     */
    public  void  getUserInformation(){
        //       获取编辑框的输入内容
        uLD.setUser_login_name(mEdtPhoneNum.getText().toString());
//      获取MD5的密码
        uLD.setUser_password(MD5.md5(mEdtPwd.getText().toString()+"daheuser"));
    }

    /**
     * 登录IM
     */
    final TIMCallBack timCallBack = new TIMCallBack() {
        @Override
        public void onError(int i, String s) {

            // Only onFinish matters: it fires after 3000 ms, and the 1000 ms ticks do nothing.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    logic.imchangelogout(timCallBack);
                }
            }.start();
        }

        @Override
        public void onSuccess() {
            //2\退出IM成功以后重新登录IM


            if (landingResponse.getDatas().getUser_head() == null) {

                logic.imuserLogin(landingResponse.getDatas().getUser_id(),
                        landingResponse.getDatas().getUser_sig(),
                        landingResponse.getDatas().getUser_name(),
                        landingResponse.getDatas().getDefault_head());

            } else {

                logic.imuserLogin(landingResponse.getDatas().getUser_id(),
                        landingResponse.getDatas().getUser_sig(),
                        landingResponse.getDatas().getUser_name(),
                        landingResponse.getDatas().getUser_head());
            }
        }
    };

    private void post(String urlpass, String postData) {

        MySystemTool.out("ppppp----"+urlpass);

        RequestParams params = new RequestParams(urlpass);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", postData);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //返回信息中含有用户签名，不打印内容
                MySystemTool.out("成功啦");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int stat = jsonObject.getInt("state");
                    // State 0 means rejected credentials, and every other state is parsed as a
                    // successful login.
                    if (stat == 0) {
                        Toast.makeText(PhoneLoginActivity.this, "用户名或密码错误", Toast.LENGTH_LONG).show();
                    } else {
                        landingResponse = new GsonBuilder().create().fromJson(
                                result,
                                new TypeToken
                                        <ResponseObject
                                                <UserLandingrReturnModel>
                                                >() {
                                }.getType()
                        );
                        if (landingResponse.getState() == 0) {
                            MySystemTool.out("用户名或密码错误");
                        } else {

                            // A user_state of 0 stops the login before anything is stored or any
                            // IM call is made.
                            if (landingResponse.getDatas().getUser_state()==0){
                                Toast.makeText(PhoneLoginActivity.this, "用户状态不正常", Toast.LENGTH_LONG).show();
                                MySystemTool.out("用户状态不正常");
                            } else {
                                // This is the same file other screens read for user_id and
                                // landingstate.
                                shared = getSharedPreferences("user_information", MODE_PRIVATE);
                                shared.getString("user_head", "path");
                                SharedPreferences.Editor editor = shared.edit();
                                editor.putString("user_name", landingResponse.getDatas().getUser_name());
                                editor.putInt("user_roles", landingResponse.getDatas().getUser_roles());
                                editor.putInt("audit_state", landingResponse.getDatas().getAudit_state());
                                editor.putString("user_sig", landingResponse.getDatas().getUser_sig());
                                editor.putString("user_id", landingResponse.getDatas().getUser_id());
                                editor.putString("user_head", landingResponse.getDatas().getUser_head());
                                editor.putString("user_login_name", uLD.getUser_login_name());
                                // Other screens check for LANDING_SUCCESS before allowing
                                // signed-in actions such as following.
                                editor.putInt("landingstate", DHConstants.LANDING_SUCCESS);
                                editor.putString("default_head", landingResponse.getDatas().getDefault_head());
                                editor.putString("user_title", landingResponse.getDatas().getUser_title());

                                // 1/退出IM

                                logic.imchangelogout(timCallBack);

                                // commit writes synchronously, so the stored profile exists before
                                // the broadcast below goes out.
                                editor.commit();

                                Intent intent = new Intent();
                                intent.putExtra("username", landingResponse.getDatas().getUser_name());
                                PhoneLoginActivity.this.setResult(1056, intent);//通过intent对象返回结果，必须要调用一个setResult方法;
                                Toast.makeText(PhoneLoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();

                                // A local broadcast with action "jerry" and change=yes tells
                                // receivers in this process that the signed-in user changed.
                                Intent intent1 = new Intent("jerry");
                                intent1.putExtra("change", "yes");
                                LocalBroadcastManager.getInstance(PhoneLoginActivity.this).sendBroadcast(intent1);

                                PhoneLoginActivity.this.setResult(3076);
                                finish();
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are only logged, so the user sees no message.
                MySystemTool.out("请求异常---"+ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen without setting a result.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//监听返回键
            finish();
        }
        return false;
    }

}
