/*
 * Connects CommentGroupActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the back and reply areas to its onViewClicked. The constructor does all lookups
 * at once. unbind reverses them by nulling the activity's fields and removing both click
 * listeners, and it may be called only once.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class CommentGroupActivity_ViewBinding implements Unbinder {
  private CommentGroupActivity target;

  private View llBackView;

  private View llReplayView;

  /**
   * Uses the window's decor view as the root, so each id is searched in the whole activity layout.
   */
  public CommentGroupActivity_ViewBinding(CommentGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentGroupActivity_ViewBinding(final CommentGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept here so unbind can remove the listener after the activity's field has been cleared.
    llBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycleView, "field 'commentRecycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_replay, "field 'llReplay' and method 'onViewClicked'");
    target.llReplay = Utils.castView(view, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    llReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentGroupActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.statusBarView = null;
    target.txtTitle = null;
    target.commentRecycleView = null;
    target.refresh = null;
    target.llReplay = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llReplayView.setOnClickListener(null);
    llReplayView = null;
  }
}
