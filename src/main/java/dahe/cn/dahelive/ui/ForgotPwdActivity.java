/*
 * Resets a forgotten password by phone number in two taps. The code button checks the number,
 * posts it to the server, keeps the numeric code from the reply in the "user_information"
 * preferences, and starts a one-second countdown that keeps the button disabled. The submit button
 * checks the fields in a fixed order and compares the typed code with the stored one. It then
 * fills the model with the phone, code and hashed password, serialises it with Gson and posts it.
 * On success the activity hands the phone and hashed password back to its caller with result 1076
 * and closes.
 */
package dahe.cn.dahelive.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import dahe.cn.dahelive.BaseBlackActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.UserRegisteredModel;
import dahe.cn.dahelive.tools.MD5;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ForgotPwdActivity extends BaseBlackActivity {

    @ViewInject(R.id.forgotpwd_edt_userphonenum)
    EditText mEdtUserPhoneNum;
    @ViewInject(R.id.forgotpwd_edt_validation)
    EditText mEdtValidation;
    @ViewInject(R.id.forgotpwd_edt_pwd)
    EditText mEdtpwd;
    @ViewInject(R.id.forgotpwd_edt_againpwd)
    EditText mEdtAgain;

    @ViewInject(R.id.forgotpwd_btn_getvalidation)
    Button mBtnValidation;

    /**
     * Opened in onCreate before any tap. It carries the code from the send step to the submit
     * step, even if the activity is recreated in between.
     */
    private SharedPreferences shared;
    /**
     * Text form of the stored code, read again on every submit tap.
     */
    private String code;

    /**
     * Model reused on each submit: getUserInformation fills it, Gson serialises it, and post reads
     * it again to build the result intent.
     */
    UserRegisteredModel uRST;
    /**
     * Last code the server returned. It is stored under "forgotcode".
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpwd);
        x.view().inject(this);
        shared=getSharedPreferences("user_information",Context.MODE_PRIVATE);
        uRST=new UserRegisteredModel();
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
        // Drops any pending countdown step so the runnable does not touch the button after the
        // activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Event({R.id.forgotpwd_img_back,R.id.forgotpwd_btn_getvalidation,R.id.forgotpwd_btn_submit})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.forgotpwd_img_back:
                finish();
                break;
                /**
                 * 发送验证码
                 */
            case R.id.forgotpwd_btn_getvalidation:

                if(isMobileNO(mEdtUserPhoneNum.getText().toString())){
                    // Built by string concatenation. The number has already passed isMobileNO
                    // here, so only its eleven digits are inserted into the JSON.
                    String data="{\"user_login_name\":\""+mEdtUserPhoneNum.getText().toString()+"\"}";
                    RequestParams params=new RequestParams("http://live.example:80/app_ssm/appuser/retrievePhone.do");
                    params.setMultipart(true);
                    params.setAsJsonContent(true);
                    params.addQueryStringParameter("sign", DHConstants.SIGN);
                    params.addQueryStringParameter("data", data);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObjectGt=new JSONObject(result);
                                // State 0 means the number is not registered and state 1 means a
                                // code was sent. Any other state, or a malformed reply caught
                                // below, shows nothing.
                                if(jsonObjectGt.getInt("state")==0){
                                    Toast.makeText(ForgotPwdActivity.this,"此手机号未注册",Toast.LENGTH_LONG).show();
                                }else if(jsonObjectGt.getInt("state")==1){
                                    JSONObject jsonObject=jsonObjectGt.getJSONObject("data");
                                    num = jsonObject.getInt("code");
                                    Toast.makeText(ForgotPwdActivity.this,"短信验证码已发送",Toast.LENGTH_LONG).show();
                                    SharedPreferences.Editor editor=shared.edit();
                                    // Saved with commit, so the value is written before the
                                    // countdown starts. The submit branch reads it back,
                                    // defaulting to 0.
                                    editor.putInt("forgotcode",num);
                                    editor.commit();
                                    // The first tick runs after one second. The button stays
                                    // disabled until the runnable counts recLen down to 0.
                                    handler.postDelayed(runnable,1000);
                                    mBtnValidation.setEnabled(false);


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(ForgotPwdActivity.this,"验证码发送失败，请检查网络",Toast.LENGTH_LONG).show();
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
                /**
                 * 忘记密码，确认更改密码并提交
                 */
            case R.id.forgotpwd_btn_submit:
                // Turns the stored int into text, so the comparison below is an exact string
                // match. For example, 4821 gives "4821", and a typed "04821" is rejected.
                code=shared.getInt("forgotcode",0)+"";
                // Checks run top to bottom and only the first failing one shows a toast: empty
                // fields, then 6–18 character lengths, then phone format, then code, then that the
                // two passwords match.
                if(mEdtUserPhoneNum.getText().toString().equals("")){
                    Toast.makeText(this,"手机号不允许为空",Toast.LENGTH_LONG).show();
                }else if(mEdtValidation.getText().toString().equals("")){
                    Toast.makeText(this,"验证码不允许为空",Toast.LENGTH_LONG).show();
                }else if(mEdtpwd.getText().toString().equals("")){
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_LONG).show();
                }else if(mEdtAgain.getText().toString().equals("")){
                    Toast.makeText(this,"密码不允许为空",Toast.LENGTH_LONG).show();
                }else if(mEdtpwd.getText().toString().length()<6||mEdtpwd.getText().toString().length()>18){
                    Toast.makeText(this,"请输入6-18位的密码",Toast.LENGTH_LONG).show();
                }else if(mEdtAgain.getText().toString().length()<6||mEdtAgain.getText().toString().length()>18){
                    Toast.makeText(this,"请输入6-18位的密码",Toast.LENGTH_LONG).show();
                }else if(!isMobileNO(mEdtUserPhoneNum.getText().toString())){
                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_LONG).show();
                }else if(!code.equals(mEdtValidation.getText().toString())){
                    Toast.makeText(this,"验证码输入错误",Toast.LENGTH_LONG).show();
                }else if(!mEdtAgain.getText().toString().equals(mEdtpwd.getText().toString())){
                        Toast.makeText(this,"两次密码输入不一致",Toast.LENGTH_LONG).show();
                }else {
                    // Reached only once the typed code equals the stored int as text. That lets
                    // getUserInformation parse it with Integer.parseInt without a
                    // NumberFormatException.
                    getUserInformation();
                    Gson gson=new Gson();
                    String data=gson.toJson(uRST);
                    Log.d("URL_USER_FORGOT", "onClick");
                    post("http://live.example:80/app_ssm/appuser/retrievePassword.do",data);
                }

                break;

        }
    }

    /**
     * 填充数据
     */
    public void getUserInformation(){
        uRST.setUser_login_name(mEdtUserPhoneNum.getText().toString());
        // Safe to parse only because the submit branch has already matched this text against an
        // int's string form.
        uRST.setCode(Integer.parseInt(mEdtValidation.getText().toString()));
        // The password is hashed with a fixed suffix appended. That hash is both sent to the
        // server and returned to the caller.
        uRST.setUser_password(MD5.md5(mEdtpwd.getText().toString()+"daheuser"));
    }

    /**
     * Sends sign and the serialised model as query parameters. Only state 1 counts as success, and
     * every other state shows the same failure toast.
     */
    public void post(String url,String data){
        RequestParams params=new RequestParams(url);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data",data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getInt("state")==1){
                        Toast.makeText(ForgotPwdActivity.this,"修改成功",Toast.LENGTH_LONG).show();
                        Intent intent =new Intent();
                        intent.putExtra("userphonenum",uRST.getUser_login_name());
                        intent.putExtra("userpwd",uRST.getUser_password());
                        // The caller receives result code 1076 with the phone number and the
                        // hashed password, not the typed one.
                        ForgotPwdActivity.this.setResult(1076,intent);
                        finish();
                    }else if(jsonObject.getInt("state")==0){
                        Toast.makeText(ForgotPwdActivity.this,"修改失败，检查手机号或验证码输入有误",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(ForgotPwdActivity.this,"修改失败，检查手机号或验证码输入有误",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ForgotPwdActivity.this,"修改失败，请检查网络",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 判断手机
     */

    public static boolean isMobileNO(String mobile){
        // Accepts exactly 11 digits: a 1, a second digit from 3 to 9, then nine more digits. After
        // 15 the third digit may be any digit except 4. For example, "13800000000" matches and
        // "15412345678" does not.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 定时器
     */
    private int recLen=61;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            mBtnValidation.setText(recLen+"秒");
            // Reposts itself before the zero check. At zero, removeCallbacks cancels this
            // just-posted tick, and the "0秒" text is replaced at once.
            handler.postDelayed(this, 1000);
            if(recLen==0){
                handler.removeCallbacks(this);
                mBtnValidation.setText("获取验证码");
                mBtnValidation.setEnabled(true);
                recLen=61;
            }

        }
    };
}
