/*
 * Binds InviteRecoredActivity's three @BindView fields to views found under a root view, and sets
 * them to null again in unbind. The one-argument constructor uses the window's decor view as the
 * root. Each lookup is required and type-checked, so a missing id or a wrong view type fails at
 * bind time. There are no click listeners here, so unbind only clears fields.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

public class InviteRecoredActivity_ViewBinding implements Unbinder {
  private InviteRecoredActivity target;

  @UiThread
  public InviteRecoredActivity_ViewBinding(InviteRecoredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecoredActivity_ViewBinding(InviteRecoredActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecoredActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.statusBarView = null;
  }
}
