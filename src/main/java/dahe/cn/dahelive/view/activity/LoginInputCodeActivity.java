/*
 * Second step of phone login: it shows where the SMS went, counts down sixty seconds before a new
 * code may be requested, and logs in once four digits are typed. The phone number and an optional
 * preset code come from the launching Intent, and a preset code above zero starts login at once.
 * phoneLogin() builds the JSON request and hands it to the presenter. The presenter's replies come
 * back through sendCode(XDResult) and phoneLogin(XDResult). The field code is shared by the
 * Intent, the input listener and the resend reply, and holds whatever the next login request will
 * send.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.contract.ILoginInputCodeContract;
import dahe.cn.dahelive.customview.mysnackbar.TSnackbar;
import dahe.cn.dahelive.presenter.LoginInputCodePresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.event.LoginSuccessEvent;
import dahe.cn.dahelive.widget.PayPwdInputView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginInputCodeActivity extends XDBaseActivity<ILoginInputCodeContract.View,ILoginInputCodeContract.Presenter> implements ILoginInputCodeContract.View {

    private LinearLayout statusBarView;
    private TextView mTimeTv;
    private PayPwdInputView mCodeInput;
    private TextView mSendCodeTv;
    private TextView mTipsTv;
    private LinearLayout titleBack;
    /**
     * Code sent with the next login request; 0 means the caller preset none.
     */
    private int code;

    /**
     * 倒计时观察者
     */
    private Observer<Long> countObserver = new Observer<Long>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }

        @Override
        public void onNext(Long aLong) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(aLong + "s后可重新获取");
        }

        @Override
        public void onError(Throwable e) {
            mTimeTv.setVisibility(View.GONE);
            mSendCodeTv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete() {
            mTimeTv.setVisibility(View.GONE);
            mSendCodeTv.setVisibility(View.VISIBLE);
        }
    };
    private String phone="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_input_code;
    }

    @Override
    public void requestFailed(int errorCode, String errorMsg, Object resultObj) {

    }

    @Override
    public void requestSuccess(Object resultObj) {

    }

    @Override
    public void initViewsAndEvents() {

        initView();

        // Starts at once because LoginNewActivity opens this screen only after a code was sent
        // successfully.
        countDown();

    }

    @Override
    public LoginInputCodePresenter initPresenter() {
        return new LoginInputCodePresenter();
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // Ticks every second starting immediately, and take(60) stops after indices 0 to 59. The
        // map turns these into 60 down to 1, so the user sees "60s" first and "1s" last before
        // onComplete brings back the resend link. Results move to the main thread because the
        // observer updates views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countObserver);
    }

    private void initView() {

        Intent intent = getIntent();
        if (intent!=null){
            phone = intent.getStringExtra("phone");
            code = intent.getIntExtra("code",0);
            // getIntExtra defaults to 0, so a missing code means manual entry. A positive code,
            // which LoginNewActivity passes only for 13000000000, logs in without waiting for
            // input.
            if (code > 0) {
                phoneLogin();
            }
        }

        statusBarView = findViewById(R.id.statusBarView);
        mTipsTv = findViewById(R.id.tips_tv);
        titleBack = findViewById(R.id.titleBack);

        mCodeInput = findViewById(R.id.code_input);
        mTimeTv = findViewById(R.id.time_tv);
        mSendCodeTv = findViewById(R.id.send_code_tv);

        mTipsTv.setText("短信已发送至"+phone);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        mSendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply arrives in sendCode(XDResult), which hides this link and restarts the
                // countdown on success.
                mPresenter.sendCode(phone);
            }
        });

        mCodeInput.setOnPasswordListener(new PayPwdInputView.OnPasswordListener() {
            @Override
            public void onSuccess(String psw) {
                // Only a complete four-digit entry is submitted, parsed as an int, so "0427"
                // becomes 427 and leading zeros are not kept.
                if (psw.length() == 4){
                    code = Integer.parseInt(psw);
                    phoneLogin();
                }
            }
        });
    }

    /**
     * 发送验证码
     * @param info
     */
    @Override
    public void sendCode(XDResult<CodeInfo> info) {
        // A state of 1 counts as success. A null result or any other state shows a failure message
        // and leaves the resend link visible.
        if (info!=null&&info.getState() == 1){
            mSendCodeTv.setVisibility(View.GONE);
            // For this number the code returned by the server replaces the stored one and login is
            // sent immediately.
            if (phone.equals("13000000000")){
                // 审核账号用服务器新发的验证码登录（旧的已失效）
                code = info.getData().getCode();
                phoneLogin();
            }
            countDown();
        }else {
            CommonUtils.showToast("验证码发送失败", LoginInputCodeActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            });
        }
    }

    @Override
    public void phoneLogin(XDResult<LoginInfo> info) {
        // User info is saved and LoginSuccessEvent posted before the toast, so listeners react
        // right away. After the toast is dismissed, both LoginNewActivity and this screen are
        // closed.
        if (info!=null&&info.getState() == 1){
            UserManager.saveUserInfo(info.getData());
            EventBus.getDefault().post(new LoginSuccessEvent());

            CommonUtils.showToast("登陆成功", LoginInputCodeActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    ActivityUtils.finishActivity(LoginNewActivity.class);
                    finish();
                }
            });
        }else {
            CommonUtils.showToast("登陆失败", LoginInputCodeActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            });
        }
    }

    /**
     * Sends the login name, client type "200" and the current code, with the code as a JSON
     * number, as one JSON string.
     */
    private void phoneLogin() {
        //手机号登录
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("user_login_name", phone);
        jsonObject.put("client_type","200");
        jsonObject.put("code", code);
        mPresenter.phoneLogin(jsonObject.toString());
    }
}
