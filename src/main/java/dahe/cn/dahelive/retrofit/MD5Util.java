/*
 * Hashes a string with MD5 and returns the 32-character lowercase hex digest.
 */
package dahe.cn.dahelive.retrofit;

import java.security.MessageDigest;

/**
 * MD5 工具，结果为小写十六进制
 */
public class MD5Util {

    public static String MD5Encode(String origin, String charsetname) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default. An unknown name
            // throws, and the throw is rethrown as IllegalStateException.
            byte[] bytes = charsetname == null || charsetname.isEmpty()
                    ? md.digest(origin.getBytes()) : md.digest(origin.getBytes(charsetname));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps negative bytes to 0..255, and %02x pads each byte to two
                // digits, so byte 0x0A prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
