/*
 * Binds ErrorDetailActivity's status bar container and rich editor fields to views found under the
 * given root, which is the window's decor view by default. Binding fails if either id is missing
 * or has the wrong type. unbind clears both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

import jp.wasabeef.richeditor.RichEditor;

public class ErrorDetailActivity_ViewBinding implements Unbinder {
  private ErrorDetailActivity target;

  @UiThread
  public ErrorDetailActivity_ViewBinding(ErrorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorDetailActivity_ViewBinding(ErrorDetailActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
  }

  @Override
  public void unbind() {
    ErrorDetailActivity target = this.target;
    // The target is cleared below, so this check makes a repeated unbind fail loudly instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.mEditor = null;
  }
}
