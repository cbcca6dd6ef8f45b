/*
 * Shows one inflated state layout at a time (empty, no network or loading) over a content area,
 * and hides itself when showContent is called. The inject methods place a new StateView where it
 * can cover the target. It goes directly inside a FrameLayout or a parentless group. Otherwise the
 * target is wrapped in a new FrameLayout that takes the target's place and layout params in its
 * parent. Each show call removes the previous layout before inflating the next one, and only the
 * no-network layout reacts to taps.
 */
package cn.cyvotor.library.widegts.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.cyvotor.library.R;

/**
 * 页面状态视图：盖在内容之上，显示空数据、重试、无网络或加载中的布局，showContent() 时隐藏
 */
public class StateView extends FrameLayout {
    private int mEmptyResource;
    private int mRetryResource;
    private int mNoNetWorkResource;
    private OnRetryClickListener mRetryClickListener;

    public StateView(Context context) {
        super(context);
        // Starts hidden, so injecting it does not cover the content until a show method is called.
        setVisibility(GONE);
    }

    /**
     * 注入到父布局中（FrameLayout 直接添加在最上层）
     */
    public static StateView inject(FrameLayout parent) {
        return inject((ViewGroup) parent);
    }

    public static StateView inject(View view, boolean hasActionBar) {
        return inject(view);
    }

    /**
     * 注入到某个View：ViewGroup 直接注入，普通View 先包一层 FrameLayout
     */
    public static StateView inject(View view) {
        if (view instanceof ViewGroup) {
            return inject((ViewGroup) view);
        }
        // A plain view without a ViewGroup parent cannot be wrapped, so this throws immediately.
        ViewParent viewParent = view.getParent();
        if (!(viewParent instanceof ViewGroup)) {
            throw new IllegalStateException("StateView needs a view that has a parent");
        }
        ViewGroup parent = (ViewGroup) viewParent;
        // Saves the view's index and layout params so the wrapper takes exactly the view's slot in
        // the parent.
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout wrapper = new FrameLayout(view.getContext());
        wrapper.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(wrapper, index, params);
        // The wrapper is a FrameLayout, so this call adds the state view straight into it.
        return inject((ViewGroup) wrapper);
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        // A FrameLayout already stacks its children, and a parentless group cannot be replaced, so
        // both cases get the state view as a direct child.
        if (parent instanceof FrameLayout || !(parent.getParent() instanceof ViewGroup)) {
            parent.addView(stateView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // LinearLayout 等布局：用 FrameLayout 替换它，让状态视图盖在整块内容上
            ViewGroup grand = (ViewGroup) parent.getParent();
            int index = grand.indexOfChild(parent);
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            grand.removeView(parent);
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            wrapper.addView(parent, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            wrapper.addView(stateView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The saved index and params keep the original position and size of the wrapped
            // layout.
            grand.addView(wrapper, index, params);
        }
        return stateView;
    }

    public void setEmptyResource(int emptyResource) {
        mEmptyResource = emptyResource;
    }

    public void setRetryResource(int retryResource) {
        mRetryResource = retryResource;
    }

    public void setNoNetWorkResource(int noNetWorkResource) {
        mNoNetWorkResource = noNetWorkResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
    }

    public View showEmpty() {
        return show(mEmptyResource, false);
    }

    public View showNoNetwork() {
        return show(mNoNetWorkResource, true);
    }

    public View showLoading() {
        return show(R.layout.base_loading, false);
    }

    private View show(int layoutResource, boolean retry) {
        removeAllViews();
        // An unset resource id leaves the view hidden and returns null, for example when showEmpty
        // runs before setEmptyResource.
        if (layoutResource == 0) {
            setVisibility(GONE);
            return null;
        }
        // Inflating with attachToRoot set to false keeps the layout's own layout params, which
        // addView then applies.
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
        addView(view);
        if (retry) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) {
                        // Hides the state layout before the callback, so the retry can show
                        // loading or content itself. With no listener set, the tap does nothing.
                        showContent();
                        mRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        setVisibility(VISIBLE);
        // Raises the view above any siblings added after injection.
        bringToFront();
        return view;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
