/*
 * Screen for composing and publishing a post. It reads the launch extras, prefills the text, and
 * lets the user attach either images or one video, add topics, mention friends or reporters, and
 * pick a location. Picked files are copied to the cache directory and uploaded at once. uploading
 * counts requests in flight, and publish refuses to send while it is above zero. imgList,
 * videoUrl, friendList, reporterList and locationAddress build up through onActivityResult and are
 * serialized into one JSON body on publish. A successful publish sets RESULT_OK and finishes the
 * screen.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bobomee.android.mentions.edit.MentionEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.mentions.User;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.adapter.ItemGoodsRecycleAda;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发帖 / 求助 / 爆料：正文（#话题#、@好友、@记者）、最多9张图片或1个视频、位置，发布到 savePosts。
 * extras：type 0 发帖 1 兴趣小组 2 求助，data 预填的“#话题#”，id 小组id，contentType，
 * isBurst 爆料，reporterId / username 预先@的记者
 */
public class DynamicsActivity extends NewBaseActivity {

    /**
     * Image cap, checked both before opening the picker and while taking several images from one
     * multi-select result.
     */
    private static final int MAX_IMG = 9;
    /**
     * Reporter cap. The reporter picker is also told how many of these slots remain.
     */
    private static final int MAX_REPORTER = 3;
    /**
     * Request codes that route each picker's result in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_TOPIC = 3;
    private static final int REQUEST_REPORTER = 4;
    private static final int REQUEST_FRIEND = 5;
    private static final int REQUEST_LOCATION = 6;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.et_dynamics)
    MentionEditText etDynamics;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.ll_to_reporter)
    LinearLayout llToReporter;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_show_position)
    TextView tvShowPosition;
    @BindView(R.id.ll_to_photo)
    LinearLayout llToPhoto;
    @BindView(R.id.ll_to_video)
    LinearLayout llToVideo;
    @BindView(R.id.ll_to_topic)
    LinearLayout llToTopic;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    private int type;
    private int contentType;
    private boolean isBurst;
    private String circleId = "";
    /**
     * 已上传的图片地址
     */
    private final List<String> imgList = new ArrayList<>();
    private ItemGoodsRecycleAda imgAdapter;
    private String videoUrl = "";
    private String locationAddress = "";
    /**
     * 正文里@的好友、记者
     */
    private final List<User> friendList = new ArrayList<>();
    private final List<User> reporterList = new ArrayList<>();
    /**
     * 正在上传的文件数，上传完才能发布
     */
    private int uploading = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamics;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        // 发帖需要登录
        if (!BaseApplication.isLogin()) {
            // Not logged in: open login and close this screen, returning before any view setup so
            // nothing below runs.
            startActivity(new Intent(this, LoginNewActivity.class));
            finish();
            return;
        }
        type = getIntent().getIntExtra("type", 0);
        contentType = getIntent().getIntExtra("contentType", 0);
        isBurst = getIntent().getBooleanExtra("isBurst", false);
        // Read through getExtras().get so that an id sent as a number or as a string both become
        // text. For example, an int extra 12 becomes "12".
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        circleId = id == null ? "" : String.valueOf(id);
        // isBurst takes priority over type for the title. type 1 falls through to the default
        // title.
        if (isBurst) {
            txtTitle.setText("爆料");
        } else if (type == 2) {
            txtTitle.setText("求助");
        } else {
            txtTitle.setText("发帖");
        }
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("发布");

        // 预填话题，话题后要有空格才会被列表识别
        String data = getIntent().getStringExtra("data");
        StringBuilder text = new StringBuilder();
        // Only a value that starts with # and is longer than two characters is used. For example,
        // "#ab#" passes, while "##" or a plain word is dropped.
        if (data != null && data.startsWith("#") && data.length() > 2) {
            text.append(data).append(' ');
        }
        String reporterId = getIntent().getStringExtra("reporterId");
        String username = getIntent().getStringExtra("username");
        // The reporter prefill needs both extras and an id other than "0". The reporter is
        // recorded and mentioned as @name followed by a space.
        if (!CommonUtils.isEmpty(reporterId) && !CommonUtils.isEmpty(username) && !"0".equals(reporterId)) {
            reporterList.add(new User(reporterId, username));
            text.append('@').append(username).append(' ');
        }
        etDynamics.setText(text.toString());
        // Moves the cursor to the end so typing continues after the prefilled text.
        etDynamics.setSelection(etDynamics.length());
        etDynamics.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires only when a single inserted character is @. Pasting text that contains @
            // inserts several characters and opens nothing. The friend picker receives the current
            // user id and the ids already mentioned.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入“@”时选择好友
                if (count == 1 && s.charAt(start) == '@') {
                    toActivity(new Intent(DynamicsActivity.this, MyFriendListActivity.class)
                            .putExtra("id", UserManager.getUserId())
                            .putExtra("data", joinIds(friendList)), REQUEST_FRIEND);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgAdapter = new ItemGoodsRecycleAda(imgList);
        // Three-column grid showing the uploaded image URLs.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Tapping an image removes it from imgList at once, with no confirmation. Only the
            // local list changes, and this frees a slot for picking another image.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击图片即删除
                imgList.remove(position);
                imgAdapter.notifyDataSetChanged();
                baseShowToast("已删除图片");
            }
        });
    }

    /**
     * Routes taps by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_right:
                publish();
                break;
            case R.id.ll_to_photo:
                // Images and video exclude each other: photo picking is refused once a video URL
                // exists, and video picking is refused once any image exists.
                if (!CommonUtils.isEmpty(videoUrl)) {
                    baseShowToast("图片和视频只能选一种");
                } else if (imgList.size() >= MAX_IMG) {
                    baseShowToast("最多选择" + MAX_IMG + "张图片");
                } else {
                    pick("image/*", REQUEST_PHOTO);
                }
                break;
            case R.id.ll_to_video:
                if (!imgList.isEmpty()) {
                    baseShowToast("图片和视频只能选一种");
                } else {
                    pick("video/*", REQUEST_VIDEO);
                }
                break;
            case R.id.ll_to_topic:
                toActivity(new Intent(this, TopicListActivity.class).putExtra("isSelect", true), REQUEST_TOPIC);
                break;
            case R.id.ll_to_reporter:
                // At most three reporters. The picker gets the number of remaining slots (for
                // example, one already chosen gives datalength 2) and the current ids.
                if (reporterList.size() >= MAX_REPORTER) {
                    baseShowToast("同时最多能@3名记者");
                    break;
                }
                // 爆料按部门选记者，其它按记者列表选
                Intent intent = new Intent(this, isBurst ? GroupReporterListActivity.class : ReporterListActivity.class);
                intent.putExtra("isSelect", true);
                intent.putExtra("datalength", MAX_REPORTER - reporterList.size());
                intent.putExtra("data", joinIds(reporterList));
                toActivity(intent, REQUEST_REPORTER);
                break;
            case R.id.ll_address:
                // Opens the location picker in its POI mode. The chosen address comes back as
                // REQUEST_LOCATION.
                toActivity(new Intent(this, LocationActivity.class).putExtra("type", LocationActivity.TYPE_POI), REQUEST_LOCATION);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system chooser for openable content of the given MIME type. Only the photo request
     * allows multiple selection, so its result can arrive either as ClipData or as a single Uri.
     */
    private void pick(String mimeType, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (requestCode == REQUEST_PHOTO) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
    }

    /**
     * Joins user ids with commas in list order. For example, ids 5 and 8 give "5,8", and an empty
     * list gives an empty string.
     */
    private static String joinIds(List<User> users) {
        StringBuilder sb = new StringBuilder();
        for (User user : users) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(user.getUserId());
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PHOTO:
                if (data.getClipData() != null) {
                    // Stops when uploaded plus in-flight images reach nine. For example, with 7
                    // uploaded and 5 picked, the first two start and the rest are dropped
                    // silently. A file that fails to copy does not count, so the next one is
                    // tried.
                    for (int i = 0; i < data.getClipData().getItemCount() && imgList.size() + uploading < MAX_IMG; i++) {
                        upload(data.getClipData().getItemAt(i).getUri(), false);
                    }
                } else if (data.getData() != null) {
                    upload(data.getData(), false);
                }
                break;
            case REQUEST_VIDEO:
                if (data.getData() != null) {
                    upload(data.getData(), true);
                }
                break;
            case REQUEST_TOPIC:
                // The chosen topic is prepended with a trailing space. Duplicates are not checked,
                // so picking the same topic twice inserts it twice.
                String topic = data.getStringExtra("data");
                if (!CommonUtils.isEmpty(topic)) {
                    // 话题放在最前面
                    etDynamics.getText().insert(0, topic + " ");
                }
                break;
            case REQUEST_REPORTER:
                addUsers(data, reporterList);
                break;
            case REQUEST_FRIEND:
                // 删除触发选择的“@”，由选中的名字补上
                int index = etDynamics.getSelectionStart();
                // The character is deleted only if the one just before the cursor is still @, so a
                // moved cursor leaves the text alone.
                if (index > 0 && etDynamics.getText().charAt(index - 1) == '@') {
                    etDynamics.getText().delete(index - 1, index);
                }
                addUsers(data, friendList);
                break;
            case REQUEST_LOCATION:
                // An empty or missing address brings back the prompt text instead of a blank
                // label.
                locationAddress = data.getStringExtra(LocationActivity.RESULT_ADDRESS);
                tvShowPosition.setText(CommonUtils.isEmpty(locationAddress) ? "你在哪里？" : locationAddress);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void addUsers(Intent data, List<User> target) {
        // The reporter and friend pickers both return their users under the friend list's
        // RESULT_USER key.
        List<User> users = (List<User>) data.getSerializableExtra(MyFriendListActivity.RESULT_USER);
        if (users == null) {
            return;
        }
        for (User user : users) {
            boolean have = false;
            for (User old : target) {
                if (old.getUserId().equals(user.getUserId())) {
                    have = true;
                    break;
                }
            }
            if (!have) {
                target.add(user);
                // getSelectionStart returns -1 when there is no selection, so it is clamped to 0
                // and the mention goes at the start.
                int index = Math.max(etDynamics.getSelectionStart(), 0);
                etDynamics.getText().insert(index, "@" + user.getUserName() + " ");
            }
        }
    }

    /**
     * 把选中的文件复制到缓存目录后上传，上传成功后显示
     */
    private void upload(Uri uri, final boolean isVideo) {
        // Copies the content Uri to a temp file in the cache directory, then posts it as multipart
        // field "file". The media type, image/jpeg or video/mp4, is chosen only by isVideo and not
        // by the picked file's real type.
        File file;
        try {
            // The temp name includes the current time. The extension follows isVideo as well.
            file = File.createTempFile("post_" + System.currentTimeMillis() + "_", isVideo ? ".mp4" : ".jpg", getCacheDir());
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            // Any failure while opening or copying aborts this file before it is counted in
            // uploading, so the count stays balanced.
            baseShowToast("读取文件失败");
            return;
        }
        // Counted only after the copy succeeds. uploadDone undoes it on both a response and an
        // error.
        uploading++;
        baseShowLoading("上传中……");
        RequestBody body = RequestBody.create(MediaType.parse(isVideo ? "video/mp4" : "image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        RetrofitManager.getService().uploadImg(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        // Decrements first, so a rejected response still releases the count and
                        // the loading dialog.
                        uploadDone();
                        if (result.getState() != 1 || result.getData() == null) {
                            baseShowToast("上传失败");
                            return;
                        }
                        // The data field is turned into text with String.valueOf. For video, it
                        // replaces any earlier URL.
                        String url = String.valueOf(result.getData());
                        if (isVideo) {
                            videoUrl = url;
                            baseShowToast("视频已添加");
                        } else {
                            imgList.add(url);
                            imgAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadDone();
                        baseShowToast("上传失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Hides the loading dialog only when the last in-flight upload finishes. The count is clamped
     * at zero so extra calls cannot push it negative.
     */
    private void uploadDone() {
        uploading--;
        if (uploading <= 0) {
            uploading = 0;
            baseHideLoading();
        }
    }

    private void publish() {
        String content = etDynamics.getText().toString().trim();
        // Empty text is allowed as long as an image or a video is attached.
        if (TextUtils.isEmpty(content) && imgList.isEmpty() && CommonUtils.isEmpty(videoUrl)) {
            baseShowToast("请输入内容");
            return;
        }
        // Publishing waits for every upload, so imgList and videoUrl are complete when the body is
        // built.
        if (uploading > 0) {
            baseShowToast("文件上传中，请稍候");
            return;
        }
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("user_id", UserManager.getUserId());
        object.put("posts_content", content);
        // Images are sent as a JSON array encoded into a string inside the body, for example
        // ["a","b"]. Mentions are sent as comma-joined ids.
        object.put("posts_img", JSONArray.toJSONString(imgList));
        object.put("posts_video", videoUrl);
        object.put("location_address", locationAddress);
        object.put("type", type);
        object.put("contentType", contentType);
        object.put("isBurst", isBurst ? 1 : 0);
        object.put("circleId", circleId);
        object.put("userIds", joinIds(friendList));
        object.put("reporterIds", joinIds(reporterList));
        baseShowLoading("发布中……");
        // The sign is computed from the same serialized string that is sent as the body. Nothing
        // changes the object between the two toString calls.
        String sign = CommonUtils.signUtils(object.toString());
        RetrofitManager.getService().savePosts(sign, object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<String>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<String> result) {
                        // The loading dialog is hidden first on every outcome. A state other than
                        // 1 returns without finishing, so the user can edit and try again.
                        baseHideLoading();
                        // 状态0时基类已提示服务端消息
                        if (result.getState() != 1) {
                            return;
                        }
                        baseShowToast("发布成功");
                        // RESULT_OK tells the caller that a post was created before the screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int state, String message, Object data) {
                        // Shows the server message when there is one, otherwise a generic failure
                        // text. The screen stays open for another attempt.
                        baseHideLoading();
                        baseShowToast(CommonUtils.isEmpty(message) ? "发布失败" : message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
