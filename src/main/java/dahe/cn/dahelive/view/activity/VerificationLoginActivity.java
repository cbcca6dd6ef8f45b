/*
 * Logs a user in with a phone number and an SMS code on one screen. Both requests go through
 * LoginInputCodePresenter, and the replies come back through the sendCode and phoneLogin view
 * callbacks. Text watchers gate the buttons: get-code is enabled only at exactly 11 phone
 * characters, and login only once the code has at least 4. Tapping get-code starts a 60-second
 * countdown on that button while the presenter sends the code; a failed send stops it early
 * through the shared countObserver. A successful login saves the user info, posts
 * LoginSuccessEvent on EventBus, and closes the screen when the message is dismissed.
 */
package dahe.cn.dahelive.view.activity;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.contract.ILoginInputCodeContract;
import dahe.cn.dahelive.customview.mysnackbar.TSnackbar;
import dahe.cn.dahelive.presenter.LoginInputCodePresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.CodeInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.event.LoginSuccessEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录：手机号 + 短信验证码，同一页面获取验证码并登录
 */
public class VerificationLoginActivity extends NewBaseActivity<ILoginInputCodeContract.View, ILoginInputCodeContract.Presenter> implements ILoginInputCodeContract.View {
    LinearLayout statusBarView;
    LinearLayout llBack;
    TextView txtTitle;
    EditText editaccountPhone;
    EditText bindphoneCode;
    TextView bindphoneGetcode;
    Button bindphoneEnsure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    public LoginInputCodePresenter initPresenter() {
        return new LoginInputCodePresenter();
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("验证码登录");
        // The login button starts grey and disabled until a code is typed.
        setEnsureEnabled(false);
        bindphoneEnsure.setText("登录");

        editaccountPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Red and enabled only at exactly 11 characters; any other length greys out and
                // disables the get-code button.
                bindphoneGetcode.setTextColor(getResources().getColor(s.length() == 11 ? R.color.app_red : R.color.color_FF999999));
                bindphoneGetcode.setEnabled(s.length() == 11);
            }
        });

        bindphoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, a 4- or 6-digit code enables login, while 3 digits keep it
                // disabled.
                setEnsureEnabled(s.length() >= 4);
            }
        });
    }

    private void setEnsureEnabled(boolean enabled) {
        // A new rounded background is built on every call, red when enabled and light grey when
        // disabled, and the enabled flag is set to match.
        GradientDrawable gradientDrawabl = new GradientDrawable();
        gradientDrawabl.setColor(getResources().getColor(enabled ? R.color.app_red : R.color.color_cccccc));
        gradientDrawabl.setCornerRadius(5);
        bindphoneEnsure.setBackground(gradientDrawabl);
        bindphoneEnsure.setEnabled(enabled);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindphone_getcode:
                //获取验证码
                countDown();
                mPresenter.sendCode(editaccountPhone.getText().toString().trim());
                break;
            case R.id.bindphone_ensure:
                //手机号登录
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_login_name", editaccountPhone.getText().toString().trim());
                jsonObject.put("client_type", "200");
                // The code is parsed and sent as a number, so leading zeros are not kept: 0123 is
                // sent as 123.
                jsonObject.put("code", Integer.parseInt(bindphoneCode.getText().toString().trim()));
                mPresenter.phoneLogin(jsonObject.toString());
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void sendCode(XDResult<CodeInfo> codeInfo) {
        // A null reply or any state other than 1 counts as failure; calling onError on the
        // countdown observer disposes the running timer and restores the get-code button at once.
        if (codeInfo == null || codeInfo.getState() != 1) {
            CommonUtils.showToast("验证码发送失败", mContext);
            countObserver.onError(null);
        }
    }

    @Override
    public void phoneLogin(XDResult<LoginInfo> info) {
        // The saved user info is replaced before the event is posted, so listeners that read
        // UserManager see the new login; the activity finishes only when the message's onDismissed
        // fires.
        if (info != null && info.getState() == 1) {
            UserManager.saveUserInfo(info.getData());
            EventBus.getDefault().post(new LoginSuccessEvent());
            CommonUtils.showToast("登陆成功", VerificationLoginActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    finish();
                }
            });
        } else {
            // On failure the screen stays open so the user can try again.
            CommonUtils.showToast("登陆失败", VerificationLoginActivity.this, new TSnackbar.Callback() {
                @Override
                public void onDismissed(TSnackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            });
        }
    }

    private void countDown() {
        //倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countObserver);
    }

    /**
     * Shared by every countdown; it keeps the latest subscription so a failed send can stop it,
     * and registers that subscription through addSubscription.
     */
    private Observer<Long> countObserver = new Observer<Long>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
            addSubscription(d);
            // The button stays disabled until the countdown completes or is stopped.
            bindphoneGetcode.setEnabled(false);
        }

        @Override
        public void onNext(Long value) {
            bindphoneGetcode.setText(value + "秒");
        }

        @Override
        public void onError(Throwable e) {
            if (disposable != null) {
                disposable.dispose();
            }
            bindphoneGetcode.setText("重新获取");
            bindphoneGetcode.setEnabled(true);
        }

        @Override
        public void onComplete() {
            bindphoneGetcode.setText("重新获取");
            bindphoneGetcode.setEnabled(true);
        }
    };

    @Override
    public void requestSuccess(Object resultObj) {

    }

    @Override
    public void requestFailed(int errorCode, String errorMsg, Object resultObj) {

    }
}
