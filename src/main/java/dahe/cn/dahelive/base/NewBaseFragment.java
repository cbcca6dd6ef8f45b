package dahe.cn.dahelive.base;

import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.XDBaseFragment;
import cn.cyvotor.library.base.XDBasePresenter;

/**
 * 新版页面的Fragment基类（无Presenter的页面）：布局缓存、首次可见时 loadData、
 * mContext、addSubscription、getRecycleEmptyView 均由 XDBaseFragment 提供；
 * ButterKnife 与 EventBus 由子类自己处理
 */
public abstract class NewBaseFragment extends XDBaseFragment<IXDBaseView, XDBasePresenter<IXDBaseView>> {
}
