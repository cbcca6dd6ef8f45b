/*
 * Attaches a click handler to the ll_back view that calls MyFocusListActivity.onViewClicked, and
 * detaches it on unbind; the activity's other views are not bound here.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class MyFocusListActivity_ViewBinding implements Unbinder {
  private MyFocusListActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View llBackView;

  @UiThread
  public MyFocusListActivity_ViewBinding(MyFocusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusListActivity_ViewBinding(final MyFocusListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusListActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
