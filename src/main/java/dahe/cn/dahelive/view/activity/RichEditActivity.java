/*
 * Edits a manuscript made of a plain title and an HTML body held in a RichEditor. One click
 * handler dispatches the formatting buttons, the image picker, preview, proofreading and submit. A
 * picked image goes through onActivityResult to uploadImage, which inserts the returned URL into
 * the body. Preview hands the body over through the static BaseApplication.draftHtmlContent, and
 * proofreading opens ErrorDetailActivity with the server's JSON. A successful submit broadcasts a
 * refresh_activity event, returns RESULT_OK and closes. msId is filled only when an existing draft
 * was loaded, and it is sent with every submit.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import org.greenrobot.eventbus.EventBus;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.retrofit.api.UpdateImageApi;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideEngine;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.bean.RichEditListInfo;
import dahe.cn.dahelive.view.bean.RichPublishBackBean;
import dahe.cn.dahelive.view.bean.UploadImageInfo;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 新闻稿件编辑：标题、正文（加粗、斜体、撤销、插图），预览、校验、提交。
 * 从稿件列表“编辑”进入时，稿件由粘性事件 rich_info_edit 带入
 */
public class RichEditActivity extends NewBaseActivity {

    /**
     * Request code that ties the gallery opened by the image button to its result in
     * onActivityResult; results with any other code are ignored there.
     */
    private static final int REQUEST_IMAGE = 189;

    private EditText mTitleEdit;
    private RichEditor mEditor;
    /**
     * 编辑的稿件id，新建时为空
     */
    private String msId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_rich_edit;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        setBackView();
        mTitleEdit = findViewById(R.id.title_edit);
        mEditor = findViewById(R.id.editor);
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("请输入正文");
        TextView submit = findViewById(R.id.top_right_tv);
        submit.setText("提交");
        submit.setTextColor(ColorUtils.getColor(R.color.app_main));
        submit.setVisibility(View.VISIBLE);

        // 编辑已有稿件
        MessageEvent event = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        if (event != null && "rich_info_edit".equals(event.getTag()) && event.getData() instanceof RichEditListInfo) {
            RichEditListInfo info = (RichEditListInfo) event.getData();
            // Removing the sticky event at once stops a later new-draft session from reopening
            // this same manuscript.
            EventBusUtils.removeStickyEvent(event);
            // A null id from the list is stored as an empty string, so save() always sends a
            // non-null msId.
            msId = info.getMsId() == null ? "" : info.getMsId();
            mTitleEdit.setText(info.getTitle());
            mEditor.setHtml(info.getContent());
            setTitleName("编辑稿件");
        } else {
            setTitleName("新建稿件");
        }

        // The submit text and all toolbar buttons share one listener; onViewClicked tells them
        // apart by view id.
        View.OnClickListener listener = this::onViewClicked;
        submit.setOnClickListener(listener);
        findViewById(R.id.action_bold).setOnClickListener(listener);
        findViewById(R.id.action_italic).setOnClickListener(listener);
        findViewById(R.id.action_undo).setOnClickListener(listener);
        findViewById(R.id.action_image).setOnClickListener(listener);
        findViewById(R.id.action_preview).setOnClickListener(listener);
        findViewById(R.id.action_check).setOnClickListener(listener);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.action_bold) {
            mEditor.setBold();
        } else if (id == R.id.action_italic) {
            mEditor.setItalic();
        } else if (id == R.id.action_undo) {
            mEditor.undo();
        } else if (id == R.id.action_image) {
            // Opens the gallery for images only, with selection mode 1 and a camera entry; the
            // choice comes back under REQUEST_IMAGE.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1)
                    .isCamera(true)
                    .forResult(REQUEST_IMAGE);
        } else if (id == R.id.action_preview) {
            // The body travels through a static field rather than the intent. The preview screen
            // reads it from there, and type false gives it the plain preview title.
            BaseApplication.draftHtmlContent = getContent();
            toActivity(new Intent(this, PreviewRichEditActivity.class)
                    .putExtra("title", mTitleEdit.getText().toString())
                    .putExtra("type", false));
        } else if (id == R.id.action_check) {
            // Fast repeated taps are dropped, so one tap sends at most one proofreading request;
            // the same guard protects submit below.
            if (!CommonUtils.isFastDoubleClick()) {
                proofread();
            }
        } else if (id == R.id.top_right_tv) {
            if (!CommonUtils.isFastDoubleClick()) {
                save();
            }
        }
    }

    /**
     * A null body becomes an empty string, so the emptiness checks and the request bodies never
     * see null.
     */
    private String getContent() {
        String html = mEditor.getHtml();
        return html == null ? "" : html;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && !result.isEmpty()) {
                LocalMedia media = result.get(0);
                // The Android Q copy path is preferred when present, with the real path as
                // fallback; only the first picked item is used.
                String path = !CommonUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getRealPath();
                uploadImage(new File(path));
            }
        }
    }

    /**
     * 上传图片，成功后插入正文
     */
    private void uploadImage(File file) {
        // The loading dialog is hidden in both callbacks, so it closes whether the upload
        // succeeds, is rejected by the server or fails.
        baseShowLoading("图片上传中……");
        EasyHttp.post(this)
                .api(new UpdateImageApi(file))
                .request(new OnHttpListener<XDResult<UploadImageInfo>>() {
                    @Override
                    public void onSucceed(XDResult<UploadImageInfo> result) {
                        baseHideLoading();
                        if (result != null && result.getState() == 1 && result.getData() != null) {
                            // The editor is focused before insertImage. The returned file URL
                            // becomes the image source, with "image" as alt text.
                            mEditor.focusEditor();
                            mEditor.insertImage(result.getData().getFileUrl(), "image");
                        } else {
                            baseShowToast("图片上传失败");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        baseHideLoading();
                        baseShowToast("图片上传失败");
                    }
                });
    }

    /**
     * 校验正文（错别字、敏感词），结果在校验结果页显示
     */
    private void proofread() {
        // An empty body stops here with a toast, before the network check runs.
        if (CommonUtils.isEmpty(getContent())) {
            baseShowToast("请输入正文");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        JSONObject params = new JSONObject();
        // The request body is the current user id plus the full HTML content.
        params.put("userId", BaseApplication.getUserId_2());
        params.put("content", getContent());
        RetrofitManager.getService().proofreadManuScript("YOUR_APP_ID", params.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new XDBaseObserver<JsonObject>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<JsonObject> result) {
                        // On success the JSON result is passed as a string extra to
                        // ErrorDetailActivity. Any other state, or empty data, does nothing and
                        // shows no message.
                        if (result.getState() == 1 && result.getData() != null) {
                            toActivity(new Intent(RichEditActivity.this, ErrorDetailActivity.class)
                                    .putExtra("data", result.getData().toString()));
                        }
                    }

                    @Override
                    public void onFailure(int state, String message, Object data) {
                        baseShowToast("校验失败");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 提交稿件，成功后刷新稿件列表
     */
    private void save() {
        // The title is trimmed, so a title of only spaces counts as empty; the body is checked
        // without trimming.
        String title = mTitleEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(title)) {
            baseShowToast("标题不能为空");
            return;
        }
        if (CommonUtils.isEmpty(getContent())) {
            baseShowToast("正文不能为空");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        // The same request serves new and edited drafts: msId is empty for a new one and holds the
        // loaded id for an edit.
        JSONObject params = new JSONObject();
        params.put("userId", BaseApplication.getUserId_2());
        params.put("msId", msId);
        params.put("title", title);
        params.put("content", getContent());
        params.put("type", "0");
        RetrofitManager.getService().saveManuScript("YOUR_APP_ID", params.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new XDBaseObserver<RichPublishBackBean>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<RichPublishBackBean> result) {
                        // Only state 1 closes the screen; any other state keeps the editor open
                        // with no toast.
                        if (result.getState() == 1) {
                            baseShowToast("提交成功");
                            // The refresh_activity event lets the manuscript list reload, and
                            // RESULT_OK also informs a caller that started this screen for a
                            // result.
                            EventBusUtils.sendEvent(new MessageEvent("refresh_activity"));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int state, String message, Object data) {
                        baseShowToast("提交失败");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
