/*
 * Reuses the whole upload flow of TCVideoChooseActivity, but supplies the camera's video capture
 * intent, limited to 60 seconds, in place of the file picker.
 */
package dahe.cn.dahelive.smallvideo.videorecord;

import android.content.Intent;
import android.provider.MediaStore;

import dahe.cn.dahelive.smallvideo.shortvideo.choose.TCVideoChooseActivity;

/**
 * 拍摄短视频：交给系统相机录制，录好的视频按上传流程提交
 */
public class TCVideoRecordActivity extends TCVideoChooseActivity {

    @Override
    protected Intent pickIntent() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_DURATION_LIMIT is given in seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        return intent;
    }
}
