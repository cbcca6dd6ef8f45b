/*
 * Connects AdActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id under the source view and stores the views in the target's fields.
 * It gives the image and the skip button debounced listeners that both call target.onClick. unbind
 * reverses this once by clearing the fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View imageClickView;
  private View btnTxtClickView;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    // The view is kept here so that unbind can still remove its listener after the target's field
    // has been set to null.
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_txt, "field 'btnTxt' and method 'onClick'");
    target.btnTxt = Utils.castView(view, R.id.btn_txt, "field 'btnTxt'", Button.class);
    btnTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.statusBarView = null;
    target.image = null;
    target.btnTxt = null;

    imageClickView.setOnClickListener(null);
    imageClickView = null;
    btnTxtClickView.setOnClickListener(null);
    btnTxtClickView = null;
  }
}
