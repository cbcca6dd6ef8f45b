/*
 * Connects AccountOffConfirmActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each view by id, assigns it to the target's fields and routes clicks on
 * the three buttons and the back area to target.onClick. It keeps its own references to those four
 * clickable views so unbind can later detach their listeners. unbind clears fields and listeners
 * and works only once.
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

public class AccountOffConfirmActivity_ViewBinding implements Unbinder {
  private AccountOffConfirmActivity target;

  private View btnKnowView;

  private View btnCancelView;

  private View btnSureView;

  private View llBackView;

  public AccountOffConfirmActivity_ViewBinding(AccountOffConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountOffConfirmActivity_ViewBinding(final AccountOffConfirmActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.tvCancelDate = Utils.findRequiredViewAsType(source, R.id.tv_cancel_date, "field 'tvCancelDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_know, "field 'btnKnow' and method 'onClick'");
    target.btnKnow = Utils.castView(view, R.id.btn_know, "field 'btnKnow'", Button.class);
    btnKnowView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back has no field in the activity; only its click is bound, yet it is kept here so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountOffConfirmActivity target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelDate = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.statusBarView = null;
    target.btnKnow = null;
    target.btnCancel = null;
    target.btnSure = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the activity can
    // be collected after unbinding.
    btnKnowView.setOnClickListener(null);
    btnKnowView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
