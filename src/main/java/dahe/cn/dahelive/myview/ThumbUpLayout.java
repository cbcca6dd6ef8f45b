/*
 * Shows floating like icons over this layout's own area: each addHeart call creates an ImageView
 * at the bottom-right corner, fades and scales it in, flies it along a randomized curve to a
 * random spot on the top edge while fading it out, then removes it. onMeasure records the
 * container size that the start point and the curve points are computed from, so hearts should
 * only be added after the layout has been measured. The icon size comes from the red drawable, and
 * one shared LayoutParams pins every heart to the bottom-right corner until its animation takes
 * over its x and y.
 */
package dahe.cn.dahelive.myview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.video.tools.BezierEvaluator;

import java.util.Random;

/**
 * 点赞动画展示效果
 */

public class ThumbUpLayout extends RelativeLayout {

    /**
     * Shared by every heart: sized to the red drawable and aligned to the parent's right and
     * bottom edges, so each new heart appears in the bottom-right corner.
     */
    private RelativeLayout.LayoutParams lp;
    /**
     * Container size from the last onMeasure; zero until the first measure pass.
     */
    private int mHeight, mWidth;
    /**
     * Intrinsic size of the red drawable, used as the size of every heart and to offset the start
     * point so the icon stays inside the container.
     */
    private int dHeight, dWidth;
    private Interpolator line = new LinearInterpolator();
    private Interpolator acc = new AccelerateInterpolator();
    private Interpolator dce = new DecelerateInterpolator();
    private Interpolator accdec = new AccelerateDecelerateInterpolator();
    /**
     * Holds the four interpolators above; getAnimator picks one at random per heart, so hearts in
     * flight move at different paces.
     */
    private Interpolator[] interpolators;
    private Random random = new Random();
    //装载爱心图片的数组
    private Drawable[] drawables;
    /**
     * Drawable for the current user's own likes; likes from others get a random one of the four
     * colored drawables.
     */
    private Drawable mythumbupimg;

    public ThumbUpLayout(Context context) {
        super(context);
        init();
    }

    public ThumbUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumbUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThumbUpLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        //自己的图片
        mythumbupimg = getResources().getDrawable(R.drawable.thumbup_myself);
        //别人的图片
        drawables = new Drawable[4];
        Drawable drawable1 = getResources().getDrawable(R.drawable.thumbup_red);
        Drawable drawable2 = getResources().getDrawable(R.drawable.thumbup_yellow);
        Drawable drawable3 = getResources().getDrawable(R.drawable.thumbup_bule);
        Drawable drawable4 = getResources().getDrawable(R.drawable.thumbup_cyan);
        drawables[0] = drawable1;
        drawables[1] = drawable2;
        drawables[2] = drawable3;
        drawables[3] = drawable4;
        //获取一个爱心图片的高度和宽度
        dHeight = drawable1.getIntrinsicHeight();
        dWidth = drawable1.getIntrinsicWidth();
        //初始化布局参数
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        //初始化差值器数组
        interpolators = new Interpolator[4];
        interpolators[0] = line;
        interpolators[1] = acc;
        interpolators[2] = dce;
        interpolators[3] = accdec;
        System.out.println("----mHeight----"+mHeight);
        System.out.println("----mWidth----"+mWidth);
        System.out.println("----dHeight----"+dHeight);
        System.out.println("----dWidth----"+dWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //记录容器的宽高
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }


    /**
     * 说明：
     *
     * @param :mythumbup true 是点赞一方，false 他人
     */
    public void addHeart(boolean mythumbup) {
        //创建爱心
        ImageView heart = new ImageView(getContext());
        // Both branches use the same shared lp; only the image differs.
        if (mythumbup) {
            //自己的点赞图片
            heart.setImageDrawable(mythumbupimg);
            heart.setLayoutParams(lp);
        } else {
            //给爱心随机图片
            heart.setImageDrawable(drawables[random.nextInt(drawables.length)]);
            //设置布局
            heart.setLayoutParams(lp);
        }
        //将爱心添加到父布局
        addView(heart);
        //获取到组合的属性动画  将爱心的动画集合添加到组合动画中
        Animator animator = getAnimator(heart);
        //给动画设置监听
        animator.addListener(new AnimEndListener(heart));
        //启动动画
        animator.start();
    }

    /**
     * 创建属性动画
     */
    private Animator getAnimator(View heart) {
        //获取到进场动画,这是一个关联集合
        AnimatorSet enterAnimator = getEnterAnimtor(heart);
        //获取贝塞尔曲线的属性动画
        ValueAnimator bezierValueAnimator = getBezierValueAnimator(heart);
        //创建组合动画 先播放进场动画然后飘

        AnimatorSet finalAnimSet = new AnimatorSet();
        // The combined set plays the 500 ms enter set and then the 3000 ms flight, about 3.5 s per
        // heart; when the whole set ends, AnimEndListener removes the view.
        finalAnimSet.playSequentially(enterAnimator);
        finalAnimSet.playSequentially(enterAnimator, bezierValueAnimator);
        //随机插值器
        finalAnimSet.setInterpolator(interpolators[random.nextInt(4)]);
        finalAnimSet.setTarget(heart);
        return finalAnimSet;
    }

    /**
     * 进场动画
     */
    private AnimatorSet getEnterAnimtor(View target) {
        //透明度变化
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
        //x轴的变化
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1f);
        //y轴变化/
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1f);

        AnimatorSet enterSet = new AnimatorSet();
        // Alpha and both scales grow from 0.2 to 1 together over 500 ms, so the heart pops in at
        // its start point.
        enterSet.setDuration(500);
        enterSet.setInterpolator(new LinearInterpolator());
        //组合动画
        enterSet.playTogether(alpha, scaleX, scaleY);
        enterSet.setTarget(target);

        return enterSet;
    }

    /**
     * 获取到贝塞尔曲线的属性动画
     */
    private ValueAnimator getBezierValueAnimator(View target) {
        // 将估值计算类传入进ValueAnimator对象中，初始化控制点。
        BezierEvaluator evaluator = new BezierEvaluator(getPointF(2), getPointF(1));
        //生成初始点和终点
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new PointF(mWidth - dWidth, mHeight - dHeight), new PointF((random.nextInt(Math.max(getWidth(), 1))), 0));
        //给动画绑定监听
        animator.addUpdateListener(new BezierListener(target));
        // Example: in a 600x1000 container with 60x60 icons the heart starts at (540, 940), its
        // top-left corner placed so the icon touches the bottom-right corner, and ends at a random
        // x in 0–599 with y = 0 on the top edge. The end x uses getWidth() clamped to at least 1
        // because nextInt needs a positive bound.
        animator.setTarget(target);
        animator.setDuration(3000);
        return animator;
    }

    /**
     * Builds one random control point for the curve; scale divides y, so getPointF(2) stays in the
     * top half of the range. Example with a 600x1000 container: x falls in 0–499 and y in 0–899,
     * halved to 0–449 for scale 2. Reads mWidth and mHeight, so it depends on onMeasure having
     * run.
     */
    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        //生成贝塞尔曲线的点

        pointF.x = random.nextInt(Math.abs(mWidth - 100));//减去100，是为了控制 x轴活动范围,看效果，随机数
        pointF.y = random.nextInt((Math.abs(mHeight - 100))) / scale;// 再Y轴上为了确保第一个点存在范围在屏幕的1/2以下
        return pointF;
    }

    // 动画结束时将爱心移除容器
    private class AnimEndListener extends AnimatorListenerAdapter {
        /**
         * The heart this listener removes once its whole combined animation ends, so finished
         * hearts don't pile up in the layout.
         */
        private View target;

        public AnimEndListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(target);
        }
    }

    /**
     * Moves the heart to each PointF the curve animator produces and fades it out: alpha is 1
     * minus the animated fraction, e.g. 0.75 at fraction 0.25.
     */
    private class BezierListener implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public BezierListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            PointF bezier = (PointF) animation.getAnimatedValue();
            // setX and setY place the view at these coordinates within the parent, overriding
            // where the layout rules put it.
            target.setX(bezier.x);
            target.setY(bezier.y);
            target.setAlpha(1 - animation.getAnimatedFraction());
        }
    }

}
