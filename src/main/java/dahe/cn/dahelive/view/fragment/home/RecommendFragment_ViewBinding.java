/*
 * Links RecommendFragment's recycler and swipe-refresh fields to views found by id in the given
 * layout, and nulls them again on unbind. unbind can succeed only once per binding, because it
 * clears target first and a second call then throws IllegalStateException.
 */
package dahe.cn.dahelive.view.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, so a bad layout fails here at bind time.
    target.shortvideoFragmentRecycler = Utils.findRequiredViewAsType(source, R.id.shortvideo_fragment_recycler, "field 'shortvideoFragmentRecycler'", RecyclerView.class);
    target.shortvideoFragmentSwiperefresh = Utils.findRequiredViewAsType(source, R.id.shortvideo_fragment_swiperefresh, "field 'shortvideoFragmentSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortvideoFragmentRecycler = null;
    target.shortvideoFragmentSwiperefresh = null;
  }
}
