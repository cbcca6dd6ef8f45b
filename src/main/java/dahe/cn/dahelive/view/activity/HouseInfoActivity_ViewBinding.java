/*
 * Wires the click handling declared by @OnClick on HouseInfoActivity: four views, located in the
 * window's decor view, each get a debouncing listener that forwards to onViewClicked. unbind
 * reverses this, detaching every listener and dropping the view references.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class HouseInfoActivity_ViewBinding implements Unbinder {
  private HouseInfoActivity target;

  private View wrHouseNameView;
  private View wrHouseIdView;
  private View txtRightView;
  private View llBackView;

  public HouseInfoActivity_ViewBinding(HouseInfoActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HouseInfoActivity_ViewBinding(final HouseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the quoted description in the error
    // message.
    view = Utils.findRequiredView(source, R.id.wr_house_name, "method 'onViewClicked'");
    wrHouseNameView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main looper's next
    // pass, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wr_house_id, "method 'onViewClicked'");
    wrHouseIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onViewClicked'");
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the activity reference the anonymous listeners hold.
    wrHouseNameView.setOnClickListener(null);
    wrHouseNameView = null;
    wrHouseIdView.setOnClickListener(null);
    wrHouseIdView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
