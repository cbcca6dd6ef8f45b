/*
 * Html.fromHtml calls handleTag for every tag it does not know, and only user and topic tags are
 * acted on here. An opening tag records the current output length and its id attribute on two
 * parallel stacks. The matching closing tag pops both and spans the text appended in between, so
 * nested tags close innermost first. One handler instance keeps its stacks across calls, so it
 * belongs to a single parse.
 */
package dahe.cn.dahelive.mentions.parser;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import dahe.cn.dahelive.mentions.utils.HtmlParserUtil;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 帖子内容里的标签：&lt;user id="..."&gt;@名字&lt;/user&gt; 显示为蓝色并可点击打开个人主页，
 * &lt;topic&gt;#话题#&lt;/topic&gt; 只显示为蓝色
 */
public class HtmlTagHandler implements Html.TagHandler {
    private static final int MENTION_COLOR = Color.parseColor("#3F6FB6");

    /**
     * 未闭合的标签：起始位置和 id
     */
    private final Deque<Integer> starts = new ArrayDeque<>();
    /**
     * Pushed and popped together with starts, so the top of each stack always describes the same
     * open tag.
     */
    private final Deque<String> ids = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"user".equalsIgnoreCase(tag) && !"topic".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // The id attribute is read while the opening tag is current; a missing id becomes an
            // empty string because ArrayDeque rejects null elements.
            String id = HtmlParserUtil.parseStart(tag, output, xmlReader).get("id");
            starts.push(output.length());
            ids.push(id == null ? "" : id);
            return;
        }
        // A closing tag with no recorded opening is ignored, since pop on an empty ArrayDeque
        // would throw.
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop();
        final String id = ids.pop();
        // Nothing was appended between the tags, e.g. start 12 with the length still 12, so no
        // span is set.
        if (start >= output.length()) {
            return;
        }
        // Only a user tag with a non-empty id becomes clickable; topic tags and user tags without
        // an id get the plain colour span below.
        if ("user".equalsIgnoreCase(tag) && !id.isEmpty()) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the profile screen with the captured id under the extra key "id"; the
                    // id is final so the anonymous span can capture it.
                    widget.getContext().startActivity(new Intent(widget.getContext(), PersonalHomeActivity.class).putExtra("id", id));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(MENTION_COLOR);
                    // Keeps the mention colour and drops the underline that ClickableSpan draws by
                    // default.
                    ds.setUnderlineText(false);
                }
            }, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            output.setSpan(new ForegroundColorSpan(MENTION_COLOR), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
