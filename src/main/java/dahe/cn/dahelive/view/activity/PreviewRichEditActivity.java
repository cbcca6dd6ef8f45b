/*
 * Shows a read-only preview of a draft. The title comes from the launching intent, and the body
 * HTML is read from the static BaseApplication.draftHtmlContent, which the caller must fill before
 * starting this screen, as RichEditActivity does for its preview action. The boolean "type" extra
 * only chooses the toolbar title.
 */
package dahe.cn.dahelive.view.activity;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 稿件预览：标题和正文（正文 html 在 BaseApplication.draftHtmlContent）
 */
public class PreviewRichEditActivity extends NewBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_rich_edit;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        setBackView();
        // type 为 true：稿件列表里已提交的稿件；false：编辑中的稿件
        boolean isSaved = getIntent().getBooleanExtra("type", false);
        setTitleName(isSaved ? "稿件预览" : "预览");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_preview_title)).setText(CommonUtils.isEmpty(title) ? "" : title);
        RichEditor editor = findViewById(R.id.editor);
        editor.setEditorFontSize(16);
        editor.setEditorFontColor(Color.BLACK);
        // Input is disabled so the RichEditor acts only as an HTML viewer and the preview cannot
        // change the draft it shows.
        editor.setInputEnabled(false);
        // A null or empty shared body is shown as an empty page rather than passed to setHtml.
        editor.setHtml(CommonUtils.isEmpty(BaseApplication.draftHtmlContent) ? "" : BaseApplication.draftHtmlContent);
    }
}
