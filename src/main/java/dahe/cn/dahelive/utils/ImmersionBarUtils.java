package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;

import dahe.cn.dahelive.R;

/**
 * Status bar helpers built on ImmersionBar, using white or transparent bar colours.
 */
public class ImmersionBarUtils {

    /**
     * 将view高度设为状态栏高度，并设置白色状态栏
     *
     * @param view
     */
    public static void initStatusBarView(Activity activity, View view) {

        // The new params match the parent's layout type. Any parent other than RelativeLayout gets
        // LinearLayout params. The height equals the status bar height, so content below starts
        // under the bar. Pages without their own bar view pass null and only get the colours.
        if (view != null && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            view.setLayoutParams(new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(activity)));
        } else if (view != null) {
            view.setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(activity)));

        }
        // Null is passed, so the view sized above is only resized and is not given to
        // ImmersionBar.
        setWhiteStatusBarColor(activity, null);
    }

    /**
     * 设置状态栏 白色背景 深色字体
     *
     * @param activity
     */
    public static void setWhiteStatusBarColor(Activity activity, View view) {
        // With a view, ImmersionBar also takes it as the status bar view. Without one, the same
        // colours apply.
        if (view != null) {

            ImmersionBar.with(activity)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .statusBarView(view)
                    .init();
        } else {
            ImmersionBar.with(activity)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .flymeOSStatusBarFontColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();

        }
    }

    /**
     * 设置状态栏透明色 字体为白色
     *
     * @param activity
     */
    public static void setTransparentStatusBarWhiteIcon(Activity activity) {
        // The bar is transparent with light icons, so the content beneath must be dark enough to
        // read them.
        ImmersionBar.with(activity)
                .statusBarColor(R.color.transparent)                    //修改状态栏背颜色
                .flymeOSStatusBarFontColor(R.color.transparent)         //修改魅族手机状态栏文字颜色
                .navigationBarColor(R.color.transparent)                //修改导航栏颜色
                .statusBarDarkFont(false)                               //修改为白字
                .transparentStatusBar()
                .init();
    }

}
