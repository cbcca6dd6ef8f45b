package dahe.cn.dahelive.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cyvotor.library.base.XDBaseNewsFragment;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.widegts.XDRowLayout;

import com.alibaba.fastjson.JSONObject;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.dialog.PopupDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.AccountOffConfirmActivity;
import dahe.cn.dahelive.view.activity.AppSettingActivity;
import dahe.cn.dahelive.view.activity.BindPhoneActivity;
import dahe.cn.dahelive.view.activity.HistoryActivity;
import dahe.cn.dahelive.view.activity.HouseInfoActivity;
import dahe.cn.dahelive.view.activity.InviteCodeActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.MessageActivity;
import dahe.cn.dahelive.view.activity.MyDynamicActivity;
import dahe.cn.dahelive.view.activity.MyFocusListActivity;
import dahe.cn.dahelive.view.activity.MyIntegralActivity;
import dahe.cn.dahelive.view.activity.PushMsgActivity;
import dahe.cn.dahelive.view.activity.TurnToMeActivity;
import dahe.cn.dahelive.view.activity.UserInfoChangeActivity;
import dahe.cn.dahelive.view.activity.broke.BrokeNewsListActivity;
import dahe.cn.dahelive.view.activity.reporter_upload.ReporterUploadListActivity;
import dahe.cn.dahelive.view.activity.video_check.CheckBrokeListActivity;
import dahe.cn.dahelive.view.activity.video_check.VideoCheckListActivity;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.CommonInfo;
import dahe.cn.dahelive.view.bean.HouseInfo;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.bean.ShopInfo;
import dahe.cn.dahelive.view.event.LoginOutEvent;
import dahe.cn.dahelive.view.event.LoginSuccessEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页第四个tab：我的
 * 显示登录用户（头像、昵称），按角色显示记者（拍客）和领导的入口；需要登录的入口未登录时先去登录
 */
public class MineFragment extends XDBaseNewsFragment {
    RelativeLayout rlLogin;
    TextView tvLogin;
    CircleImageView imgHead;
    TextView tvHeadname;
    XDRowLayout mineSetting;
    XDRowLayout wrMySlide;
    XDRowLayout wrPushMsg;
    XDRowLayout wrInvitation;
    XDRowLayout wrAboutUs;
    XDRowLayout wrFeedback;
    ImageView ivMsgState;
    LinearLayout llCollection;
    LinearLayout llComment;
    LinearLayout llHistory;
    XDRowLayout wrMyFriend;
    ScrollView totalLayout;
    XDRowLayout wrMyToslide;
    RelativeLayout rlToReporter;
    XDRowLayout wrMyAuth;
    ImageView authentication;
    LinearLayout llMessage;
    ImageView showShop;
    RelativeLayout rlHead;
    View shopLine1;
    View shopLine2;
    LinearLayout upload_ll;
    LinearLayout checkLl;

    private Unbinder unbinder;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViewsAndEvents() {
        unbinder = ButterKnife.bind(this, getRootView());
        showUserInfo();
    }

    @Override
    protected void loadData() {
        getShopConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        if ("login_success".equals(event.getTag()) || "login_out".equals(event.getTag())) {
            refresh();
        }
    }

    /**
     * 登录页登录成功：转成 login_success 让各页（含本页）刷新；账号在注销期内时先去确认是否取消注销
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        sendEvent(new MessageEvent<>("login_success"));
        LoginInfo info = UserManager.getUserInfo();
        if (info != null && !TextUtils.isEmpty(info.getCancel_date()) && getActivity() != null) {
            toActivity(new Intent(getActivity(), AccountOffConfirmActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LoginOutEvent event) {
        sendEvent(new MessageEvent<>("login_out"));
    }

    /**
     * 刷新用户信息；已登录时再取角色和未读消息
     */
    private void refresh() {
        if (tvLogin == null) {
            return;
        }
        showUserInfo();
        if (BaseApplication.isLogin()) {
            getUserRole();
            getUnread();
        }
    }

    private void showUserInfo() {
        LoginInfo info = UserManager.getUserInfo();
        if (info == null || !BaseApplication.isLogin()) {
            tvLogin.setVisibility(View.VISIBLE);
            tvHeadname.setVisibility(View.GONE);
            imgHead.setImageResource(R.drawable.icon_mine_head_default);
            authentication.setVisibility(View.GONE);
            ivMsgState.setVisibility(View.GONE);
            rlToReporter.setVisibility(View.GONE);
            wrMyToslide.setVisibility(View.GONE);
            checkLl.setVisibility(View.GONE);
            return;
        }
        tvLogin.setVisibility(View.GONE);
        tvHeadname.setVisibility(View.VISIBLE);
        tvHeadname.setText(info.getUser_name());
        if (TextUtils.isEmpty(info.getUser_head())) {
            imgHead.setImageResource(R.drawable.icon_mine_head_default);
        } else {
            GlideUtils.with(getActivity(), info.getUser_head(), R.drawable.icon_mine_head_default, imgHead);
        }
        // 记者（拍客）：认证标识、成品视频和稿件、转给我的；领导：审核
        boolean reporter = info.getIsReporter() == 1;
        authentication.setVisibility(reporter ? View.VISIBLE : View.GONE);
        rlToReporter.setVisibility(reporter ? View.VISIBLE : View.GONE);
        wrMyToslide.setVisibility(reporter ? View.VISIBLE : View.GONE);
        checkLl.setVisibility(info.getIsLeader() == 1 ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mine_setting) {
            toActivity(new Intent(getActivity(), AppSettingActivity.class));
            return;
        } else if (id == R.id.wr_aboutUs) {
            PopupDialog.create(getActivity(), "关于我们", getString(R.string.app_name) + " v"
                    + CommonUtils.getVersionName(getActivity()), "确定", null, "", null, true, true, true).show();
            return;
        } else if (id == R.id.wr_feedback) {
            String userId = BaseApplication.isLogin() ? BaseApplication.getUserId_2() : "21312";
            NewsJumpUtil.jumpExternalLink(getActivity(), "", "意见反馈",
                    "https://news.example/share/feedback.html?userid=" + userId, 0);
            return;
        }
        // 以下入口需要登录
        if (!BaseApplication.isLogin()) {
            toActivity(new Intent(getActivity(), LoginNewActivity.class));
            return;
        }
        if (id == R.id.rl_login) {
            toActivity(new Intent(getActivity(), UserInfoChangeActivity.class));
        } else if (id == R.id.ll_message || id == R.id.ll_comment) {
            toActivity(new Intent(getActivity(), MessageActivity.class));
        } else if (id == R.id.ll_history) {
            toActivity(new Intent(getActivity(), HistoryActivity.class));
        } else if (id == R.id.show_shop) {
            toActivity(new Intent(getActivity(), MyIntegralActivity.class));
        } else if (id == R.id.wr_my_slide) {
            toActivity(new Intent(getActivity(), MyDynamicActivity.class));
        } else if (id == R.id.wr_my_toslide) {
            Intent intent = new Intent(getActivity(), TurnToMeActivity.class);
            intent.putExtra("title", "转给我的");
            intent.putExtra("type", 0);
            toActivity(intent);
        } else if (id == R.id.wr_my_friend) {
            toActivity(new Intent(getActivity(), MyFocusListActivity.class));
        } else if (id == R.id.wr_my_broke) {
            toActivity(new Intent(getActivity(), BrokeNewsListActivity.class));
        } else if (id == R.id.wr_push_msg) {
            toActivity(new Intent(getActivity(), PushMsgActivity.class));
        } else if (id == R.id.wr_invitation) {
            toActivity(new Intent(getActivity(), InviteCodeActivity.class));
        } else if (id == R.id.wr_my_auth) {
            checkHouseInfo();
        } else if (id == R.id.upload_ll) {
            toActivity(new Intent(getActivity(), ReporterUploadListActivity.class));
        } else if (id == R.id.video_check_xr) {
            toActivity(new Intent(getActivity(), VideoCheckListActivity.class));
        } else if (id == R.id.broke_check_xr) {
            toActivity(new Intent(getActivity(), CheckBrokeListActivity.class));
        }
    }

    /**
     * 是否是记者（拍客）、领导：更新本地用户的角色信息
     */
    private void getUserRole() {
        JSONObject param = new JSONObject();
        param.put("userId", BaseApplication.getUserId_2());
        String data = param.toString();
        RetrofitManager.getService().isReporter(CommonUtils.signUtils(data), data)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult<LoginInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<LoginInfo> result) {
                        LoginInfo info = UserManager.getUserInfo();
                        if (result.getState() != 1 || result.getData() == null || info == null) {
                            return;
                        }
                        LoginInfo role = result.getData();
                        info.setIsReporter(role.getIsReporter());
                        info.setIsLeader(role.getIsLeader());
                        info.setReporterId(role.getReporterId());
                        info.setReporterName(role.getReporterName());
                        info.setReporterHeadImg(role.getReporterHeadImg());
                        info.setRoleId(role.getRoleId());
                        info.setRoleName(role.getRoleName());
                        info.setDepartId(role.getDepartId());
                        info.setDepartName(role.getDepartName());
                        UserManager.saveUserInfo(info);
                        if (tvLogin != null) {
                            showUserInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 是否有未读消息：消息入口显示红点
     */
    private void getUnread() {
        JSONObject param = new JSONObject();
        param.put("userId", BaseApplication.getUserId_2());
        String data = param.toString();
        RetrofitManager.getService().isHaveUnread(CommonUtils.signUtils(data), data)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult<CommonInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<CommonInfo> result) {
                        if (ivMsgState == null) {
                            return;
                        }
                        boolean unread = result.getState() == 1 && result.getData() != null
                                && result.getData().getIs_has_unread() == 1 && BaseApplication.isLogin();
                        ivMsgState.setVisibility(unread ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 积分商城入口：配置打开时显示
     */
    private void getShopConfig() {
        RetrofitManager.getService().sysConfig(CommonUtils.signUtils("{}"), "{}")
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult<ShopInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<ShopInfo> result) {
                        if (showShop == null) {
                            return;
                        }
                        ShopInfo shopInfo = result.getData();
                        boolean show = result.getState() == 1 && shopInfo != null && shopInfo.getIntegral_bool() == 1;
                        showShop.setVisibility(show ? View.VISIBLE : View.GONE);
                        shopLine1.setVisibility(show ? View.VISIBLE : View.GONE);
                        shopLine2.setVisibility(show ? View.VISIBLE : View.GONE);
                        if (show && !TextUtils.isEmpty(shopInfo.getIntegral_img())) {
                            GlideUtils.with(getActivity(), shopInfo.getIntegral_img(), R.drawable.icon_mine_shop, showShop);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 实名认证：已认证时查看认证信息，未认证时先绑定手机号
     */
    private void checkHouseInfo() {
        JSONObject param = new JSONObject();
        param.put("userId", BaseApplication.getUserId_2());
        String data = param.toString();
        RetrofitManager.getService().houseCheck(CommonUtils.signUtils(data), data)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult<HouseInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<HouseInfo> result) {
                        if (getActivity() == null) {
                            return;
                        }
                        HouseInfo houseInfo = result.getData();
                        if (result.getState() == 1 && houseInfo != null && !TextUtils.isEmpty(houseInfo.getUserName())) {
                            Intent intent = new Intent(getActivity(), HouseInfoActivity.class);
                            intent.putExtra("isHaveHouse", true);
                            intent.putExtra("data", houseInfo);
                            toActivity(intent);
                        } else {
                            toActivity(new Intent(getActivity(), BindPhoneActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseShowToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
