/*
 * Binds CommunityActivity's views by id from a root view into its fields and wires the back and
 * more buttons to onViewClicked. unbind clears every field and listener, and it can run only once.
 */
package dahe.cn.dahelive.view.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommunityActivity_ViewBinding implements Unbinder {
    private CommunityActivity target;

    private View llBackView;
    private View llImgRightView;

    public CommunityActivity_ViewBinding(CommunityActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.zwWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'zwWebview'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MaterialProgressBar.class);
        // Both clickable views forward to the same onViewClicked, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.ll_img_right, "field 'llImgRight' and method 'onViewClicked'");
        target.llImgRight = Utils.castView(view, R.id.ll_img_right, "field 'llImgRight'", LinearLayout.class);
        llImgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommunityActivity target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.txtTitle = null;
        target.zwWebview = null;
        target.llBack = null;
        target.progress = null;
        target.llImgRight = null;
        target.imgRight = null;

        // Clearing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llImgRightView.setOnClickListener(null);
        llImgRightView = null;
    }
}
