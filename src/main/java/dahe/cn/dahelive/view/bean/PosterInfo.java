package dahe.cn.dahelive.view.bean;

/**
 * 新闻、视频海报
 */
public class PosterInfo {
    private String imgUrl;  //海报图片地址

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
