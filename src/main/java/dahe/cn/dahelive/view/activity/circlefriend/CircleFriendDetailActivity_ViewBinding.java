/*
 * Links eleven fields of CircleFriendDetailActivity to views in its layout. It also routes clicks
 * on three views (the circle title text, the join text and the join-discussion button) to the
 * activity's OnClick method. Lookups fail if a view id is missing or has the wrong type. unbind
 * nulls the fields, detaches the three listeners and may be called only once.
 */
package dahe.cn.dahelive.view.activity.circlefriend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

public class CircleFriendDetailActivity_ViewBinding implements Unbinder {
    private CircleFriendDetailActivity target;

    /**
     * Raw references to the three clickable views, kept only so that unbind can detach their
     * listeners.
     */
    private View tvCircleFriendTitleView;

    private View tvJoinView;

    private View btnJoinDiscussView;

    @UiThread
    public CircleFriendDetailActivity_ViewBinding(CircleFriendDetailActivity target) {
        // Searches from the window's decor view, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleFriendDetailActivity_ViewBinding(final CircleFriendDetailActivity target, View source) {
        this.target = target;
        target.recyclerView=Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",RecyclerView.class);
        target.refreshLayout=Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",SmartRefreshLayout.class);
        target.appBarLayout=Utils.findRequiredViewAsType(source, R.id.abl_circle_friend, "field 'appBarLayout'",AppBarLayout.class);
        // This view is both a field and a click target, so it is found once and then cast, keeping
        // the untyped View for listener cleanup.
        View view = Utils.findRequiredView(source, R.id.tv_circle_friend_title, "field 'tvFriendTitle' and method 'OnClick'");
        target.tvFriendTitle = Utils.castView(view, R.id.tv_circle_friend_title, "field 'tvFriendTitle'", TextView.class);
        tvCircleFriendTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.linearLayout=Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'linearLayout'",LinearLayout.class);
        target.statusBarView=Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'",LinearLayout.class);
        target.titleName=Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'",TextView.class);
        target.imgBack=Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'",ImageView.class);
        // Same pattern as the title: a field plus a click route into OnClick, sharing one lookup.
        View view2=Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'OnClick'");
        target.tvJoin = Utils.castView(view2, R.id.tv_join, "field 'tvJoin'", TextView.class);
        tvJoinView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvDesc=Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'",TextView.class);
        target.imgBg=Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'",ImageView.class);
        // Only a click target with no matching field in the activity, so only the listener is set.
        btnJoinDiscussView= Utils.findRequiredView(source, R.id.btn_join_discuss, "method 'OnClick'");
        btnJoinDiscussView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.OnClick(p0);
          }
        });
    }

    @Override
    public void unbind() {
        CircleFriendDetailActivity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than run over fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView= null;
        target.refreshLayout= null;
        target.appBarLayout= null;
        target.tvFriendTitle= null;
        target.linearLayout= null;
        target.statusBarView= null;
        target.titleName= null;
        target.imgBack= null;
        target.tvJoin= null;
        target.tvDesc= null;
        target.imgBg= null;
        // Each of the three listeners is removed before its reference is dropped, so none of them
        // keeps the activity reachable.
        tvCircleFriendTitleView.setOnClickListener(null);
        tvCircleFriendTitleView= null;
        tvJoinView.setOnClickListener(null);
        tvJoinView= null;
        btnJoinDiscussView.setOnClickListener(null);
        btnJoinDiscussView= null;
    }
}
