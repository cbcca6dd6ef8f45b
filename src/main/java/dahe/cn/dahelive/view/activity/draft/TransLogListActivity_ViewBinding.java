/*
 * Connects TransLogListActivity's annotated fields and its back-button handler to views in a
 * layout, and later undoes the connection. Construction looks up each required view by id and
 * stores it in the activity. It also keeps the back view so unbind can detach its listener.
 */
package dahe.cn.dahelive.view.activity.draft;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class TransLogListActivity_ViewBinding implements Unbinder {
  private TransLogListActivity target;

  private View llBackView;

  public TransLogListActivity_ViewBinding(TransLogListActivity target) {
    // With no root given, the activity window's decor view is used, so views are looked up across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TransLogListActivity_ViewBinding(final TransLogListActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.reporterlistRecycleview = Utils.findRequiredViewAsType(source, R.id.reporterlist_recycleview, "field 'reporterlistRecycleview'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Clicks on the back view go through a debouncing listener into target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TransLogListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listener means neither the views nor the listener keep
    // referring to the activity.
    target.statusBarView = null;
    target.reporterlistRecycleview = null;
    target.llBack = null;
    target.txtTitle = null;
    target.txtRight = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
