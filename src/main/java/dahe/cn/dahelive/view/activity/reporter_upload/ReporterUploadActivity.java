/*
 * Lets a user pick one video from the gallery, upload it with TXUGCPublish, and then submit a
 * title and description for review. Tapping the cover opens PictureSelector. onActivityResult
 * stores the local path, clears the previous upload result and calls getSignature. getSignature
 * fetches an upload signature and hands it to uploadVideo, which records the video id and URL when
 * the upload completes. submit requires that no upload is running, that an uploaded URL exists and
 * that the title is not empty. It then calls the presenter's upload or change method, depending on
 * mShortVideoId, and both replies end in onSubmitted. isUploading is the shared flag that blocks
 * picking and submitting while an upload is under way.
 */
package dahe.cn.dahelive.view.activity.reporter_upload;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import org.greenrobot.eventbus.EventBus;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IReporterUploadContract;
import dahe.cn.dahelive.presenter.ReporterUploadPresenter;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideEngine;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.videoupload.TXUGCPublish;
import dahe.cn.dahelive.utils.videoupload.TXUGCPublishTypeDef;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;
import dahe.cn.dahelive.view.bean.VideoSignInfo;
import dahe.cn.dahelive.view.event.ChangeVideoEvent;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 上传成品视频：选视频、上传、填标题简介后提交。
 * 带 data（ReporterUploadVideoInfo，被拒绝的视频）或 id（视频稿件）时为修改
 */
public class ReporterUploadActivity extends XDBaseActivity<IReporterUploadContract.View, IReporterUploadContract.Presenter>
        implements IReporterUploadContract.View {

    /**
     * Links the PictureSelector launch to its result in onActivityResult.
     */
    private static final int REQUEST_VIDEO = 188;

    private ImageView mVideoImg;
    private TextView mProgressTv;
    private EditText mTitleEdit;
    private EditText mDescEdit;
    private Button mSubmitBtn;

    /**
     * Created on the first upload and reused for later picks; its publish is cancelled in
     * onDestroy.
     */
    private TXUGCPublish mVideoPublish;
    /**
     * Local file of the most recently picked video, read by uploadVideo.
     */
    private String mVideoPath;
    /**
     * 上传后的视频id、地址
     */
    private String mVideoId = "";
    /**
     * submit refuses when this is empty. It is cleared on each new pick, so a freshly picked video
     * cannot be submitted until its own upload finishes.
     */
    private String mVideoUrl = "";
    /**
     * 修改时的视频id，新上传时为空
     */
    private String mShortVideoId = "";
    /**
     * True from the start of getSignature until the upload completes or uploadFailed runs.
     */
    private boolean isUploading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_upload;
    }

    @Override
    public ReporterUploadPresenter initPresenter() {
        return new ReporterUploadPresenter();
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, (LinearLayout) findViewById(R.id.statusBarView));
        setBackView();
        mVideoImg = findViewById(R.id.video_img);
        mProgressTv = findViewById(R.id.progress_tv);
        mTitleEdit = findViewById(R.id.title_edit);
        mDescEdit = findViewById(R.id.introduce_edit);
        mSubmitBtn = findViewById(R.id.save_btn);

        ReporterUploadVideoInfo info = (ReporterUploadVideoInfo) getIntent().getSerializableExtra("data");
        // When editing a rejected video, the form is prefilled and the existing video id and URL
        // are kept, so the user can submit without uploading again.
        if (info != null) {
            mShortVideoId = info.getShort_video_id();
            mVideoId = CommonUtils.isEmpty(info.getVideo_id()) ? "" : info.getVideo_id();
            mVideoUrl = CommonUtils.isEmpty(info.getShort_video_url()) ? "" : info.getShort_video_url();
            mTitleEdit.setText(info.getShort_video_title());
            mDescEdit.setText(info.getShort_video_desc());
            GlideUtils.with(this, info.getShort_video_surface_img(), mVideoImg);
            mProgressTv.setText("点击更换视频");
        } else if (!CommonUtils.isEmpty(getIntent().getStringExtra("id"))) {
            mShortVideoId = getIntent().getStringExtra("id");
        }
        setTitleName(CommonUtils.isEmpty(mShortVideoId) ? "上传视频" : "修改视频");

        mVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new pick is refused while an upload is running, so only one upload is in
                // progress at a time.
                if (isUploading) {
                    baseShowToast("正在上传，请稍后重试");
                    return;
                }
                // Opens the gallery for a single video; 30 * 60 limits the video length to 1800
                // seconds.
                PictureSelector.create(ReporterUploadActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(1)
                        .videoMaxSecond(30 * 60)
                        .forResult(REQUEST_VIDEO);
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && !result.isEmpty()) {
                LocalMedia media = result.get(0);
                // Uses the AndroidQToPath copy when it is non-empty and the real path otherwise;
                // getPath is used only for the thumbnail.
                mVideoPath = !CommonUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getRealPath();
                GlideUtils.with(this, media.getPath(), mVideoImg);
                // The old upload result is dropped so that submit cannot send the previous video
                // while the new one is uploading.
                mVideoId = "";
                mVideoUrl = "";
                getSignature();
            }
        }
    }

    /**
     * 上传视频前先取上传签名
     */
    private void getSignature() {
        // The flag is set before the network call, so picking and submitting are already blocked
        // while the signature is being fetched.
        isUploading = true;
        mProgressTv.setText("准备上传");
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", BaseApplication.getUserId_2());
        RetrofitManager.getService().getSignature("YOUR_API_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new XDBaseObserver<VideoSignInfo>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<VideoSignInfo> result) {
                        // Only state 1 with data counts as success. Any other reply, and a failed
                        // request in onFailure, ends in uploadFailed, which clears isUploading.
                        if (result.getState() == 1 && result.getData() != null) {
                            uploadVideo(result.getData().getSignature());
                        } else {
                            uploadFailed();
                        }
                    }

                    @Override
                    public void onFailure(int state, String message, Object data) {
                        uploadFailed();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void uploadVideo(String signature) {
        if (mVideoPublish == null) {
            // Built with the application instance, not this activity.
            mVideoPublish = new TXUGCPublish(BaseApplication.mInstance, "independence_android");
        }
        // The listener is set again for each upload, so callbacks write into this run's fields.
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // The percentage is computed in long arithmetic: 5,000,000 of 20,000,000 bytes
                // gives 500,000,000 / 20,000,000 = 25, shown as "上传中 25%".
                mProgressTv.setText("上传中 " + (int) (uploadBytes * 100 / totalBytes) + "%");
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                isUploading = false;
                // A retCode of 0 stores the id and URL that submit sends; any other code is
                // treated as a failure.
                if (result.retCode == 0) {
                    mVideoId = result.videoId;
                    mVideoUrl = result.videoURL;
                    mProgressTv.setText("上传成功");
                } else {
                    uploadFailed();
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        // A non-zero return from publishVideo is treated as a failed start right away.
        if (mVideoPublish.publishVideo(param) != 0) {
            uploadFailed();
        }
    }

    /**
     * Clears the flag so the user can pick again; the id and URL stay empty, so submit is still
     * refused.
     */
    private void uploadFailed() {
        isUploading = false;
        mProgressTv.setText("上传失败，点击重新选择");
    }

    private void submit() {
        if (isUploading) {
            baseShowToast("视频上传中，请稍后提交");
            return;
        }
        // Checks the URL rather than the id; an edited video with a stored URL passes here.
        if (CommonUtils.isEmpty(mVideoUrl)) {
            baseShowToast("请上传视频");
            return;
        }
        // The text is trimmed, so a title of only spaces is rejected; the description may be
        // empty.
        String title = mTitleEdit.getText().toString().trim();
        if (CommonUtils.isEmpty(title)) {
            baseShowToast("标题不能为空");
            return;
        }
        String desc = mDescEdit.getText().toString().trim();
        // 按 ReporterUploadModel 的参数顺序：用户、视频id、视频地址、标题、简介（修改时再加视频稿件id）
        if (CommonUtils.isEmpty(mShortVideoId)) {
            // A new upload, used when there is no existing video id.
            mPresenter.uploadVideo(BaseApplication.getUserId_2(), mVideoId, mVideoUrl, title, desc);
        } else {
            // An edit passes the same fields plus mShortVideoId as the last argument.
            mPresenter.changeVideo(BaseApplication.getUserId_2(), mVideoId, mVideoUrl, title, desc, mShortVideoId);
        }
    }

    @Override
    public void uploadVideo(XDResult<String> result) {
        // Upload and change replies are handled the same way.
        onSubmitted(result);
    }

    @Override
    public void changeVideo(XDResult<String> result) {
        onSubmitted(result);
    }

    private void onSubmitted(XDResult<String> result) {
        // On state 1, other screens are told through ChangeVideoEvent, the caller gets RESULT_OK
        // and the screen closes. A null reply or any other state only shows a toast and keeps the
        // form for another try.
        if (result != null && result.getState() == 1) {
            baseShowToast("提交成功，等待审核");
            EventBus.getDefault().post(new ChangeVideoEvent());
            setResult(RESULT_OK);
            finish();
        } else {
            baseShowToast("提交失败");
        }
    }

    @Override
    public void requestSuccess(Object data) {
    }

    @Override
    public void requestFailed(int status, String msg, Object throwable) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPublish != null) {
            // Cancels a publish that may still be running when the screen is left.
            mVideoPublish.canclePublish();
        }
    }
}
