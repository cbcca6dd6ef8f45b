/*
 * Converts HTML-marked text to Spanned through Html.fromHtml, passing tags the framework does not
 * handle to HtmlTagHandler.
 */
package dahe.cn.dahelive.mentions.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.bobomee.android.mentions.text.listener.ParserConverter;

public class Parser implements ParserConverter {

  @Override public Spanned convert(CharSequence contents) {
    // Null or empty input skips parsing and yields an empty SpannableString.
    if(TextUtils.isEmpty(contents)){
      return new SpannableString("");
    }
    return Html.fromHtml(contents.toString(), null, new HtmlTagHandler());
  }
}
