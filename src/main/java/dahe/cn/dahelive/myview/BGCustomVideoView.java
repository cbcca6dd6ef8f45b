package dahe.cn.dahelive.myview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

// 继承 VideoView 的自定义视频播放控件
public class BGCustomVideoView extends VideoView {

    /**
     * 在代码中创建 VideoView 的时候 会调用
     *
     * @param context
     */
    public BGCustomVideoView(Context context) {
        super(context);
    }

    /**
     * 在xml中创建 VideoView 的时候会调用
     *
     * @param context
     * @param attrs
     */
    public BGCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 带默认样式属性的构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public BGCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新设置VideoView要显示的宽高
        // 参1：默认大小
        // 参2：测量规则【用户要求的大小】
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
