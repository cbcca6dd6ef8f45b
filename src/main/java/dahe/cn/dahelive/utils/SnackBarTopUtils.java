/*
 * Shows a message as a banner at the top of the screen. It builds a transparent Snackbar holding
 * the snackbar_lyout layout, adds that view as a screen-wide system overlay, and hides and removes
 * it after 3 seconds. check and shows choose the host activity and gate on the overlay permission
 * as MoveButtonUtils does, but here a missing permission uses request code 10001. The last added
 * view is kept statically, so a new call dismisses the current Snackbar before building another.
 */
package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SnackbarUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;

public class SnackBarTopUtils {

    /**
     * The most recently added banner view; non-null after the first show and never cleared here.
     */
    private static View view;
    /**
     * 悬浮窗权限页面跳转结果使用
     **/
    public static  int OVERLAY_PERMISSION_REQ_CODE = 10001;

    /**
     * 显示贴附顶部提示
     */
    public static void check(final String msg) {
        Activity mainActivity;
        if (BaseApplication.isExitMainActivity()) {
            mainActivity = BaseApplication.getMainActivity();
        } else {
            mainActivity = ActivityUtils.getTopActivity();
        }
        shows(mainActivity, msg);
    }

    private static void shows(Activity mainActivity, final String msg) {
        //检测是否弹出悬浮窗的代码
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(mainActivity)) {
                show(mainActivity, msg);
            } else {
                try {
                    //没有权限时跳转授权页面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    mainActivity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            show(mainActivity, msg);
        }
    }

    public static void show(Context context, final String msg) {

        // Dismisses the current Snackbar before a new one replaces it.
        if (view != null) {
            SnackbarUtils.dismiss();
        }
        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  //获取WindowManager服务
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //得到当前屏幕的像素，以此设置提示的显示位置
        int mScreenWidth = metrics.widthPixels;
        // Uses the same shared params object as MoveButtonUtils, so every field is set again here.
        WindowManager.LayoutParams mWmParams = ((BaseApplication) context.getApplicationContext()).getMyWmParams();
        //设置window type
        if (Build.VERSION.SDK_INT >= 26) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置悬浮模式
        mWmParams.format = 1;
        //悬浮框不获取焦点
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //调整悬浮窗口至左上角
        mWmParams.gravity = Gravity.TOP | Gravity.START;
        //设置x、y初始值，相对于gravity
        mWmParams.x = mScreenWidth;
        // Gravity top-start with y 0 pins the banner to the top edge.
        mWmParams.y = 0;

        //设置悬浮窗口长宽数据
        mWmParams.width = mScreenWidth;
        // Full screen width and a fixed 280 px height.
        mWmParams.height = 280;
        //透明背景的顶部Snackbar
        SnackbarUtils.with(ActivityUtils.getTopActivity().getWindow().getDecorView())
                .setBgColor(Color.TRANSPARENT)
                .setDuration(0)
                .show(true);

        int screenWidth = ScreenUtils.getAppScreenWidth();

        // The text box is the screen width minus 60, with 30 px side margins; for example, a 1080
        // px screen gives a 1020 px box.
        LinearLayout.LayoutParams layoutParamsTxt = new LinearLayout.LayoutParams(screenWidth - 60,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTxt.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParamsTxt.setMargins(30,0,30,20);
        SnackbarUtils.addView(R.layout.snackbar_lyout,layoutParamsTxt);
        view = SnackbarUtils.getView();
        // The text is set only when a view exists, but the view is still passed to addView below.
        if (view != null) {
            view.setMinimumHeight(160);
            TextView tv_msg = view.findViewById(R.id.tv_msg);
            tv_msg.setText(msg);
            tv_msg.setTextColor(Color.WHITE);
        }
        wm.addView(view, mWmParams);
        // Copied into a final local, so the delayed removal targets this view even if a later call
        // replaces the static field.
        final View added = view;
        // After 3 seconds the Snackbar view is hidden with GONE and removed from the window manager.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides whatever view SnackbarUtils holds at that moment, then removes this call's
                // own view from the window manager.
                SnackbarUtils.getView().setVisibility(View.GONE);
                wm.removeView(added);
            }
        },3000);

    }

}
