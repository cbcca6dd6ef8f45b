/*
 * Shows an external web page in a WebView under a title bar with an optional share button.
 * initViewsAndEvents reads the intent extras into fields, falling back to defaults for the share
 * image and summary, then calls initWebView, which sets up the WebView and loads url. The WebView
 * callbacks drive the progress bar and can fill in the title from the page. The back button and
 * the hardware back key both step back through the WebView history before closing. share builds a
 * ShareDialog from the same fields, and umShareListener dismisses that dialog when the share ends.
 */
package dahe.cn.dahelive.view.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.dialog.ShareDialog;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 外链详情：WebView 打开外部链接，可分享
 * extras：title、url、img_url、type、summary、id
 */
public class NewsWailianDetailActivity extends NewBaseActivity implements View.OnClickListener {

    private TextView txtTitle;
    private WebView webView;
    private MaterialProgressBar progress;

    /**
     * title and url are not null after initViewsAndEvents because valueOf turns a missing extra
     * into ""; onReceivedTitle may replace title later, and share then uses the new value.
     */
    private String title = "";
    private String url = "";
    /**
     * Defaults for the share card, replaced only when the matching extra is non-empty.
     */
    private String shareImg = "https://images.example/img/1806111541225387.jpg";
    private String summary = "分享自@示例报·示例视频";
    /**
     * Kept as text whatever type the caller stored under "id"; empty when the extra is absent.
     */
    private String id = "";
    /**
     * Kept in a field so the share callbacks can dismiss the dialog that started the share.
     */
    private ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public View getStateViewRoot() {
        return null;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);
        txtTitle = findViewById(R.id.txt_title);
        webView = findViewById(R.id.webview);
        progress = findViewById(R.id.progress);
        LinearLayout llBack = findViewById(R.id.ll_back);
        LinearLayout llImgRight = findViewById(R.id.ll_img_right);
        ImageView imgRight = findViewById(R.id.img_right);
        llBack.setOnClickListener(this);
        llImgRight.setOnClickListener(this);
        // 分享按钮：调用方传 isShare=false 时不显示
        llImgRight.setVisibility(getIntent().getBooleanExtra("isShare", true) ? View.VISIBLE : View.GONE);
        imgRight.setImageResource(R.drawable.icon_zw_more);

        Intent intent = getIntent();
        // A missing title or url becomes "", so the later isEmpty checks and url.contains never
        // see null.
        title = valueOf(intent.getStringExtra("title"));
        url = valueOf(intent.getStringExtra("url"));
        if (!CommonUtils.isEmpty(intent.getStringExtra("img_url"))) {
            shareImg = intent.getStringExtra("img_url");
        }
        if (!CommonUtils.isEmpty(intent.getStringExtra("summary"))) {
            summary = intent.getStringExtra("summary");
        }
        // id 有的调用方传 int，有的传字符串
        Object extraId = intent.getExtras() == null ? null : intent.getExtras().get("id");
        // String.valueOf turns an int extra of 12 into "12" and leaves a string extra unchanged.
        id = extraId == null ? "" : String.valueOf(extraId);
        txtTitle.setText(title);
        // Must run after url is set, because initWebView loads url as its last step.
        initWebView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Walks back through the pages opened inside the WebView first; the activity
                // finishes only when there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_img_right:
                if (!CommonUtils.isFastDoubleClick()) {
                    share();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Local file access is off, and the cache follows normal HTTP cache rules.
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true for every link, so the WebView does not load anything on its own.
                // Links starting with "http" (http and https) reload in this same view, and any
                // other scheme, such as tel: or an app scheme, is dropped with no action.
                if (!CommonUtils.isEmpty(url) && url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progress == null) {
                    return;
                }
                progress.setProgress(newProgress);
                // The bar is hidden once progress passes 80, so 81 hides it and 80 leaves it
                // shown; nothing here shows it again.
                if (newProgress > 80) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                //没有传标题时用网页标题
                if (CommonUtils.isEmpty(title) && !CommonUtils.isEmpty(pageTitle) && !url.contains(pageTitle)) {
                    title = pageTitle;
                    if (txtTitle != null) {
                        txtTitle.setText(pageTitle);
                    }
                }
            }
        });
        // Loading happens after both clients are set, so the first page already goes through them.
        webView.loadUrl(url);
    }

    private void share() {
        // Falls back to the app name when neither the extra nor the page supplied a title.
        String shareTitle = CommonUtils.isEmpty(title) ? getString(R.string.app_name) : title;
        shareDialog = ShareDialog.newInstance(url, shareTitle, shareImg, summary, 0, 0, id, umShareListener);
        shareDialog.show(getSupportFragmentManager(), "share");
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each finishing callback checks for null first, because the dialog field stays null
            // until share has run.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            // The callback runs only for logged-in users; a guest's share just closes the dialog.
            if (BaseApplication.isLogin()) {
                shareSuccessCallback();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            LogUtils.d("分享失败 " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the ll_back button: the key is consumed while the WebView has history; otherwise
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the share platforms' screens are passed to UMShareAPI so that it can
        // deliver them to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class teardown, and the UMShareAPI instance is
        // released after it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
