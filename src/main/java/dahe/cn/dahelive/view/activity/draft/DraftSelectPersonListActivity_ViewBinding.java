/*
 * Binds DraftSelectPersonListActivity's annotated fields for ButterKnife. The constructor looks up
 * each view id under a root view, stores the views in the target's fields, and sends clicks on
 * ll_back to onViewClicked. unbind sets those fields back to null and removes the click listener.
 * It may run only once; a second call throws.
 */
package dahe.cn.dahelive.view.activity.draft;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.widget.ClearEditText;

public class DraftSelectPersonListActivity_ViewBinding implements Unbinder {
  private DraftSelectPersonListActivity target;

  /**
   * The back view is kept here so that unbind can remove its click listener.
   */
  private View view7f090421;

  @UiThread
  public DraftSelectPersonListActivity_ViewBinding(DraftSelectPersonListActivity target) {
    // When only the activity is given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftSelectPersonListActivity_ViewBinding(final DraftSelectPersonListActivity target,
      View source) {
    this.target = target;

    View view;
    // A findRequired* call fails at once if the id is missing from the layout or the view has a
    // different type, rather than leaving the field null.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.reporterlistRecycleview = Utils.findRequiredViewAsType(source, R.id.reporterlist_recycleview, "field 'reporterlistRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f090421 = view;
    // The debouncing listener ignores rapid repeat taps, so finish and the keyboard hiding run
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
  }

  @Override
  public void unbind() {
    DraftSelectPersonListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etSearch = null;
    target.reporterlistRecycleview = null;
    target.llBack = null;
    target.txtTitle = null;
    target.txtRight = null;

    view7f090421.setOnClickListener(null);
    view7f090421 = null;
  }
}
