/*
 * Binds GuideActivity's pager and text fields to views found by id, with no click handling; unbind
 * nulls both fields and throws if it is called twice.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Uses the window's decor view as the search root, covering the whole activity layout.
   */
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'guideViewPager'", ViewPager.class);
    target.guideTxt = Utils.findRequiredViewAsType(source, R.id.guide_txt, "field 'guideTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewPager = null;
    target.guideTxt = null;
  }
}
