/*
 * Hashes a string, read as UTF-8, with MD5 by delegating to MD5Util.
 */
package dahe.cn.dahelive.view.video.tools;

import dahe.cn.dahelive.retrofit.MD5Util;

/**
 * MD5 加密（小写十六进制），用于接口签名
 */
public class MD5 {

    public static String md5(String str) {
        return MD5Util.MD5Encode(str, "UTF-8");
    }
}
