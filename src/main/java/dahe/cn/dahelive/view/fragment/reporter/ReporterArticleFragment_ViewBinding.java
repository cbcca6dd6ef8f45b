/*
 * Binds and clears the fragment's RecyclerView field for ButterKnife. The constructor looks up
 * article_recycleview in the inflated view and assigns it to the fragment. unbind nulls both the
 * field and the target, so a second unbind throws.
 */
package dahe.cn.dahelive.view.fragment.reporter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class ReporterArticleFragment_ViewBinding implements Unbinder {
  private ReporterArticleFragment target;

  public ReporterArticleFragment_ViewBinding(ReporterArticleFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.articleRecycleview = Utils.findRequiredViewAsType(source, R.id.article_recycleview, "field 'articleRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReporterArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleRecycleview = null;
  }
}
