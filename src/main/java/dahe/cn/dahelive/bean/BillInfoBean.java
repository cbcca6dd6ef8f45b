/*
 * Serializable holder for one bill entry: date and time pieces as text, a title, a video flag and
 * two images, one of them a QR code. Both images are transient, so Java serialization skips them.
 * A copy read back from a stream keeps its strings and flag but has both Drawables null.
 */
package dahe.cn.dahelive.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class BillInfoBean implements Serializable
{
    private String year;
    private String day;
    private String time;
    private String dayStr;
    private String title;
    /**
     * Transient because Drawable does not implement Serializable; without it, writing this object
     * would throw NotSerializableException.
     */
    private transient Drawable imgDrawable;
    private transient Drawable qrDrawable;//二维码
    /**
     * The getter is isVideo() and the setter setVideo(), so the bean property is named video.
     */
    private boolean isVideo;

    public BillInfoBean()
    {
    }

    /**
     * Arguments are positional and five of them are Strings, so swapping year, day, time, dayStr
     * or title still compiles; the two Drawables can be swapped the same way.
     */
    public BillInfoBean(String year, String day, String time, String dayStr, String title, Drawable imgDrawable, Drawable qrDrawable, boolean isVideo)
    {
        this.year = year;
        this.day = day;
        this.time = time;
        this.dayStr = dayStr;
        this.title = title;
        this.imgDrawable = imgDrawable;
        this.qrDrawable = qrDrawable;
        this.isVideo = isVideo;
    }

    public Drawable getQrDrawable()
    {
        return qrDrawable;
    }

    public void setQrDrawable(Drawable qrDrawable)
    {
        this.qrDrawable = qrDrawable;
    }

    public Drawable getImgDrawable()
    {
        return imgDrawable;
    }

    public void setImgDrawable(Drawable imgDrawable)
    {
        this.imgDrawable = imgDrawable;
    }

    public boolean isVideo()
    {
        return isVideo;
    }

    public void setVideo(boolean video)
    {
        isVideo = video;
    }

    public String getYear()
    {
        return year;
    }

    public void setYear(String year)
    {
        this.year = year;
    }

    public String getDay()
    {
        return day;
    }

    public void setDay(String day)
    {
        this.day = day;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public String getDayStr()
    {
        return dayStr;
    }

    public void setDayStr(String dayStr)
    {
        this.dayStr = dayStr;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
