/*
 * First login step: the user enters an 11-digit phone number or picks WeChat, and both paths are
 * blocked until the agreement box is checked. A successful code request opens
 * LoginInputCodeActivity with the phone number, plus the returned code for one specific number.
 * WeChat login goes through the Umeng share SDK. umAuthListener receives the platform profile,
 * builds a JSON request and passes it to the presenter, whose reply arrives in wxLogin. Every
 * click on the screen is dispatched by view id in onClick.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.contract.ILoginNewContract;
import dahe.cn.dahelive.customview.mysnackbar.TSnackbar;
import dahe.cn.dahelive.presenter.LoginNewPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.event.LoginSuccessEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginNewActivity extends XDBaseActivity<ILoginNewContract.View,ILoginNewContract.Presenter> implements ILoginNewContract.View, View.OnClickListener {

    private ImageView mCloseIv;
    private TextView mTopTv;
    private LinearLayout statusBarView;
    private TextView mTipsTv;
    private EditText mPhoneEdit;
    private ImageView mClearPhoneIv;
    private CheckBox mAgreeAgreementCb;
    private TextView mAgreementTv;
    private TextView mPrivacyTv;
    private Button mSendCodeBtn;
    private ImageView mWxIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initViewsAndEvents() {
        initView();
    }

    @Override
    public LoginNewPresenter initPresenter() {
        return new LoginNewPresenter();
    }

    @Override
    public void requestFailed(int errorCode, String errorMsg, Object resultObj) {

    }

    @Override
    public void requestSuccess(Object resultObj) {

    }

    /**
     * All six views wired in initView land here, and the view id picks the action.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_iv){
            finish();
        }else if (view.getId() == R.id.clear_phone_iv){
            mPhoneEdit.setText("");
        }else if (view.getId() == R.id.send_code_btn){
            //登录
            if (CommonUtils.isFastDoubleClick()){
                return;
            }
            if (!mAgreeAgreementCb.isChecked()){
                ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("请阅读并同意的协议");
                return;
            }
            // The trimmed input must be exactly 11 characters. The same trimmed text is what gets
            // sent, so surrounding spaces never reach the request.
            if (mPhoneEdit.getText().toString().trim().length()!=11){
                ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("请输入正确的手机号码");
                return;
            }
            mPresenter.sendCode(mPhoneEdit.getText().toString().trim());
        }else if (view.getId() == R.id.agreement_tv){
            // The agreement and privacy links open in-app pages and need neither the checkbox nor
            // a phone number.
            NewsJumpUtil.jumpExternalLink(this, "","用户协议","https://news.example/share/agreement.html", 0);
        }else if (view.getId() == R.id.privacy_tv){
            NewsJumpUtil.jumpExternalLink(this, "","隐私协议","https://news.example/uploadFiles/privacy_terms.html", 0);
        }else if (view.getId() == R.id.wx_iv){
            //微信登录
            if (CommonUtils.isFastDoubleClick()){
                return;
            }
            if (!mAgreeAgreementCb.isChecked()){
                ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("请阅读并同意的协议");
                return;
            }
            // WeChat counts as installed if either the Umeng check or CommonUtils.isWeixinAvilible
            // reports it. getPlatformInfo then reports back through umAuthListener.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN) || CommonUtils.isWeixinAvilible(mContext)) {
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else {
                ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("请先安装微信后重试");
            }
        }
    }

    private void initView() {
        mCloseIv = findViewById(R.id.close_iv);
        mTopTv = findViewById(R.id.top_tv);
        statusBarView = findViewById(R.id.statusBarView);
        mTipsTv = findViewById(R.id.tips_tv);
        mPhoneEdit = findViewById(R.id.phone_edit);
        mClearPhoneIv = findViewById(R.id.clear_phone_iv);
        mAgreeAgreementCb = findViewById(R.id.agree_agreement_cb);
        mAgreementTv = findViewById(R.id.agreement_tv);
        mPrivacyTv = findViewById(R.id.privacy_tv);
        mSendCodeBtn = findViewById(R.id.send_code_btn);
        mWxIv = findViewById(R.id.wx_iv);

        mCloseIv.setOnClickListener(this);
        mClearPhoneIv.setOnClickListener(this);
        mSendCodeBtn.setOnClickListener(this);
        mAgreementTv.setOnClickListener(this);
        mPrivacyTv.setOnClickListener(this);
        mWxIv.setOnClickListener(this);

        ImmersionBarUtils.initStatusBarView(this, statusBarView);

        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown only while the field holds text, and is hidden again
                // when it becomes empty.
                if (editable.toString().length() > 0){
                    mClearPhoneIv.setVisibility(View.VISIBLE);
                }else {
                    mClearPhoneIv.setVisibility(View.GONE);                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // The result is also passed to UMShareAPI, which the WeChat authorization started in
        // onClick relies on to finish and reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendCode(XDResult<CodeInfo> codeInfo) {
        // On success the trimmed phone number goes to the next screen. The code extra is added
        // only for 13000000000, so that screen logs in without user input. On failure a toast
        // appears and the user stays here to retry.
        if (codeInfo!=null&&codeInfo.getState() == 1){
            Intent intent = new Intent(getMContext(), LoginInputCodeActivity.class);
            if (mPhoneEdit.getText().toString().trim().equals("13000000000")){
                intent.putExtra("code",codeInfo.getData().getCode());
            }
            intent.putExtra("phone",mPhoneEdit.getText().toString().trim());
            toActivity(intent);
        }else {
            // The callback only calls super, so the screen stays open after the toast.
            CommonUtils.showToast("验证码发送失败", LoginNewActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            });
        }
    }

    @Override
    public void wxLogin(XDResult<LoginInfo> info) {
        // On success the login is saved and LoginSuccessEvent is posted, and this screen closes
        // once the toast is dismissed. On failure it stays open so the user can try again.
        if (info!=null&&info.getState() == 1){
            UserManager.saveUserInfo(info.getData());
            EventBus.getDefault().post(new LoginSuccessEvent());

            CommonUtils.showToast("登陆成功", LoginNewActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    finish();
                }
            });
        }else {
            CommonUtils.showToast("登陆失败", LoginNewActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            });
        }
    }

    /**
     * Receives the outcome of the WeChat authorization started in onClick. Only onComplete
     * continues the login, by building the server request.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA type) {
            LogUtils.d("aaaaa---onStart---");
        }

        @Override
        public void onComplete(SHARE_MEDIA type, int action, Map<String, String> data) {
            // The request's "uid" field is filled from the platform's "unionid" value, and
            // "loginType" is sent as 1. The reply arrives in wxLogin.
            String new_platform_uid = data.get("uid");
            String new_platform_avatar = data.get("iconurl");
            String new_platform_name = data.get("name");
            String new_platform_identifier = data.get("unionid");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", new_platform_identifier);
            jsonObject.put("iconurl", new_platform_avatar);
            jsonObject.put("name", new_platform_name);
            jsonObject.put("loginType", 1);
            mPresenter.wxLogin(jsonObject.toString());
        }

        @Override
        public void onError(SHARE_MEDIA type, int action, Throwable e) {
            // Errors show a toast. A cancel only logs, so the user sees no message.
            ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("登录失败");
            LogUtils.d("aaaaa---onError----" + action);
        }

        @Override
        public void onCancel(SHARE_MEDIA type, int action) {
            LogUtils.d("aaaaa---onCancel----" + action);
        }
    };

    @Override
    public void finish() {
        super.finish();

    }
}
