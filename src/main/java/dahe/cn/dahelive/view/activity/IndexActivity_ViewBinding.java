/*
 * Connects IndexActivity's annotated fields to views found by id under a root view, and sends taps
 * on the image, the countdown label and the click view to onViewClicked through debouncing
 * listeners. Each clickable view is also kept in a field so unbind() can remove its listener.
 * unbind() then nulls every bound field on the activity, and it throws if the bindings were
 * already cleared.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.myview.BGCustomVideoView;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  /**
   * Kept only so unbind() can detach the image view's click listener; the next two fields do the
   * same for the countdown label and the click view.
   */
  private View view2131231196;

  private View view2131231197;

  private View view2131230945;

  /**
   * Uses the window's decor view as the root, so the ids are looked up anywhere in the activity's
   * content.
   */
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.index_img_page, "field 'indexImgPage' and method 'onViewClicked'");
    target.indexImgPage = Utils.castView(view, R.id.index_img_page, "field 'indexImgPage'", ImageView.class);
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.indexBgvideoview = Utils.findRequiredViewAsType(source, R.id.index_bgvideoview, "field 'indexBgvideoview'", BGCustomVideoView.class);
    view = Utils.findRequiredView(source, R.id.index_txt_time, "field 'indexTxtTime' and method 'onViewClicked'");
    target.indexTxtTime = Utils.castView(view, R.id.index_txt_time, "field 'indexTxtTime'", TextView.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_view, "field 'clickView' and method 'onViewClicked'");
    target.clickView = view;
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    target.adLL = Utils.findRequiredViewAsType(source, R.id.ad_ll, "field 'adLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching listeners that were
    // already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexImgPage = null;
    target.indexBgvideoview = null;
    target.indexTxtTime = null;
    target.clickView = null;
    target.viewVideo = null;
    target.adLL = null;

    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
  }
}
