/*
 * Binds the fragment's reporterDescribe TextView from the inflated view for ButterKnife. unbind
 * nulls that field and the target, and throws if the binding was already cleared.
 */
package dahe.cn.dahelive.view.fragment.reporter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class ReporterHomeFragment_ViewBinding implements Unbinder {
  private ReporterHomeFragment target;

  public ReporterHomeFragment_ViewBinding(ReporterHomeFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView.
    target.reporterDescribe = Utils.findRequiredViewAsType(source, R.id.reporterDescribe, "field 'reporterDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    ReporterHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reporterDescribe = null;
  }
}
