/*
 * Fills the comment list fragment's view fields, including the list and its refresh layout, by
 * finding each id in the given root view and checking its type. unbind clears them once, and any
 * later call throws.
 */
package dahe.cn.dahelive.view.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class ToCommentListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null after unbind.
   */
  private ToCommentListFragment target;

  public ToCommentListFragment_ViewBinding(ToCommentListFragment target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The list and refresh layout are looked up by side_ ids, which differ from their field names.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.side_recycleview, "field 'recycleview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.side_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToCommentListFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call fail the check above.
    this.target = null;

    target.statusBarView = null;
    target.llBack = null;
    target.txtTitle = null;
    target.recycleview = null;
    target.refresh = null;
    target.llTitleLayout = null;
  }
}
