/*
 * Connects InviteCodeActivity's @BindView fields and its @OnClick handler to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root. Each view is looked up by id as required. The two clickable views get
 * DebouncingOnClickListener wrappers that forward to onCick. References to those two views are
 * kept so unbind can remove their listeners.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * Kept only so unbind can clear the share button's listener.
   */
  private View btnShareView;

  private View tvInviteRecoredView;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the layout lacks the id or the view has
    // another type, so a layout change that drops one of these ids breaks the activity at bind
    // time.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onCick'");
    btnShareView = view;
    // ButterKnife's debouncing listener drops clicks that follow another click too closely, on top
    // of the fast-double-click check in onCick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_recored, "method 'onCick'");
    tvInviteRecoredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of quietly clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.ivQrCode = null;
    target.imgBack = null;
    target.tvUserCode = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
    tvInviteRecoredView.setOnClickListener(null);
    tvInviteRecoredView = null;
  }
}
