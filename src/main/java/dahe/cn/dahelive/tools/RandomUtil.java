/*
 * Builds strings of 4 or 6 random decimal digits from one shared Random. Leading zeros are kept,
 * so "0042" is a possible 4-digit result and the length is always exactly n.
 */
package dahe.cn.dahelive.tools;

import java.util.Random;

/**
 * 随机数字串，用于临时文件名
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    public static String getRandom4Num() {
        return digits(4);
    }

    public static String getRandom6Num() {
        return digits(6);
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }


}
