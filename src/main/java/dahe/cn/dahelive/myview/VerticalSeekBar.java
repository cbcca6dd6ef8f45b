/*
 * A SeekBar laid out and drawn sideways. Measurement and size changes swap width and height before
 * reaching the parent class, drawing rotates the canvas, and touches are turned into progress here
 * from the vertical position. It keeps its own reference to the change listener so it can report
 * start and stop tracking, since the parent's touch handling is not called.
 */
package dahe.cn.dahelive.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的 SeekBar（推流页的焦距条）：旋转 90°，触摸按纵向换算进度
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Copy of the listener also given to the parent, kept so onTouchEvent can report start and
     * stop tracking.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent lays out its track for a horizontal bar, so it is given the height as width
        // and the width as height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measured with the specs swapped, so the result is swapped back to make the
        // view tall and narrow.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and shifting by the height turns the parent's left-to-right
        // track into a bottom-to-top one.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.listener = l;
        // Still passed to the parent so progress changes made through setProgress reach
        // onProgressChanged.
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar leaves the touch unhandled, so it goes to the views behind or around it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // Reports the start of tracking, then falls through so the first touch also sets the
            // progress.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                int h = getHeight();
                if (h > 0) {
                    // The top edge maps to max and the bottom to 0: with max 100, height 400 and a
                    // touch at y 100 this gives 100 - 25 = 75; touches outside the view give
                    // values beyond the range, which setProgress clamps.
                    setProgress(getMax() - (int) (getMax() * event.getY() / h));
                    // Calling onSizeChanged again makes the parent lay out the thumb for the new
                    // progress, with the sizes swapped as above.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Every event on an enabled bar is consumed, so the rest of the gesture keeps arriving
        // here.
        return true;
    }
}
