/*
 * Routes taps on two views of a HomeFragment's layout, search_ll and img_logo, to its onClick
 * method through debouncing listeners, and removes those listeners on unbind. The constructor
 * looks up each view, keeps it in a field and attaches the listener. unbind clears target first,
 * so a second call throws, then detaches both listeners and drops the view references.
 */
package dahe.cn.dahelive.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

/**
 * 绑定 HomeFragment 的 @OnClick：搜索框和左上角 logo
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View searchLlView;

  private View imgLogoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id, so a missing view fails at bind time
    // instead of on the first tap.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same target.onClick, which has to tell them apart by the View it
        // receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onClick'");
    imgLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchLlView.setOnClickListener(null);
    searchLlView = null;
    imgLogoView.setOnClickListener(null);
    imgLogoView = null;
  }
}
