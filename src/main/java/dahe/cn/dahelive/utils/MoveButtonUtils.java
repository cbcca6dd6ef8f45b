/*
 * Shows one draggable floating button as a system overlay window and removes it again. Tapping the
 * button opens an IntegralActivitiesDialog with the given message over the top activity. check
 * uses the registered MainActivity when there is one, and the top activity otherwise. The button
 * is shown directly below API 23 or when overlay drawing is allowed; otherwise the
 * overlay-permission settings screen opens and nothing is shown. The WindowManager and the button
 * live in static fields, so show can replace an earlier button and disMiss can remove it.
 */
package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.customview.CustomeMoveButton;
import dahe.cn.dahelive.dialog.IntegralActivitiesDialog;

public class MoveButtonUtils{

    private static WindowManager wm;
    private static CustomeMoveButton customeMoveButton;

    /**
     * The last dialog opened from a tap; it is dismissed before a new one is built, so at most one
     * dialog from here shows.
     */
    private static IntegralActivitiesDialog dialog;

    /**
     * 悬浮窗权限页面跳转结果使用
     **/
    public static  int OVERLAY_PERMISSION_REQ_CODE =10000;

    /**
     * 显示悬浮积分活动按钮
     *
     */
    public static void check(final String msg) {
        Activity mainActivity;
        if (BaseApplication.isExitMainActivity()){
            mainActivity = BaseApplication.getMainActivity();
        }else {
            mainActivity = ActivityUtils.getTopActivity();
        }
        shows(mainActivity,msg);
    }

    private static void shows(Activity mainActivity, final String msg) {
        //检测是否弹出悬浮窗的代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mainActivity)) {
                show(mainActivity,msg);
            } else {
                try {
                    //没有权限时跳转授权页面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The outcome returns to that activity's onActivityResult with request code
                    // 10000, and the button is not shown on this path.
                    mainActivity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            show(mainActivity,msg);
        }
    }

    public static void show(Context context, final String msg) {
        // Removes the current button first, so only one overlay from here exists.
        if (customeMoveButton != null){
            disMiss();
        }
        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  //获取WindowManager服务
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //得到当前屏幕的像素，以此设置图片的显示位置
        int mScreenWidth = metrics.widthPixels;
        int mScreenHeight = metrics.heightPixels;
        // These layout params are one object shared through the application, so the settings below
        // overwrite whatever SnackBarTopUtils last set on it.
        WindowManager.LayoutParams mWmParams = ((BaseApplication) context.getApplicationContext()).getMyWmParams();
        //设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置悬浮模式
        mWmParams.format = 1;
        //悬浮框不获取焦点

        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //设置悬浮窗口对齐方式
        mWmParams.gravity = Gravity.START | Gravity.END | Gravity.TOP;
        //设置x、y初始值，相对于gravity
        mWmParams.x = mScreenWidth ;
        // y sits 28% of the height above the bottom; for example, a 2000 px height gives 2000 -
        // 560 = 1440.
        mWmParams.y = (int) (mScreenHeight - mScreenHeight * 0.28);

        //设置悬浮窗口长宽数据
        mWmParams.width = 150;
        // The button window is a fixed 150 by 150 px whatever the screen density.
        mWmParams.height = 150;

        customeMoveButton = new CustomeMoveButton(context.getApplicationContext());
        customeMoveButton.setImageResource(R.mipmap.icon_task_current);
        wm.addView(customeMoveButton, mWmParams);
        customeMoveButton.setOnSpeakListener(new CustomeMoveButton.OnSpeakListener() {
            @Override
            public void onSpeakListener() {
                // Taps do nothing when no MainActivity is registered; otherwise the dialog is
                // built on that activity's UI thread but attached to the current top activity.
                if (BaseApplication.getMainActivity()!=null){
                    BaseApplication.getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog!=null&&dialog.isShowing()){
                                dialog.dismiss();
                            }
                            dialog =new IntegralActivitiesDialog(ActivityUtils.getTopActivity(), msg);
                            dialog.show();
                        }
                    });
                }
            }
        });
    }

    public static void disMiss(){
        // wm is null before any show and after a removal, so repeated calls do nothing; clearing
        // both fields lets the next show start fresh.
        if (wm != null) {
            wm.removeView(customeMoveButton);
            wm = null;
        }
        if (customeMoveButton != null){
            customeMoveButton = null;
        }
    }

}
