/*
 * Activity base that binds ButterKnife through the bindButterKnife hook. It registers with
 * EventBus in onCreate and unregisters in onDestroy when isRegisterEventBus returns true.
 */
package dahe.cn.dahelive.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;

import dahe.cn.dahelive.utils.ShareCallBackUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版页面的Activity基类：在 initViewsAndEvents 之前绑定 ButterKnife，按需注册 EventBus
 */
public abstract class NewBaseActivity<V extends IXDBaseView, P extends IXDBasePresenter<V>> extends XDBaseActivity<V, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isRegisterEventBus is read again in onDestroy, so an override must return the same value
        // both times or registration is left unpaired.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    /**
     * 是否注册EventBus，需要接收事件的页面重写并返回true
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(MessageEvent event) {
    }

    /**
     * 分享成功后提交分享积分任务
     */
    public void shareSuccessCallback() {
        ShareCallBackUtils.shareSuccessCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtils.unRegister(this);
        }
    }
}
