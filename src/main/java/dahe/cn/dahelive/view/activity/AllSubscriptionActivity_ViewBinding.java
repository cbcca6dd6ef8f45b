/*
 * Binds the subscription list screen's views by id into the activity's fields and routes the back
 * button to onViewClicked. unbind later drops those references and the listener. The one-argument
 * constructor searches the window's decor view, so the layout must already be set.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.widget.ClearEditText;

public class AllSubscriptionActivity_ViewBinding implements Unbinder {
  private AllSubscriptionActivity target;

  /**
   * Kept so unbind can detach the click listener. The activity's llBack field is cleared
   * separately.
   */
  private View llBackView;

  public AllSubscriptionActivity_ViewBinding(AllSubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllSubscriptionActivity_ViewBinding(final AllSubscriptionActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // One lookup serves both the llBack field and its click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The listener calls onViewClicked on the activity passed to the constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    AllSubscriptionActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.txtTitle = null;
    target.llBack = null;
    target.recycleview = null;
    target.llTitleLayout = null;
    target.etSearch = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
