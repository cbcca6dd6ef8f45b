/*
 * Tracks whether a fragment is really shown to the user and turns that into callbacks, so
 * subclasses can put off work until they first appear. Visibility arrives from four places
 * (onViewCreated, setUserVisibleHint, onResume and onPause), and each of them goes through
 * dispatchVisibleHint, the only method that changes isFragmentVisible or clears isFirstEnter. A
 * change to visible fires onFragmentFirstVisible once, then onFragmentVisibleChange, and then
 * pushes the state down to child fragments. A change to hidden pushes the state to the children
 * first. onDestroy resets the flags, so a recreated instance starts over.
 */
package cn.cyvotor.library.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment懒加载基类
 */
public abstract class LazyLoadFragment extends Fragment {
    private static final String TAG = LazyLoadFragment.class.getSimpleName();
    /**
     * Cleared by dispatchVisibleHint right after onFragmentFirstVisible runs, so that hook fires
     * once per lifetime until onDestroy resets the flag.
     */
    private boolean isFirstEnter = true;//是否第一次加载
    private boolean isFragmentVisible;//fragment 是否对用户可见
    private boolean isReuseView = true;//是否复用布局
    private View rootView;

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Only the first view is kept and later calls leave this.rootView as it was, so the
        // first-time dispatch below runs at most once.
        if (this.rootView == null) {
            this.rootView = rootView;
            //首次创建视图时，若对用户可见则分发可见状态
            if(getUserVisibleHint() && !isHidden()){
                dispatchVisibleHint(true);
            }
        }
        super.onViewCreated(isReuseView ? this.rootView : rootView, savedInstanceState);
    }

    /**
     * 设置是否复用视图
     * @param isReuseView
     */
    protected void reuseView(boolean isReuseView) {
        this.isReuseView = isReuseView;
    }


    /**
     * fragment 可见发生改变时调用
     * @param isVisible true  用户可见
     *                  false 用户不可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.d(getClass().getSimpleName(), "isVisible=" + isVisible);
    }

    /**
     * 当前fragment是否对用户可见
     * @return false不可见   true可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 当fragment 第一次对用户可见时回调
     */
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onViewCreated reads it back through
        // getUserVisibleHint and dispatches then.
        if(rootView == null){
            return;
        }
        dispatchVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFragmentVisible) {
            dispatchVisibleHint(true);
        } else if (isFragmentVisible && !isVisibleToUser) {
            dispatchVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFragmentVisible && getUserVisibleHint() && !isHidden()) {
            dispatchVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFragmentVisible &&  getUserVisibleHint() && !isHidden()) {
            dispatchVisibleHint(false);
        }
    }

    public void dispatchVisibleHint(boolean visible) {
        // Repeated calls with the state already held return here, which keeps the several callers
        // from firing duplicate callbacks.
        if (isFragmentVisible == visible){
            return;
        }
        if (isFirstEnter && visible) {
            onFragmentFirstVisible();  //开始初始化
            isFirstEnter = false;
        }
        if (visible) { //显示
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
            dispatchChildVisibleState(true);//该Fragment先回调isFragmentVisible=true，再分发给子Fragment
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            dispatchChildVisibleState(false);//子Fragment先于该Fragment回调isFragmentVisible=false
            onFragmentVisibleChange(false);
        }
    }

    /**
     * 将当前fragment的可见状态分发给可见的子fragment
     *
     * @param visible 父视图显示状态
     */
    public void dispatchChildVisibleState(boolean visible) {
        List<Fragment> childFragmentList = getChildFragmentManager().getFragments();
        if(childFragmentList == null || childFragmentList.size() <= 0){
            return;
        }
        for (Fragment child : childFragmentList) {
            // Only children that are XDBaseFragment, hinted visible and not hidden, get the state;
            // other fragment types are skipped.
            if (child instanceof XDBaseFragment && child.getUserVisibleHint() && !child.isHidden()) {
                ((XDBaseFragment) child).dispatchVisibleHint(visible);
            }
        }
    }

    private void resetVariavle() {
        isFirstEnter = true;
        isReuseView = true;
        isFragmentVisible = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        resetVariavle();
    }
}
