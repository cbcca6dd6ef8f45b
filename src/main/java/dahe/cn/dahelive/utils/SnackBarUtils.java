/*
 * Shows short messages as Snackbars through the utilcode SnackbarUtils wrapper, each attached to
 * an activity window's decor view. Nothing is shown when no activity, window or decor view is
 * available. Every public method follows the same order: set colours and duration on the wrapper,
 * show the bar, add an inflated custom layout, turn the bar's view by 180 degrees, give it a
 * minimum height of 160 pixels, then write the text into a TextView from that layout. There are
 * two looks. One is a white, full-size layout with black text and short duration. The other is a
 * transparent bar holding a width-limited, top-centred layout with white text and long duration.
 */
package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import dahe.cn.dahelive.R;

public class SnackBarUtils {

    /**
     * Built by getBehavior on first use, then kept for the life of the process because the field
     * is static; it lets the bar be swiped away in any direction.
     */
    static private BaseTransientBottomBar.Behavior behavior = null;


    /**
     * 消息给用户反馈
     * @param msg
     */
    public static void showToast(String msg){
        // Each guard step calls getTopActivity again, and the decor view below is fetched the same
        // way; if the activity, window or decor view is null the method returns without showing
        // anything.
        if(ActivityUtils.getTopActivity()!=null && ActivityUtils.getTopActivity().getWindow()!=null&& ActivityUtils.getTopActivity().getWindow().getDecorView()!=null){
            View contentView = ActivityUtils.getTopActivity().getWindow().getDecorView();
            SnackbarUtils utils =SnackbarUtils.with(contentView);
            utils.setBgColor(Color.WHITE);
            utils.setMessageColor(Color.BLACK);
            utils.setDuration(BaseTransientBottomBar.LENGTH_SHORT);
            // show must come before addView and getView, because both act on the snackbar that
            // this call creates.
            utils.show(true);
            // The custom layout is inflated into the snackbar and stretched to fill it; its
            // TextView carries the text, so the wrapper's own message is never set here.
            utils.addView(R.layout.snackbar_layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View view = utils.getView();
            if(view!=null) {
                // Rotates the whole snackbar view, added layout included, by 180 degrees; the
                // minimum height is in pixels, so 160 covers a different physical size on each
                // screen density.
                view.setRotation(180);
                view.setMinimumHeight(160);
                // tv_snack_msg is looked up inside the inflated snackbar_layout.
                TextView tvMsg = view.findViewById(R.id.tv_snack_msg);
                tvMsg.setText(msg);
            }
        }
    }
    /**
     * Same steps as the one-argument showToast, except that callback is attached to the shown
     * Snackbar so the caller is told when it is shown or dismissed.
     */
    public static void showToast(String msg, Snackbar.Callback callback){
        if(ActivityUtils.getTopActivity()!=null && ActivityUtils.getTopActivity().getWindow()!=null&& ActivityUtils.getTopActivity().getWindow().getDecorView()!=null){
            View contentView = ActivityUtils.getTopActivity().getWindow().getDecorView();
            SnackbarUtils utils =SnackbarUtils.with(contentView);
            utils.setBgColor(Color.WHITE);
            utils.setMessageColor(Color.BLACK);
            utils.setDuration(BaseTransientBottomBar.LENGTH_SHORT);
            utils.show(true).setCallback(callback);
            utils.addView(R.layout.snackbar_layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View view = utils.getView();
            if(view!=null) {
                view.setRotation(180);
                view.setMinimumHeight(160);
                TextView tvMsg = view.findViewById(R.id.tv_snack_msg);
                tvMsg.setText(msg);
            }
        }
    }


    /**
     * When the list holds at least two activities, picks the entry before the last one: with 3
     * activities that is index 1. With 0 or 1 it falls back to the top activity.
     */
    public static void finishShowMessage(String msg){
        Activity activity = null;
        if(ActivityUtils.getActivityList().size()>=2){
            activity = ActivityUtils.getActivityList().get(ActivityUtils.getActivityList().size()-2);
        }else{
            activity = ActivityUtils.getTopActivity();
        }
        if(activity!=null  && activity.getWindow()!=null&& activity.getWindow().getDecorView()!=null){
            View contentView = activity.getWindow().getDecorView();
            SnackbarUtils utils =SnackbarUtils.with(contentView);
            // A transparent background leaves only the inflated snackbar_lyout visible, and it
            // stays up for the long duration.
            utils.setBgColor(Color.TRANSPARENT);
            utils.setDuration(BaseTransientBottomBar.LENGTH_LONG);
            utils.show(true);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            // The width leaves 60 pixels for the 30-pixel side margins set below: on a 1080-pixel
            // app width the layout is 1020 wide, with 30 on each side.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(screenWidth - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置总布局的对齐方式
            layoutParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            //设置总布局的外边距
            layoutParams.setMargins(30, 120, 30, 20);
            // Here the TextView is tv_msg from snackbar_lyout, and its colour is forced to white
            // after the text is set.
            utils.addView(R.layout.snackbar_lyout, layoutParams);
            View view = utils.getView();
            if(view!=null) {
                view.setRotation(180);
                view.setMinimumHeight(160);
                TextView tvMsg = view.findViewById(R.id.tv_msg);
                tvMsg.setText(msg);
                tvMsg.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Same layout, colours and timing as finishShowMessage, but always on the current top
     * activity.
     */
    public static void showMessage(String msg){
        if(ActivityUtils.getTopActivity()!=null && ActivityUtils.getTopActivity().getWindow()!=null&& ActivityUtils.getTopActivity().getWindow().getDecorView()!=null){
            View contentView = ActivityUtils.getTopActivity().getWindow().getDecorView();
            SnackbarUtils utils =SnackbarUtils.with(contentView);
            utils.setBgColor(Color.TRANSPARENT);
            utils.setDuration(BaseTransientBottomBar.LENGTH_LONG);
            utils.show(true);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(screenWidth - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置总布局的对齐方式
            layoutParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            //设置总布局的外边距
            layoutParams.setMargins(30, 120, 30, 20);
            utils.addView(R.layout.snackbar_lyout, layoutParams);
            View view = utils.getView();
            if(view!=null) {
                view.setRotation(180);
                view.setMinimumHeight(160);
                TextView tvMsg = view.findViewById(R.id.tv_msg);
                tvMsg.setText(msg);
                tvMsg.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * The showMessage look with an icon from resId placed to the left of the text.
     */
    public static void showMessage(int resId, String msg){
        if(ActivityUtils.getTopActivity()!=null && ActivityUtils.getTopActivity().getWindow()!=null&& ActivityUtils.getTopActivity().getWindow().getDecorView()!=null){
            View contentView = ActivityUtils.getTopActivity().getWindow().getDecorView();
            SnackbarUtils utils =SnackbarUtils.with(contentView);
            utils.setBgColor(Color.TRANSPARENT);
            utils.setDuration(BaseTransientBottomBar.LENGTH_LONG);
            utils.show(true);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(screenWidth - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置总布局的对齐方式
            layoutParams.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            //设置总布局的外边距
            layoutParams.setMargins(30, 120, 30, 20);
            utils.addView(R.layout.snackbar_lyout, layoutParams);
            View view = utils.getView();
            if(view!=null) {
                view.setRotation(180);
                view.setMinimumHeight(160);
                TextView tvMsg = view.findViewById(R.id.tv_msg);
                tvMsg.setText(msg);
                tvMsg.setTextColor(Color.WHITE);
                Drawable drawable = ResourceUtils.getDrawable(resId);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // first; getMinimumWidth and getMinimumHeight give its intrinsic size, or 0 when
                // it has none.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvMsg.setCompoundDrawables(drawable, null, null, null);
                // 20 pixels separate the icon from the text.
                tvMsg.setCompoundDrawablePadding(20);
            }
        }
    }


    /**
     * 设置 SnackBar 的滑动方向
     * @return
     */
    private static BaseTransientBottomBar.Behavior getBehavior() {
        // Created only on the first call; every later call returns the same object.
        if (behavior == null) {
            behavior = new BaseTransientBottomBar.Behavior();
            behavior.setSwipeDirection(BaseTransientBottomBar.Behavior.SWIPE_DIRECTION_ANY);
        }
        return  behavior;
    }
}
