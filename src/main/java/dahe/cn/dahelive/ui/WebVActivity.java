/*
 * Shows one page in a WebView with JavaScript and DOM storage enabled. The header uses the title
 * extra or, when that is null or empty, each loaded page's own title. Links starting with "http"
 * load in the same WebView, and every other link is dropped. The toolbar back button and the
 * hardware back key both go through goBack. goBack steps back through the WebView history first
 * and leaves the activity only when there is none, opening MainActivity first if wherepage is 1.
 */
package dahe.cn.dahelive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;

/**
 * 通用网页页面：extras title（标题，空时用网页标题）、addressurl（地址）、wherepage（1 为从启动页进入，返回时进首页）
 */
public class WebVActivity extends BaseActivity {
    private WebView mWebView;
    private TextView mTxtTitle;
    private int wherepage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webv);
        mWebView = findViewById(R.id.webv_webview);
        mTxtTitle = findViewById(R.id.webv_txt_title);
        findViewById(R.id.webv_img_back).setOnClickListener(v -> goBack());

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("addressurl");
        wherepage = intent.getIntExtra("wherepage", 0);
        mTxtTitle.setText(title == null ? "" : title);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                //网页内的 http(s) 链接在本页打开
                if (link.startsWith("http")) {
                    view.loadUrl(link);
                }
                // Returning true for every link means the WebView never navigates on its own, so
                // non-http schemes are simply ignored.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is captured from onCreate, so a page title replaces the header only when
                // no title extra was given.
                if (title == null || title.isEmpty()) {
                    mTxtTitle.setText(pageTitle);
                }
            }
        });
        // With no address, the WebView stays blank but the activity still opens.
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }

    private void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (wherepage == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the back key, so history navigation replaces the default
            // finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
