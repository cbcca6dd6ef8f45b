/*
 * Binds the views of a layout to fields of MineFragment and routes their clicks to it, using
 * ButterKnife's helpers. The constructor looks up each view by resource id under a source view,
 * stores typed references on the fragment, and attaches a debounced click listener to 19 of them.
 * Every listener forwards to the same target.onViewClicked(View), so the fragment can tell them
 * apart only by the View it receives. The binding keeps its own reference to each clicked view, so
 * unbind can later detach those listeners and clear the fragment's fields. Unbind must be called
 * at most once, after the constructor has finished.
 */
package dahe.cn.dahelive.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyvotor.library.widegts.XDRowLayout;

import dahe.cn.dahelive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment and the clickable views between binding and unbinding; the fragment's view
 * fields are reachable only while target is non-null.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which uses null to detect a second unbind
   * call.
   */
  private MineFragment target;

  /**
   * One field per view that got a click listener, kept so unbind can remove the listener even for
   * views that have no field on the fragment.
   */
  private View rlLoginView;
  private View mineSettingView;
  private View wrMySlideView;
  private View wrPushMsgView;
  private View wrInvitationView;
  private View wrAboutUsView;
  private View wrFeedbackView;
  private View llCollectionView;
  private View llCommentView;
  private View llHistoryView;
  private View wrMyFriendView;
  private View wrMyToslideView;
  private View wrMyAuthView;
  private View llMessageView;
  private View showShopView;
  private View uploadLlView;
  private View wrMyBrokeView;
  private View videoCheckXrView;
  private View brokeCheckXrView;

  /**
   * Looks up views in the order shown under source. A missing id or a view of the wrong class
   * throws an IllegalStateException that quotes the field or method description, so the fragment's
   * layout must contain every id listed here. If a lookup throws partway through, the fields
   * assigned before it stay set on the target.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failure message points at
    // whichever binding needed this id.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before storing it. A layout change
    // that swaps the view's class makes binding fail here instead of causing a ClassCastException
    // later.
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous debounced
    // click is still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call, and the binding does not
    // keep a separate reference to them.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvHeadname = Utils.findRequiredViewAsType(source, R.id.tv_headname, "field 'tvHeadname'", TextView.class);
    // Same pattern as rl_login: required view, typed field, stored reference for unbind, then a
    // listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", XDRowLayout.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wr_my_slide, "field 'wrMySlide' and method 'onViewClicked'");
    target.wrMySlide = Utils.castView(view, R.id.wr_my_slide, "field 'wrMySlide'", XDRowLayout.class);
    wrMySlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wr_push_msg, "field 'wrPushMsg' and method 'onViewClicked'");
    target.wrPushMsg = Utils.castView(view, R.id.wr_push_msg, "field 'wrPushMsg'", XDRowLayout.class);
    wrPushMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wr_invitation, "field 'wrInvitation' and method 'onViewClicked'");
    target.wrInvitation = Utils.castView(view, R.id.wr_invitation, "field 'wrInvitation'", XDRowLayout.class);
    wrInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wr_aboutUs, "field 'wrAboutUs' and method 'onViewClicked'");
    target.wrAboutUs = Utils.castView(view, R.id.wr_aboutUs, "field 'wrAboutUs'", XDRowLayout.class);
    wrAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wr_feedback, "field 'wrFeedback' and method 'onViewClicked'");
    target.wrFeedback = Utils.castView(view, R.id.wr_feedback, "field 'wrFeedback'", XDRowLayout.class);
    wrFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivMsgState sits between the clickable rows but only receives a field, so it takes no clicks
    // through this binding.
    target.ivMsgState = Utils.findRequiredViewAsType(source, R.id.iv_msg_state, "field 'ivMsgState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wr_my_friend, "field 'wrMyFriend' and method 'onViewClicked'");
    target.wrMyFriend = Utils.castView(view, R.id.wr_my_friend, "field 'wrMyFriend'", XDRowLayout.class);
    wrMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // totalLayout must be a ScrollView in the layout, or the cast check throws.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.wr_my_toslide, "field 'wrMyToslide' and method 'onViewClicked'");
    target.wrMyToslide = Utils.castView(view, R.id.wr_my_toslide, "field 'wrMyToslide'", XDRowLayout.class);
    wrMyToslideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlToReporter = Utils.findRequiredViewAsType(source, R.id.rl_to_reporter, "field 'rlToReporter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wr_my_auth, "field 'wrMyAuth' and method 'onViewClicked'");
    target.wrMyAuth = Utils.castView(view, R.id.wr_my_auth, "field 'wrMyAuth'", XDRowLayout.class);
    wrMyAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authentication'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_shop, "field 'showShop' and method 'onViewClicked'");
    // showShop is an ImageView but still takes a click listener, so image views as well as rows
    // and layouts can reach onViewClicked.
    target.showShop = Utils.castView(view, R.id.show_shop, "field 'showShop'", ImageView.class);
    showShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // shopLine1 and shopLine2 are stored as plain View with no cast, so any view class with these
    // ids is accepted.
    target.shopLine1 = Utils.findRequiredView(source, R.id.shop_line1, "field 'shopLine1'");
    target.shopLine2 = Utils.findRequiredView(source, R.id.shop_line2, "field 'shopLine2'");
    // The field name upload_ll is used as declared on the fragment, while the binding's own
    // reference is uploadLlView.
    view = Utils.findRequiredView(source, R.id.upload_ll, "field 'upload_ll' and method 'onViewClicked'");
    target.upload_ll = Utils.castView(view, R.id.upload_ll, "field 'upload_ll'", LinearLayout.class);
    uploadLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkLl = Utils.findRequiredViewAsType(source, R.id.check_ll, "field 'checkLl'", LinearLayout.class);
    // This id is bound only for its click: the fragment gets no field for it, and wrMyBrokeView is
    // the only reference, which unbind later uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.wr_my_broke, "method 'onViewClicked'");
    wrMyBrokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like wr_my_broke, video_check_xr is click-only. A missing id here still throws, because the
    // lookup is required.
    view = Utils.findRequiredView(source, R.id.video_check_xr, "method 'onViewClicked'");
    videoCheckXrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last of the three click-only bindings. Each click-only view passes through the
    // same onViewClicked as the views with fields.
    view = Utils.findRequiredView(source, R.id.broke_check_xr, "method 'onViewClicked'");
    brokeCheckXrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: it clears the fragment's view fields, then removes each
   * listener and drops the binding's own view references.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so the caller must keep track of whether
    // it has unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are touched, so the null check above also guards against
    // re-entry if a later step throws.
    this.target = null;

    // All 27 fields assigned in the constructor are nulled here, including shopLine1 and
    // shopLine2. The fragment's view fields must not be read after unbind.
    target.rlLogin = null;
    target.tvLogin = null;
    target.imgHead = null;
    target.tvHeadname = null;
    target.mineSetting = null;
    target.wrMySlide = null;
    target.wrPushMsg = null;
    target.wrInvitation = null;
    target.wrAboutUs = null;
    target.wrFeedback = null;
    target.ivMsgState = null;
    target.llCollection = null;
    target.llComment = null;
    target.llHistory = null;
    target.wrMyFriend = null;
    target.totalLayout = null;
    target.wrMyToslide = null;
    target.rlToReporter = null;
    target.wrMyAuth = null;
    target.authentication = null;
    target.llMessage = null;
    target.showShop = null;
    target.rlHead = null;
    target.shopLine1 = null;
    target.shopLine2 = null;
    target.upload_ll = null;
    target.checkLl = null;

    // Clearing each listener stops the views from calling into the fragment after unbinding, since
    // the listeners capture target from the constructor. The reference is then dropped from this
    // binding.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    wrMySlideView.setOnClickListener(null);
    wrMySlideView = null;
    wrPushMsgView.setOnClickListener(null);
    wrPushMsgView = null;
    wrInvitationView.setOnClickListener(null);
    wrInvitationView = null;
    wrAboutUsView.setOnClickListener(null);
    wrAboutUsView = null;
    wrFeedbackView.setOnClickListener(null);
    wrFeedbackView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    wrMyFriendView.setOnClickListener(null);
    wrMyFriendView = null;
    wrMyToslideView.setOnClickListener(null);
    wrMyToslideView = null;
    wrMyAuthView.setOnClickListener(null);
    wrMyAuthView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    showShopView.setOnClickListener(null);
    showShopView = null;
    uploadLlView.setOnClickListener(null);
    uploadLlView = null;
    // The three click-only views are detached last. Without this step their listeners would keep
    // forwarding clicks to the fragment even though it holds no field for them.
    wrMyBrokeView.setOnClickListener(null);
    wrMyBrokeView = null;
    videoCheckXrView.setOnClickListener(null);
    videoCheckXrView = null;
    brokeCheckXrView.setOnClickListener(null);
    brokeCheckXrView = null;
  }
}
