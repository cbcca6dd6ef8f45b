/*
 * Wires a FocusSubscribeListFragment's view fields to views found by id in a given root view, and
 * later undoes that wiring. The constructor fills the list, refresh layout, two info containers,
 * login text and tip fields, and routes debounced taps on the login text to the fragment's
 * onClick. The lookup helpers throw if a required id is missing. unbind may run only once: it
 * nulls every field and detaches the click listener.
 */
package dahe.cn.dahelive.view.fragment.newhome;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

public class FocusSubscribeListFragment_ViewBinding implements Unbinder {
  private FocusSubscribeListFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been nulled.
   */
  private View tvLoginView;

  public FocusSubscribeListFragment_ViewBinding(final FocusSubscribeListFragment target,
      View source) {
    this.target = target;

    View view;
    target.sideRecycleview = Utils.findRequiredViewAsType(source, R.id.wealth_news_recyclerView, "field 'sideRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llShowInfo = Utils.findRequiredViewAsType(source, R.id.ll_show_info, "field 'llShowInfo'", LinearLayout.class);
    target.llHideInfo = Utils.findRequiredViewAsType(source, R.id.ll_hide_info, "field 'llHideInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusSubscribeListFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideRecycleview = null;
    target.refreshLayout = null;
    target.llShowInfo = null;
    target.llHideInfo = null;
    target.tvLogin = null;
    target.tvTip = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
