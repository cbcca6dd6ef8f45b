/*
 * Binds SearchUserFragment's result list and pull-to-refresh layout. The constructor writes both
 * required views into the fragment, looked up by id in the given root, and unbind sets them back
 * to null.
 */
package dahe.cn.dahelive.view.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

/**
 * 绑定结果列表 reporter_my_recycleview 和下拉刷新 smartRefreshLayout
 */
public class SearchUserFragment_ViewBinding implements Unbinder {
  private SearchUserFragment target;

  public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reporter_my_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    // Checked before anything is nulled, so an unbind after one has already run fails at once and
    // leaves the fragment's fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
