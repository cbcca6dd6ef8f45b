/*
 * An ImageSpan that centers its drawable on the text's vertical midline instead of sitting it on
 * the baseline. getSize reshapes the line's font metrics so the line is tall enough to hold the
 * image around that midline, and draw moves the canvas to the same midline before painting.
 */
package dahe.cn.dahelive.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 和文字垂直居中的图片（状态标签放在标题前）
 */
public class VerticalImageSpanextends extends ImageSpan {

    public VerticalImageSpanextends(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            // The center is measured from the baseline. With ascent -28 and descent 8, the height
            // is 36 and the center is -10, so an image 40 tall spans from -30 to 10.
            int center = fontFm.ascent + fontHeight / 2;
            fm.ascent = center - rect.height() / 2;
            fm.top = fm.ascent;
            fm.descent = center + rect.height() / 2;
            fm.bottom = fm.descent;
        }
        // The span's width is the drawable's right bound, which matches its width when the bounds
        // start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 图片中心对齐文字中心
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
