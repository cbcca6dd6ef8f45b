/*
 * Holds one upload signature string with a getter and setter.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 视频上传签名
 */
public class VideoSignInfo {
    private String signature;   //上传签名

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
