/*
 * Opens the camera or the image gallery from an activity or a fragment and turns the camera's
 * returned Intent into a bitmap shown on an ImageView. The two constants are the codes a caller's
 * onActivityResult has to match.
 */
package dahe.cn.dahelive.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * 拍照、选图与拍照结果处理（请求码：3 拍照，4 相册）
 */
public class CremaTool {
    public static final int REQUEST_CODE_TAKING_PHOTO = 3;
    public static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;

    public void takePhoto(Activity activity) {
        // No output uri is given, so the camera returns only a small thumbnail in the extras under
        // data.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKING_PHOTO);
    }

    public void takePhotoFrame(Fragment fragment) {
        // Started from the fragment so the result arrives in that fragment's onActivityResult.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKING_PHOTO);
    }

    public void getPictureFromLocal(Activity activity) {
        activity.startActivityForResult(pickImage(), REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL);
    }

    public void getPictureFromLocalFram(Fragment fragment) {
        fragment.startActivityForResult(pickImage(), REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL);
    }

    private Intent pickImage() {
        // ACTION_PICK on the external images collection, narrowed to image types.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * 取相机返回的照片（extras 中的 "data"，或 data 指向的图片），显示在 imageView 上并返回
     */
    public Bitmap dealTakePhotoWithoutZoomLivephoto(ImageView imageView, Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            Bundle extras = data.getExtras();
            // The thumbnail in the extras is preferred; the uri is used only when no Bitmap is
            // found under data.
            if (extras != null && extras.get("data") instanceof Bitmap) {
                bitmap = (Bitmap) extras.get("data");
            } else if (data.getData() != null) {
                bitmap = ImageCacheUtil.getResizedBitmap(null, null, imageView.getContext(), data.getData(), 1000, false);
            }
        }
        // A null bitmap, from a null Intent or from either source, leaves the view unchanged and
        // is returned as null.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return bitmap;
    }
}
