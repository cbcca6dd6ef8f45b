/*
 * Draws a divider strip under each item of a RecyclerView. getItemOffsets reserves mDividerHeight
 * pixels below every item, and onDraw fills that gap across the list's padded width with a
 * drawable, a solid paint or both. The constructors chain together. The base constructor checks
 * the orientation and loads the theme's listDivider drawable. The others replace that drawable,
 * change the thickness or add a paint colour.
 */
package dahe.cn.dahelive.utils.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {


    /**
     * Theme attribute that the base constructor reads to get the list divider drawable.
     */
    private static final int[] ATTRS=new int[]{android.R.attr.listDivider};
    //类型参数
    private int mOrientation;
    //分割线的宽度或者高度
    private  int mDividerHeight = 2;

    //分割线Drawable
    private Drawable mDivider;

    //分割线画笔
    private Paint mPaint;

    public RecycleViewDivider(Context context, int orientation){
        // Only LinearLayout.VERTICAL or HORIZONTAL is accepted; any other value throws before the
        // theme is read.
        if(orientation!=LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL){
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no listDivider, in which case drawing skips the drawable.
        mDivider = ta.getDrawable(0);

        // Returns the TypedArray for reuse; it must not be read after this call.
        ta.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId){
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Thickness follows the drawable. getIntrinsicHeight returns -1 for drawables with no
        // intrinsic size, such as plain colors; the default thickness is kept then.
        final int intrinsicHeight = mDivider.getIntrinsicHeight();
        if (intrinsicHeight >= 0) {
            mDividerHeight = intrinsicHeight;
        }
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor){
        this(context, orientation);
        // The caller gives the thickness in pixels; the theme drawable loaded by the base
        // constructor is kept, so both it and this paint get drawn.
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 指定高度、图片和颜色的分割线，drawableId 为 0 时不换图片（下拉刷新列表控件用）
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int drawableId, int dividerColor){
        this(context, orientation, dividerHeight, dividerColor);
        if (drawableId != 0) {
            // The replacement drawable does not change dividerHeight, unlike the three-argument
            // drawable constructor.
            mDivider = ContextCompat.getDrawable(context, drawableId);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last one included, gets mDividerHeight pixels of space below it and none
        // on the other sides.
        outRect.set(0,0,0,mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The strip fills the bottom offset that getItemOffsets gives every item.
        drawHorizontal(c, parent);
    }
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The strip runs from the left padding to the measured width minus the right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // Only the children currently attached to the RecyclerView are visited.
        final int childSize = parent.getChildCount();
        for(int i = 0; i< childSize; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin: a child ending at 300 with a
            // bottom margin of 10 and a thickness of 2 gets a strip from 310 to 312.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if(mDivider != null){
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if(mPaint != null){
                // The paint rectangle is drawn after the drawable with the same bounds, so when
                // both are set it lies on top of the drawable.
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
