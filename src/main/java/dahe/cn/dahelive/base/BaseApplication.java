/*
 * On start, sets up the shared utilities, points the upload HTTP client at the configured server,
 * installs a login interceptor for XAOP and tracks MainActivity through lifecycle callbacks.
 * Static fields expose the application context, the main activity and whether it currently exists.
 * Login questions are passed on to UserManager. The video cache proxy is created on first request
 * and reused after that.
 */
package dahe.cn.dahelive.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.hjq.http.EasyConfig;
import com.xuexiang.xaop.XAOP;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.ACache;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.LoginNewActivity;
import dahe.cn.dahelive.view.activity.MainActivity;

import org.aspectj.lang.JoinPoint;

/**
 * 应用入口：初始化工具库，记录首页 MainActivity 是否存在，提供登录信息
 */
public class BaseApplication extends MyApplication {
    /**
     * XAOP 拦截类型：需要登录
     */
    public static final int LOGIN_INTERCEPT = 10000;
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static Context mInstance;
    /**
     * MainActivity 是否已经存在（启动页同时打开首页和广告目标时置为 true）
     */
    public static boolean isExitMainActivity;
    /**
     * 稿件预览的 html 内容
     */
    public static String draftHtmlContent;
    private static BaseApplication sApplication;
    private static Activity sMainActivity;
    /**
     * One params object is created with the application and handed to every caller, so a change
     * made through it by one floating button is seen by the others.
     */
    private final WindowManager.LayoutParams myWmParams = new WindowManager.LayoutParams();
    /**
     * 视频缓存（AndroidVideoCache）
     */
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        mInstance = this;
        Utils.init(this);
        // EasyHttp（文件上传）：和 Retrofit 同一个 OkHttpClient，接口服务器取设置 dahelive.api.server
        String server = System.getProperty(ApiConstants.SERVER_PROPERTY);
        // Passing RetrofitManager's client instance makes uploads share its connection pool and
        // settings with the Retrofit calls; when the property is absent the server falls back to
        // BASE_URL.
        EasyConfig.with(RetrofitManager.getOkHttpClient())
                .setServer(server != null ? server : ApiConstants.BASE_URL)
                .into();
        // 登录拦截：@Intercept(10000) 的方法未登录时打开登录页，不执行
        XAOP.setInterceptor(new XAOP.Interceptor() {
            @Override
            public boolean intercept(int type, JoinPoint joinPoint) {
                // Returning false lets the woven method run, and that happens for every other
                // interception type and for logged-in users, so only type 10000 without a login is
                // blocked.
                if (type != LOGIN_INTERCEPT || isLogin()) {
                    return false;
                }
                Object target = joinPoint.getThis();
                // The login page is started from the intercepted Activity, or from a Fragment's
                // host activity; a detached Fragment returns null from getActivity and falls
                // through to the application context.
                Context context = target instanceof Activity ? (Activity) target
                        : target instanceof Fragment ? ((Fragment) target).getActivity() : null;
                Intent intent = new Intent(context != null ? context : BaseApplication.this, LoginNewActivity.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    context.startActivity(intent);
                }
                return true;
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only MainActivity instances are recorded, and a newly created one replaces any
                // earlier reference.
                if (activity instanceof MainActivity) {
                    sMainActivity = activity;
                    isExitMainActivity = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The reference check means destroying an older MainActivity that was already
                // replaced leaves the flag true and the newer reference in place.
                if (activity == sMainActivity) {
                    sMainActivity = null;
                    isExitMainActivity = false;
                }
            }
        });
    }

    /**
     * Null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return sApplication;
    }

    public static boolean isExitMainActivity() {
        return isExitMainActivity;
    }

    public static Activity getMainActivity() {
        return sMainActivity;
    }

    /**
     * 当前用户id，未登录时为空字符串
     */
    public static String getUserId_2() {
        return UserManager.getUserId();
    }

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    /**
     * 清除登录信息（退出登录、未同意隐私协议时）
     */
    public static void clearLoginInfo() {
        UserManager.clearUserInfo();
    }

    /**
     * 视频缓存代理：播放地址经 getProxyUrl 转换，已缓存的视频读本地文件
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The application context must be a BaseApplication or the cast throws ClassCastException;
        // the proxy lives on that one instance, so every caller shares a single cache server.
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // Built on the first call and reused afterwards.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    /**
     * 本地缓存（搜索记录等）
     */
    public static ACache getAcache() {
        // Reads mInstance, so it must not be called before onCreate.
        return ACache.get(mInstance);
    }

    /**
     * 悬浮按钮共用的窗口参数
     */
    public WindowManager.LayoutParams getMyWmParams() {
        return myWmParams;
    }
}
