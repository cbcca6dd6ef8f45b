/*
 * Extends LocalMedia with upload bookkeeping: a returned file id and address, a type code, a
 * progress percent and an upload state. The static of method copies a chosen LocalMedia through a
 * Parcel into the private constructor. Every parent field comes across, while the new fields start
 * at 0 or null.
 */
package dahe.cn.dahelive.view.bean;

import android.os.Parcel;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * 上传爆料用的文件：PictureSelector 选出的 LocalMedia 加上上传状态和上传结果
 * （LocalMedia 本身没有这些字段）
 */
public class UploadMedia extends LocalMedia {
    private String fileId;      //上传后的文件id
    private int fileType;       //1 视频 2 图片
    private String fileUrl;     //上传后的地址
    private int progress;       //上传进度 0-100
    private int uploadState;    //0 未上传 1 上传中 2 上传成功 3 上传失败

    private UploadMedia(Parcel in) {
        super(in);
    }

    /**
     * 复制选中的文件（路径、类型、时长等全部字段）
     */
    public static UploadMedia of(LocalMedia media) {
        Parcel parcel = Parcel.obtain();
        try {
            media.writeToParcel(parcel, 0);
            // The position must be rewound before reading; otherwise the constructor would start
            // at the end of the written data.
            parcel.setDataPosition(0);
            return new UploadMedia(parcel);
        } finally {
            // The finally block recycles the parcel whether or not construction throws.
            parcel.recycle();
        }
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
}
