/*
 * Binds the four view fields of PushMsgActivity by id and clears them again. Each lookup throws an
 * exception naming the field if the id is missing or has the wrong type. unbind may run only once,
 * because a second call finds target already null and throws.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class PushMsgActivity_ViewBinding implements Unbinder {
    private PushMsgActivity target;

    public PushMsgActivity_ViewBinding(PushMsgActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PushMsgActivity_ViewBinding(PushMsgActivity target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.side_recycleview, "field 'recycleview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.side_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PushMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the exception above instead of
        // nulling the fields again.
        this.target = null;

        target.statusBarView = null;
        target.txtTitle = null;
        target.recycleview = null;
        target.refresh = null;
    }
}
