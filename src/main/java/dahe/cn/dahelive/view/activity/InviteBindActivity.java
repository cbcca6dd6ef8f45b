/*
 * Lets the user confirm an invite code received through the intent and submits it to the
 * inviteUser service. initData reads the code, initView shows it, and the confirm button sends it
 * together with the user id as a signed JSON request. When the response state is 1, the button
 * hides and the inviter's name appears; any other state or a failure only shows the server's
 * message. A loading dialog covers the request and is hidden on the offline path, on success, on
 * failure and when the stream finishes.
 */
package dahe.cn.dahelive.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.InviteUserBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @描述: 绑定邀请码界面
 */
public class InviteBindActivity extends XDBaseActivity {
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_invite_bind_tip)
    TextView tvInviteBindTip;
    @BindView(R.id.btn_bind_sure)
    Button btnBindSure;
    @BindView(R.id.tv_invite_user)
    TextView tvInviteUser;
    /**
     * Set only from the intent extra. It stays empty when there is no intent and becomes null when
     * the extra is absent; both cases are rejected by inviteUser.
     */
    private String inViteCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_bind;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        // initData must run before initView, which reads inViteCode to decide whether to show the
        // code and the tip.
        initData();
        initView();
    }

    /**
     * 接收页面传参列表
     */
    private void initData() {
        if (getIntent() != null) {
            inViteCode = getIntent().getStringExtra("inviteCode");
        }
    }

    /**
     * 初始化页面
     */
    private void initView() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        setBackView();
        setTitleName("绑定邀请码");
        //初始化扫码信息
        if (!TextUtils.isEmpty(inViteCode)) {
            tvInviteCode.setText(inViteCode);
            tvInviteBindTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 邀请人接口
     */
    private void inviteUser(String userCode) {
        // Checks the field rather than the argument; onClick passes the field itself, so both hold
        // the same value.
        if (TextUtils.isEmpty(inViteCode)) {
            ToastUtils.showLong("邀请码不为为空，请扫码重试!");
            return;
        }
        // Loading is shown before the network check, so the offline branch has to hide it again.
        baseShowLoading("提交中……");
        if (!NetworkUtils.isConnected()) {
            baseHideLoading();
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        JSONObject infoObj = new JSONObject();
        infoObj.put("userId", BaseApplication.getUserId_2());
        infoObj.put("userCode", userCode);
        String info = infoObj.toString();
        // The sign is derived from the same info string that is sent, so the body must not change
        // after this line.
        String sign = CommonUtils.signUtils(info);
        RetrofitManager.getService().inviteUser(sign, info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<InviteUserBean>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        InviteBindActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<InviteUserBean> xdResult) {
                        baseHideLoading();
                        // Only state 1 counts as success. Any other state shows the message and
                        // leaves the button visible for another try.
                        if (xdResult.getState() == 1) {
                            baseShowToast(xdResult.getMessage());
                            //邀请码绑定成功
                            btnBindSure.setVisibility(View.GONE);
                            tvInviteUser.setVisibility(View.VISIBLE);
                            tvInviteBindTip.setText("邀请码绑定成功");
                            setTitleName("绑定成功");
                            // The inviter line is filled only when the response carries a user
                            // name; otherwise the now visible view keeps its layout text.
                            if (xdResult.getData() != null && xdResult.getData().getUserName() != null) {
                                tvInviteUser.setText("邀请人：" + xdResult.getData().getUserName());
                            }
                        } else {
                            baseShowToast(xdResult.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        baseHideLoading();
                        baseShowToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        // Hiding also happens here, in addition to onSuccess and onFailure, so the
                        // dialog is closed however the request ends.
                        baseHideLoading();
                    }
                });
    }

    @OnClick({R.id.btn_bind_sure})
    @Override
    public void onClick(View view) {
        // The base class's click handling runs first, and then the bound button is handled.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_bind_sure:
                //绑定邀请码
                inviteUser(inViteCode);
                break;
        }
    }
}
