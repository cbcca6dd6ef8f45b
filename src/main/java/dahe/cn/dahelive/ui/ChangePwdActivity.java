/*
 * Change-password screen for the stored login name. Submitting validates the three password
 * fields, hashes the old and new passwords with MD5 after adding a fixed suffix, and posts them as
 * JSON with the sign constant. A response state of 1 closes the screen, and anything else shows a
 * failure toast.
 */
package dahe.cn.dahelive.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.tools.MD5;
import dahe.cn.dahelive.tools.MySystemTool;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//修改密码
public class ChangePwdActivity extends BaseActivity {

    @ViewInject(R.id.changepwd_edt_phonenum)
    EditText mEdtPhone;

    @ViewInject(R.id.changepwd_edt_pwd)
    EditText mEdtPwd;
    @ViewInject(R.id.changepwd_edt_newpwd)
    EditText mEdtNewPwd;
    @ViewInject(R.id.changepwd_edt_againnewpwd)
    EditText mEdtAgainNewPwd;

    private SharedPreferences shared;

    private String user_login_name;
    private String user_password;
    private String user_changepwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        x.view().inject(this);
        shared = getSharedPreferences("user_information", Context.MODE_PRIVATE);

        // The field falls back to empty when nothing is stored. post() sends this stored value, so
        // editing the phone field does not change which account is sent.
        user_login_name= shared.getString("user_login_name","");
        mEdtPhone.setText(user_login_name);

    }


    @Event({R.id.changepwd_btn_submit, R.id.changepwd_img_back})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.changepwd_btn_submit:

                String pwd = mEdtPwd.getText().toString();
                String newpwd = mEdtNewPwd.getText().toString();
                String againnewpwd = mEdtAgainNewPwd.getText().toString();

                // Each check stops at the first failure. Both passwords must be 6–18 characters,
                // so "12345" fails, and the repeated new password must match the new one exactly.
                if (pwd.equals("")) {
                    MySystemTool.shortshow("请输入密码");

                } else if (newpwd.equals("")) {
                    MySystemTool.shortshow("请输入新密码");

                } else if (againnewpwd.equals("")) {
                    MySystemTool.shortshow("请再次输入新密码");

                } else if (pwd.length() < 6 || pwd.length() > 18) {
                    MySystemTool.shortshow("请输入6-18位的密码");

                } else if (newpwd.length() < 6 || newpwd.length() > 18) {
                    MySystemTool.shortshow("请输入6-18位的密码");

                } else if (!againnewpwd.equals(newpwd)) {
                    MySystemTool.shortshow("两次输入的密码不一样");

                } else {

                    // Only these salted MD5 hashes are sent, never the typed passwords.
                    user_password=MD5.md5(pwd+"daheuser");
                    user_changepwd=MD5.md5(newpwd+"daheuser");
                    post();


                }
                break;
            case R.id.changepwd_img_back:
                finish();
                break;
        }
    }


    private void post() {

        // The JSON is built by string concatenation and carries the login name plus the two hashes
        // as string fields.
        String json = "{\"user_login_name\":" + "\"" + user_login_name + "\"" +
                ",\"user_password\":" + "\"" + user_password + "\"" +
                ",\"user_changepwd\":" + "\"" + user_changepwd + "\"" +
                "}";

        RequestParams params = new RequestParams("https://zb.example/live_ssm/appuser/changepwd.do");
        // The sign and data values are added as query-string parameters of the multipart POST, not
        // as form parts.
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", json);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                MySystemTool.out("成功啦" + result);

                try {
                    JSONObject object = new JSONObject(result);
                    // A missing or non-integer state throws JSONException, which is only logged,
                    // so the user sees no toast in that case.
                    int state = object.getInt("state");

                        if (state==1){
                            MySystemTool.shortshow("修改成功");
                            finish();
                        }else {
                            MySystemTool.shortshow("修改失败");
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors show the same failure toast as a non-1 state. Cancel
                // and finish do nothing.
                MySystemTool.shortshow("修改失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });

    }
}
