/*
 * Shows an account that is scheduled for deactivation and lets the user either withdraw the
 * deactivation or accept it and log out. initViewsAndEvents reads the cached user info once into
 * loginInfo and shows the scheduled date. onClick, wired by the generated binding, routes the
 * three buttons and the back area. Confirming swaps the text and buttons through showConfirmTip,
 * after which the acknowledge button logs out. Withdrawing sends a request on the io scheduler
 * and, when the result's state is 1, saves loginInfo again, posts "login_success" and closes.
 */
package dahe.cn.dahelive.view.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.event.MessageEvent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.LoginInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountOffConfirmActivity extends XDBaseActivity implements View.OnClickListener {
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.tv_cancel_date)
    TextView tvCancelDate;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_know)
    Button btnKnow;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Set only in initViewsAndEvents, and only when cached user info exists with a non-empty
     * cancel date; otherwise it stays null and showConfirmTip changes nothing.
     */
    private LoginInfo loginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_off_confirm;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.setWhiteStatusBarColor(this, statusBarView);
        tvTitle.setText("注销账号");
        // The assignment inside the condition runs only after the null check passes, so loginInfo
        // is filled only when user info exists, whether or not the date then proves empty.
        if (UserManager.getUserInfo() != null&&!TextUtils.isEmpty((loginInfo = UserManager.getUserInfo()).getCancel_date())) {
            // Html.fromHtml draws the cancel date in blue between the two plain text pieces.
            String dateText = "<font>您的账号将在 </font><font color='#0C5EFC'>"+loginInfo.getCancel_date() + "</font><font> 永久注销</font>";
            tvCancelDate.setText(Html.fromHtml(dateText));
        }
    }

    @Override
    @OnClick({R.id.btn_cancel, R.id.btn_know,R.id.btn_sure,R.id.ll_back})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                accountOffRequest();
                break;
            // Acknowledging after confirmation and leaving through the back area log out the same
            // way: clear the stored login, post "login_out", then close.
            case R.id.btn_know:
                BaseApplication.clearLoginInfo();
                sendEvent(new MessageEvent<>("login_out"));
                finish();
                break;
            case R.id.btn_sure:
                showConfirmTip();
                break;
            case R.id.ll_back:
                BaseApplication.clearLoginInfo();
                sendEvent(new MessageEvent<>("login_out"));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the tip and date text with the final warning and leaves only the acknowledge button
     * visible, so the next step is btn_know or back; the two removed buttons can't be pressed
     * again.
     */
    private void showConfirmTip(){
        tvTip.setText("确认注销信息");
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getCancel_date())) {
            String dateText = "<font>您的账号信息和数据将在预定日期永久删除，如需保留账号，请在</font><font color='#0C5EFC'>"+loginInfo.getCancel_date() + "前</font><font>登录，并取消注销</font>";
            tvCancelDate.setText(Html.fromHtml(dateText));
            btnCancel.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
            btnKnow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached only after a successful withdraw request; it stores the loginInfo captured at
     * start-up back into UserManager before posting "login_success" and closing.
     */
    private void showLoginSuccess(){
        //cache
        UserManager.saveUserInfo(loginInfo);

        //event
        sendEvent(new MessageEvent<>("login_success"));

        finish();

        CommonUtils.showToast("登陆成功", new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
            }
        });
    }

    /**
     * Runs when the cancel button is pressed; addSubscription hands the Disposable to the base
     * activity so the request can be tracked along with the screen.
     */
    private void accountOffRequest() {
        TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd");
        JSONObject param = new JSONObject();
        // isCancel "0" with the current user id is the body the existing comment labels as
        // withdrawing the deactivation; the JSON goes out as a string.
        param.put("isCancel", "0");
        param.put("userId", BaseApplication.getUserId_2());
        //取消注销账号
        RetrofitManager.getService().
                accountOff("YOUR_API_KEY", param.toString()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<XDResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(XDResult logoutInfoResult) {
                        // Only a non-null result with state 1 counts as success; any other state
                        // shows a generic retry toast and keeps the screen open.
                        if (logoutInfoResult != null && logoutInfoResult.getState() == 1) {
                            ToastUtils.showShort("取消注销账号成功");
                            //登录成功
                            showLoginSuccess();
                        } else {
                            baseShowToast("请求失败,请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the throwable's own message.
                        baseShowToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
