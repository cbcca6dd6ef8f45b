/*
 * Binds the fragment's WebView and refresh-layout fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package dahe.cn.dahelive.view.video.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class LiveWebVPFragment_ViewBinding implements Unbinder {
  private LiveWebVPFragment target;

  public LiveWebVPFragment_ViewBinding(LiveWebVPFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.zw_webview, "field 'webView'", WebView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.zw_swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveWebVPFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks skip the views.
    target.webView = null;
    target.mSwipe = null;
  }
}
