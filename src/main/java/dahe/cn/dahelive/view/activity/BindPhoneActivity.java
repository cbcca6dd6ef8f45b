/*
 * Lets the user bind a phone number and verify it with a server-sent code before moving on to
 * HouseInfoActivity. Typing an 11-character number enables the get-code link; tapping it starts a
 * 60-second countdown and requests a code, which is kept in phoneCode. Once at least four
 * characters are typed, the confirm button checks the input against that code and opens
 * HouseInfoActivity with the phone and code. The two text watchers set in initViewsAndEvents drive
 * the button states, and onViewClicked routes the three clicks. getPhoneCode and countDown share
 * countObserver and countDisposable, so a failed request can end the countdown early and re-enable
 * the link.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.CommonInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends NewBaseActivity {
    @BindView(R.id.bindphone_ensure)
    Button bindphoneEnsure;
    @BindView(R.id.bindphone_code)
    EditText bindphoneCode;
    @BindView(R.id.bindphone_getcode)
    TextView bindphoneGetcode;
    @BindView(R.id.editaccount_phone)
    EditText editaccountPhone;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Last code the server returned. It is only compared once hasPhoneCode is true; without that
     * flag, typing 0000 before any reply would parse to 0 and match the int default.
     */
    private int phoneCode;
    /**
     * Set true on the first successful reply and not reset afterwards, so a later failed request
     * leaves the earlier code usable.
     */
    private boolean hasPhoneCode;
    // 倒计时的订阅：发送失败时只停倒计时，之后还能重新获取
    private Disposable countDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 初始化图层沉浸
     */
    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("绑定手机号");
        // Confirm starts grey and disabled, and stays that way until the code field holds at least
        // four characters.
        GradientDrawable gradientDrawabl = new GradientDrawable();
        gradientDrawabl.setColor(getResources().getColor(R.color.color_cccccc));
        gradientDrawabl.setCornerRadius(5);
        bindphoneEnsure.setBackground(gradientDrawabl);
        bindphoneEnsure.setEnabled(false);
        bindphoneEnsure.setText("确认");

        editaccountPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Under 11 characters disables the link and exactly 11 enables it in red. A 12th
                // character matches neither branch, so the link keeps the enabled state it had at
                // 11.
                if (s.length() < 11) {
                    bindphoneGetcode.setTextColor(getResources().getColor(R.color.color_FF999999));
                    bindphoneGetcode.setEnabled(false);
                } else if (s.length() == 11) {
                    bindphoneGetcode.setTextColor(getResources().getColor(R.color.app_red));
                    bindphoneGetcode.setEnabled(true);
                }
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
                // A new rounded background is built on every change: red and enabled for four or
                // more characters, grey and disabled otherwise, including when the field is
                // cleared.
                if (s.length() >= 4) {
                    bindphoneEnsure.setEnabled(true);
                    GradientDrawable gradientDrawabl = new GradientDrawable();
                    gradientDrawabl.setColor(getResources().getColor(R.color.app_red));
                    gradientDrawabl.setCornerRadius(5);
                    bindphoneEnsure.setBackground(gradientDrawabl);
                } else {
                    GradientDrawable gradientDrawabl = new GradientDrawable();
                    gradientDrawabl.setColor(getResources().getColor(R.color.color_cccccc));
                    gradientDrawabl.setCornerRadius(5);
                    bindphoneEnsure.setBackground(gradientDrawabl);
                    bindphoneEnsure.setEnabled(false);
                }
            }
        });
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @OnClick({R.id.bindphone_ensure, R.id.bindphone_getcode, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindphone_ensure:
                //验证码正确时跳转房屋信息界面
                String inputCode = bindphoneCode.getText().toString().trim();
                // The regex allows only 1 to 9 digits, so parseInt cannot throw or overflow
                // (999999999 is below 2147483647). Leading zeros are dropped, so "0123" matches
                // code 123. Input that fails any test does nothing and shows no message.
                if (hasPhoneCode && inputCode.matches("\\d{1,9}") && phoneCode == Integer.parseInt(inputCode)) {
                    Intent intent = new Intent(BindPhoneActivity.this, HouseInfoActivity.class);
                    intent.putExtra("phone", editaccountPhone.getText().toString().trim());
                    intent.putExtra("isHaveHouse", false);
                    // The code is passed on as an int extra, not as the typed text.
                    intent.putExtra("code", phoneCode);
                    startActivity(intent);
                    this.finish();
                }
                break;
            case R.id.bindphone_getcode:
                //获取验证码
                getPhoneCode(editaccountPhone.getText().toString().trim());
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    public void getPhoneCode(String phone) {
        // Without a network the method returns before countDown, so the link stays enabled for
        // another try.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), BindPhoneActivity.this);
            return;
        }
        // The countdown starts before the request so the link is disabled while the request is in
        // flight; the failure paths below cut it short.
        countDown();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userPhone", phone);
        LogUtils.d("jsonObject" + jsonObject.toString());
        RetrofitManager.getService().getHousePhoneCode("YOUR_API_KEY", jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<CommonInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request's subscription goes to addSubscription alongside the
                        // countdown's.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<CommonInfo> value) {
                        LogUtils.getResult(value);
                        // A state other than 1 or a missing data object counts as not sent.
                        // Calling countObserver.onError directly only resets the label; dispose is
                        // also needed to stop the interval, or the next tick would overwrite
                        // "重新获取" with a seconds count.
                        if (value.getState() != 1 || value.getData() == null) {
                            // 服务器没有发验证码：提示并可重新获取
                            CommonUtils.showToast("验证码发送失败", mContext);
                            countObserver.onError(null);
                            countDisposable.dispose();
                            return;
                        }
                        phoneCode = value.getData().getCode();
                        hasPhoneCode = true;
                        LogUtils.d("code==" + value.getData().getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors get the same reset as a failed state, without
                        // the toast.
                        countObserver.onError(null);
                        countDisposable.dispose();
                        LogUtils.d("--11--onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * interval(0, 1s) emits 0, 1, 2 and so on, and take(60) keeps 0 through 59; the map turns
     * these into 60 down to 1. So "60秒" shows at once and "1秒" shows at 59 s, and the link is
     * restored right after. Ticks arrive on RxJava's computation scheduler, so they are moved to
     * the main thread before the label is touched.
     */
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
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the subscribing thread, which is the main thread when
                        // reached from a click.
                        bindphoneGetcode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countObserver);
    }

    /**
     * One observer instance serves every countdown. Its onSubscribe overwrites countDisposable
     * with the newest subscription, which is the one getPhoneCode's failure paths dispose.
     */
    private Observer<Long> countObserver = new Observer<Long>() {
        @Override
        public void onSubscribe(Disposable d) {
            countDisposable = d;
            addSubscription(d);
        }

        @Override
        public void onNext(Long value) {
            // A value of 60 shows "60秒".
            bindphoneGetcode.setText(value + "秒");
        }

        @Override
        public void onError(Throwable e) {
            // Error and completion restore the same label and re-enable the link.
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
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_code;
    }
}
