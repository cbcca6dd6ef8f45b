/*
 * Holds the API base address, the system property that can redirect the listed API hosts to one
 * server, and the signing key. It also holds two pieces of mutable shared state: the last signing
 * timestamp and the image-preview list.
 */
package dahe.cn.dahelive.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口地址和公共参数
 */
public class ApiConstants {
    /**
     * 接口服务器
     */
    public static final String BASE_URL = "http://api.app-host.example";
    /**
     * 设置：系统属性 dahelive.api.server（如 http://127.0.0.1:8080）把代码中写死的各个接口域名都指向该服务器
     */
    public static final String SERVER_PROPERTY = "dahelive.api.server";
    /**
     * 代码中写死的接口域名
     */
    public static final String[] API_HOSTS = {"api.app-host.example", "live.example", "api.example",
            "api.live.example", "zb.example", "zb.newslive.example"};

    /**
     * 签名密钥
     */
    public static final String KEY = "YOUR_SIGN_KEY";
    /**
     * 最近一次 CommonUtils.signUtils 签名用的时间戳，随请求一起提交
     */
    public static String TimeStr = "";

    /**
     * 图片预览的地址列表
     */
    public static List<String> imgPath = new ArrayList<>();

    /**
     * Returns the shared list itself, so one caller's changes are seen by all; setImgPath replaces
     * it for everyone.
     */
    public static List<String> getImgPath() {
        return imgPath;
    }

    public static void setImgPath(List<String> imgPath) {
        ApiConstants.imgPath = imgPath;
    }
}
