/*
 * Carries the data for one share action and can be passed between Android components as a
 * Parcelable. Static factories set up the common kinds, each giving shareType a fixed value except
 * the news and video one, where the caller passes it. Only seven fields go through writeToParcel
 * and the Parcel constructor, in the same order. state and bitmap are left out, so after a round
 * trip state is 0 and bitmap is null. No factory sets isShowCollect, so it stays false unless
 * setShowCollect is called.
 */
package dahe.cn.dahelive.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable{
    private int shareType;
    private String url;
    private String title;
    private String share_imgUrl;
    private String summary;
    private String itemId;
    private boolean isShowCollect;
    private int state;
    private Bitmap bitmap;


    public ShareInfo(){}
    /**
     * Sets share type 4 and only the summary. url, title, image and itemId stay null.
     */
    public static ShareInfo ShareOnlyText(String summary) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(4);
        shareInfo.setSummary(summary);
        return shareInfo;
    }

    /**
     * The caller picks shareType, unlike the other factories. imgUrl goes into share_imgUrl, and
     * isShowCollect stays false.
     */
    public static ShareInfo ShareNewsOrShortVideo(String url, String title, String imgUrl, String summary, int state, int shareType, String itemId) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        shareInfo.setSummary(summary);
        shareInfo.setShareType(shareType);
        shareInfo.setItemId(itemId);
        shareInfo.setState(state);
        shareInfo.setShare_imgUrl(imgUrl);
        return shareInfo;
    }

    /**
     * 分享主播卡
     */
    public static ShareInfo ShareCard(Bitmap bitmap,int state,String itemId) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setBitmap(bitmap);
        shareInfo.setState(state);
        shareInfo.setItemId(itemId);
        shareInfo.setShareType(3);
        return shareInfo;
    }

    /**
     * 分享主播或者直播间
     */
    public static ShareInfo ShareOnlyImg(Bitmap bitmap,int state) {
        // Uses share type 5 with only the bitmap and state. Because bitmap is not parceled, this
        // info loses its image if passed through a Parcel.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setState(state);
        shareInfo.setBitmap(bitmap);
        shareInfo.setShareType(5);
        return shareInfo;
    }

    /**
     * Uses share type 0 and sets itemId to an empty string, not null, so code reading itemId gets
     * "" for this kind.
     */
    public  static ShareInfo ShareOthers(String url, String title, String imgUrl, String summary, int state){
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        shareInfo.setSummary(summary);
        shareInfo.setShareType(0);
        shareInfo.setItemId("");
        shareInfo.setState(state);
        shareInfo.setShare_imgUrl(imgUrl);
        return shareInfo;
    }


    /**
     * Reads in exactly the order writeToParcel writes: int, five strings, then one byte for
     * isShowCollect. Any change to one side must be made on the other.
     */
    protected ShareInfo(Parcel in) {
        shareType = in.readInt();
        url = in.readString();
        title = in.readString();
        share_imgUrl = in.readString();
        summary = in.readString();
        itemId = in.readString();
        // The flag was written as 1 or 0, so any nonzero byte reads back as true.
        isShowCollect = in.readByte() != 0;
    }

    /**
     * The static CREATOR is what Android uses to rebuild the object from a Parcel, through the
     * constructor above.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            // Creates an array with every slot null, as Parcelable arrays require.
            return new ShareInfo[size];
        }
    };

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isShowCollect() {
        return isShowCollect;
    }

    /**
     * The setter is named setShowCollect while the getter is isShowCollect, both for the
     * isShowCollect field.
     */
    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }


    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare_imgUrl() {
        return share_imgUrl;
    }

    public void setShare_imgUrl(String share_imgUrl) {
        this.share_imgUrl = share_imgUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shareType);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(share_imgUrl);
        dest.writeString(summary);
        dest.writeString(itemId);
        // A boolean is written as a byte, 1 for true and 0 for false, which the Parcel constructor
        // reads back.
        dest.writeByte((byte) (isShowCollect ? 1 : 0));
    }
}
