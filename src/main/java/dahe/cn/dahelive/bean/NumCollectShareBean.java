/*
 * Read-only parameters passed from a web page's generalMethod call: type picks like or collect,
 * link share or image handling, and shareType picks the target.
 */
package dahe.cn.dahelive.bean;

/**
 * 网页 generalMethod 传来的参数
 * type：1 点赞收藏，2 链接分享，3 图片处理
 * shareType：1 微信，2 朋友圈，3 保存到相册
 */
public class NumCollectShareBean {
    private int type;
    private int shareType;
    private String shareLink;
    private String shareTitle;
    private String shareImg;

    public int getType() {
        return type;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImg() {
        return shareImg;
    }
}
