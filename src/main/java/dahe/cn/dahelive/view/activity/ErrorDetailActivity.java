/*
 * Shows a proofreading result passed as a JSON string in the "data" intent extra. The counts of
 * errors, sensitive words and key-attention words are HTML-escaped into a summary paragraph, the
 * server's ret_msg is appended after it, and the whole is loaded into a rich-text editor. Nothing
 * is shown when the extra is missing or empty.
 */
package dahe.cn.dahelive.view.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.utils.ImmersionBarUtils;

import jp.wasabeef.richeditor.RichEditor;

public class ErrorDetailActivity extends NewBaseActivity {
  @BindView(R.id.statusBarView)
  LinearLayout statusBarView;
  @BindView(R.id.editor)
  RichEditor mEditor;
  @Override
  public int getLayoutId() {
    return R.layout.error_list;
  }

  @Override
  public Object initPresenter() {
    return null;
  }

  @Override
  public void initViewsAndEvents() {
    ImmersionBarUtils.initStatusBarView(this, statusBarView);
    setBackView();
    setTitleName("校验结果");
    String data =getIntent().getStringExtra("data");
    if(!TextUtils.isEmpty(data)){
      JSONObject jsonObject = JSONObject.parseObject(data);
      // ret_msg goes in as markup and is rendered, while only the three counts are escaped. A
      // missing count becomes the text "null" through String.valueOf.
      String ret_msg = jsonObject.getString("ret_msg");
      String errorCount = jsonObject.getString("errorCount");
      String sensitiveCount = jsonObject.getString("sensitiveCount");
      String heavyCount = jsonObject.getString("heavyCount");
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("<p>错误：")
          .append(TextUtils.htmlEncode(String.valueOf(errorCount)))
          .append("个")
          .append("，校对敏感词")
          .append(TextUtils.htmlEncode(String.valueOf(sensitiveCount)))
          .append("个")
          .append("，校对重点关注词")
          .append(TextUtils.htmlEncode(String.valueOf(heavyCount)))
          .append("个")
          .append("</p>")
          .append("\n");
      mEditor.setEditorFontSize(16);
      mEditor.setEditorFontColor(Color.BLACK);
      // Turning input off makes the editor display-only.
      mEditor.setInputEnabled(false);
      mEditor.setHtml("<div class='article-page-wrapper'><div class='content fold maxheight_auto'><section class='textblock'>"
          + stringBuilder.toString() + ret_msg + "</section></div></div>");
    }
  }
}
