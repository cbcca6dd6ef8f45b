// Stand-in for Tencent Cloud VOD's upload module (TXUGCPublishTypeDef, outside code): the upload's
// parameter, result and listener. Only the members this app calls.
package dahe.cn.dahelive.utils.videoupload;

/**
 * 视频上传（TXUGCPublish）的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    /**
     * 上传参数：签名（getSignature 接口取得）和本地视频路径
     */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    /**
     * 上传结果：retCode 为 0 时成功，videoId、videoURL 为上传后的文件
     */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        /**
         * 上传进度（主线程）
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /**
         * 上传结束（主线程）
         */
        void onPublishComplete(TXPublishResult result);
    }
}
