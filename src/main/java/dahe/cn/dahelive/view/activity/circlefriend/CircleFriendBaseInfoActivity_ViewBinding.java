/*
 * Links the annotated fields of CircleFriendBaseInfoActivity to views in its layout and sends
 * clicks on ll_more_firend to the activity's onClick. The constructor looks up each view by id and
 * fails if the view is missing or of the wrong type. unbind clears every reference and the
 * listener, and may run only once per binding.
 */
package dahe.cn.dahelive.view.activity.circlefriend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;

public class CircleFriendBaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, which is also how a second unbind is
     * detected.
     */
    private CircleFriendBaseInfoActivity target;

    /**
     * This view has no field in the activity, so the reference is kept here so that unbind can
     * remove its listener.
     */
    private View llMoreFirendView;

    @UiThread
    public CircleFriendBaseInfoActivity_ViewBinding(CircleFriendBaseInfoActivity target) {
        // Uses the window's decor view as the root to search, so it must be called after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleFriendBaseInfoActivity_ViewBinding(final CircleFriendBaseInfoActivity target, View source) {
        this.target = target;
        target.rcvFrinds=Utils.findRequiredViewAsType(source, R.id.rcv_frinds, "field 'rcvFrinds'",RecyclerView.class);
        target.statusBarView=Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'",LinearLayout.class);
        target.rimgCircle=Utils.findRequiredViewAsType(source, R.id.rimg_circle, "field 'rimgCircle'",RoundedImageView.class);
        target.tvTitle=Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",TextView.class);
        target.tvNumberInfo=Utils.findRequiredViewAsType(source, R.id.tv_number_info, "field 'tvNumberInfo'",TextView.class);
        target.tvIntroduction=Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'",TextView.class);
        target.tvRules=Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'",TextView.class);
        target.llAllFriend=Utils.findRequiredViewAsType(source, R.id.ll_all_friend, "field 'llAllFriend'",LinearLayout.class);
        llMoreFirendView= Utils.findRequiredView(source, R.id.ll_more_firend, "method 'onClick'");
        // The debouncing listener collapses rapid repeated taps, so the list screen is not opened
        // twice by a double tap.
        llMoreFirendView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override
    public void unbind() {
        CircleFriendBaseInfoActivity target = this.target;
        // A second unbind fails loudly instead of passing silently, since target was cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcvFrinds= null;
        target.statusBarView= null;
        target.rimgCircle= null;
        target.tvTitle= null;
        target.tvNumberInfo= null;
        target.tvIntroduction= null;
        target.tvRules= null;
        target.llAllFriend= null;
        // The listener is removed as well as the fields, so the view no longer holds the activity
        // through its click handler.
        llMoreFirendView.setOnClickListener(null);
        llMoreFirendView= null;
    }
}
