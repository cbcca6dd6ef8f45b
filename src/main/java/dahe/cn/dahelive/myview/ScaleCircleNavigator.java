/*
 * Draws one dot per page directly on the canvas, with the dot at currentIndex drawn larger and in
 * the selected colour. setCircleCount resets the selection and requests a new layout,
 * onPageSelected moves the selection, and the colour setters only redraw. Scroll progress and the
 * attach and detach callbacks are ignored, so the highlight jumps between dots rather than
 * sliding.
 */
package dahe.cn.dahelive.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点页码指示器：每页一个圆点，当前页的圆点放大并换色
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used in onDraw to turn the dp sizes into pixels.
     */
    private final float density;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int currentIndex;

    public ScaleCircleNavigator(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCircleCount(int count) {
        circleCount = count;
        // Resetting to 0 keeps the selection inside the new range when the count shrinks.
        currentIndex = 0;
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float minRadius = 3 * density;
        float maxRadius = 4 * density;
        float spacing = 8 * density;
        // Each dot gets a slot as wide as the largest dot; with density 2 and 3 pages that is 3 *
        // 16 + 2 * 16 = 80 px, and Math.max keeps 0 pages at width 0.
        float totalWidth = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing;
        // Centres the row and starts at the first dot's centre: on a 200 px view that is (200 -
        // 80) / 2 + 8 = 68.
        float x = (getWidth() - totalWidth) / 2f + maxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(x, y, selected ? maxRadius : minRadius, paint);
            // Advances by a full slot plus spacing whichever radius was drawn, so smaller dots
            // stay centred in their slots.
            x += maxRadius * 2 + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (circleCount > 0) {
            // Clamps out-of-range positions, e.g. position 5 with 3 dots selects index 2; with no
            // dots the call is ignored.
            currentIndex = Math.max(0, Math.min(circleCount - 1, position));
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Only redraws; a changed page count still has to go through setCircleCount.
        invalidate();
    }
}
