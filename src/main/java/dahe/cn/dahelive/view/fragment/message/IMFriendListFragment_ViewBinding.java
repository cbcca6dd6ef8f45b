/*
 * Fills the friend list fragment's view fields by finding each id in the given root view and
 * checking it against the field's type. unbind clears those fields once and then refuses to run
 * again.
 */
package dahe.cn.dahelive.view.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class IMFriendListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private IMFriendListFragment target;

  public IMFriendListFragment_ViewBinding(IMFriendListFragment target, View source) {
    this.target = target;

    // If the id is missing, or the view is not the expected type, this throws an exception that
    // names the field in the quoted text.
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.friendList = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'friendList'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IMFriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.statusBarView = null;
    target.friendList = null;
    target.llBack = null;
    target.txtTitle = null;
    target.llTitleLayout = null;
  }
}
