/*
 * Lets a user pick up to nine images or videos, uploads them one at a time, and then submits a
 * title, a description and the uploaded files through the presenter. onActivityResult appends the
 * picked media and starts uploadBrokeFile at index 0. Images go straight to an EasyHttp post,
 * while videos first fetch a signature through the presenter, whose reply in getVideogetSignature
 * starts the TXUGCPublish upload. Each success or failure posts a message to the handler, which
 * advances mCurrentIndex and calls uploadBrokeFile again until the last index, so mCurrentIndex,
 * mUploadCount and isUploading are the shared state of one sequential chain. Network callbacks
 * either mark pending items as failed or restart the chain from index 0, skipping items already in
 * state 2, and saving only proceeds when every item is in state 2.
 */
package dahe.cn.dahelive.view.activity.broke;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnUpdateListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IUploadBrokeNewsContract;
import dahe.cn.dahelive.presenter.UploadBrokeNewsPresenter;
import dahe.cn.dahelive.retrofit.api.UpdateImageApi;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.FullyGridLayoutManager;
import dahe.cn.dahelive.utils.GlideEngine;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.KeyboardWatcher;
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.utils.network.NetStateChangeObserver;
import dahe.cn.dahelive.utils.network.NetStateChangeReceiver;
import dahe.cn.dahelive.utils.network.NetworkType;
import dahe.cn.dahelive.utils.videoupload.TXUGCPublish;
import dahe.cn.dahelive.utils.videoupload.TXUGCPublishTypeDef;
import dahe.cn.dahelive.view.adapter.broke.UploadBrokeAdapter;
import dahe.cn.dahelive.view.bean.UploadImageInfo;
import dahe.cn.dahelive.view.bean.UploadMedia;
import dahe.cn.dahelive.view.bean.VideoSignInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the presenter's view for the signature and save replies, as an observer of network
 * changes, and as a listener for the soft keyboard opening and closing.
 */
public class UploadBrokeNewsActivity extends XDBaseActivity<IUploadBrokeNewsContract.View, IUploadBrokeNewsContract.Presenter> implements IUploadBrokeNewsContract.View, NetStateChangeObserver, KeyboardWatcher.SoftKeyboardStateListener {
    private LinearLayout titleBack;
    private LinearLayout mStatusBarView;

    private NestedScrollView mScrollView;

    private RecyclerView  mUploadRecycleview;
    private UploadBrokeAdapter mUploadBrokeAdapter;
    /**
     * Picked media in display order; each entry carries an upload state that this class sets to 1
     * while sending, 2 once the server returned file data, and 3 on failure.
     */
    private List<UploadMedia>  mSelectList;

    private EditText mTitleEdit;
    private EditText mIntroduceEdit;
    private Button mSaveBtn;

    public static final int REQUESTCODE = 1;
    /**
     * Number of items in the chain, refreshed after picking or deleting; the handler stops
     * advancing once mCurrentIndex reaches mUploadCount - 1.
     */
    private int mUploadCount;
    /**
     * Created lazily on the first video upload and reused for later videos; pauseUpload cancels
     * through it.
     */
    private TXUGCPublish mVideoPublish = null;
    /**
     * Signature from the last successful signature reply, read by beginUpload and resumeUpload;
     * set to an empty string when the request fails.
     */
    private String       mSignature;
    /**
     * Index of the item being uploaded; reset to 0 whenever the chain restarts and advanced only
     * by the handler.
     */
    private int          mCurrentIndex=0;
    /**
     * True while an image or video transfer is running; it blocks picking, retrying and deleting,
     * and is cleared by each completion or failure callback.
     */
    private boolean isUploading = false;
    /**
     * Refreshed in onResume and by the network callbacks; when false, uploadBrokeFile marks items
     * failed instead of sending.
     */
    private boolean isNetwork = true;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;


    // Moves on to the next file once the current one has finished (successfully or not)
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.what (2 or 3) is never read, so a failure advances the chain just like a
            // success. With 3 items, the message after index 2 finishes returns here and nothing
            // more starts.
            if (mCurrentIndex == mUploadCount-1) {
                return;
            }
            mCurrentIndex++;
            uploadBrokeFile();
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_broke_news;
    }

    @Override
    public void initViewsAndEvents() {
        initView();
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftKeyboard(UploadBrokeNewsActivity.this);
                finish();
            }
        });

        setTitleName("上传爆料");

        // The receiver is registered once here and unregistered in onDestroy; the observer that
        // actually gets callbacks is attached separately in onResume and detached in onPause.
        NetStateChangeReceiver.registerReceiver(this);

        KeyboardWatcher.with(this).setListener(UploadBrokeNewsActivity.this);
    }

    @Override
    public UploadBrokeNewsPresenter initPresenter() {
        return new UploadBrokeNewsPresenter();
    }

    @Override
    public void requestSuccess(Object o) {

    }

    @Override
    public void requestFailed(int requestType, String errMsg, Object obj) {

    }

    @Override
    public void saveBrokeNews(XDResult xdResult) {
        // A server state of 1 means the report was saved; any other state, or a null result, only
        // shows the failure toast and leaves the page open.
        if (xdResult!=null && xdResult.getState()==1){
            baseShowToast("上传成功");

            // The 1000 ms delay keeps the toast visible before the activity finishes and returns
            // RESULT_OK to the activity that started it.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setResult(RESULT_OK);
                    finish();

                }
            }, 1000);

        } else {
            baseShowToast("上传失败");
        }
    }

    @Override
    public void getVideogetSignature(XDResult<VideoSignInfo> xdResult) {
        if (xdResult!=null && xdResult.getState()==1){
            // The reply arrives asynchronously, so the index is checked against the list size
            // before it is used to look up the item.
            if (mCurrentIndex == mUploadBrokeAdapter.getData().size()) {
                return;
            }
            mSignature = xdResult.getData().getSignature();
            // Videos are sent from their real path, whereas images prefer the Android Q path when
            // one is set.
            beginUpload(mUploadBrokeAdapter.getData().get(mCurrentIndex).getRealPath(), mCurrentIndex);
        } else {
            // On failure the item is marked 3 and the chain moves on, so later items still upload
            // and this one can be retried.
            mSignature = "";
            Message msg = Message.obtain();
            msg.what = 3;
            handler.sendMessage(msg);
            mUploadBrokeAdapter.getData().get(mCurrentIndex).setUploadState(3);
            mUploadBrokeAdapter.notifyItemChanged(mCurrentIndex);
        }

    }

    private void initView() {
        titleBack = (LinearLayout) findViewById(R.id.titleBack);
        mScrollView = (NestedScrollView)findViewById(R.id.scroll_view);
        mUploadRecycleview = (RecyclerView)findViewById(R.id.upload_recycleview);
        mTitleEdit = (EditText)findViewById(R.id.title_edit);
        mIntroduceEdit = (EditText)findViewById(R.id.introduce_edit);
        mSaveBtn = (Button)findViewById(R.id.save_btn);

        mStatusBarView = (LinearLayout) findViewById(R.id.statusBarView);
        // Gives the spacer view exactly the status bar height, so content starts below the status
        // bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(this));
        mStatusBarView.setLayoutParams(params);
        //设置状态栏的颜色
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);

        initRecyclerView();



        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadBrokeNews();
            }
        });
    }


    private void initRecyclerView() {
        mSelectList = new ArrayList<>();

        // Three columns; the adapter caps the grid at nine items.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mUploadRecycleview.setLayoutManager(gridLayoutManager);
        mUploadBrokeAdapter = new UploadBrokeAdapter(this,new UploadBrokeAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Picking is refused while a transfer runs, because new picks reset mCurrentIndex
                // to 0 and would start a second chain.
                if(!isUploading){
                    selectFileMethod();
                }else{
                    baseShowToast("正在上传，请稍后重试");
                }
            }
        });
        mUploadBrokeAdapter.setOnRetryUploadClickListener(new UploadBrokeAdapter.OnRetryUpload() {
            @Override
            public void onRetryUpload() {
                if(!isUploading){
                    // Retry walks the whole list again from index 0. uploadBrokeFile only posts an
                    // advance for items already in state 2, so only failed or pending items are
                    // sent again.
                    mCurrentIndex=0;
                    uploadBrokeFile();
                }else{
                    baseShowToast("正在上传，请稍后重试");
                }
            }

            @Override
            public void onDelItem(int position) {

                XDLogUtils.d("=onDelItem====="+position+"====="+isUploading);
                if (isUploading) {
                    ToastUtils.showShort(mContext, "文件上传中，请稍后操作");
                    return;
                }
                // Only an item that is not mid-transfer (state other than 1) may be removed.
                if (mSelectList.get(position).getUploadState() != 1) {
                    if (PictureMimeType.isHasVideo(mSelectList.get(position).getMimeType())) {
                        // Deleting a video cancels the video publisher, because its listener still
                        // holds a fixed index that would point at a different item after the
                        // removal.
                        pauseUpload();
                    }
                    mSelectList.remove(position);
                    mUploadBrokeAdapter.setList(mSelectList);
                    mUploadBrokeAdapter.notifyDataSetChanged();
                    // Keeps the handler's stop index in step with the shorter list.
                    mUploadCount = mSelectList.size();
                } else {
                    ToastUtils.showShort(mContext, "文件上传中，请稍后操作");
                }
            }
        });
        mUploadBrokeAdapter.setList(mSelectList);
        mUploadBrokeAdapter.setSelectMax(9);

        mUploadRecycleview.setAdapter(mUploadBrokeAdapter);
        // Progress callbacks call notifyItemChanged many times, and without an item animator each
        // change redraws the cell in place instead of running the default change animation.
        mUploadRecycleview.setItemAnimator(null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 图片选择回调
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
                // New picks are appended after any existing items, so earlier uploads keep their
                // state and file data.
                mSelectList.add(UploadMedia.of(media));
            }
            for (LocalMedia media : result) {
                XDLogUtils.d("是否压缩:" + media.isCompressed());
                XDLogUtils.d("压缩:" + media.getCompressPath());
                XDLogUtils.d("原图:" + media.getPath());
                XDLogUtils.d("是否裁剪:" + media.isCut());
                XDLogUtils.d("裁剪:" + media.getCutPath());
                XDLogUtils.d("是否开启原图:" + media.isOriginal());
                XDLogUtils.d("原图路径:" + media.getOriginalPath());
                XDLogUtils.d("Android Q 特有Path:" + media.getAndroidQToPath());
                XDLogUtils.d("宽高: " + media.getWidth() + "x" + media.getHeight());
                XDLogUtils.d("Size: " + media.getSize());
            }
            mUploadCount = mSelectList.size();
            // Restarting at 0 re-walks the whole list; items already in state 2 are skipped by
            // posting an advance, so only the new and failed items are sent.
            mCurrentIndex=0;
            mUploadBrokeAdapter.setList(mSelectList);
            mUploadBrokeAdapter.notifyDataSetChanged();
            uploadBrokeFile();
        }
    }

    /**
     * 暂停上传
     * <p>
     * 要续传，重新调用{@link #resumeUpload(String, int)}接口即可
     */
    private void pauseUpload() {
        if (mVideoPublish != null) {
            mVideoPublish.canclePublish();
        }
    }

    /**
     * 恢复上传
     *
     * @param videoPath    视频本地路径
     * @param currentIndex 当前上传视频的索引
     */
    private void resumeUpload(String videoPath, int currentIndex) {
        // Works only after beginUpload has created the publisher, and it reuses the signature from
        // the last reply rather than requesting a new one.
        if (mVideoPublish == null) {
            return;
        }
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature;
        param.videoPath = videoPath;
        int result = mVideoPublish.publishVideo(param);
        // A non-zero return means the publish never started, so no listener callback will follow.
        // The item is marked failed here and the chain is advanced directly.
        if (result != 0) {
            Message msg = Message.obtain();
            msg.what = 3;
            handler.sendMessage(msg);
            mUploadBrokeAdapter.getData().get(currentIndex).setUploadState(3);
            mUploadBrokeAdapter.notifyItemChanged(currentIndex);
            XDLogUtils.d("发布失败，错误码：" + result);
        }
    }

    /**
     * 开始上传视频
     *
     * @param videoPath        本地视频路径
     * @param uploadVideoIndex 上传的索引
     */
    private void beginUpload(String videoPath, final int uploadVideoIndex) {
        // Same end-of-list guard as the callers, since the index arrives from an asynchronous
        // reply.
        if (uploadVideoIndex == mUploadBrokeAdapter.getData().size()) {
            return;
        }
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(BaseApplication.mInstance, "independence_android");
        }
        // The listener is replaced on every call and captures uploadVideoIndex, so its callbacks
        // update the item that started this upload even after mCurrentIndex has moved on.
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                isUploading = true;
                UploadMedia media = mUploadBrokeAdapter.getData().get(uploadVideoIndex);
                // Multiplying before dividing, in long arithmetic, keeps partial progress: 512 of
                // 2048 bytes gives 51200 / 2048 = 25, whereas dividing first would give 0.
                media.setProgress((int) (uploadBytes * 100 / totalBytes));
                media.setUploadState(1);
                mUploadBrokeAdapter.notifyItemChanged(uploadVideoIndex);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                isUploading = false;
                XDLogUtils.toJsonTag("onPublishComplete", result);
                // retCode 0 is success; the item stores the returned URL and id, with fileType 1,
                // which uploadBrokeNews sends for videos.
                if (result.retCode == 0) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    UploadMedia media = mUploadBrokeAdapter.getData().get(uploadVideoIndex);
                    media.setUploadState(2);
                    media.setFileUrl(result.videoURL);
                    media.setFileType(1);
                    media.setFileId(result.videoId);
                    mUploadBrokeAdapter.notifyItemChanged(uploadVideoIndex);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 3;
                    handler.sendMessage(msg);
                    mUploadBrokeAdapter.getData().get(uploadVideoIndex).setUploadState(3);
                    mUploadBrokeAdapter.notifyItemChanged(uploadVideoIndex);

                }

            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = mSignature;
        param.videoPath = videoPath;
        // Set before publishVideo so taps during startup are already blocked; it is reset at once
        // if publishing fails to start.
        isUploading = true;
        int result = mVideoPublish.publishVideo(param);
        if (result != 0) {
            isUploading = false;
            XDLogUtils.e("发布失败，错误码：" + result);
            Message msg = Message.obtain();
            msg.what = 3;
            handler.sendMessage(msg);
            mUploadBrokeAdapter.getData().get(uploadVideoIndex).setUploadState(3);
            mUploadBrokeAdapter.notifyItemChanged(uploadVideoIndex);
        }
    }

    //选择文件
    private void selectFileMethod() {
        // Opens a multi-select gallery of images and videos together, with cropping and
        // compression off so the picked original file is what gets uploaded; the selection returns
        // through onActivityResult under request code 188.
        PictureSelector.create(UploadBrokeNewsActivity.this)
                .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .maxSelectNum(9)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .isWithVideoImage(true)// 图片和视频是否可以同选,只针对compose有效
                .maxVideoSelectNum(9)// 视频最大选择数量
                .videoMaxSecond(5*60)//查询多少秒以内的视频
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(
                        R.anim.picture_anim_up_in, R.anim.picture_anim_down_out))// 自定义相册启动退出动画
                .isReturnEmpty(false)
                .setRequestedOrientation(-1)// Screen orientation
                .isOriginalImageControl(false)
                .selectionMode(2) // 多选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(false)// 是否压缩
                .synOrAsy(true) //同步false或异步true 压缩
                .minimumCompressSize(3072)// 小于3M的图片不压缩
                .forResult(188);//结果回调onActivityResult code

    }


    /**
     * Each callback updates the item at uploadImageIndex, which is fixed at call time; onStart
     * resets its progress to 0 and marks it in progress before any bytes are sent.
     */
    private void uploadBrokeImage(File file, int uploadImageIndex) {
        EasyHttp.post(this)
                .api(new UpdateImageApi(file))
                .request(new OnUpdateListener<XDResult<UploadImageInfo>>() {

                    @Override
                    public void onStart(Call call) {
                        isUploading = true;
                        UploadMedia media = mUploadBrokeAdapter.getData().get(uploadImageIndex);
                        media.setProgress(0);
                        media.setUploadState(1);
                        mUploadBrokeAdapter.notifyItemChanged(uploadImageIndex);
                    }

                    @Override
                    public void onProgress(int progress) {
                        isUploading = true;
                        UploadMedia media = mUploadBrokeAdapter.getData().get(uploadImageIndex);
                        media.setProgress(progress);
                        media.setUploadState(1);
                        mUploadBrokeAdapter.notifyItemChanged(uploadImageIndex);
                    }

                    @Override
                    public void onSucceed(XDResult<UploadImageInfo> xdResult) {
                        isUploading = false;
                        try {
                            // A server state of 1 with data means the image is stored; fileType 2
                            // is what uploadBrokeNews sends for images.
                            if (xdResult!=null && xdResult.getState()==1){
                                UploadMedia media = mUploadBrokeAdapter.getData().get(uploadImageIndex);
                                UploadImageInfo uploadImageInfo = xdResult.getData();

                                media.setFileId(uploadImageInfo.getFileId());
                                media.setFileType(2);
                                media.setFileUrl(uploadImageInfo.getFileUrl());
                                mUploadBrokeAdapter.notifyItemChanged(uploadImageIndex);
                                media.setUploadState(2);
                                Message msg = Message.obtain();
                                msg.what = 2;
                                handler.sendMessage(msg);
                            } else {
                                Message msg = Message.obtain();
                                msg.what = 3;
                                handler.sendMessage(msg);
                                mUploadBrokeAdapter.getData().get(uploadImageIndex).setUploadState(3);
                                mUploadBrokeAdapter.notifyItemChanged(uploadImageIndex);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport failure marks the item failed and still advances, so one bad
                        // image does not stop the rest of the chain.
                        isUploading = false;
                        Message msg = Message.obtain();
                        msg.what = 3;
                        handler.sendMessage(msg);
                        mUploadBrokeAdapter.getData().get(uploadImageIndex).setUploadState(3);
                        mUploadBrokeAdapter.notifyItemChanged(uploadImageIndex);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }


    /**
     * Dispatches the item at mCurrentIndex: uploaded items just advance the chain, pending images
     * go to uploadBrokeImage, and pending videos start the signature request.
     */
    private void uploadBrokeFile(){
        if(isNetwork){
            if (mCurrentIndex == mUploadBrokeAdapter.getData().size()) {
                return;
            }
            if (PictureMimeType.isHasVideo(mUploadBrokeAdapter.getData().get(mCurrentIndex).getMimeType())) {
                // A video needs a fresh signature before each upload; the chain continues in
                // getVideogetSignature when the presenter replies.
                if (mUploadBrokeAdapter.getData().get(mCurrentIndex).getUploadState() != 2) {
                    mPresenter.getVideogetSignature(BaseApplication.getUserId_2());
                }else if (mUploadBrokeAdapter.getData().get(mCurrentIndex).getUploadState() == 2) {
                    // Already uploaded, so only the advance message is posted; the chain moves
                    // past without sending anything.
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    mUploadBrokeAdapter.getData().get(mCurrentIndex).setUploadState(2);
                    mUploadBrokeAdapter.notifyItemChanged(mCurrentIndex);
                }
            } else {
                if (mUploadBrokeAdapter.getData().get(mCurrentIndex).getUploadState() != 2) {
                    // Uses the Android Q path when it is non-empty and falls back to the real path
                    // otherwise.
                    uploadBrokeImage(!CommonUtils.isEmpty(mUploadBrokeAdapter.getData().get(mCurrentIndex).getAndroidQToPath()) ? new File(mUploadBrokeAdapter.getData().get(mCurrentIndex).getAndroidQToPath()) : new File(mUploadBrokeAdapter.getData().get(mCurrentIndex).getRealPath()), mCurrentIndex);
                }else if (mUploadBrokeAdapter.getData().get(mCurrentIndex).getUploadState() == 2) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    mUploadBrokeAdapter.getData().get(mCurrentIndex).setUploadState(2);
                    mUploadBrokeAdapter.notifyItemChanged(mCurrentIndex);
                }
            }
        }else{
            // While offline, every item not yet in state 2 is marked failed and no advance is
            // posted, so the chain stops until onNetConnected restarts it.
            for (int i = 0; i < mUploadBrokeAdapter.getData().size(); i++) {
                if (mUploadBrokeAdapter.getData().get(i).getUploadState() != 2) {
                    mUploadBrokeAdapter.getData().get(i).setUploadState(3);
                    mUploadBrokeAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onNetDisconnected() {
        // Only marks items in the list; a transfer already in progress is not cancelled here, and
        // its own callbacks report the outcome.
        isNetwork = false;
        for (int i = 0; i < mUploadBrokeAdapter.getData().size(); i++) {
            if (mUploadBrokeAdapter.getData().get(i).getUploadState() != 2) {
                mUploadBrokeAdapter.getData().get(i).setUploadState(3);
                mUploadBrokeAdapter.notifyItemChanged(i);
            }
        }

    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        isNetwork=true;
        // Reconnecting restarts the chain from index 0 when there is at least one item; uploaded
        // items are skipped, so only failed ones are sent again.
        if(mUploadBrokeAdapter!=null && mUploadBrokeAdapter.getData().size()>0){
            mCurrentIndex = 0;
            uploadBrokeFile();
        }
    }

    /**
     * Submission requires every item in state 2 and a non-empty title. The description may be
     * empty, and an empty media list passes the first check with an empty array.
     */
    private void uploadBrokeNews() {
        for (UploadMedia media : mUploadBrokeAdapter.getData()) {
            if (media.getUploadState() != 2) {
                baseShowToast("请处理未上传成功的文件");
                return;
            }
        }

        if(CommonUtils.isEmpty(mTitleEdit.getText().toString())){
            baseShowToast("标题不能为空");
            return;
        }

        // One JSON object per item, in list order, carrying the file data stored by the upload
        // callbacks.
        JsonArray fileQueue = new JsonArray();

        for (int i = 0; i < mUploadBrokeAdapter.getData().size(); i++) {
            JsonObject jsonObject = new JsonObject();
            UploadMedia media = mUploadBrokeAdapter.getData().get(i);
            jsonObject.addProperty("fileId", media.getFileId());
            jsonObject.addProperty("fileType", media.getFileType());
            jsonObject.addProperty("fileUrl", media.getFileUrl());
            // fileSort is the grid position; for example, the third item gets 2.
            jsonObject.addProperty("fileSort", i);
            fileQueue.add(jsonObject);
        }
        XDLogUtils.toJson(fileQueue);
        // The reply comes back through saveBrokeNews, which finishes the page on success.
        mPresenter.saveBrokeNews(BaseApplication.getUserId_2(),mTitleEdit.getText().toString(),mIntroduceEdit.getText().toString(),fileQueue);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any video publish still running so it does not keep calling back into the
        // destroyed activity.
        pauseUpload();
        NetStateChangeReceiver.unRegisterReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Changes while paused are not observed, so the current state is read again.
        isNetwork = NetUtils.isNetworkAvailable(this);
        NetStateChangeReceiver.registerObserver(this);  // 注册网络变化监听
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unRegisterObserver(this);  // 页面不可见时取消注册
    }

    /**
     * Remembers the last keyboard height so the closing animation starts from the same margin the
     * opening one reached.
     */
    private int softKeyboardHeight = 0;
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        if (mScrollView != null) {
            softKeyboardHeight = keyboardHeightInPx;

            // Over 400 ms, animates the scroll view's bottom margin from 0 up to the keyboard
            // height, lifting the fields above the keyboard. The layout params cast assumes the
            // scroll view sits inside a RelativeLayout.
            final ValueAnimator animator = ValueAnimator.ofInt(0, keyboardHeightInPx);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (int) valueAnimator.getAnimatedValue();

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                    layoutParams.bottomMargin=animatedValue;
                    mScrollView.setLayoutParams(layoutParams);
                }
            });
            animator.setDuration(400).start();


        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        if (mScrollView != null) {
            // Runs the opening animation in reverse, from the stored height back to a margin of 0
            // over the same 400 ms.
            final ValueAnimator animator = ValueAnimator.ofInt(softKeyboardHeight, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                    layoutParams.bottomMargin=animatedValue;
                    mScrollView.setLayoutParams(layoutParams);
                }
            });
            animator.setDuration(400).start();
        }
    }

}
