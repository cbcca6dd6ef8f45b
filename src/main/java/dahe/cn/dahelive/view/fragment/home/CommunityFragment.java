/*
 * Shows a web page whose address arrives as the "action" argument. initViewsAndEvents must run
 * before loadData: it builds url, appending the user id when logged in, and configures the
 * WebView. loadData then loads that url, and pulling down reloads whatever page is current. The
 * WebViewClient's page-finished callback is what stops the pull-down spinner, and the WebView
 * follows the fragment's resume, pause and destroy calls.
 */
package dahe.cn.dahelive.view.fragment.home;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.cyvotor.library.base.XDBaseFragment;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;

/**
 * 首页频道：H5 页面（频道 action 为网址），登录后网址带上 userId，下拉重新加载
 */
public class CommunityFragment extends XDBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    WebView webView;
    SwipeRefreshLayout refresh;

    private String url;

    public static CommunityFragment newInstance(int position, String action) {
        CommunityFragment fragment = new CommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        if (getArguments() != null) {
            url = getArguments().getString("action", "");
        }
        // The separator depends on whether the address already has a query: "page?a=1" becomes
        // "page?a=1&userId=<id>", while "page" becomes "page?userId=<id>". The url is built only
        // here, so a login after this point is not reflected until initViewsAndEvents runs again.
        if (BaseApplication.isLogin()) {
            url += (url.contains("?") ? "&" : "?") + "userId=" + BaseApplication.getUserId_2();
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Ends the spinner after each finished load, including reloads started by onRefresh;
        // without it the indicator would keep spinning.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refresh.setRefreshing(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        webView.loadUrl(url);
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is released before super.onDestroy(); this null check and the ones in
        // onResume and onPause skip the call when no WebView was set.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
