/*
 * Holds what a news or video poster shows: a title, the cover image address and the QR code image
 * address. All are strings with plain getters and setters.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 新闻、视频海报的内容
 */
public class PosterInfo {
    private String title;   //标题
    private String imgUrl;  //封面图片地址
    private String qrUrl;   //二维码图片地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }
}
