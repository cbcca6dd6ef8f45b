/*
 * Shows a news, vote or sign-up page in a WebView, with controls to comment, like and share; the
 * bottom bar is hidden for votes and sign-ups. initViewsAndEvents reads the id, url and type
 * extras, sets up the WebView, then asks the server for comment and like counts and the like and
 * collect states. These values live in fields that thumbsUp, collect and the comment dialog update
 * after successful calls, and showCount redraws them. The page title becomes the share title and,
 * for news, the screen title. Links either stay in the WebView or go to the external-link screen,
 * and page images open in a previewer through a JavaScript bridge.
 */
package dahe.cn.dahelive.view.activity.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miriria.network.utils.RxThreadUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.dialog.NewsCommentDialog;
import dahe.cn.dahelive.dialog.ShareDialog;
import dahe.cn.dahelive.dialog.comment.NewsVideoCommentListDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.CommonInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 新闻详情（新闻、投票、报名）：H5 正文 + 评论、点赞、分享
 */
public class NewsDetailActivity extends NewBaseActivity {

    LinearLayout statusBarView;
    LinearLayout llBack;
    TextView txtTitle;
    ImageView imgRight;
    LinearLayout llImgRight;
    WebView webView;
    LinearLayout llEdit;
    TextView tvCommentNum;
    ImageView ivZan;
    RelativeLayout llZan;
    LinearLayout llShare;
    TextView zanNum;
    LinearLayout llBottom;
    MaterialProgressBar progress;

    /**
     * Sent as newsId in the record, like and comment calls and as action in the collect calls, and
     * passed to the comment dialogs; 0 when the extra is missing or not numeric.
     */
    private int newsId;
    /**
     * Page loaded into the WebView; it is also the base that decides which links stay inside it,
     * and the link that is shared.
     */
    private String url = "";
    private int type = 1;               //1 新闻 3 投票 4 报名
    /**
     * Kept as a string from the record reply; parsed to int for the comment list and passed as is
     * to the comment writer. Empty until the record call succeeds.
     */
    private String communityId = "";
    private int commentNum;             //评论数
    private int thumbsNum;              //点赞数
    private int thumbState;             //1 已点赞
    private int collectState;           //1 已收藏
    private String shareTitle = "";
    private String shareImg = "https://images.example/img/1806111541225387.jpg";
    private String describe = "分享自@示例报·示例视频";
    private String commentDraft = "";   //未发送的评论
    /**
     * Kept so the share callbacks can dismiss the dialog that is showing.
     */
    private ShareDialog shareDialog;

    /**
     * @param type 1 新闻 3 投票 4 报名
     */
    public static void start(Context context, int id, String url, int type) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id).putExtra("url", url).putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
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
        Intent intent = getIntent();
        // id、type 有的调用方传字符串
        newsId = toInt(intent.getExtras() == null ? null : intent.getExtras().get("id"), 0);
        // type falls back to 1 (news) when missing or unparseable; for example, an extra of "3" as
        // a string parses to 3 and hides the bottom bar.
        type = toInt(intent.getExtras() == null ? null : intent.getExtras().get("type"), 1);
        url = intent.getStringExtra("url") == null ? "" : intent.getStringExtra("url");
        llImgRight.setVisibility(View.GONE);
        if (type == 3 || type == 4) {
            //投票、报名没有评论栏
            txtTitle.setText(type == 3 ? "投票" : "报名");
            llBottom.setVisibility(View.GONE);
        }
        // The page load and the record request start together; the counters show their zero
        // defaults until the record reply arrives.
        initWebView();
        getThumbRecord();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back first steps through web history and finishes only at the first page,
                // matching onKeyDown.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_edit:
                if (checkLogin()) {
                    showCommentDialog();
                }
                break;
            case R.id.ll_comment:
                // The comment list gets the current comment count and the community id parsed to
                // int, or 0 while it is empty.
                NewsVideoCommentListDialog.newInstance(newsId, toInt(communityId, 0), commentNum)
                        .show(getSupportFragmentManager(), "comments");
                break;
            case R.id.ll_zan:
                if (checkLogin()) {
                    thumbsUp();
                }
                break;
            case R.id.ll_share:
                // Fast repeated taps are ignored so only one share dialog opens.
                if (!CommonUtils.isFastDoubleClick()) {
                    showShareDialog();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File access is off, and compatibility mode lets secure pages still load some insecure
        // resources.
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setHorizontalScrollBarEnabled(false);
        // Exposes JSObject to page scripts under the name dhzw_android; only its
        // @JavascriptInterface method openImage can be called.
        webView.addJavascriptInterface(new JSObject(), "dhzw_android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links starting with http are handled. Those that CommonUtils.staysInWebView
                // accepts against the page url load here, and the rest open through NewsJumpUtil.
                // Returning true for every url means other schemes are not loaded.
                if (!CommonUtils.isEmpty(url) && url.startsWith("http")) {
                    if (CommonUtils.staysInWebView(url, NewsDetailActivity.this.url)) {
                        view.loadUrl(url);
                    } else {
                        NewsJumpUtil.jumpExternalLink(NewsDetailActivity.this, "", "", url, 0);
                    }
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
                // The progress bar is hidden once progress passes 80 percent.
                if (newProgress > 80) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //网页标题作为分享标题
                if (!CommonUtils.isEmpty(title) && !url.contains(title)) {
                    // A title contained in the url, such as the bare address reported before a
                    // real title exists, is ignored.
                    shareTitle = title;
                    // Vote and sign-up pages keep their fixed titles.
                    if (type == 1 && txtTitle != null) {
                        txtTitle.setText(title);
                    }
                }
            }
        });
        webView.loadUrl(url);
    }

    private class JSObject {
        //点击正文图片，多张图片用 SLQXE 分隔
        @JavascriptInterface
        public void openImage(String imageUrls, String currentUrl) {
            // Example: a list split into [a, b] with current image b gives index 1, and an unknown
            // current image falls back to 0. The list reaches the previewer through ApiConstants,
            // not the intent.
            List<String> list = Arrays.asList(imageUrls.split("SLQXE"));
            int number = Math.max(0, list.indexOf(currentUrl));
            ApiConstants.setImgPath(list);
            startActivity(new Intent(NewsDetailActivity.this, ImgPreviewActivity.class).putExtra("From", "News").putExtra("index", number));
        }
    }

    /**
     * 查询评论数、点赞数、点赞与收藏状态
     */
    private void getThumbRecord() {
        JSONObject data = new JSONObject();
        data.put("userId", BaseApplication.getUserId_2());
        data.put("newsId", newsId);
        RetrofitManager.getService().newsThumbrecord("YOUR_API_KEY", data.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult<CommonInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<CommonInfo> result) {
                        // Fields change only for state 1 with data; otherwise the counters keep
                        // their zero, unliked defaults.
                        if (result.getState() == 1 && result.getData() != null) {
                            CommonInfo info = result.getData();
                            communityId = info.getCommunityId() == null ? "" : info.getCommunityId();
                            commentNum = info.getNewsCommentsNum();
                            thumbsNum = info.getNewsThumbsUp();
                            thumbState = info.getThumb_up_state();
                            collectState = info.getCollect_state();
                            showCount();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the counters stay at zero.
                        LogUtils.d("newsThumbrecord " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showCount() {
        // A count of zero hides its number view; the like icon follows thumbState.
        tvCommentNum.setText(String.valueOf(commentNum));
        tvCommentNum.setVisibility(commentNum > 0 ? View.VISIBLE : View.GONE);
        zanNum.setText(String.valueOf(thumbsNum));
        zanNum.setVisibility(thumbsNum > 0 ? View.VISIBLE : View.GONE);
        ivZan.setImageResource(thumbState == 1 ? R.drawable.icon_news_zan_click : R.drawable.icon_news_zan);
    }

    /**
     * 点赞 / 取消点赞
     */
    private void thumbsUp() {
        // actionType 2 removes an existing like and 1 adds one; the same value decides the local
        // update on success.
        final int actionType = thumbState == 1 ? 2 : 1;
        JSONObject data = new JSONObject();
        data.put("userId", BaseApplication.getUserId_2());
        data.put("newsId", newsId);
        data.put("actionType", actionType);
        RetrofitManager.getService().newsthumbUp("YOUR_API_KEY", data.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        if (result.getState() == 1) {
                            thumbState = actionType == 1 ? 1 : 0;
                            // Example: 5 likes while liked becomes 4 and unliked; the count is
                            // clamped so it never drops below 0.
                            thumbsNum = Math.max(0, thumbsNum + (actionType == 1 ? 1 : -1));
                            showCount();
                        } else {
                            CommonUtils.showToast(actionType == 1 ? "点赞失败" : "取消点赞失败", mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast(getResources().getString(R.string.net_error), mContext);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 写评论
     */
    private void showCommentDialog() {
        // The dialog opens with any unsent draft, and on dismiss hands back its text so the draft
        // survives reopening.
        NewsCommentDialog dialog = NewsCommentDialog.newInstance(communityId, newsId, BaseApplication.getUserId_2(), commentDraft);
        dialog.setListener(new NewsCommentDialog.onRefreshListener() {
            @Override
            public void OnListener(int integral) {
                // After a posted comment the draft is cleared and the count is raised locally
                // instead of refetched; the points awarded are shown only when above 0.
                commentDraft = "";
                commentNum++;
                showCount();
                CommonUtils.showToast(integral > 0 ? "评论成功，获得" + integral + "积分" : "评论成功", mContext);
            }

            @Override
            public void OnDismissListener(String commentsContent) {
                commentDraft = commentsContent == null ? "" : commentsContent;
            }
        });
        dialog.show(getSupportFragmentManager(), "comment");
    }

    private void showShareDialog() {
        // Falls back to the app name until a usable page title has arrived.
        String title = CommonUtils.isEmpty(shareTitle) ? getString(R.string.app_name) : shareTitle;
        shareDialog = ShareDialog.newInstance(url, title, shareImg, describe, collectState, 2, newsId + "", umShareListener);
        shareDialog.show(getSupportFragmentManager(), "share");
        shareDialog.setItemListener(new ShareDialog.OnDialogListener() {
            @Override
            public void onOtherClick(int action) {
                // Action 1 reloads the page, action 2 toggles collect for a logged-in user, and
                // other actions do nothing.
                if (action == 1) {
                    webView.reload();
                } else if (action == 2 && checkLogin()) {
                    collect();
                }
            }

            @Override
            public void onCancer() {
            }
        });
    }

    /**
     * 收藏 / 取消收藏
     */
    private void collect() {
        // The collect state picks the add or delete call; both send the news id under the action
        // key with actionType 2.
        final boolean add = collectState != 1;
        JSONObject data = new JSONObject();
        data.put("userId", BaseApplication.getUserId_2());
        data.put("action", newsId);
        data.put("actionType", 2);
        (add ? RetrofitManager.getService().addCollect("YOUR_API_KEY", data.toString())
                : RetrofitManager.getService().delCollect("YOUR_API_KEY", data.toString()))
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        if (result.getState() == 1) {
                            // The local state flips only after the server accepts, so after a
                            // failed call the next tap repeats the same action.
                            collectState = add ? 1 : 0;
                            CommonUtils.showToast(add ? "收藏成功" : "已取消收藏", mContext);
                        } else {
                            CommonUtils.showToast(add ? "收藏失败" : "取消收藏失败", mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast(getResources().getString(R.string.net_error), mContext);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * When not logged in, this opens the login screen and returns false, and callers skip their
     * action; the user must tap again after logging in.
     */
    private boolean checkLogin() {
        if (BaseApplication.isLogin()) {
            return true;
        }
        toActivity(new Intent(this, LoginNewActivity.class));
        return false;
    }

    /**
     * An Integer passes through, and anything else is parsed from its trimmed text. Null becomes
     * the text null and, like any bad text, returns def; for example, " 42 " gives 42.
     */
    private static int toInt(Object value, int def) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (Exception e) {
            return def;
        }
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
            // Every share outcome dismisses the dialog; only a success while logged in is reported
            // through shareSuccessCallback.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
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
        // The hardware back key steps through web history before leaving, the same as the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so its share callbacks can arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the base class teardown, and the share SDK is
            // released last.
            webView.destroy();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
