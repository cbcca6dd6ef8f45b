/*
 * Links WealthNewsFragment's recycler, swipe-refresh and RelativeLayout content fields to views
 * found by id in the given layout, and nulls all three on unbind. unbind can succeed only once,
 * because it clears target first and a second call then throws IllegalStateException.
 */
package dahe.cn.dahelive.view.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class WealthNewsFragment_ViewBinding implements Unbinder {
  private WealthNewsFragment target;

  public WealthNewsFragment_ViewBinding(WealthNewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, so a bad layout fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wealth_news_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WealthNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.flContent = null;
  }
}
