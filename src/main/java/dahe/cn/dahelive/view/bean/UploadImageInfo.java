/*
 * Holds the result of one file upload: the id given to the file and its address, both strings with
 * getters and setters.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 文件上传结果（/dahe/app/v1/common/upload）
 */
public class UploadImageInfo {
    private String fileId;      //文件id
    private String fileUrl;     //文件地址

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
