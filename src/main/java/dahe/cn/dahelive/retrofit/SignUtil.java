/*
 * Signs requests by MD5-hashing data, time and the shared key joined as a query string in UTF-8;
 * getTimeStamp supplies whole seconds for the time field.
 */
package dahe.cn.dahelive.retrofit;

import dahe.cn.dahelive.constants.ApiConstants;

public class SignUtil {

    public static String createMd5Sign(String data, String time) {
        String md5;
        // Null and empty data both sign as an empty data field, giving "data=&time=...".
        if (data == null || data.equals("")) {
            md5 = "data=&time=" + time + "&key=" + ApiConstants.KEY;
        } else {
            md5 = "data=" + data + "&time=" + time + "&key=" + ApiConstants.KEY;
        }
        return MD5Util.MD5Encode(md5,"UTF-8");
    }

    public static int getTimeStamp() {
        try {
            long time = System.currentTimeMillis();
            int timestamp = (int) (time / 1000);
            return timestamp;
        } catch (Exception e) {
            return 0;
        }
    }
}
