/*
 * Binds SearchVideoFragment's result list: the constructor looks up the required RecyclerView by
 * id, and unbind clears it.
 */
package dahe.cn.dahelive.view.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

/**
 * 绑定结果列表 reporter_my_recycleview
 */
public class SearchVideoFragment_ViewBinding implements Unbinder {
  private SearchVideoFragment target;

  public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reporter_my_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment field, so this binding no longer keeps the fragment reachable.
    this.target = null;

    target.recyclerView = null;
  }
}
