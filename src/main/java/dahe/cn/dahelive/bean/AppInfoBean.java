/*
 * Carries three boolean switches, one for clock-in and one per platform for account cancellation;
 * each reads false until set.
 */
package dahe.cn.dahelive.bean;

/**
 * 同步数据Bean，包含app功能开关
 */
public class AppInfoBean
{
    /**
     * 是否开启用户打卡功能
     */
    private boolean isOpenClockIn;

    /**
     * iOS是否开启账号注销功能
     */
    private boolean ios_isOpenCancellation;
    /**
     * Android是否开启账号注销功能
     */
    private boolean android_isOpenCancellation;

    /**
     * The accessors drop the is prefix, so bean-style tools see a property named openClockIn while
     * the field stays isOpenClockIn.
     */
    public boolean isOpenClockIn()
    {
        return isOpenClockIn;
    }

    public void setOpenClockIn(boolean openClockIn)
    {
        isOpenClockIn = openClockIn;
    }

    /**
     * Underscore names pass through unchanged into these accessor names.
     */
    public boolean isIos_isOpenCancellation()
    {
        return ios_isOpenCancellation;
    }

    public void setIos_isOpenCancellation(boolean ios_isOpenCancellation)
    {
        this.ios_isOpenCancellation = ios_isOpenCancellation;
    }

    public boolean isAndroid_isOpenCancellation()
    {
        return android_isOpenCancellation;
    }

    public void setAndroid_isOpenCancellation(boolean android_isOpenCancellation)
    {
        this.android_isOpenCancellation = android_isOpenCancellation;
    }
}
