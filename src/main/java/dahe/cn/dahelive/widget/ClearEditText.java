/*
 * Adds a tap-to-clear icon to an editable text field. The icon sits in the right compound-drawable
 * slot only while the field has focus and holds text. A text watcher installed in init and the
 * focus callback both recompute its visibility through setClearIconVisible. The touch handler
 * treats an ACTION_UP inside the icon's horizontal span as a clear, which goes through setText so
 * the watcher hides the icon and reports the empty text before the clear listener runs.
 */
package dahe.cn.dahelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private OnTextChangeListener mTextChangeListener;
    private View.OnClickListener mClearListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The icon edge is 18dp rounded to whole pixels; at density 3.0 this is 54.5, truncated to
        // 54px.
        int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
        mClearDrawable = new ClearDrawable();
        mClearDrawable.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(Math.max(getCompoundDrawablePadding(), size / 3));
        // Starting hidden also drops any right drawable set in XML, because this class owns that
        // slot.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs for every edit, including the setText("") from a clear tap, so the
                // icon disappears as soon as the field is emptied.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextChangeListener != null) {
                    mTextChangeListener.textChange(s.toString());
                }
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // 初始化时 mClearDrawable 还没创建
        if (mClearDrawable != null) {
            // Losing focus hides the icon even when text remains; regaining focus shows it again
            // only if the length is non-zero.
            setClearIconVisible(focused && length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right slot, which is non-null only while the clear icon is shown.
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // 点在清除图标范围内
            int iconLeft = getWidth() - getPaddingRight() - right.getBounds().width();
            // Only the horizontal position is checked. For example, width 300, right padding 12
            // and a 54px icon give a hit range of x 234 to 288 at any height.
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                if (mClearListener != null) {
                    mClearListener.onClick(this);
                }
                // Consuming the up event keeps the base class from treating it as an ordinary tap
                // on the text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : null;
        // The reference comparison skips setCompoundDrawables when the slot already holds the
        // wanted drawable. The left, top and bottom drawables are passed through unchanged.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    /**
     * 点击清除图标后回调
     */
    public void setClearListener(View.OnClickListener listener) {
        mClearListener = listener;
    }

    /**
     * 内容变化后回调
     */
    public void setOntextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void textChange(String content);
    }

    /**
     * 清除图标：灰色圆点上一个白色的叉
     */
    private static class ClearDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The circle fills the shorter side. The cross arms reach 0.4 of the radius from the
            // centre with a stroke of a fifth of the radius, so a 54px icon gives radius 27, arm
            // offset 10.8 and stroke 5.4.
            float r = Math.min(b.width(), b.height()) / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFBBBBBB);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(r / 5f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(0xFFFFFFFF);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, mPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the circle are left unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
