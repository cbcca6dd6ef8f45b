/*
 * Gives a property animator points along a cubic Bézier curve, so a view can move from a start
 * point to an end point along a path bent by two fixed control points.
 */
package dahe.cn.dahelive.view.video.tools;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔曲线估值器
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint1;
    private PointF controlPoint2;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue,
                           PointF endValue) {
        // With u = 1 - t the weights are u³, 3u²t, 3ut² and t³; at t = 0.5 they are 0.125, 0.375,
        // 0.375 and 0.125, and at t = 0 or 1 the result is exactly the start or end point.
        float timeLeft = 1 - t; //剩下时间
        // A new point is made on each call, so the animator never receives a shared, mutated
        // object.
        PointF point = new PointF();//结果点

        point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
                + 3 * timeLeft * timeLeft * t * (controlPoint1.x)
                + 3 * timeLeft * t * t * (controlPoint2.x)
                + t * t * t * (endValue.x);

        point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
                + 3 * timeLeft * timeLeft * t * (controlPoint1.y)
                + 3 * timeLeft * t * t * (controlPoint2.y)
                + t * t * t * (endValue.y);
        return point;
    }
}
