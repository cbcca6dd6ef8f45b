/*
 * Presents a picker with buttons for choosing a photo, choosing a video or cancelling, and
 * forwards each tap to OnUploadFileListener. The constructor inflates the layout and wires the
 * buttons, so setSelectType and setOnUploadFileListener can be called on a new instance before it
 * is shown.
 */
package dahe.cn.dahelive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import dahe.cn.dahelive.R;

public class UpdateUserHeadDialog extends Dialog implements View.OnClickListener{
    private Activity mContext;
    private Button btn_cancle;
    private Button btn_gallery;
    private Button btn_video;
    public OnUploadFileListener uploadFileListener;
    private Button btn_photograph;

    public UpdateUserHeadDialog(@NonNull Context context) {
        super(context,R.style.recommend_dialog);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mContext = (Activity) context;
        setContentView(R.layout.dialog_choose_head);
        initView();
    }

    private void initView() {
        btn_gallery = (Button) findViewById(R.id.btn_gallery);
        btn_cancle = (Button)findViewById(R.id.btn_cancle);
        btn_video = (Button) findViewById(R.id.btn_video);

        // An outside tap closes the dialog without any listener callback.
        setCanceledOnTouchOutside(true);
        btn_cancle.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
        btn_video.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Cancel only notifies the listener; unlike the two selection buttons it makes no
            // dismiss call here.
            case R.id.btn_cancle://取消
                if(uploadFileListener!=null)
                uploadFileListener.cancel();
                break;
            case R.id.btn_gallery://选择照片
                // Without a listener the selection is ignored and the dialog stays open.
                if(uploadFileListener!=null) {
                    uploadFileListener.selectPhoto();
                    dismiss();
                }
                break;
            case R.id.btn_video:
                if(uploadFileListener!=null) {
                    uploadFileListener.selectVideo();
                    dismiss();
                }
                break;

        }
    }

    public interface OnUploadFileListener{
        void selectPhoto();
        void selectVideo();
        void cancel();
    }

    /**
     * 可选的文件类型：0 不限，1 只能选视频，2 只能选图片
     */
    public void setSelectType(int selectType) {
        // Any value other than 1 or 2 shows both buttons; for example, 2 leaves the gallery button
        // and cancel.
        btn_gallery.setVisibility(selectType == 1 ? View.GONE : View.VISIBLE);
        btn_video.setVisibility(selectType == 2 ? View.GONE : View.VISIBLE);
    }

    public void setOnUploadFileListener(OnUploadFileListener uploadFileListener) {
        this.uploadFileListener = uploadFileListener;
    }
}
