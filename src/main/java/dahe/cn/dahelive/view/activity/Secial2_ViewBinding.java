/*
 * Connects the ll_back view of a Secial2 screen so that a tap calls its onBackClick; unbind
 * removes that connection once.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class Secial2_ViewBinding implements Unbinder {
  private Secial2 target;

  private View llBack;

  /**
   * Uses the window's decor view as the root, so the ll_back lookup searches the whole screen.
   */
  public Secial2_ViewBinding(Secial2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Secial2_ViewBinding(final Secial2 target, View source) {
    this.target = target;

      // Throws if the layout lacks ll_back; the string names the handler in that error.
      llBack= Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
      llBack.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBackClick();
          }
      });
  }

  @Override
  public void unbind() {
    Secial2 target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the listener's reference to target.
    llBack.setOnClickListener(null);
    llBack = null;
  }
}
