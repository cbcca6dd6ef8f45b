package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import cn.cyvotor.library.dialog.XDLoadingDialog;

import dahe.cn.dahelive.constants.Constants;
import dahe.cn.dahelive.customview.mysnackbar.TSnackbar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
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

    /**
     * 当前页面底部提示条，消失时回调；没有页面时用 Toast
     */
    public static void showToast(String msg, Snackbar.Callback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content == null) {
            showToast(msg);
            return;
        }
        Snackbar.make(content, msg, Snackbar.LENGTH_SHORT).addCallback(callback).show();
    }

    /**
     * 应用版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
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
     * A link stays in the web view that exposes the app's bridges only when it is one of the app's
     * own pages, or on the host of the page that view opened.
     */
    public static boolean staysInWebView(String link, String pageUrl) {
        String host = Uri.parse(link).getHost();
        return isDaHe(link) || (host != null && pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost()));
    }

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

    /**
     * 视频时长（秒）转 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String getVideoTime(float seconds) {
        long total = (long) seconds;
        long hour = total / 3600;
        long minute = total % 3600 / 60;
        long second = total % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 首页城市频道的城市：用户选过的城市，没选过时为郑州
     */
    public static String getCityInfoName() {
        return isEmpty(Constants.GLOABLE_LOCATION_CITY) ? "郑州" : Constants.GLOABLE_LOCATION_CITY;
    }

    /**
     * GPS 定位是否打开
     */
    public static boolean checkGpsIsOpen(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 帖子内容转纯文本（去掉@人、话题等标签），用作分享标题
     */
    public static String getMentionTextContent(String content) {
        if (isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content).toString().trim();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 圆角标签：文字、文字颜色、背景颜色（如 "直播","#FFFFFF","#D81F22"）
     */
    public static void setCoustomText2(Context context, TextView textView, String text, String textColor, String bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dip2px(context, 2));
        drawable.setColor(Color.parseColor(bgColor));
        textView.setBackground(drawable);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 在指定页面上显示加载框（与页面自己的 baseShowLoading 用同一个标记）
     */
    public static void showBaseLoading(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        XDLoadingDialog.build(activity, text).setTag(activity.getClass().toString()).show();
    }

    /**
     * 关闭指定页面上的加载框
     */
    public static void hideBaseLoading(Activity activity) {
        if (activity == null) {
            return;
        }
        XDLoadingDialog.Imp dialog = XDLoadingDialog.get(activity.getClass().toString());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 图片保存到相册（Pictures/dahelive），结果用 toast 提示
     */
    public static void saveToAlbum(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "dahe_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/dahelive");
        }
        boolean saved = false;
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (Exception e) {
            LogUtils.d("saveToAlbum " + e.getMessage());
        }
        showToast(saved ? "已保存到相册" : "保存失败", context);
    }

    /**
     * 标签文字：文字颜色和圆角背景色（#RRGGBB 或 #AARRGGBB），颜色格式不对时保持原样
     */
    public static void setCoustomText(Context context, TextView textView, String text, String textColor, String bgColor) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        try {
            textView.setTextColor(Color.parseColor(textColor));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dip2px(context, 2));
            background.setColor(Color.parseColor(bgColor));
            textView.setBackground(background);
        } catch (Exception e) {
            LogUtils.d("setCoustomText " + e.getMessage());
        }
    }

}
