/*
 * Hosts one WebView that loads a page URL passed in the launching Intent and lets that page drive
 * native screens. initViewsAndEvents reads the extras and fills defaults, then init() configures
 * the WebView, registers the JSObject bridge and loads webUrl. Page script calls JSObject to open
 * other activities, show a share dialog or preview images, while umShareListener dismisses
 * whichever dialog shareDialog holds when a share ends. Both the title-bar back button and the
 * back key step back through WebView history before finishing. webUrl must be set before init(),
 * because the WebViewClient compares each navigation against it.
 */
package dahe.cn.dahelive.view.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.dialog.ShareDialog;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.SubscribeDetailsActivity;
import dahe.cn.dahelive.view.bean.CommunityInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Describe: 社区activity
 */


public class CommunityActivity extends NewBaseActivity {

    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.webview)
    WebView zwWebview;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.progress)
    MaterialProgressBar progress;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_img_right)
    LinearLayout llImgRight;


    private String webUrl = ""; //H5地址
    private String name = ""; //文章标题
    private String shareImg = ""; //文章图片
    private String describe = "分享自@示例报·示例视频"; //文章描述
    private ShareDialog shareDialog;
    /**
     * Copy of webUrl with every "&c=1" removed, used only by the title-bar share button;
     * shareaction passes its own URL instead.
     */
    private String shareUrl;

    CommunityInfo communityInfo;
    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);
        llImgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_zw_more);
        Intent intent = getIntent();
        if (intent != null) {
            webUrl = intent.getStringExtra("url");
            name = intent.getStringExtra("title");
            shareImg = intent.getStringExtra("img_url");
            // An empty title falls back to the default community name shown in the share dialog.
            name = name.equals("") ? "示例视频社区" : name;
            // A missing or empty image extra falls back to a fixed default image URL.
            shareImg = (shareImg == null || shareImg.equals("")) ? "https://images.example/img/1806111541225387.jpg" : shareImg;
            // Runs after webUrl is assigned, because init() loads it immediately.
            init();
            // For example a url of page?id=3&c=1 gives shareUrl page?id=3, while the WebView
            // itself still loads the address with &c=1.
            LogUtils.d("webUrl==" + webUrl);
            //在分享时，默认去掉&c=1，跳转就跳原地址
            shareUrl = webUrl.replace("&c=1", "");
        }
    }

    @OnClick({R.id.ll_img_right, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back walks WebView history first and only closes the screen when there is no
                // earlier page.
                if (zwWebview.canGoBack())
                    zwWebview.goBack();
                else
                    finish();
                break;
            case R.id.ll_img_right: //分享
                // isFastDoubleClick drops a second tap in quick succession, so two dialogs are not
                // stacked.
                if (!CommonUtils.isFastDoubleClick()) {
                    // A new dialog is built on every tap and stored in shareDialog, so
                    // umShareListener always dismisses the most recent one.
                    shareDialog = ShareDialog.newInstance(shareUrl, name, shareImg, describe, 2, 0, "", umShareListener);
                    shareDialog.show(getSupportFragmentManager(), "share");
                    shareDialog.setItemListener(new ShareDialog.OnDialogListener() {
                        @Override
                        public void onCancer() {
                        }

                        @Override
                        public void onOtherClick(int v) {
                            // Only item code 1 triggers a reload; every other code is ignored.
                            if (v == 1) {
                                zwWebview.reload();
                            }
                        }
                    });
                }
        }
    }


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

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = zwWebview.getSettings();
        // Local file access is switched off in all three forms, while JavaScript, DOM storage and
        // the app cache under the app's cache directory are switched on.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        zwWebview.setWebViewClient(webViewClient);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setBlockNetworkImage(false);
        zwWebview.setHorizontalScrollBarEnabled(false);
        zwWebview.setVerticalScrollBarEnabled(false);
        // The same bridge class is registered under two names, so pages written against either
        // name reach the same methods; each name gets its own JSObject instance.
        zwWebview.addJavascriptInterface(new JSObject(this), "dhzw_android");
        zwWebview.addJavascriptInterface(new JSObject(this), "androiddahe");
        // Mixed-content mode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        zwWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                try {
                    // Once progress passes 80 the bar is hidden, and nothing here makes it visible
                    // again for later loads; for example, 85 hides it and 50 only updates it.
                    if (i > 80) {
                        progress.setVisibility(View.GONE);
                    }
                    progress.setProgress(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        zwWebview.loadUrl(webUrl);
        // Resumes the WebView and its JavaScript timers right after the load starts.
        zwWebview.onResume();
        zwWebview.resumeTimers();
    }

    private class JSObject {
        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void log(Object o) {
            LogUtils.d("Object" + o);
        }

        /**
         * Routes a page link: addresses accepted by isDaHe open NewsDetailActivity with type 3 for
         * vote pages, 4 for registration pages and 1 otherwise, and any other address goes to
         * jumpExternalLink. newsid must be a decimal integer string, or Integer.parseInt throws
         * NumberFormatException.
         */
        @JavascriptInterface
        public void action(String url, String pic_url, String newsid) {
            LogUtils.d("action" + url + "title" + pic_url + "id" + newsid);
            if (CommonUtils.isDaHe(url)) {

                if (url.contains("vote.html?vote_activity_id")) {
                    // The vote page URL is rebuilt from newsid rather than taken from url; for
                    // example, newsid "42" makes it end in vote_activity_id=42.
                    NewsDetailActivity.start(context, Integer.parseInt(newsid), "https://news.example/static/vote/vote.html?vote_activity_id=" + Integer.parseInt(newsid), 3);
                } else if (url.contains("registration.html?sign_up_activity_id")) {
                    NewsDetailActivity.start(context, Integer.parseInt(newsid), "https://news.example/static/vote/registration.html?sign_up_activity_id=" + Integer.parseInt(newsid), 4);
                } else {
                    NewsDetailActivity.start(mContext, Integer.parseInt(newsid), url, 1);
                }
            } else {
                NewsJumpUtil.jumpExternalLink(mContext, "", pic_url, url, Integer.parseInt(newsid));

            }
        }

        @SuppressLint("CheckResult")
        @JavascriptInterface
        public void newsaction(final int action, String url, String id) {
            LogUtils.d("--------action" + action + "---url=" + url + "-----id------------" + id);
            if (action == 4) {
                startActivity(new Intent(mContext, CommunityActivity.class)
                        .putExtra("title", "")
                        .putExtra("url", url)
                        .putExtra("id", id)
                        .putExtra("type", "")
                        .putExtra("summary", ""));
            } else if (action == 5) {
                Intent intent = new Intent(CommunityActivity.this, SubscribeDetailsActivity.class);
                intent.putExtra("title", "")
                        .putExtra("url", "")
                        .putExtra("img_url", "")
                        .putExtra("id", id);
                startActivity(intent);
            } else if (action == 6) {//跳转到社区登录，跳转时处理成原始链接
                Intent intent = new Intent(CommunityActivity.this, CommunityActivity.class);
                // The new screen strips "&c=1" again when it builds its shareUrl, so shares from
                // it use the URL without it.
                intent.putExtra("title", "")
                        .putExtra("url", url + "&c=1")
                        .putExtra("img_url", "")
                        .putExtra("id", "");
                startActivity(intent);
            } else if (action == 7) {
                NewsJumpUtil.jumpExternalLink(mContext, "", "", url, 0);

            } else if (action == 8) {//去登录页面
                // Already logged-in users get no reaction to action 8.
                if (!BaseApplication.isLogin()) {
                    Intent intent = new Intent(CommunityActivity.this, LoginNewActivity.class);
                    toActivity(intent);

                }

            }
        }

        @JavascriptInterface
        public void newsadaction(String action, String jump, String old_location, String position) {
            LogUtils.d("--------action" + action + "---actiontype=" + jump + "-----other------------" + old_location + "===" + position);
            WealthInfo.BannerBean bannerBean = new WealthInfo.BannerBean();
            if (action.equals("1") || action.equals("2")) {
                bannerBean.setActionType(Integer.parseInt(jump));
                bannerBean.setAction(action);
                bannerBean.setCarouselName("");
                bannerBean.setNewsId(Integer.parseInt(old_location));
            } else {
                bannerBean.setActionType(Integer.parseInt(jump));
                bannerBean.setAction(action);
            }
            // The ad click is reported before the banner jump is performed.
            CommonUtils.ADClick(mContext, 1, 4, Integer.parseInt(position));
            //聚合页用到
            BannerJumpUtil.bannerJump(bannerBean, CommunityActivity.this);

        }

        /**
         * 获取分享参数
         *
         * @param url      跳转url 分享
         * @param title    分享标题
         * @param describe 分析内容
         * @param img      分享图标
         */
        @JavascriptInterface
        public void shareaction(String url, String title, String describe, String img) {
            // Removes every "&userid=null" in the URL; for example, p?a=1&userid=null becomes
            // p?a=1.
            if (url.contains("&userid=null")) {
                url = url.replace("&userid=null", "");
            }
            LogUtils.d("sharerowan_html调用客户端:" + title + "--url===" + url + "--img-==" + img);
            if (!CommonUtils.isFastDoubleClick()) {
                // Same dialog flow as the title-bar share button, but with the URL, title, text
                // and image the page supplies.
                shareDialog = ShareDialog.newInstance(url, title, img, describe, 2, 0, "", umShareListener);
                shareDialog.show(getSupportFragmentManager(), "share");
                shareDialog.setItemListener(new ShareDialog.OnDialogListener() {
                    @Override
                    public void onCancer() {
                    }

                    @Override
                    public void onOtherClick(int v) {
                        if (v == 1) {
                            zwWebview.reload();
                        }
                    }
                });
            }
        }
        @JavascriptInterface
        public void openImage(String imageUrls,final String currentUrl) {
            LogUtils.d("img"+currentUrl+"openImage"+imageUrls);
            int number = 0;
            List<String> list = Arrays.asList(imageUrls.split("SLQXE"));
            for (int i = 0; i < list.size(); i++) {
                if(currentUrl.equals(list.get(i))){
                    number=i;
                }
            }
            // The URL list is stored through ApiConstants before launch; only the source tag and
            // start index travel in the Intent.
            ApiConstants.setImgPath(list);
            //跳转
            startActivity(new Intent(CommunityActivity.this, ImgPreviewActivity.class).putExtra("From", "News").putExtra("index", number));
            overridePendingTransition(R.anim.a5, 0);
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("rowan", "拦截url:" + url);
            if (CommonUtils.isEmpty(url)) return true;
            if (url.startsWith("http") && !url.contains("www.google.com")) {
                if (CommonUtils.staysInWebView(url, webUrl)) {
                    view.loadUrl(url);
                } else {
                    NewsJumpUtil.jumpExternalLink(mContext, "", "", url, 0);
                }
                return true;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    /******************************************************
     * 分享回调
     * ******************************************************
     */
    public UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart 分享开始");
        }

        // A finished share dismisses the dialog and calls shareSuccessCallback only for logged-in
        // users.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onCancel 分享成功");
            if (shareDialog != null)
                shareDialog.dismiss();
            LogUtils.d("onCancel 分享成功" + BaseApplication.isLogin());

            if (BaseApplication.isLogin()) {

                shareSuccessCallback();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("onCancel 分享失败");
            if (shareDialog != null)
                shareDialog.dismiss();
            LogUtils.d("throwable" + t.getMessage());
            // An error message containing "2008" only produces an extra log line; the flow is the
            // same as for any other error.
            if (t.getMessage().contains("2008")) {
                LogUtils.d("应用未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareDialog != null)
                shareDialog.dismiss();
            LogUtils.d("onCancel 分享取消");

        }
    };


    /**
     * 捕获返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If there is history, the back key is consumed after going back. Otherwise finish() runs
        // and the key still falls through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (zwWebview.canGoBack()) {
                zwWebview.goBack();
                return true;
            } else
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API, then stops and destroys the WebView and nulls the field, so a
        // repeated destroy skips the WebView steps.
        UMShareAPI.get(this).release();

        if (zwWebview != null) {
            zwWebview.stopLoading();
            zwWebview.destroy();
            zwWebview = null;
        }
    }
}
