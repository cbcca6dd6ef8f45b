/*
 * Settings screen that shows the logout button only for a logged-in user and keeps an auto-play
 * preference under the key autoPlay. It also shows the app version and offers cache clearing, an
 * upgrade check and the two agreement pages. onViewClicked handles every bound click by switching
 * on the view id. Logout and cache clearing each open a confirm dialog whose confirm listener
 * calls handlerLogout or clearDataCache; its cancel listener does nothing.
 */
package dahe.cn.dahelive.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvotor.library.widegts.XDRowLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.bugly.beta.Beta;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.dialog.PopupDialog;
import dahe.cn.dahelive.utils.CleanDataManage;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * app 设置界面
 */
public class AppSettingActivity extends NewBaseActivity {
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.server_btn)
    Button serverBtn;
    @BindView(R.id.wrv_clear_cache)
    XDRowLayout wrvClearCache;
    @BindView(R.id.wrv_update)
    XDRowLayout wrvUpdate;
    @BindView(R.id.switch_play_iv)
    ImageView switchPlayIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields and wires every click listed on onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("设置");
        llBack.setVisibility(View.VISIBLE);
        // Visibility is set only here, so the button does not change if the login state changes
        // while the screen is open.
        if (BaseApplication.isLogin()) {
            btnLoginOut.setVisibility(View.VISIBLE);
        } else {
            btnLoginOut.setVisibility(View.GONE);
        }
        // An unset key counts as on. Writing the value back stores it, so the toggle below, which
        // reads with a default of false, sees the stored value instead of a missing key.
        if (SPUtils.getInstance().getBoolean("autoPlay", true)) {
            switchPlayIv.setImageResource(R.drawable.icon_auto_play_open);
            SPUtils.getInstance().put("autoPlay", true);
        } else {
            switchPlayIv.setImageResource(R.drawable.icon_auto_play_close);
            SPUtils.getInstance().put("autoPlay", false);
        }
        // The row's right-hand text is "v " followed by the version name.
        wrvUpdate.setRightText("v " + CommonUtils.getVersionName(mContext));
    }

    /**
     * server_btn is listed but has no case of its own, so its clicks end in the default branch.
     */
    @OnClick({R.id.ll_back, R.id.btn_login_out, R.id.server_btn, R.id.wrv_clear_cache,
            R.id.wrv_update,R.id.switch_play_iv, R.id.privacy_wr, R.id.argeement_wr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.privacy_wr:
                NewsJumpUtil.jumpExternalLink(this, "", "隐私协议", "https://news.example/uploadFiles/privacy_terms.html",
                        0);
                break;
            case R.id.argeement_wr:
                NewsJumpUtil.jumpExternalLink(this, "", "用户协议", "https://news.example/share/agreement.html",
                        0);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_login_out:
                // The dialog is built on the current top activity. Confirming calls handlerLogout,
                // and the cancel listener is empty.
                PopupDialog.create(ActivityUtils.getTopActivity(), "", "确定退出登录吗", "确定"
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handlerLogout();
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, false, false, false).show();
                break;
            case R.id.wrv_clear_cache:
                PopupDialog.create(ActivityUtils.getTopActivity(), "", "确定清除所有的缓存文件吗", "确定"
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearDataCache();
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, false, false, false).show();
                break;
            case R.id.wrv_update:
                // Asks the upgrade library to check for a newer version.
                Beta.checkUpgrade();
                break;
            case R.id.switch_play_iv:
                // Flips the stored value and the icon together, so the two stay in step.
                if (SPUtils.getInstance().getBoolean("autoPlay", false)) {
                    switchPlayIv.setImageResource(R.drawable.icon_auto_play_close);
                    SPUtils.getInstance().put("autoPlay", false);
                } else {
                    switchPlayIv.setImageResource(R.drawable.icon_auto_play_open);
                    SPUtils.getInstance().put("autoPlay", true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Login data is cleared before LoginOutEvent is posted, so subscribers that react to the event
     * see the logged-out state. The screen then closes.
     */
    private void handlerLogout() {
        BaseApplication.clearLoginInfo();
        EventBus.getDefault().post(new LoginOutEvent());
        finish();
    }

    /**
     * Besides clearing the cache through CleanDataManage, this removes the ADId preference. The
     * size label is set to 0.0B directly rather than measured again.
     */
    private void clearDataCache() {
        CleanDataManage.clearAllCache(this);
        CommonUtils.showToast("缓存数据已经清空", mContext);
        SPUtils.getInstance().remove("ADId");
        wrvClearCache.setRightText("0.0B");
    }

}
