package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import dahe.cn.dahelive.customview.mysnackbar.TSnackbar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.retrofit.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 通用工具
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public static void showToast(String msg) {
        showToast(msg, Utils.getApp());
    }

    public static void showToast(String msg, Context context) {
        if (context == null || isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 页面顶部提示条，消失时回调
     */
    public static void showToast(String msg, Activity activity, TSnackbar.Callback callback) {
        TSnackbar.make(activity.findViewById(android.R.id.content), msg, TSnackbar.LENGTH_SHORT)
                .setCallback(callback).show();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 接口签名：md5(data + time + key)，签名用的时间戳保存在 ApiConstants.TimeStr
     */
    public static String signUtils(String data) {
        ApiConstants.TimeStr = String.valueOf(SignUtil.getTimeStamp());
        return SignUtil.createMd5Sign(data, ApiConstants.TimeStr);
    }

    /**
     * 广告点击统计
     *
     * @param type     客户端类型
     * @param position 广告位置：1 首页弹窗，2 首页悬浮，3 热榜，6 关注列表，7 启动页
     * @param tableId  广告id
     */
    public static void ADClick(Context context, int type, int position, int tableId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("position", position);
            jsonObject.put("tableId", tableId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        String sign = signUtils(data);
        RetrofitManager.getService().getADClick(sign, data, ApiConstants.TimeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> LogUtils.d("ADClick " + result.getState()),
                        throwable -> LogUtils.d("ADClick " + throwable.getMessage()));
    }

    /**
     * 打开本应用的通知设置
     */
    public static void goToNoticeSetting(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    private static final int FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 防止重复点击：距上次调用不到 500 毫秒返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && time - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = time;
        return fast;
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 本应用自己的新闻域名 */
    private static final String[] DAHE_HOSTS = {
            "news.example", "news.portal.example", "news.host.example", "news.sample-press.example"
    };

    /**
     * 链接是否是本应用自己的新闻页面（按域名判断）
     */
    public static boolean isDaHe(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String dahe : DAHE_HOSTS) {
            if (host.equals(dahe)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 状态栏高度（px），取不到返回 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
