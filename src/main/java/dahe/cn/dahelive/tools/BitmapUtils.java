/*
 * Blurs a bitmap by running a one-dimensional box blur over its pixel array along rows and then
 * along columns. This equals averaging a square window of side 2r+1 clipped at the edges, apart
 * from integer rounding. The result is written back into either the input or a copy.
 */
package dahe.cn.dahelive.tools;

import android.graphics.Bitmap;

/**
 * 图片模糊（头像背景用）：先缩小，再做几遍方框模糊
 */
public class BitmapUtils {

    /**
     * @param radius 模糊半径
     * @param canReuseInBitmap true 时直接改传入的图
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Null or a radius below 1 returns the input untouched, even when a copy was asked for.
        if (sentBitmap == null || radius < 1) {
            return sentBitmap;
        }
        // Without reuse, the work is done on a mutable ARGB_8888 copy. With reuse, the input
        // itself must be mutable, since setPixels writes into it.
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // The radius is capped at half the shorter side but kept at least 1, e.g. radius 20 on a
        // 30x10 image becomes 5.
        int r = Math.min(radius, Math.max(1, Math.min(w, h) / 2));
        // 横向、纵向各一遍方框模糊
        pix = boxBlur(pix, w, h, r, true);
        pix = boxBlur(pix, w, h, r, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Each output pixel is the per-channel average of its neighbours within r along one direction.
     * Near edges the window is clipped and the divisor n shrinks with it, so edges are not
     * darkened.
     */
    private static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    // Pixels are stored row by row: index line*w+k walks along a row, and k*w+line
                    // walks down a column.
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; the other channels are masked
                    // after shifting.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each average, e.g. channel values 10, 11 and 11 give
                // 10.
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
