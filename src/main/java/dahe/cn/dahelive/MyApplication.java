/*
 * Stores the running instance in a static field at startup and initializes xUtils, the API host
 * registration and Fresco. The static getters return that instance to code that has no Context of
 * its own.
 */
package dahe.cn.dahelive;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.xutils.x;

import dahe.cn.dahelive.tools.ApiHostHttpRequest;

/**
 * 旧版页面使用的 Application 访问入口；清单中的 Application 为其子类 BaseApplication
 */
public class MyApplication extends Application {
    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static getters rely on this assignment, so they can only be used once onCreate has
        // run.
        sInstance = this;
        //旧版页面的网络请求、图片加载、控件注入
        x.Ext.init(this);
        ApiHostHttpRequest.register();
        //旧版页面的 SimpleDraweeView 图片（Java 解码，不用 native 库）
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    public static Context getContextObject() {
        return sInstance.getApplicationContext();
    }

    public static Application getApplication() {
        return sInstance;
    }
}
