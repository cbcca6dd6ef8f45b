/*
 * Connects IntegralDetailActivity's seven view fields to views found by id under a root view, and
 * sends clicks on the shop entry to the activity's onViewClicked. The shop view has no field in
 * the activity, so it is bound only for its click and kept here so that unbind can remove the
 * listener. unbind then nulls every field and can succeed only once; a second call throws.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View tvIntegralShopView;

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // Uses the decor view as the root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_integral, "field 'recyclerView'", RecyclerView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.tvIntegralAll = Utils.findRequiredViewAsType(source, R.id.tv_integral_all, "field 'tvIntegralAll'", TextView.class);
    target.tvIntegralToday = Utils.findRequiredViewAsType(source, R.id.tv_integral_today, "field 'tvIntegralToday'", TextView.class);
    target.tvIntegralTip = Utils.findRequiredViewAsType(source, R.id.tv_integral_tip, "field 'tvIntegralTip'", TextView.class);
    target.llIntegralHead = Utils.findRequiredViewAsType(source, R.id.ll_integral_head, "field 'llIntegralHead'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // Fetched without a cast because the view is used only as a click source.
    view = Utils.findRequiredView(source, R.id.tv_integral_shop, "method 'onViewClicked'");
    tvIntegralShopView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the shop link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusBarView = null;
    target.tvIntegralAll = null;
    target.tvIntegralToday = null;
    target.tvIntegralTip = null;
    target.llIntegralHead = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the view's reference to the activity that the anonymous listener
    // holds.
    tvIntegralShopView.setOnClickListener(null);
    tvIntegralShopView = null;
  }
}
