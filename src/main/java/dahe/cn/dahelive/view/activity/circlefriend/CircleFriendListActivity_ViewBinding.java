/*
 * Links the three fields of CircleFriendListActivity (the member list, the status-bar spacer and
 * the refresh layout) to their views by id, failing if any of them is missing or has the wrong
 * type. No clicks are bound here, so unbind only nulls the fields, and it may run only once.
 */
package dahe.cn.dahelive.view.activity.circlefriend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

public class CircleFriendListActivity_ViewBinding implements Unbinder {
    private CircleFriendListActivity target;

    @UiThread
    public CircleFriendListActivity_ViewBinding(CircleFriendListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleFriendListActivity_ViewBinding(CircleFriendListActivity target, View source) {
        this.target = target;
        target.recyclerView=Utils.findRequiredViewAsType(source, R.id.rcv_friend_list, "field 'recyclerView'",RecyclerView.class);
        target.statusBarView=Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'",LinearLayout.class);
        target.smartRefreshLayout=Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'",SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CircleFriendListActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView= null;
        target.statusBarView= null;
        target.smartRefreshLayout= null;
    }
}
