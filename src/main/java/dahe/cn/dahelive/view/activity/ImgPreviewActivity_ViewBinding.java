/*
 * Binds ImgPreviewActivity's @BindView fields and @OnClick handler: six views are located under a
 * root view and assigned to the activity, and three of them, the back icon, the download icon and
 * the root, get debouncing listeners that forward to onViewClicked. unbind clears the activity's
 * fields and detaches and drops the three listeners.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.widget.ImgViewPager;

public class ImgPreviewActivity_ViewBinding implements Unbinder {
  private ImgPreviewActivity target;

  private View ivBackView;
  private View ivDownView;
  private View rootView;

  public ImgPreviewActivity_ViewBinding(ImgPreviewActivity target) {
    // Views are searched under the activity window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public ImgPreviewActivity_ViewBinding(final ImgPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType locates and casts in one step, throwing with the quoted description
    // if the view is missing or of the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ImgViewPager.class);
    // A view that is both a field and a click target is found once, cast into the field, and kept
    // here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks until the next main-looper pass, so a double
    // tap cannot run two downloads or two finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so its fields can still be cleared after this.target
    // is set to null.
    ImgPreviewActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every bound field leaves the activity with no view references after unbinding.
    target.viewPager = null;
    target.ivBack = null;
    target.index = null;
    target.count = null;
    target.ivDown = null;
    target.root = null;

    // Each of the three listeners is detached, releasing the activity reference it captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
