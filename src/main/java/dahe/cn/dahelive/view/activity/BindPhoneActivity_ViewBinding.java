/*
 * Connects BindPhoneActivity's annotated fields to views found by id and routes clicks on the
 * three clickable views to onViewClicked. unbind undoes all of it, clearing the fields and the
 * listeners.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View llBackClickView;
  private View bindphoneGetcodeClickView;
  private View bindphoneEnsureClickView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // This constructor searches the window's decor view, so it needs the content view already set;
    // a missing required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    // Clickable views are fetched as plain Views and kept in fields so unbind can remove their
    // listeners, then cast for the activity field. The debouncing listener drops a click that
    // arrives before the previous one has been handled. onViewClicked tells the three views apart
    // by id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editaccountPhone = Utils.findRequiredViewAsType(source, R.id.editaccount_phone, "field 'editaccountPhone'", EditText.class);
    target.bindphoneCode = Utils.findRequiredViewAsType(source, R.id.bindphone_code, "field 'bindphoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindphone_getcode, "field 'bindphoneGetcode' and method 'onViewClicked'");
    target.bindphoneGetcode = Utils.castView(view, R.id.bindphone_getcode, "field 'bindphoneGetcode'", TextView.class);
    bindphoneGetcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindphone_ensure, "field 'bindphoneEnsure' and method 'onViewClicked'");
    target.bindphoneEnsure = Utils.castView(view, R.id.bindphone_ensure, "field 'bindphoneEnsure'", Button.class);
    bindphoneEnsureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Nulling target first means a second unbind call throws. Clearing the fields and listeners
    // afterwards stops the views from calling back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.llBack = null;
    target.txtTitle = null;
    target.editaccountPhone = null;
    target.bindphoneCode = null;
    target.bindphoneGetcode = null;
    target.bindphoneEnsure = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    bindphoneGetcodeClickView.setOnClickListener(null);
    bindphoneGetcodeClickView = null;
    bindphoneEnsureClickView.setOnClickListener(null);
    bindphoneEnsureClickView = null;
  }
}
