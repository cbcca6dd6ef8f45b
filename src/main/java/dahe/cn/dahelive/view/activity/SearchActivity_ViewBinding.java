/*
 * Connects SearchActivity's annotated fields to views in its layout, and routes back-button clicks
 * to onViewClicked. The constructor looks up every view by id and fails if one is absent or of the
 * wrong type. unbind nulls the same fields and removes the click listener, and it can succeed only
 * once.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.widget.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View ivBackView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the activity's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the string names the field in that error.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes one click at a time, so a quick double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLL'", LinearLayout.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.ll_record_layout = Utils.findRequiredViewAsType(source, R.id.ll_record_layout, "field 'll_record_layout'", LinearLayout.class);
    target.resou_gridview = Utils.findRequiredViewAsType(source, R.id.resou_gridview, "field 'resou_gridview'", RecyclerView.class);
    target.ll_resou_layout = Utils.findRequiredViewAsType(source, R.id.ll_resou_layout, "field 'll_resou_layout'", LinearLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'recordRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.statusBarView = null;
    target.ivBack = null;
    target.etSearch = null;
    target.contentLL = null;
    target.tv_clear = null;
    target.ll_record_layout = null;
    target.resou_gridview = null;
    target.ll_resou_layout = null;
    target.tag = null;
    target.recordRecyclerView = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
