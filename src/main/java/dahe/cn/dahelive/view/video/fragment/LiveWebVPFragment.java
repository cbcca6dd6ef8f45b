/*
 * Shows one web page inside a WebView wrapped by a pull-to-refresh layout, with the page address
 * taken from the fragment arguments. getInstance stores the address under "weburl".
 * initViewsAndEvents needs the views already bound; it reads the address back, starts the load and
 * sets up the WebView. onRefresh reloads the same address. The WebViewClient keeps followed http
 * links inside the view and stops the refresh spinner when a page finishes, and onDestroy releases
 * the WebView.
 */
package dahe.cn.dahelive.view.video.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseFragment;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;

public class LiveWebVPFragment extends NewBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.zw_webview)
    WebView webView;
    /**
     * Address of the page. It stays "" until initViewsAndEvents copies the argument, and it
     * becomes null if the arguments lack the "weburl" key.
     */
    String url="";
    @BindView(R.id.zw_swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Use this instead of the constructor, so the address is kept in the arguments Bundle across
     * fragment re-creation.
     */
    public static LiveWebVPFragment getInstance(String url){
        LiveWebVPFragment liveWebVPFragment=new LiveWebVPFragment();
        Bundle bundle=new Bundle();
        bundle.putString("weburl",url);
        liveWebVPFragment.setArguments(bundle);
        LogUtils.d("----new webur;l------"+url);
        return liveWebVPFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhengwu;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            url=bundle.getString("weburl");
        }
        if (mSwipe!=null){
            mSwipe.setOnRefreshListener(this);
        }
        if(webView!=null){
            webView.loadUrl(url);

            webView.setWebViewClient(webViewClient);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Every load, pull-to-refresh reloads included, goes to the network instead of the
            // cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView!=null){
            webView.destroy();
            // Nulling the field lets the null check in onRefresh skip the destroyed view.
            webView = null;
        }
    }


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!CommonUtils.isEmpty(url)) {
                // only http(s) links are loaded inside this WebView; everything else is swallowed
                if (url.startsWith("http") && !url.contains("www.google.com")) {
                    view.loadUrl(url);
                }
            }

            // Returning true stops the WebView's own load, so an accepted URL loads once, through
            // the call above, instead of twice.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mSwipe!=null){
                // Ends the spinner that a pull gesture started; onRefresh only reloads and never
                // clears it.
                mSwipe.setRefreshing(false);
            }
        }

    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);

        }
    };

    @Override
    public void onRefresh() {
        if(webView!=null){
            webView.loadUrl(url);
        }

    }
}
