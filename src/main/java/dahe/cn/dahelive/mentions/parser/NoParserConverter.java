/*
 * Wraps mention text in a SpannableString unchanged, with no markup parsing, for callers that need
 * a Spanned.
 */
package dahe.cn.dahelive.mentions.parser;

import android.text.SpannableString;
import android.text.Spanned;

import com.bobomee.android.mentions.text.listener.ParserConverter;

public class NoParserConverter implements ParserConverter {

  @Override public Spanned convert(CharSequence contents) {
    return new SpannableString(contents);
  }
}
