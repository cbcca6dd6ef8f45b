/*
 * Draws 1px light-grey separators in a linear RecyclerView. getItemOffsets reserves a 1px gap
 * after every item, and onDraw paints a rectangle into exactly that gap for each attached child.
 * The orientation given to the constructor must match the layout manager's, since both methods
 * branch on it. Any value other than VERTICAL is treated as horizontal.
 */
package dahe.cn.dahelive.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：纵向列表在每项下方、横向列表在每项右侧画一条 1px 的灰线
 */
public class RecyclerDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#EEEEEE"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap is an inset below each item, the last one included; the horizontal branch
            // puts it to the right instead.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starting past the bottom margin places the rectangle inside the inset that
                // getItemOffsets reserved. It spans the list's width minus its left and right
                // padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
