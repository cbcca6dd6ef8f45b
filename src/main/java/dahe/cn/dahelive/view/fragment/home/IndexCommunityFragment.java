/*
 * Hosts a WebView community page inside a home tab: the URL comes from the fragment arguments,
 * gets the signed-in user's id appended, and loads lazily the first time the tab becomes visible.
 * The page calls back through JavaScript bridges. Most @JavascriptInterface methods here open
 * native screens (news, profiles, topics, posting, integral tasks, sharing), and the inner
 * JSObject handles video jumps and banner-style actions. Login and logout events re-point the
 * loaded URL or push the user id into the page through javascript: calls. File inputs are answered
 * through a bottom dialog, the system picker or camera, and onActivityResult, which hand the
 * stored ValueCallback a Uri or null.
 */
package dahe.cn.dahelive.view.fragment.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.cyvotor.library.base.XDBaseFragment;
import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xaop.annotation.Intercept;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.IntegralActivitiesBean;
import dahe.cn.dahelive.bean.NumCollectShareBean;
import dahe.cn.dahelive.bean.SendPostsBean;
import dahe.cn.dahelive.dialog.UpdateUserHeadDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.IntegralTaskUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.MoveButtonUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.ShareUtils;
import dahe.cn.dahelive.view.activity.DynamicsActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;
import dahe.cn.dahelive.view.activity.SlideDetailsActivity;
import dahe.cn.dahelive.view.activity.SpecialActivity;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.activity.TopicDetailActivity;
import dahe.cn.dahelive.view.activity.UserInfoChangeActivity;
import dahe.cn.dahelive.view.activity.news.CommunityActivity;
import dahe.cn.dahelive.view.activity.news.NewsDetailActivity;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements OnRefreshLoadMoreListener for the pull-to-refresh layout around the WebView; only the
 * refresh half is used.
 */
public class IndexCommunityFragment extends XDBaseFragment implements OnRefreshLoadMoreListener {
    public String title;
    private String summary;
    public String url;
    public String from;
    private String newsId = "0";
    private String type;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Stays true until getData starts the first load or the page first passes 80% progress;
     * onFragmentVisibleChange sets up and loads the WebView only while it is still true, so later
     * visibility changes do not reload.
     */
    boolean isFirlst = true;
    private MaterialProgressBar progressBar;
    /**
     * Set by showError during a load so the onPageFinished that follows the failure keeps the
     * retry view; onPageFinished then clears it for the next load.
     */
    private boolean isError = false;
    private View mErrorView = null;
    /**
     * True while mErrorView sits in the WebView's parent; hideErrorPage acts only when it is set.
     */
    private boolean loadError = false;
    /**
     * Cleared on every page start. The first shouldOverrideUrlLoading after that sets it and
     * handles the link natively, and later requests until the next page start return false and
     * load in place.
     */
    private boolean isRedirect = false;
    /**
     * 是不是积分任务跳转过来的页面
     */
    private boolean isIntegral = false;
    private WebView webView;
    private int position = 1;

    /**
     * Reacts to the app-wide login state for three known activity pages, matched by substring of
     * url so trailing parameters do not break the match. Other pages are left alone, and nothing
     * happens before url and webView have been set.
     */
    @Override
    public void receiveEvent(MessageEvent event) {
        super.receiveEvent(event);
        if (url == null || webView == null) {
            return;
        }
        if ("login_success".equals(event.getTag())) {
            // For these two activity pages the user id travels as a query parameter, so after
            // login it is appended once (guarded by the &userId= check) and the page is reloaded.
            if (url.contains("https://news.example/portal/h5/aggregatepage/index.html#/pages/delicious/index?activityNo=2ce69a6c64f041949cd7c4eabb09ab7c")
                    || url.contains("https://news.example/portal/h5/festival/index.html#/festival?activityNo=ae308aab555d4da5a03e22f2a7df31d6")) {
                if (!url.contains("&userId=")) {
                    url += "&userId=" + BaseApplication.getUserId_2();
                    webView.loadUrl(url);
                }
            } else if (url.contains("https://news.example/portal/h5/Evaluation/index.html#/vots?activityId=1")) {
                // The evaluation page is not reloaded: url gains the id for later refreshes, and
                // the page's own getAppUserId function receives the id directly.
                url += "&userId=" + BaseApplication.getUserId_2();
                webView.loadUrl("javascript:getAppUserId('" + BaseApplication.getUserId_2() + "')");
            }
        } else if ("login_out".equals(event.getTag())) {

            // On logout these two pages are reset to their bare URL, dropping the &userId= tail,
            // and reloaded; a URL that never got the parameter is left as it is.
            if (url.contains("https://news.example/portal/h5/aggregatepage/index.html#/pages/delicious/index?activityNo=2ce69a6c64f041949cd7c4eabb09ab7c") || url.contains("https://news.example/portal/h5/festival/index.html#/festival?activityNo=ae308aab555d4da5a03e22f2a7df31d6")) {
                if (url.contains("&userId=")) {
                    if (url.contains("https://news.example/portal/h5/aggregatepage/index.html#/pages/delicious/index?activityNo=2ce69a6c64f041949cd7c4eabb09ab7c")) {
                        url = "https://news.example/portal/h5/aggregatepage/index.html#/pages/delicious/index?activityNo=2ce69a6c64f041949cd7c4eabb09ab7c";
                    } else {
                        url = "https://news.example/portal/h5/festival/index.html#/festival?activityNo=ae308aab555d4da5a03e22f2a7df31d6";
                    }
                    webView.loadUrl(url);
                }
            } else if (url.contains("https://news.example/portal/h5/Evaluation/index.html#/vots?activityId=1")) {
                // Resets url and tells the evaluation page the user is gone by calling
                // getAppUserId with an empty id, queued on the WebView's thread through post.
                url = "https://news.example/portal/h5/Evaluation/index.html#/vots?activityId=1";
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:getAppUserId('" + "" + "')");
                    }
                });

            }
        }
    }

    /**
     * Stores the page URL under "action" and the tab position; initViewsAndEvents reads both back
     * once the tab first becomes visible.
     */
    public static IndexCommunityFragment newInstance(int position, String action) {
        IndexCommunityFragment fragment = new IndexCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Lazy start: set-up and the first load run only on a visible pass while isFirlst is still
        // true, and getData clears it.
        if (isVisible && isFirlst) {
            ImmersionBarUtils.initStatusBarView(getActivity(), null);
            initViewsAndEvents();
            getData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_index;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    /**
     * Any exception thrown during set-up is logged and swallowed, so the tab stays blank rather
     * than crashing the host.
     */
    @Override
    public void initViewsAndEvents() {
        try {
            if (getArguments() != null) {
                url = getArguments().getString("action");
                position = getArguments().getInt("position", 1);
                LogUtils.d("==========" + url);
            }
            // Signed-in users get their id appended with '&', so the action URL is expected to
            // already carry a query string; for example ".../index.html?a=1" with user 42 becomes
            // ".../index.html?a=1&userId=42".
            url = BaseApplication.isLogin() ? url + "&userId=" + BaseApplication.getUserId_2() : url;
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("Exception" + e.getMessage());
        }
    }

    /**
     * Reruns the WebView set-up only; no URL is loaded here, that is left to getData.
     */
    @Override
    public void loadData() {
        initWebView();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Undoes onPause; the null check covers the time before the tab is first shown and after
     * onDestroy nulls webView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * pauseTimers and resumeTimers act on every WebView in the process, not just this one, so they
     * are paired with this fragment's pause and resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Finds the refresh layout, progress bar and WebView in the root view, then configures
     * settings, bridges and both clients; it has to run before getData, which dereferences
     * webView.
     */
    private void initWebView() {
        // From Android P a WebView data directory cannot be shared by several processes, so a
        // secondary process gets its own suffix; the call throws if a WebView was already created
        // in this process, hence the try/catch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = Application.getProcessName();
                if (!TextUtils.equals(requireActivity().getPackageName(), processName)) {
                    WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? getActivity().getPackageName() : processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        smartRefreshLayout = getRootView().findViewById(R.id.smartRefreshLayout);
        progressBar = getRootView().findViewById(R.id.progress);
        webView = getRootView().findViewById(R.id.webview);
        // Only pull-to-refresh is used; onRefresh reloads the page and onLoadMore is empty.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //true表示webview下的页面自适应手机屏幕的大小,默认为false
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //支持缩放
        webSettings.setSupportZoom(true);

        webSettings.setAppCachePath(Utils.getApp().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every page load fetch from the network rather than from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //支持h5  js调用
        webView.addJavascriptInterface(this, "dhzw_android");//定义js对象
        webView.addJavascriptInterface(this, "androiddahe");//定义js对象
        webView.addJavascriptInterface(this, "androidcommon");//定义js对象
        webView.addJavascriptInterface(this, "android");//定义js对象

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //交互
        webView.addJavascriptInterface(new JSObject(getActivity()), "androidcommon");
        webView.addJavascriptInterface(new JSObject(getActivity()), "cailingaction");//定义js对象
        webView.addJavascriptInterface(this, "android");//定义js对象
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Drives the progress bar and routes page file inputs to the native picker dialog.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The bar hides once progress passes 80 rather than at 100; for example
                    // progress 85 sets it GONE and still records 85.
                    if (newProgress > 80) {
                        progressBar.setVisibility(View.GONE);
                    }
                    progressBar.setProgress(newProgress);
                }
                // On the first pass over 80 the timers are resumed, because pauseTimers from any
                // WebView host in the process would otherwise leave this page's JavaScript timers
                // stopped.
                if ((newProgress > 80) && (isFirlst)) {
                    isFirlst = false;
                    if (webView != null) {
                        webView.onResume();
                        webView.resumeTimers();
                    }
                }
            }

            // Returning true takes ownership of filePathCallback. It is kept in
            // uploadMessageAboveL and must later receive a Uri array or null, which
            // onActivityResult or the dialog listeners in openCamera supply.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // 0 不限 1 视频 2 图片
                int selectType = 0;
                if (acceptTypes != null && acceptTypes.length > 0) {
                    if (acceptTypes.length == 1) {
                        if (acceptTypes[0].equals("video/*")) {
                            selectType = 1;
                        } else if (acceptTypes[0].equals("image/*")) {
                            selectType = 2;
                        }
                    }
                }
                openCamera(selectType);
                return true;
            }

            // No @Override: this single-Uri variant runs only when a WebView looks this method up
            // by signature. It fills uploadMessage instead of uploadMessageAboveL and uses the
            // same type mapping.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                        String capture) {
                uploadMessage = valueCallback;
                int selectType = 0;
                if (acceptType.equals("video/*")) {
                    selectType = 1;
                } else if (acceptType.equals("image/*")) {
                    selectType = 2;
                }
                openCamera(selectType);
            }
        });
        // Handles in-page navigation, load errors and SSL failures.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isRedirect = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // A second request before the next onPageStarted, such as a server redirect, is
                // let through to load normally.
                if (isRedirect) {
                    return false;
                }
                isRedirect = true;
                if (webResourceRequest.getUrl().toString().contains("yspscheme://dahe.cn.dahelive/DynamicsActivity")) {

                    Intent intent = new Intent(getActivity(), DynamicsActivity.class);
                    intent.putExtra("data", "1");
                    toActivity(intent);
                } else if (!CommonUtils.isEmpty(webResourceRequest.getUrl().toString()) && (webResourceRequest.getUrl().toString().startsWith("http") || webResourceRequest.getUrl().toString().startsWith("https")) && !webResourceRequest.getUrl().toString().contains("www.google.com")) {
                    openLink(webView, webResourceRequest.getUrl().toString());
                }
                return true;
            }

            // Same routing for the String overload, except that the custom scheme goes through the
            // login-gated toDynamics and only the "http" prefix is checked, which also matches
            // https.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (isRedirect) {
                    return false;
                }
                isRedirect = true;
                if (s.contains("yspscheme://dahe.cn.dahelive/DynamicsActivity")) {
                    toDynamics();
                } else if (!CommonUtils.isEmpty(s) && s.startsWith("http") && !s.contains("www.google.com")) {
                    openLink(webView, s);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                XDLogUtils.d("onPageFinished=====");
                // isError is set only if showError ran during this load; otherwise a successful
                // finish removes a retry view left from an earlier failure.
                if (!isError) {
                    hideErrorPage(webView);
                }
                isError = false;
                if (isRedirect) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            // Shows the retry view only for main-frame failures of the URL currently in the
            // WebView, and only for ERROR_HOST_LOOKUP (-2), ERROR_CONNECT (-6) and ERROR_TIMEOUT
            // (-8); failed sub-resources and other codes leave the page as is. The request
            // accessors used here need API 23, hence the version check.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (IndexCommunityFragment.this.webView != null && IndexCommunityFragment.this.webView.getUrl() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (webResourceRequest.isForMainFrame()) {
                        if (webResourceRequest.getUrl().toString().equals(IndexCommunityFragment.this.webView.getUrl())) {
                            if (webResourceError.getErrorCode() == -6 || webResourceError.getErrorCode() == -2 || webResourceError.getErrorCode() == -8) {
                                showError(webResourceError.getErrorCode() + "");
                            }
                        }
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);

            }

            // Every certificate error cancels the load rather than proceeding.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }


        });

        // The back key walks back through the WebView history while there is any; returning false
        // otherwise lets the host handle back.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {// 表示按返回键
                        webView.goBack(); // 后退
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Used for main-frame network errors; it also hides the progress bar, which onProgressChanged
     * would only hide past 80.
     */
    private void showError(String code) {
        showErrorPage(webView, code);
        isError = true;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Maps a code to the retry text: a code containing "404" or "500" gets the not-found or server
     * text, exactly "-6", "-8" or "-2" the network text, and anything else, null or empty
     * included, the generic text. showError passes only -2, -6 or -8, so those land on the network
     * text.
     */
    private String getErrorMsg(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (code.contains("404")) {
                return "找不到该网页,请点击重试";
            } else if (code.contains("500")) {
                return "服务器连接失败,请稍后重试";
            } else if ("-6".equals(code) || "-8".equals(code) || "-2".equals(code)) {
                return "网络似乎有点小问题,请稍后重试";
            }
        }
        return "加载失败,请点击页面重试";
    }

    /**
     * Swaps a retry view into the WebView's place in its parent; it returns at once when the
     * WebView is detached, as after onDestroy removes it.
     */
    protected void showErrorPage(WebView webView, String code) {
        if (webView == null || webView.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) webView.getParent();

        // The view is inflated once and reused until hideErrorPage clears it, so its text reflects
        // the code of the first failure; tapping anywhere on it reloads the current page.
        if (parent != null && mErrorView == null) {
            mErrorView = View.inflate(webView.getContext(), R.layout.base_no_network, null);
            TextView tv_retry = mErrorView.findViewById(R.id.tv_retry);
            tv_retry.setText(getErrorMsg(code));
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
        }


        // The retry view takes the WebView's index and layout params so it fills the same slot;
        // the indexOfChild check stops a second failure from adding it twice.
        if (parent != null && parent.getChildCount() > 0) {
            int index = parent.indexOfChild(webView);
            if (parent.indexOfChild(mErrorView) == -1) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                webView.setVisibility(View.GONE);
                parent.addView(mErrorView, index, layoutParams);
            }
            loadError = true;
        }
    }


    /**
     * Reverses showErrorPage when loadError is set; mErrorView is dropped so the next failure
     * inflates a fresh view with its own message.
     */
    protected void hideErrorPage(WebView webView) {
        if (mErrorView != null && loadError) {
            ViewGroup parent = (ViewGroup) mErrorView.getParent();

            if (parent != null) {
                if (parent.indexOfChild(mErrorView) != -1) {
                    parent.removeView(mErrorView);
                }
            }
            loadError = false;
            mErrorView = null;
            // The WebView becomes visible again 200 ms after the retry view is removed rather than
            // immediately.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    /**
     * Links of the app's own sites, or of the opened page's own host, stay in this view,
     * which exposes the app's bridges; other sites open in the external viewer.
     */
    private void openLink(WebView view, String link) {
        if (CommonUtils.staysInWebView(link, url)) {
            view.loadUrl(link);
        } else {
            NewsJumpUtil.jumpExternalLink(mContext, "", "", link, 0);
        }
    }

    /**
     * Bridge call for a news item: links that CommonUtils.isDaHe accepts open the native detail
     * screen, others the external viewer. id must be a decimal integer string, or parseInt throws.
     */
    @JavascriptInterface
    public void action(String action, String title, String id) {
        LogUtils.d("action" + action + title + id);
        if (CommonUtils.isDaHe(action)) {
            NewsDetailActivity.start(getContext(), Integer.parseInt(id), action, 1);
        } else {
            NewsJumpUtil.jumpExternalLink(mContext, "", title, action, Integer.parseInt(id));
        }
    }

    /**
     * Dispatches by actionType: 4 news detail with url and id, 5 subscription details by id, 6
     * community page with "&c=1" appended, 7 external viewer, 8 the login-gated addFocus, 10
     * special topic; any other value does nothing.
     */
    @JavascriptInterface
    public void newsaction(int actionType, String url, String id) {
        LogUtils.d("newsaction" + actionType + url + "---" + id);
        if (actionType == 4) {
            startActivity(new Intent(mContext, NewsDetailActivity.class).putExtra("title", "")
                    .putExtra("url", url).putExtra("id", id).putExtra("type", "")
                    .putExtra("summary", ""));
        } else if (actionType == 5) {
            Intent intent = new Intent(getActivity(), SubscribeDetailsActivity.class);
            intent.putExtra("title", "")
                    .putExtra("url", "").putExtra("img_url", "").putExtra("id", id);
            startActivity(intent);
        } else if (actionType == 6) {
            Intent intent = new Intent(getActivity(), CommunityActivity.class);
            intent.putExtra("title", "")
                    .putExtra("url", url + "&c=1").putExtra("img_url", "").putExtra("id", "");
            startActivity(intent);
        } else if (actionType == 7) {
            NewsJumpUtil.jumpExternalLink(mContext, "", "", url, 0);
        } else if (actionType == 8) {
            addFocus();
        } else if (actionType == 10) {//专题
            // sticky: SpecialActivity subscribes only once it is created, after this post
            EventBusUtils.sendStickyEvent(new MessageEvent<String>("special_detail", id));
            startActivity(new Intent(getActivity(), SpecialActivity.class));
        }
    }

    @Intercept(value = BaseApplication.LOGIN_INTERCEPT)
    private void addFocus() {
    }

    /**
     * Opens the community page for action with "&c=1" appended, for example "a?b=1" becomes
     * "a?b=1&c=1"; a null or empty action is ignored and a missing title becomes empty.
     */
    @JavascriptInterface
    public void community(String action, String title, String summary, String image) {
        LogUtils.d("community" + action + title + image + summary);
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent(getContext(), CommunityActivity.class);
            intent.putExtra("title", CommonUtils.isEmpty(title) ? "" : title)
                    .putExtra("url", action + "&c=1").putExtra("img_url", image);
            startActivity(intent);
        }

    }

    /**
     * Turns a page action into a banner jump. actionType must parse as an integer, and only type
     * "2" also carries newsId, which must then be numeric too.
     */
    @JavascriptInterface
    public void alltypeacton(String actionType, String action, String newsId) {
        WealthInfo.BannerBean bannerBean = new WealthInfo.BannerBean();
        if (("2").equals(actionType)) {
            bannerBean.setActionType(Integer.parseInt(actionType));
            bannerBean.setAction(action);
            bannerBean.setNewsId(Integer.parseInt(newsId));
        } else {
            bannerBean.setActionType(Integer.parseInt(actionType));
            bannerBean.setAction(action);
        }

        BannerJumpUtil.bannerJump(bannerBean, getActivity());
    }

    /**
     * Pending handler messages are dropped first, then the WebView is detached from its parent
     * before destroy, as a WebView must leave the view tree before it is destroyed. JavaScript is
     * disabled and history cleared beforehand; webView is nulled only if destroy returns normally.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("CommunityFragment=======onDestroy");
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        if (mErrorView != null) {
            mErrorView = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("CommunityFragment=======onDestroyView");
    }

    /**
     * Pull-to-refresh reloads the current url, including any &userId= tail.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Closes the refresh indicator at once instead of waiting for the page, clears isFirlst and
     * loads url; webView must already be set up by initWebView.
     */
    private void getData() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        isFirlst = false;
        webView.loadUrl(url);
    }

    /**
     * A logged-out user is sent to login, and known pages can get the id afterwards through
     * receiveEvent on login_success. For a logged-in user the id is pushed to the page's
     * getAppUserId; the call is posted because bridge methods run off the WebView's thread and
     * loadUrl has to run on it.
     */
    @JavascriptInterface
    public void userLogin() {
        if (!BaseApplication.isLogin()) {
            startActivity(new Intent(getActivity(), LoginNewActivity.class));
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:getAppUserId('" + BaseApplication.getUserId_2() + "')");
                }
            });
        }
    }

    /**
     * An empty postsId opens nothing; otherwise the detail screen starts with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    @JavascriptInterface
    public void postDetails(String postsId) {
        if (!TextUtils.isEmpty(postsId)) {
            Intent intent = new Intent(getActivity(), SlideDetailsActivity.class);
            intent.putExtra("postsId", postsId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    /**
     * Removes every double quote, so a JSON-quoted id such as "\"123\"" opens the profile for 123.
     */
    @JavascriptInterface
    public void subscription(String id) {
        if (!TextUtils.isEmpty(id)) {
            String newId = id.replaceAll("\"", "");
            Intent intent = new Intent(mContext, PersonalHomeActivity.class);
            intent.putExtra("id", newId);
            startActivity(intent);
        }
    }

    /**
     * Parses the page JSON with fastjson into the posting options; empty input or a null result
     * opens nothing.
     */
    @JavascriptInterface
    public void sendPosts(String json) {
        if (!TextUtils.isEmpty(json)) {
            SendPostsBean sendPostsBean = JSONObject.parseObject(json, SendPostsBean.class);
            if (sendPostsBean != null) {
                toDynamic(sendPostsBean);
            }
        }
    }

    @Intercept(value = BaseApplication.LOGIN_INTERCEPT)
    private void toDynamic(SendPostsBean sendPostsBean) {
        // The topic is wrapped in '#' marks, for example topic News becomes "#News#", and the
        // reporter id becomes a string by prefixing an empty string.
        ActivityUtils.startActivity(new Intent(getActivity(), DynamicsActivity.class)
                .putExtra("type", sendPostsBean.getSelectType())
                .putExtra("data", "#" + sendPostsBean.getSelectTopic() + "#")
                .putExtra("isBurst", true)
                .putExtra("reporterId", "" + sendPostsBean.getRelectReporterId())
                .putExtra("username", sendPostsBean.getSelectReporterName()));
    }


    // 拍照和本地相册共用此对象
    private ValueCallback<Uri> uploadMessage;
    // 拍照和从相册获取图片共用此对象（多文件回调）
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * 从相册获取图片，返回码（请求码）
     **/
    private static final int REQUEST_CODE_ALBUM = 0x01;
    /**
     * 拍摄照片，返回码（请求码）
     **/
    private static final int REQUEST_CODE_CAMERA = 0x02;
    /**
     * 拍照权限
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 0x03;

    /**
     * 选择相册图片
     */
    private void chooseAlbumPic() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    /**
     * 从相册选择视频
     */
    private void chooseAlbumVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    /**
     * 从相机拍照
     * 照片保存在 getExternalFilesDir(Environment.DIRECTORY_PICTURES) 目录下
     */
    private String mCurrentPhotoPath;

    /**
     * The camera writes into a new file with a random UUID name under the app's external pictures
     * directory; its path is kept in mCurrentPhotoPath because with EXTRA_OUTPUT the result is
     * read back from that file.
     */
    private void takePhoto() {
        //拍照并将照片存储到指定目标
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定开启系统相机的Action
        // 根据文件地址创建文件
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                String.valueOf(UUID.randomUUID()) + "_upload.png");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "dahe.cn.dahelive.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        mCurrentPhotoPath = file.getAbsolutePath();
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Answers the pending file chooser for both request codes. uploadMessage (single Uri) and
     * uploadMessageAboveL (Uri array) are each set to null after being answered so no callback is
     * used twice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) {
            // No pending callback, for example after the dialog already answered it, means nothing
            // to deliver.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }

            // A cancelled or failed pick answers with null, which leaves the page's file input
            // empty.
            if (resultCode != Activity.RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }

            if (resultCode == Activity.RESULT_OK) {
                Uri result = null;
                // Album picks of images and videos both use REQUEST_CODE_ALBUM and return the
                // chosen content Uri in data; a camera shot returns nothing in data, so the result
                // is the saved file's Uri.
                if (requestCode == REQUEST_CODE_ALBUM) {
                    if (data != null) {
                        result = data.getData();
                    }
                } else if (requestCode == REQUEST_CODE_CAMERA) {
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        File file = new File(mCurrentPhotoPath);
                        //更新相册数据
                        Uri resultUri = Uri.fromFile(file);
                        // The media scanner broadcast makes the new photo show up in the gallery
                        // before its file Uri is handed to the page.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                resultUri);
                        getActivity().sendBroadcast(intent);
                        //转换成Uri
                        result = Uri.fromFile(file);
                    }
                }

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }

                // The multi-file callback gets a one-element array wrapping result.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                }
            }
        }

    }


    /**
     * grantResults is empty when the permission request was interrupted, so there is nothing to
     * check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        // A grant starts the camera straight away; a refusal shows a dialog whose positive button
        // opens this app's system settings page.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                new AlertDialog.Builder(mContext)
                        .setTitle("无法拍照")
                        .setMessage("您未授予拍照权限")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(android.provider.Settings
                                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        getActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    /**
     * Bottom dialog that lets the user pick a photo or a video for the page's file input; a new
     * one is built on each openCamera call.
     */
    private UpdateUserHeadDialog mFileDialog;

    /**
     * selectType comes from the chooser mapping (0 any, 1 video, 2 image) and is passed to the
     * dialog, which is sized to the display width and anchored to the bottom.
     */
    private void openCamera(int selectType) {
        // Reset per chooser so the cancel and dismiss listeners below know whether to answer the
        // callback with null themselves.
        hasSelectPhotoOrVideo = false;
        mFileDialog = new UpdateUserHeadDialog(getActivity());
        mFileDialog.setSelectType(selectType);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mFileDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        mFileDialog.getWindow().setAttributes(lp);
        Window window = mFileDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // If the dialog closes without a pick the page's callback gets null; after a pick the
        // answer comes from onActivityResult instead.
        mFileDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!hasSelectPhotoOrVideo) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
            }
        });
        mFileDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!hasSelectPhotoOrVideo) {
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
            }
        });
        // The upload listener is attached right after show; picks set hasSelectPhotoOrVideo before
        // launching the picker so a later dismiss does not answer with null.
        mFileDialog.show();
        mFileDialog.setOnUploadFileListener(new UpdateUserHeadDialog.OnUploadFileListener() {
            @Override
            public void selectPhoto() {
                hasSelectPhotoOrVideo = true;
                chooseAlbumPic();
            }

            @Override
            public void selectVideo() {
                hasSelectPhotoOrVideo = true;
                chooseAlbumVideo();
            }

            // Answers both callbacks with null before dismissing, so the dismiss listener then
            // finds nothing left to answer.
            @Override
            public void cancel() {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                mFileDialog.dismiss();
            }
        });
    }

    /**
     * True once the user picked photo or video in the current dialog.
     */
    private boolean hasSelectPhotoOrVideo = false;

    /**
     * Bridge object registered as androidcommon and cailingaction; the constructor ignores its
     * context, and calls reach the fragment through the outer instance.
     */
    class JSObject {//定义js对象
        public JSObject(Context context) {

        }

        /**
         * Skips only the exact empty string; any other input is parsed with fastjson into a video
         * item and handed to NewsJumpUtil.jumpVideo.
         */
        @JavascriptInterface
        public void claction(String data) {
            XDLogUtils.d("data====" + data);
            if (!"".equals(data)) {
                NewRecommendInfo.DataBean dataBean = JSONObject.parseObject(data, NewRecommendInfo.DataBean.class);
                NewsJumpUtil.jumpVideo(getActivity(), dataBean);
            }
        }

        /**
         * Like addFocus, its body is empty, so the call does only what the LOGIN_INTERCEPT aspect
         * adds.
         */
        @JavascriptInterface
        @Intercept(value = BaseApplication.LOGIN_INTERCEPT)
        public void needLogin() {

        }

        /**
         * Differs from the fragment's alltypeacton: type "100" never jumps and only opens login
         * for a logged-out user, and each other branch calls bannerJump itself. actionType must
         * parse as an integer unless it is "100".
         */
        @JavascriptInterface
        public void alltypeacton(String actionType, String action, String newsId) {
            WealthInfo.BannerBean bannerBean = new WealthInfo.BannerBean();


            if (("2").equals(actionType)) {
                bannerBean.setActionType(Integer.parseInt(actionType));
                bannerBean.setAction(action);
                bannerBean.setNewsId(Integer.parseInt(newsId));
                BannerJumpUtil.bannerJump(bannerBean, getActivity());
            } else if (("100").equals(actionType)) {
                if (!BaseApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                    toActivity(intent);
                }

            } else {
                bannerBean.setActionType(Integer.parseInt(actionType));
                bannerBean.setAction(action);
                BannerJumpUtil.bannerJump(bannerBean, getActivity());
            }
        }

    }

    /**
     * 积分相关接口
     */
    @JavascriptInterface
    public void integralactivities(String json) {
        // Integral task entry: empty JSON shows the parameter toast; a Gson failure shows the
        // parse-error toast and then, as bean stays null, the parameter toast as well.
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showLong("参数错误，请稍后重试");
            return;
        }
        IntegralActivitiesBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, IntegralActivitiesBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong(R.string.parse_json_error);
        }
        if (bean == null) {
            ToastUtils.showLong("参数错误，请稍后重试");
            return;
        }
        // Before dispatch, setDailyIntegral(false) is called, a message with the task name and
        // points is shown and the task is saved through IntegralTaskUtils; doTask runs last.
        this.isIntegral = true;
        IntegralTaskUtils.setDailyIntegral(false);
        MoveButtonUtils.check("当前任务为" + bean.getConfigName() + "," +"完成任务即可获得"+bean.getIntegralNumber()+"积分。");
        //保存当前任务信息
        IntegralTaskUtils.saveIntegralInfo(bean);
        //分类处理几种任务
        doTask(bean);

    }

    /**
     * 分享链接、分享或保存图片的通用接口
     */
    @JavascriptInterface
    public void generalMethod(String json) {
        // Same JSON checks as integralactivities; type 1 is ignored, 2 shares a link, 3 shares or
        // saves an image, and other types do nothing.
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showLong("参数错误，请稍后重试");
            return;
        }
        NumCollectShareBean bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, NumCollectShareBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong(R.string.parse_json_error);
        }
        if (bean == null) {
            ToastUtils.showLong("参数错误，请稍后重试");
            return;
        }
        if (bean.getType() == 1) {
            //点赞和收藏不处理

        } else if (bean.getType() == 2) {
            //链接分享处理 1.微信分享，2朋友圈
            if (bean.getShareType() == 1 || bean.getShareType() == 2) {
                // shareType 1 targets SHARE_MEDIA.WEIXIN and 2 WEIXIN_CIRCLE; other share types
                // for a link do nothing.
                ShareUtils.shareWeb(getActivity(), bean.getShareLink(), bean.getShareTitle(), "分享自@示例报.示例视频", bean.getShareImg(), 0, bean.getShareType() == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        } else if (bean.getType() == 3) {
            //图片处理 1.微信分享，2朋友圈, 3.保存到相册
            if (TextUtils.isEmpty(bean.getShareImg())) {
                ToastUtils.showLong("图片地址不能为空");
                return;
            }
            //加载图片
            Bitmap bitmap = null;
            // Glide's submit().get() blocks until the image is downloaded and decoded; bridge
            // methods run on a WebView background thread, so the wait happens there. Failure or
            // interruption shows a toast and stops.
            try {
                bitmap = Glide.with(this)
                        .asBitmap()
                        .load(bean.getShareImg())
                        .submit()
                        .get();
            } catch (ExecutionException e) {
                ToastUtils.showLong("获取图片失败,请稍后重试!");
                e.printStackTrace();
                return;
            } catch (InterruptedException e) {
                ToastUtils.showLong("获取图片失败,请稍后重试!");
                e.printStackTrace();
                return;
            }
            if (bitmap == null) {
                ToastUtils.showLong("图片获取失败,请稍后重试!");
                return;
            }

            // shareType 1 or 2 shares the bitmap to the matching target, 3 saves it to the album,
            // and any other value drops it.
            if (bean.getShareType() == 1 || bean.getShareType() == 2) {
                ShareUtils.shareImg(getActivity(), bitmap, bean.getShareType() == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, null);
            } else if (bean.getShareType() == 3) {
                CommonUtils.saveToAlbum(getActivity(), bitmap);
            }
        }
    }

    /**
     * 按任务分类执行对应操作
     */
    private void doTask(IntegralActivitiesBean bean) {
        // classType values not listed fall to default and do nothing; cases 6 to 8 send the value
        // 3 with the main_index tag.
        switch (bean.getClassType()) {
            case 1:
                //提交任务
                IntegralTaskUtils.submitIntegralActivitiesTask(getActivity(), bean.getClassType(), bean.getConfigId());
                break;
            case 2:
            case 3:
            case 4:
                //上传头像或者完善个人资料
                toUserInfo();
                break;
            case 5:
                //跳转圈子
                toDynamicAboutCircle(bean);
                break;
            case 6:
            case 7:
            case 8:
                //切换首页标签
                sendEvent(new MessageEvent<Integer>("main_index", 3));
                break;
            default:
                break;
        }
    }

    @Intercept(value = BaseApplication.LOGIN_INTERCEPT)
    private void toUserInfo() {
        ActivityUtils.startActivity(UserInfoChangeActivity.class);
    }

    /**
     * Login-gated: a circle with status "0" is joined first, and the posting screen opens only
     * after the join call answers; any other status, null included, opens it directly.
     */
    @Intercept(value = BaseApplication.LOGIN_INTERCEPT)
    private void toDynamicAboutCircle(IntegralActivitiesBean bean) {
        //1.先判断是否加入了改圈子,0:否，1:是'
        if ("0".equals(bean.getCircleStatus())) {
            //加入该圈子
            joinCircle(BaseApplication.getUserId_2(), bean);
        } else {
            toDynamicsAndTopic(bean);
        }
    }

    private void toDynamicsAndTopic(IntegralActivitiesBean bean) {
        Intent intent = new Intent(getActivity(), DynamicsActivity.class);
        // Without relation content DynamicsActivity opens with no extras; with it, the content is
        // wrapped in '#' marks and the circle id is passed as id with type 1.
        if (!TextUtils.isEmpty(bean.getRelationContent())) {
            intent.putExtra("data", "#" + bean.getRelationContent() + "#");
            intent.putExtra("type", 1);
            intent.putExtra("contentType", bean.getContentType());
            intent.putExtra("id", bean.getRelationCircle());
        }
        toActivity(intent);
    }


    /**
     * 加入圈子
     */
    private void joinCircle(String id, IntegralActivitiesBean bean) {
        // Request body for the join call: circleId, userId and state 1; the signature is computed
        // over the exact JSON string that is then sent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("circleId", bean.getRelationCircle());
        jsonObject.put("userId", id);
        jsonObject.put("state", 1);
        XDLogUtils.d(jsonObject.toJSONString());
        //签名处理
        String signature = CommonUtils.signUtils(jsonObject.toString());
        // The call runs on the IO scheduler and its result is observed on the main thread; the
        // disposable goes to addSubscription in onSubscribe.
        RetrofitManager.getService()
                .joinAndCancel(signature, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<Object> result) {
                        baseHideLoading();
                        // The posting screen opens on any response; the result body is not
                        // inspected.
                        toDynamicsAndTopic(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the error message and stays on the page.
                        baseHideLoading();
                        ToastUtils.showLong("加入圈子失败" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Login-gated route to the posting screen, used for the custom scheme in the String override.
     */
    @Intercept(value = BaseApplication.LOGIN_INTERCEPT)
    private void toDynamics() {
        toActivity(new Intent(getActivity(), DynamicsActivity.class));
    }

    /**
     * Login-gated; an empty id opens nothing, otherwise the topic screen built by
     * TopicDetailActivity.getIntentValue opens.
     */
    @JavascriptInterface
    @Intercept(value = BaseApplication.LOGIN_INTERCEPT)
    public void topicPage(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        startActivity(TopicDetailActivity.getIntentValue(getActivity(), id));
    }


    /**
     * Any message delivered to this handler starts the camera; onDestroy removes pending messages
     * and drops the handler.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            takePhoto();
        }
    };
}
