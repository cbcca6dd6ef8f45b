/*
 * ButterKnife binding for MyFriendListActivity. The constructor fills txtTitle and etSearch from
 * the view tree and attaches debounced click listeners on txt_right and ll_back that forward to
 * onViewClicked. unbind undoes all of this exactly once.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.widget.ClearEditText;

public class MyFriendListActivity_ViewBinding implements Unbinder {
  private MyFriendListActivity target;

  /**
   * The txt_right view is kept so unbind can detach its listener; the next field does the same for
   * ll_back.
   */
  private View view7f080195;

  private View view7f080265;

  public MyFriendListActivity_ViewBinding(MyFriendListActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendListActivity_ViewBinding(final MyFriendListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type; the text names the
    // field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onViewClicked'");
    view7f080195 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFriendListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etSearch = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view7f080195.setOnClickListener(null);
    view7f080195 = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
  }
}
