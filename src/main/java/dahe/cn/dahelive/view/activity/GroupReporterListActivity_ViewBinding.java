/*
 * Connects the reporter-list screen's views to fields of GroupReporterListActivity and sends
 * clicks on the back area and the right-hand title text to its onViewClicked. The constructor
 * looks up each view by id under a root view, and ButterKnife's lookup throws if an id is absent
 * or the view has the wrong type. The two clickable views are kept in fields so that unbind can
 * detach their listeners before it clears the activity's fields.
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

public class GroupReporterListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the bindings as already released.
   */
  private GroupReporterListActivity target;

  private View llBackView;

  private View txtRightView;

  public GroupReporterListActivity_ViewBinding(GroupReporterListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupReporterListActivity_ViewBinding(final GroupReporterListActivity target,
      View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.reporterlistRecycleview = Utils.findRequiredViewAsType(source, R.id.reporterlist_recycleview, "field 'reporterlistRecycleview'", RecyclerView.class);
    View view;
    // The description text only appears in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap calls
    // onViewClicked once.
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
    GroupReporterListActivity target = this.target;
    // Because target is cleared first, a second call to unbind throws instead of nulling fields on
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etSearch = null;
    target.reporterlistRecycleview = null;
    target.llBack = null;
    target.txtTitle = null;
    target.txtRight = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // the activity through target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
  }
}
