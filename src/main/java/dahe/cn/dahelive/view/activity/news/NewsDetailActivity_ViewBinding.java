/*
 * Connects a NewsDetailActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. It also attaches debounced click listeners
 * to five views, and all of them forward to the activity's single onViewClicked method, which has
 * to tell the views apart by the View it receives. Those five clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners. Binding must happen after
 * the activity's layout is in place, and unbind works only once.
 */
package dahe.cn.dahelive.view.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private NewsDetailActivity target;

    /**
     * These keep the clickable views reachable from this object so unbind can remove their
     * listeners without going through the activity.
     */
    private View view7f08027d;
    private View view7f080287;
    private View view7f0802ae;
    private View view7f08029f;
    private View view7f080283;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups below will fail.
     */
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent from the layout or the view has the wrong
        // type, and the quoted text names the field in that error.
        target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
        // The view is found once and then cast, so the same instance is both stored on the
        // activity and given the listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f08027d = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on back runs
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.llImgRight = Utils.findRequiredViewAsType(source, R.id.ll_img_right, "field 'llImgRight'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
        target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        view7f080287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
        target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", RelativeLayout.class);
        view7f0802ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view7f08029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.zanNum = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zanNum'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MaterialProgressBar.class);
        // This view gets a listener but no activity field, so only this object holds a reference
        // to it.
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        view7f080283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsDetailActivity target = this.target;
        // A second unbind call fails here instead of trying to clear views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.llBack = null;
        target.txtTitle = null;
        target.imgRight = null;
        target.llImgRight = null;
        target.webView = null;
        target.llEdit = null;
        target.tvCommentNum = null;
        target.ivZan = null;
        target.llZan = null;
        target.llShare = null;
        target.zanNum = null;
        target.llBottom = null;
        target.progress = null;

        // Each listener's anonymous class captures the activity, so clearing the listeners lets
        // the views stop keeping the activity reachable.
        view7f08027d.setOnClickListener(null);
        view7f08027d = null;
        view7f080287.setOnClickListener(null);
        view7f080287 = null;
        view7f0802ae.setOnClickListener(null);
        view7f0802ae = null;
        view7f08029f.setOnClickListener(null);
        view7f08029f = null;
        view7f080283.setOnClickListener(null);
        view7f080283 = null;
    }
}
