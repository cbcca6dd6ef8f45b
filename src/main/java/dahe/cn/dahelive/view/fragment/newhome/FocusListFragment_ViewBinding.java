/*
 * Binds FocusListFragment's annotated view fields to views found under a root view. Clicks on
 * tv_login are sent to the fragment's onClick. unbind clears those fields and the click listener,
 * and calling it a second time throws.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

public class FocusListFragment_ViewBinding implements Unbinder {
  private FocusListFragment target;

  /**
   * The login view is kept so unbind can remove its click listener.
   */
  private View tvLoginView;

  @UiThread
  public FocusListFragment_ViewBinding(final FocusListFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this throw, naming the field.
    target.sideRecycleview = Utils.findRequiredViewAsType(source, R.id.wealth_news_recyclerView, "field 'sideRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llShowInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_info, "field 'llShowInfo'", LinearLayout.class);
    target.llHideInfo = Utils.findRequiredViewAsType(source, R.id.ll_hide_info, "field 'llHideInfo'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling onClick.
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
    FocusListFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideRecycleview = null;
    target.refreshLayout = null;
    target.llShowInfo = null;
    target.llHideInfo = null;
    target.tvLogin = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
