/*
 * A TextView that switches between a clipped and a full view on each click. Every constructor ends
 * in init, which registers the view as its own click listener and applies the collapsed state, so
 * a new view shows at most two lines ending in an ellipsis.
 */
package dahe.cn.dahelive.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文字：默认只显示前几行（末尾省略号），点击在展开和收起之间切换
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 2;

    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calling setOnClickListener elsewhere replaces this listener and stops the toggling.
        setOnClickListener(this);
        applyState();
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        applyState();
    }

    /** 是否已展开 */
    public boolean isExpanded() {
        return expanded;
    }

    private void applyState() {
        if (expanded) {
            // Integer.MAX_VALUE lifts the line limit, and clearing the ellipsis lets the full text
            // show.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
