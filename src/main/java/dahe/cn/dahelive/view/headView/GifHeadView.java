/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library that shows one image inside
 * a LinearLayout. The refresh layout drives it through the RefreshHeader callbacks: state changes
 * make the image visible, and finishing a refresh hides it. The header moves with the content as
 * it is pulled.
 */
package dahe.cn.dahelive.view.headView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;

import pl.droidsonroids.gif.GifImageView;

public class GifHeadView extends LinearLayout implements RefreshHeader {

    private final GifImageView imageView;

    public GifHeadView(Context context) {
        super(context);
        imageView = new GifImageView(context);
        // The width of -1 means MATCH_PARENT. The image is 240dp tall with 30dp margins above and
        // below, so the header's content spans 300dp.
        LayoutParams layout = new LayoutParams(-1, CommonUtils.dip2px(context, 240));
        layout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layout.bottomMargin = CommonUtils.dip2px(context, 30);
        layout.topMargin = CommonUtils.dip2px(context, 30);
        imageView.setLayoutParams(layout);
        imageView.setImageResource(R.drawable.logo);
        imageView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        addView(imageView);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the pulled content rather than stay
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        imageView.setVisibility(View.GONE);
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int movementSum) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int movementSum) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int movementSum) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int movementSum) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                imageView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
            case Refreshing:
                imageView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
