/*
 * Formats a playback time given in seconds for display.
 */
package dahe.cn.dahelive.view.video.tools;

import java.util.Locale;

/**
 * 播放时间的显示
 */
public class TCUtils {

    /**
     * 秒数转为 mm:ss，满一小时为 hh:mm:ss
     */
    public static String formattedTime(int seconds) {
        // Negative input is clamped to 0. For example, 3725 gives hour 1, minute 2, second 5,
        // shown as 01:02:05, while 125 gives 02:05.
        int s = Math.max(0, seconds);
        int hour = s / 3600;
        int minute = s % 3600 / 60;
        int second = s % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
