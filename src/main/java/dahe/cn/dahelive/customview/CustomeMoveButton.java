/*
 * Implements a draggable floating image button that moves itself by rewriting WindowManager layout
 * parameters taken from the application object. onTouchEvent records the press and calls
 * updateViewPosition on each move so the button follows the finger. On release, a short, still
 * press reports a tap to OnSpeakListener. A press of 500 ms or more snaps to a screen edge through
 * setPosition. The view must be attached through that same WindowManager, or updateViewLayout
 * fails.
 */
package dahe.cn.dahelive.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;

public class CustomeMoveButton extends AppCompatImageView {

    private WindowManager wm;
    private float mLastX;
    /**
     * 记录手指抬起时的坐标
     */
    private float mLastY;
    private float mStartX;
    private float mStartY;
    private long mDownTime;

    private float mTouchStartX;
    private float mTouchStartY;
    private float x;
    private float y;
    int sW;
    int sH;
    private final int statusHeight;

    private WindowManager.LayoutParams wmParams ;
    public CustomeMoveButton(Context context) {
        this(context,null);
    }

    public CustomeMoveButton(Context context, AttributeSet attrs) {
        this(context,attrs, -1);
    }

    /**
     * Passing -1 as defStyleAttr from the two-argument constructor chains here. The status bar
     * height is read once, in this constructor, and reused for every touch event.
     */
    public CustomeMoveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = ((BaseApplication)getContext().getApplicationContext()).getMyWmParams();
        sW= wm.getDefaultDisplay().getWidth();
        sH= wm.getDefaultDisplay().getHeight();
        statusHeight = getStatusHeight(context);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusHeight(Context context) {

        // Looks up the internal status_bar_height resource id by reflection, then converts it to
        // pixels. Any exception makes the method return -1, and onTouchEvent then subtracts -1,
        // shifting y down by one pixel.
        int statusHeight;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = clazz.getField("status_bar_height").get(object) != null
                    ? Integer.parseInt(clazz.getField("status_bar_height").get(object).toString()) : 0;
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            statusHeight = -1;
        }
        return statusHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        // Shifts raw screen Y into window coordinates. For example, a raw 1000 with a 60 px status
        // bar gives 940.
        y = event.getRawY()- statusHeight;
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                setImageResource(R.mipmap.icon_task_current);
                // Stores the finger's offset inside the button, so dragging keeps the grabbed
                // point under the finger instead of jumping to the view's corner.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();

                mStartX = event.getRawX();
                mStartY = event.getRawY();
                // The start time and raw start position are what let ACTION_UP tell a tap from a
                // drag.
                mDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                setImageResource(R.mipmap.icon_task_current);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // A release under 500 ms that moved 20 px or more on either axis does nothing: no
                // tap and no snap. The button stays where the last move left it.
                if ((System.currentTimeMillis() - mDownTime) < 500) {
                    // 如果手指离开屏幕时，差值很小，则认为没有移动过，此时触发onClick事件
                    if (Math.abs(mStartX - mLastX) < 20 && Math.abs(mStartY - mLastY) < 20) {
                        if (listener != null) {
                            listener.onSpeakListener();
                        }
                    }
                } else {
                    // 响应放置事件，放置到边缘
                    setPosition();
                }
                break;
        }
        // Consuming every event keeps ACTION_MOVE and ACTION_UP arriving after ACTION_DOWN.
        return true;
    }

    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        wmParams.x = (int) (x - mTouchStartX);
        // Worked example: y 940 with a touch offset of 30 gives 910. Values below the status bar
        // height are clamped up to it, and values above screen height minus 350 are clamped down
        // to that limit.
        wmParams.y = (int) (y - mTouchStartY);
        if(y - mTouchStartY<BarUtils.getStatusBarHeight()){
            wmParams.y =BarUtils.getStatusBarHeight();
        }
        if(y - mTouchStartY>ScreenUtils.getScreenHeight()-350){
            wmParams.y =ScreenUtils.getScreenHeight()-350;
        }
        wm.updateViewLayout(this, wmParams); // 刷新显示
    }

    private void setPosition() {
        // A release at or left of mid-screen snaps to x 0, and anything further right snaps to the
        // full screen width. On a 1080 px screen, a release at 540 goes left and one at 541 goes
        // right.
        wmParams.x = mLastX <= ScreenUtils.getScreenWidth() * 0.5 ? 0 : ScreenUtils.getScreenWidth();
        // The raw release y, without the status bar correction, is applied only inside the drag
        // band. Outside that band, the y from the last move stays.
        if(mLastY>=BarUtils.getStatusBarHeight()&&mLastY<=ScreenUtils.getScreenHeight()-350){
            wmParams.y = (int) mLastY;
        }
        wm.updateViewLayout(this, wmParams);
    }

    private OnSpeakListener listener;

    public interface OnSpeakListener {
        void onSpeakListener();
    }

    public void setOnSpeakListener(OnSpeakListener listener) {
        this.listener = listener;
    }
}
