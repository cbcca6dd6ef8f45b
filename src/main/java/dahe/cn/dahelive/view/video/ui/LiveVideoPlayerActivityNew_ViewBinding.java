/*
 * Binds two clickable views of the live video player activity to its single onClick method, using
 * ButterKnife's debouncing listener. The views are looked up from a root view and kept in fields
 * so that unbind can later detach their listeners.
 */
package dahe.cn.dahelive.view.video.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class LiveVideoPlayerActivityNew_ViewBinding implements Unbinder {
  private LiveVideoPlayerActivityNew target;

  private View liveplayerTxtSubstate;
  private View liveBtnIsyyShare;

  public LiveVideoPlayerActivityNew_ViewBinding(LiveVideoPlayerActivityNew target) {
    // Searches from the window's decor view, so both ids are found anywhere in the activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveVideoPlayerActivityNew_ViewBinding(final LiveVideoPlayerActivityNew target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.liveplayer_txt_substate, "method 'onClick'");
    liveplayerTxtSubstate = view;
    // Debouncing ignores repeat clicks that come in before the frame ends, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // 分享按钮
    view = Utils.findRequiredView(source, R.id.live_btn_isyy_share, "method 'onClick'");
    liveBtnIsyyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their hidden reference to the activity.
    liveplayerTxtSubstate.setOnClickListener(null);
    liveplayerTxtSubstate = null;
    liveBtnIsyyShare.setOnClickListener(null);
    liveBtnIsyyShare = null;
  }
}
