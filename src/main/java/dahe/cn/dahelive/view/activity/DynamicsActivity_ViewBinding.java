/*
 * Binds DynamicsActivity's fields to views found by id under a root view, and wires seven
 * clickable views to the activity's single onViewClicked handler: the right title text and the
 * back, reporter, photo, video, topic and address areas. The constructor looks up every view
 * eagerly. Each clickable view is both stored on the activity and kept in a private field here so
 * that unbind can detach its listener. unbind clears all thirteen activity fields and the seven
 * listeners, and a second call throws.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bobomee.android.mentions.edit.MentionEditText;

import dahe.cn.dahelive.R;

public class DynamicsActivity_ViewBinding implements Unbinder {
  private DynamicsActivity target;

  /**
   * Private copies of the clickable views. unbind nulls the activity's fields first, so listeners
   * are removed through these copies.
   */
  private View txtRightView;

  private View llBackView;

  private View llToReporterView;

  private View llToPhotoView;

  private View llToVideoView;

  private View llToTopicView;

  private View llAddressView;

  /**
   * Searches the window's decor view, which covers the whole activity layout.
   */
  public DynamicsActivity_ViewBinding(DynamicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicsActivity_ViewBinding(final DynamicsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it, failing with the quoted field
    // description if the id is missing or the type does not match.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // For clickable views the lookup and the cast are split, so the same View can be stored, cast
    // into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view;
    // Each listener passes the clicked view to onViewClicked, which tells the seven sources apart
    // by id; the debouncing base drops a click that arrives while another is being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the mentions library's MentionEditText, so the layout must use that widget at
    // et_dynamics.
    target.etDynamics = Utils.findRequiredViewAsType(source, R.id.et_dynamics, "field 'etDynamics'", MentionEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_to_reporter, "field 'llToReporter' and method 'onViewClicked'");
    target.llToReporter = Utils.castView(view, R.id.ll_to_reporter, "field 'llToReporter'", LinearLayout.class);
    llToReporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvShowPosition = Utils.findRequiredViewAsType(source, R.id.tv_show_position, "field 'tvShowPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_photo, "field 'llToPhoto' and method 'onViewClicked'");
    target.llToPhoto = Utils.castView(view, R.id.ll_to_photo, "field 'llToPhoto'", LinearLayout.class);
    llToPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_video, "field 'llToVideo' and method 'onViewClicked'");
    target.llToVideo = Utils.castView(view, R.id.ll_to_video, "field 'llToVideo'", LinearLayout.class);
    llToVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_topic, "field 'llToTopic' and method 'onViewClicked'");
    target.llToTopic = Utils.castView(view, R.id.ll_to_topic, "field 'llToTopic'", LinearLayout.class);
    llToTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicsActivity target = this.target;
    // Guards against a double unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRight = null;
    target.etDynamics = null;
    target.recyclerView = null;
    target.llBack = null;
    target.statusBarView = null;
    target.llToReporter = null;
    target.llBottom = null;
    target.tvShowPosition = null;
    target.llToPhoto = null;
    target.llToVideo = null;
    target.llToTopic = null;
    target.llAddress = null;

    // Listeners are removed after the fields are cleared, through the views saved in this class.
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llToReporterView.setOnClickListener(null);
    llToReporterView = null;
    llToPhotoView.setOnClickListener(null);
    llToPhotoView = null;
    llToVideoView.setOnClickListener(null);
    llToVideoView = null;
    llToTopicView.setOnClickListener(null);
    llToTopicView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
