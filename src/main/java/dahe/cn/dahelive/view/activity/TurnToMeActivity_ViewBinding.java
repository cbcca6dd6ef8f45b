/*
 * Binds the three view fields of TurnToMeActivity by id and clears them again on unbind. The
 * one-argument constructor looks the views up from the activity window's decor view.
 * findRequiredViewAsType fails if an id is missing or the view has another type.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TurnToMeActivity_ViewBinding implements Unbinder {
  private TurnToMeActivity target;

  public TurnToMeActivity_ViewBinding(TurnToMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TurnToMeActivity_ViewBinding(TurnToMeActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TurnToMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind throws the
    // IllegalStateException above.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.statusBarView = null;
  }
}
