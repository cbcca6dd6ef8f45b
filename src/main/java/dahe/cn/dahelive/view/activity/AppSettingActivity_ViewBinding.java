/*
 * Binds the settings screen's views into the activity's fields and routes clicks on eight views to
 * onViewClicked(View). It passes the clicked view, so the activity can switch on its id. Each
 * clicked view is also held in a private field here, because unbind needs it to remove the
 * listener. privacy_wr and argeement_wr exist only in these fields, since the activity has no
 * field for them. unbind clears the activity's fields, then detaches and drops each listener, and
 * may run only once.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvotor.library.widegts.XDRowLayout;

import dahe.cn.dahelive.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  /**
   * One field per clicked view, each assigned in the constructor, because unbind calls
   * setOnClickListener on every one of them.
   */
  private View llBackView;

  private View btnLoginOutView;

  private View serverBtnView;

  private View wrvClearCacheView;

  private View wrvUpdateView;

  private View switchPlayIvView;

  private View privacyWrView;

  private View argeementWrView;

  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    View view;
    // The message names both the field and the method, so a missing view reports which bindings
    // needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Every listener here calls the same onViewClicked with the clicked view p0, and the activity
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_btn, "field 'serverBtn' and method 'onViewClicked'");
    target.serverBtn = Utils.castView(view, R.id.server_btn, "field 'serverBtn'", Button.class);
    serverBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrv_clear_cache, "field 'wrvClearCache' and method 'onViewClicked'");
    target.wrvClearCache = Utils.castView(view, R.id.wrv_clear_cache, "field 'wrvClearCache'", XDRowLayout.class);
    wrvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrv_update, "field 'wrvUpdate' and method 'onViewClicked'");
    target.wrvUpdate = Utils.castView(view, R.id.wrv_update, "field 'wrvUpdate'", XDRowLayout.class);
    wrvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_play_iv, "field 'switchPlayIv' and method 'onViewClicked'");
    target.switchPlayIv = Utils.castView(view, R.id.switch_play_iv, "field 'switchPlayIv'", ImageView.class);
    switchPlayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // privacy_wr has no activity field, so only its listener is bound and the view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.privacy_wr, "method 'onViewClicked'");
    privacyWrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.argeement_wr, "method 'onViewClicked'");
    argeementWrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // Throws on a second call. The target reference is cleared first, so any later call finds
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views that have an activity field are nulled here. privacy_wr and argeement_wr are
    // handled only by the listener removals below.
    target.statusBarView = null;
    target.llBack = null;
    target.txtTitle = null;
    target.btnLoginOut = null;
    target.serverBtn = null;
    target.wrvClearCache = null;
    target.wrvUpdate = null;
    target.switchPlayIv = null;

    // Each anonymous listener holds the activity, so removing it drops that reference from the
    // view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    serverBtnView.setOnClickListener(null);
    serverBtnView = null;
    wrvClearCacheView.setOnClickListener(null);
    wrvClearCacheView = null;
    wrvUpdateView.setOnClickListener(null);
    wrvUpdateView = null;
    switchPlayIvView.setOnClickListener(null);
    switchPlayIvView = null;
    privacyWrView.setOnClickListener(null);
    privacyWrView = null;
    argeementWrView.setOnClickListener(null);
    argeementWrView = null;
  }
}
