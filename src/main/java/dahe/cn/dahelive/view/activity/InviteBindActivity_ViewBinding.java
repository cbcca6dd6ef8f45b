/*
 * Connects InviteBindActivity's five view fields to views found by id under a root view, and
 * forwards clicks on the confirm button to the activity's onClick. The button is also kept in
 * btnBindSureView so that unbind can detach its listener after clearing the activity's fields.
 * unbind can succeed only once.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class InviteBindActivity_ViewBinding implements Unbinder {
  private InviteBindActivity target;

  /**
   * Kept only so that unbind can remove the button's click listener.
   */
  private View btnBindSureView;

  public InviteBindActivity_ViewBinding(InviteBindActivity target) {
    // Looks up views in the decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public InviteBindActivity_ViewBinding(final InviteBindActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvInviteBindTip = Utils.findRequiredViewAsType(source, R.id.tv_invite_bind_tip, "field 'tvInviteBindTip'", TextView.class);
    View view;
    // The description text appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_bind_sure, "field 'btnBindSure' and method 'onClick'");
    target.btnBindSure = Utils.castView(view, R.id.btn_bind_sure, "field 'btnBindSure'", Button.class);
    btnBindSureView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap submits the code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInviteUser = Utils.findRequiredViewAsType(source, R.id.tv_invite_user, "field 'tvInviteUser'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteBindActivity target = this.target;
    // A second call to unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.tvInviteCode = null;
    target.tvInviteBindTip = null;
    target.btnBindSure = null;
    target.tvInviteUser = null;

    // Detaching the listener releases its reference to the activity.
    btnBindSureView.setOnClickListener(null);
    btnBindSureView = null;
  }
}
