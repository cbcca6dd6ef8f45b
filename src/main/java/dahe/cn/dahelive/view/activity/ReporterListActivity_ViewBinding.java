/*
 * Connects ReporterListActivity to its layout. Each annotated field is filled with its required
 * view, checked against the expected type, and the back and confirm views forward clicks to
 * onViewClicked through a debouncing listener. The one-argument constructor binds against the
 * activity window's decor view. unbind clears those fields and listeners once; a second call
 * throws IllegalStateException.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.widget.ClearEditText;

public class ReporterListActivity_ViewBinding implements Unbinder {
  private ReporterListActivity target;

  /**
   * The clickable views are also kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View llBackView;

  private View txtRightView;

  public ReporterListActivity_ViewBinding(ReporterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReporterListActivity_ViewBinding(final ReporterListActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.reporterlistRecycleview = Utils.findRequiredViewAsType(source, R.id.reporterlist_recycleview, "field 'reporterlistRecycleview'", RecyclerView.class);
    View view;
    // Views that carry a click method are first found untyped, so the same reference can be stored
    // and given a listener, and only then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReporterListActivity target = this.target;
    // target doubles as the bound flag: it is nulled before anything else is cleared, so a
    // repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etSearch = null;
    target.reporterlistRecycleview = null;
    target.llBack = null;
    target.txtTitle = null;
    target.txtRight = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
  }
}
