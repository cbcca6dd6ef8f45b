package dahe.cn.dahelive.base;

import cn.cyvotor.library.base.XDBaseFragment;

/**
 * 新版页面的Fragment基类（无Presenter的页面）：布局缓存、首次可见时 loadData、
 * mContext、addSubscription、getRecycleEmptyView、ButterKnife 绑定均由 XDBaseFragment 提供；
 * 子类的 initPresenter 返回 Object（原始类型继承）
 */
public abstract class NewBaseFragment extends XDBaseFragment {
}
