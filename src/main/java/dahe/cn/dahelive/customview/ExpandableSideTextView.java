/*
 * TextView that folds long text to three lines ending in "...全文" and, when expanded, adds " 收起"
 * after the full text. setText stores the full text and marks it dirty. onMeasure rebuilds the
 * shown text when it is dirty or the content width changed, using StaticLayout to count lines at
 * that width. Tapping the link either calls the listener or flips the expanded flag stored for the
 * list position, which marks the text dirty and requests layout again.
 */
package dahe.cn.dahelive.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * 超过 3 行时折叠，在末行后面显示“全文”；
 * 设置了 OnExpandTextListener 时点“全文”交给回调，否则在原地展开/收起（按列表位置记住状态）
 */
public class ExpandableSideTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "全文";
    private static final String COLLAPSE_TEXT = " 收起";

    /**
     * Keyed by list position, so a recycled view shown at another position picks up that
     * position's state; positions never set read as collapsed.
     */
    private final SparseBooleanArray mExpandedStates = new SparseBooleanArray();
    private String mFullText = "";
    private int mPosition;
    private int mLastWidth = -1;
    /**
     * Starts true so the first measure with a positive width builds the text.
     */
    private boolean mDirty = true;
    private OnExpandTextListener mOnExpandTextListener;

    public ExpandableSideTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableSideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableSideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // LinkMovementMethod delivers taps to the ClickableSpan, and the transparent highlight
        // hides the pressed background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * @param text     全部内容
     * @param position 列表里的位置，用来记住展开状态
     */
    public void setText(String text, int position) {
        mFullText = text == null ? "" : text;
        mPosition = position;
        mDirty = true;
        // The plain text is set at once so the view has content before the first measure replaces
        // it with the folded version.
        super.setText(mFullText);
        requestLayout();
    }

    public void setOnExpandTextListener(OnExpandTextListener listener) {
        mOnExpandTextListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width excludes compound padding; a zero or negative width, as before layout,
        // skips rebuilding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && (mDirty || width != mLastWidth)) {
            mDirty = false;
            mLastWidth = width;
            // The folded text is set before super.onMeasure, so the measured height fits it, and
            // SPANNABLE keeps the clickable span.
            super.setText(buildText(width), BufferType.SPANNABLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 按宽度算出要显示的内容
     */
    private CharSequence buildText(int width) {
        TextPaint paint = getPaint();
        // Text that fits in three lines is shown plain with no toggle, whatever the expanded
        // state.
        if (TextUtils.isEmpty(mFullText) || newLayout(mFullText, paint, width).getLineCount() <= COLLAPSED_LINES) {
            return mFullText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mExpandedStates.get(mPosition)) {
            builder.append(mFullText);
            appendToggle(builder, COLLAPSE_TEXT);
            return builder;
        }
        // 先取前 3 行，再从末尾逐字去掉，直到加上“...全文”仍在 3 行内
        Layout layout = newLayout(mFullText, paint, width);
        // Index 2 is the third line, and getLineEnd gives the offset just past it.
        int end = layout.getLineEnd(COLLAPSED_LINES - 1);
        // Trailing whitespace, including a newline that ends the third line, is dropped so the
        // ellipsis follows visible text.
        String head = mFullText.substring(0, end).replaceAll("\\s+$", "");
        // If the three lines plus "...全文" need four lines, one character is cut from the end and
        // the text is measured again until it fits in three; an empty head leaves only "...全文".
        while (head.length() > 0
                && newLayout(head + ELLIPSIS + EXPAND_TEXT, paint, width).getLineCount() > COLLAPSED_LINES) {
            head = head.substring(0, head.length() - 1);
        }
        builder.append(head).append(ELLIPSIS);
        appendToggle(builder, EXPAND_TEXT);
        return builder;
    }

    private void appendToggle(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onToggleClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link colour is fixed here, independent of the view's text colour, and the
                // underline is turned off.
                ds.setColor(0xFF4A90E2);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void onToggleClick() {
        if (mOnExpandTextListener != null) {
            mOnExpandTextListener.onExpandClick();
            return;
        }
        // With no listener, flips the state stored for this position; an absent entry reads false,
        // so the first tap expands.
        mExpandedStates.put(mPosition, !mExpandedStates.get(mPosition));
        mDirty = true;
        requestLayout();
    }

    private StaticLayout newLayout(CharSequence text, TextPaint paint, int width) {
        // Uses the view's own line spacing and font padding so line counts match how the TextView
        // will draw the text.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    public interface OnExpandTextListener {
        void onExpandClick();
    }
}
