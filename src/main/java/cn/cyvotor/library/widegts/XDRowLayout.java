/*
 * Builds a settings row in code. A title takes the remaining width, followed by a right-hand value
 * text and a fixed arrow, laid out horizontally and centred vertically. The title comes from
 * android:text in the XML attributes. The value is changed later through setRightText and read
 * back with getRightText. The row is made clickable on its own so that the whole row can receive
 * clicks.
 */
package cn.cyvotor.library.widegts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 作用: 设置项的一行：左边标题，右边文字和箭头（用代码创建，标题取布局里的 android:text）
 */
public class XDRowLayout extends LinearLayout {
    private TextView mTitleText;
    private TextView mRightText;

    public XDRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp2px(15);
        // Only the horizontal padding is forced to 15dp; top and bottom keep whatever the XML set.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        setMinimumHeight(dp2px(50));
        // 没有行的点击监听时整行也要能点
        setClickable(true);

        CharSequence title = null;
        // Requests only android:text, so index 0 of the returned array is that attribute.
        // Recycling in finally returns the TypedArray even if reading it fails.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        try {
            title = ta.getText(0);
        } finally {
            ta.recycle();
        }

        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#333333"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleText.setText(title);
        // A width of 0 with weight 1 lets the title take all the space left after the value text
        // and the arrow.
        addView(mTitleText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mRightText = new TextView(context);
        mRightText.setTextColor(Color.parseColor("#999999"));
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mRightText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView arrow = new TextView(context);
        arrow.setTextColor(Color.parseColor("#999999"));
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        arrow.setText(">");
        LayoutParams arrowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp2px(8);
        addView(arrow, arrowParams);
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String text) {
        mRightText.setText(text);
    }

    /**
     * 获取右边文字（没有时为 ""）
     */
    public String getRightText() {
        return mRightText.getText().toString();
    }

    private int dp2px(float dp) {
        // Converts dp to pixels and truncates the result. For example, 15dp at density 2.0 gives
        // 30px, and 8dp at density 1.5 gives 12px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
