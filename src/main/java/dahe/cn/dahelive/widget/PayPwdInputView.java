/*
 * Turns an edit text into a row of four rounded boxes for a numeric code. A length filter caps the
 * real text at four digits, and onDraw paints one digit per box instead of the normal text. Each
 * text change redraws the view and, once four digits are present, reports them to the listener.
 * Selection is pinned to the end so input and deletion act on the last digit. While the view has
 * focus, the box after the last entered digit gets the darker border.
 */
package dahe.cn.dahelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码/密码输入框：画出N个方框，每格显示一位数字，输满后回调
 */
public class PayPwdInputView extends AppCompatEditText {

    // 位数
    private static final int COUNT = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnPasswordListener listener;

    public PayPwdInputView(Context context) {
        this(context, null);
    }

    public PayPwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter rejects extra characters, so the text length stays between 0 and COUNT, which
        // onDraw relies on for its box index.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#DDDDDD"));
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(density * 1.5f);
        focusPaint.setColor(Color.parseColor("#333333"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(density * 22);
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不调用super，文字由下面逐格绘制
        int w = getWidth();
        int h = getHeight();
        float density = getResources().getDisplayMetrics().density;
        float gap = density * 10;
        // The square box side is the smaller of two values: the height minus two strokes, and an
        // even share of the width after gaps. For example, density 2, width 400 and height 100
        // give gap 20, side min(96, 85) = 85, left offset 0 and top 7.5.
        float size = Math.min(h - boxPaint.getStrokeWidth() * 2, (w - gap * (COUNT - 1)) / COUNT);
        float left = (w - size * COUNT - gap * (COUNT - 1)) / 2f;
        float top = (h - size) / 2f;
        CharSequence text = getText();
        int len = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < COUNT; i++) {
            float x = left + i * (size + gap);
            rect.set(x, top, x + size, top + size);
            // 当前待输入的格子加深边框
            canvas.drawRoundRect(rect, density * 4, density * 4, i == len && hasFocus() ? focusPaint : boxPaint);
            if (i < len) {
                // Offsetting the centre by half of ascent plus descent centres the glyph
                // vertically in the box.
                float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A redraw is needed because the boxes and digits are drawn from the text in onDraw.
        invalidate();
        if (text != null && text.length() == COUNT && listener != null) {
            listener.onSuccess(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // 光标始终在末尾
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            // The setSelection call re-enters this method with both ends at the end of the text,
            // and that call reaches super.
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /**
     * 输入完成回调
     */
    public interface OnPasswordListener {
        void onSuccess(String psw);
    }
}
