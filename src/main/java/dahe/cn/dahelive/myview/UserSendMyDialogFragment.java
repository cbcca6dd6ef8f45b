/*
 * Bottom-anchored input dialog for composing a message made of text, emoji and an attached photo
 * or video. Emoji come from a child FaceFragment through the OnEmojiClickListener callbacks, which
 * insert or delete bracketed tokens in the edit box. Photo and video buttons start pickers whose
 * results arrive in onActivityResult, which shows a preview, fills pthotoPaths or videoPaths and
 * reveals the clear button. The confirm button, or Done/Enter on the keyboard, hands each
 * non-empty piece to the OnTextSendListener with a type code (1 text, 2 photo, 3 video); the
 * listener is called without a null check, so setmOnTextSendListener must be called before the
 * user can send.
 */
package dahe.cn.dahelive.myview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.tools.CremaTool;
import dahe.cn.dahelive.tools.FileFilter;
import dahe.cn.dahelive.tools.ImageCacheUtil;
import dahe.cn.dahelive.tools.MySystemTool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 输入发送文字内容
 */
@SuppressLint("ValidFragment")
public class UserSendMyDialogFragment extends DialogFragment implements FaceFragment.OnEmojiClickListener {

    /**
     * Application context taken when the fragment is constructed; used for the toasts in the send
     * paths.
     */
    private Context mContext = MyApplication.getContextObject();

    /**
     * 信息编辑框
     */
    private EditText messageTextView;
    /**
     * 获取键盘事件
     */
    private InputMethodManager imm;

    /**
     * 需要一个键盘的弹出时间
     */
    private int mLastDiff = 0;

    /**
     * Local file paths of the attached video and photo; an empty string means nothing is attached,
     * and the send and clear paths reset them to empty.
     */
    private String videoPaths = "";
    private String pthotoPaths = "";
    /**
     * 文件过滤器
     */
    private FileFilter fileFilter = new FileFilter();

    /**
     * 开启相册请求码：from  local请求码
     */
    private static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;
    /**
     * 开启相册请求码：take photo 请求码
     */
    private static final int REQUEST_CODE_TAKING_PHOTO = 3;

    /**
     * 视频类型
     */
    public String Video_TYPE_O = "video/*";   //android 4.4之前获取视频类型
    /**
     * Both MIME types are the same pattern; chooseVideo uses the first below API 19 and the second
     * on API 20 to 22.
     */
    public String Video_TYPE_T = "video/*";//android 4.4以后获取视频类型

    /**
     * Request codes for video picking: 5 for the ACTION_PICK path below API 19, 6 for both later
     * paths, whose results onActivityResult resolves through a MediaStore query.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO_FROM_LOCAL_O = 5;
    private static final int REQUEST_CODE_SELECT_VIDEO_FROM_LOCAL_T = 6;

    private TextView confirmBtn;

    private FrameLayout mFramFaceShow;

    //显示选择的
    private ImageView mImgidcard;

    //清空图片
    private TextView mCleanphoto;

    /**
     * STYLE_NO_TITLE drops the dialog's title bar; theme 0 keeps the default theme.
     */
    @SuppressLint("ValidFragment")
    public UserSendMyDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    private OnTextSendListener mOnTextSendListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_text, container);

        /*表情相关*/
        mFramFaceShow = view.findViewById(R.id.face_frament);
        // The emoji panel is hosted as a child fragment inside face_frament, and this dialog
        // registers as its listener for emoji clicks and deletes.
        FaceFragment fragment = FaceFragment.Instance();
        getChildFragmentManager().beginTransaction().add(R.id.face_frament, fragment).commit();
        fragment.setListener(this);

        //显示选择的图片

        mImgidcard = view.findViewById(R.id.imgshwow);

        //清空图片
        mCleanphoto = view.findViewById(R.id.dialogfragment_txt_cleanphoto);

        messageTextView = view.findViewById(R.id.et_input_message);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        // With PorterDuff CLEAR the edit box's background drawable draws as transparent regardless
        // of the color passed.
        messageTextView.getBackground().setColorFilter(MyApplication.getContextObject().getResources().getColor(R.color.colorTheme), PorterDuff.Mode.CLEAR);
        confirmBtn = view.findViewById(R.id.confrim_btn);
        // Input-method service, used to hide the keyboard after sending and when the emoji panel
        // is toggled.
        imm = (InputMethodManager) MyApplication.getContextObject().getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a message of only spaces counts as empty here.
                String content = messageTextView.getText().toString().trim();
                MySystemTool.out("confirmBtn======接收到了消息-1111111");
                // Sending is refused only when text, photo and video are all empty.
                if (videoPaths.equals("") && TextUtils.isEmpty(content) && pthotoPaths.equals("")) {
                    Toast.makeText(mContext, "发送信息不能为空", Toast.LENGTH_LONG).show();
                } else {
                    MySystemTool.out("confirmBtn======接收到了消息-22222222");
                    // Text, video and photo are checked independently and in that order, so one
                    // click can send up to three messages; picking a photo does not clear an
                    // attached video or the reverse, so both can be pending at once.
                    if (!TextUtils.isEmpty(content)) {
                        MySystemTool.out("confirmBtn======接收到了消息-3333333");
                        //内容非空才会去通知发送文字消息
                        mOnTextSendListener.onTextSend(content, 1);
                        MySystemTool.out("confirmBtn======接收到了消息-44444444444");
                        // Showing the keyboard and then hiding it at once leaves it closed; the
                        // same pair appears in the Enter path and the emoji toggle.
                        imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                        //隐藏软键盘
                        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                        //隐藏表情
                        mFramFaceShow.setVisibility(View.GONE);
                        // Clearing the field keeps the dialog open for the next message, unlike
                        // the Enter path, which dismisses.
                        messageTextView.setText("");
                    }
                    if (!videoPaths.equals("")) {
                        mOnTextSendListener.onTextSend(videoPaths, 3);
                        // Paths are reset after hand-off so the next click doesn't resend the same
                        // file; the preview and clear button are hidden with them.
                        videoPaths = "";

                        mImgidcard.setVisibility(View.GONE);
                        mCleanphoto.setVisibility(View.GONE);

                    }
                    if (!pthotoPaths.equals("")) {
                        mOnTextSendListener.onTextSend(pthotoPaths, 2);
                        pthotoPaths = "";
                        mImgidcard.setVisibility(View.GONE);
                        mCleanphoto.setVisibility(View.GONE);
                    }

                }
            }
        });

        ImageView selectPhotoButton = view.findViewById(R.id.barrage_btn);
        selectPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, then flips face_frament between VISIBLE and GONE on each
                // tap.
                imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                //切换表情面板的显示
                mFramFaceShow.setVisibility(mFramFaceShow.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Drops both attachments at once, whichever is set; the files themselves stay on storage.
        mCleanphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgidcard.setVisibility(View.GONE);
                mCleanphoto.setVisibility(View.GONE);
                videoPaths = "";
                pthotoPaths = "";
            }
        });
        // 选择本地图片的事件监听
        ImageView selectPhothosButton = view.findViewById(R.id.dialogfragment_img_photos);
        selectPhothosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开选择图片的界面
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any image type; the chooser result comes back to onActivityResult with request
                // code 4.
                intent.setType("image/*");
                Intent wrapperIntent = Intent.createChooser(intent, null);
                startActivityForResult(wrapperIntent, REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL);
            }
        });

        ImageView selectVideoButton = view.findViewById(R.id.dialogfragment_img_file);
        // Hidden, so the video picker can't be opened from this dialog as laid out, although its
        // listener stays wired.
        selectVideoButton.setVisibility(View.GONE);
        selectVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo();

            }
        });

        messageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFramFaceShow.setVisibility(View.GONE);
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // An Enter key without an IME action arrives as IME_NULL with a key event; its
                // key-down is mapped to KEYCODE_ENTER (66) so it shares the send case with Done
                // (6).
                if (actionId == EditorInfo.IME_NULL && event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    actionId = KeyEvent.KEYCODE_ENTER;
                }
                //返回 4 关闭对话框，完成 6 或回车 66 发送
                switch (actionId) {
                    // The switch mixes IME action ids and key codes; IME_ACTION_SEND also has the
                    // value 4, the same as KEYCODE_BACK, so a send action from the keyboard lands
                    // in the dismiss case.
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER:
                        // Unlike the confirm button, the text isn't trimmed here, so spaces alone
                        // are sent, and attachments are not sent on this path.
                        if (messageTextView.getText().length() > 0) {
                            String content = "" + messageTextView.getText();
                            //弹幕内容非空才会去通知发送弹幕
                            mOnTextSendListener.onTextSend(content, 1);
                            imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                            //隐藏软键盘
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            messageTextView.setText("");
                            // Dismisses after sending, whereas the confirm button keeps the dialog
                            // open.
                            dismiss();
                        } else {
                            Toast.makeText(mContext, "没有内容", Toast.LENGTH_LONG).show();
                        }
                        // Only the send case reports the event as handled; the back case returns
                        // false, so the editor still runs its default handling.
                        handled = true;
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                    default:
                        break;
                }
                return handled;

            }
        });

        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Logs and returns false, so every key still reaches the edit box's normal
                // handling.
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });


        // Places the dialog window at the bottom; onStart sets gravity again along with width and
        // dimming.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }


    /**
     * 选择本地视频的方法
     */
    private void chooseVideo() {

        // Only toasts when fileFilter.isGrantExternalRW returns false.
        if (fileFilter.isGrantExternalRW(getActivity())) {

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //android API 19 之前版本 4.4以前

                //打开相册 还用之前打开相册的意图
                Intent intent = new Intent(Intent.ACTION_PICK);
                //第二种方式 指定类型选择 选出视频
                intent.setType(Video_TYPE_O);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO_FROM_LOCAL_O);

            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(Video_TYPE_T);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO_FROM_LOCAL_T);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO_FROM_LOCAL_T);
            }
        } else {
            Toast.makeText(getActivity(), "请检查是否开启读写权限", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Window settings are applied in onStart, once the dialog exists: white background, no
        // dimming of what lies behind, bottom gravity, full width and a height that wraps the
        // content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorWhite)));
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        WindowManager.LayoutParams params = window.getAttributes();
        //设置背景窗口模式(变暗的效果) 这是设置的背景透明度  0.0f-1.0f  0表示没有黑暗效果  1为全部黑暗
        params.dimAmount = 0.0f;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * type is 1 for text, 2 for a photo file path and 3 for a video file path, as the confirm
     * handler passes them.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg, int type);
    }
    public void setmOnTextSendListener(OnTextSendListener mOnTextSendListener) {
        this.mOnTextSendListener = mOnTextSendListener;
    }

    /**
     * Emulates backspace for emoji text: if the text ends with ']' and contains '[', everything
     * from the last '[' to the end is deleted as one token, e.g. "hi[abc]" becomes "hi"; otherwise
     * a synthetic DEL key-down removes one character as a normal backspace would. The token
     * removal works on the end of the text, wherever the cursor is.
     */
    @Override
    public void onEmojiDelete() {
        String text = messageTextView.getText().toString();
        // Nothing to delete; this also keeps the substring below from starting at index -1.
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                messageTextView.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            messageTextView.getText().delete(index, text.length());
        } else {
            int action = KeyEvent.ACTION_DOWN;
            int code = KeyEvent.KEYCODE_DEL;
            KeyEvent event = new KeyEvent(action, code);
            messageTextView.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
    }

    /**
     * Last editable written by onEmojiClick; nothing else in this class reads it.
     */
    private Editable editable = null;

    /**
     * Inserts the emoji's text content at the cursor, or appends it when getSelectionStart is
     * negative. Only the insert path then runs EmojiUtil.handlerEmojiText on the whole text and
     * moves the cursor to the end; an IOException there is printed and the inserted text stays in
     * the box.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = messageTextView.getSelectionStart();//获取光标所在位置


            editable = messageTextView.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());//光标所在位置插入文字
                try {
                    EmojiUtil.handlerEmojiText(messageTextView, messageTextView.getText().toString(), MyApplication.getContextObject());
                    messageTextView.setSelection(messageTextView.getText().toString().length());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used only by the camera result, to turn the returned data into a bitmap.
     */
    CremaTool crema = new CremaTool();

    /**
     * View.setBackground, used for every preview below, needs API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, leaving any current attachment as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_TAKING_PHOTO:
                    //拍照回传
                    //处理回答旋转后保存的相片
                    //压缩 并设置到背景
                    Bitmap bitmap = crema.dealTakePhotoWithoutZoomLivephoto(mImgidcard,data);
                    bitmap = ImageCacheUtil.getResizedBitmap(bitmap,null,getActivity(),null,1000,false);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    mImgidcard.setBackground(bitmapDrawable);

                    mImgidcard.setVisibility(View.VISIBLE);
                    mCleanphoto.setVisibility(View.VISIBLE);
                    //保存到文件 准备去上传
                    String photopath = Environment.getExternalStorageDirectory().getPath()+ "/dahe/"+"dialogcamera.jpg"; // 给定一个默认路径
                    //利用这个路径对象，进行保存到本地
                    File pathFilephoto = new File(photopath);
                    //下面使用JPEG格式保存
                    BufferedOutputStream bufferedOutputStream = null;
                    // Saved as JPEG at quality 100 under the external storage's dahe folder with a
                    // fixed name, so each capture overwrites the previous one.
                    try {
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(pathFilephoto));
                        //准备保存文件
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                        bufferedOutputStream.flush();//写入到文件了
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    pthotoPaths = photopath;
                    break;
                // Gallery photo: the picked Uri is decoded and resized, previewed, and re-encoded
                // into the app cache as dialogphoto.jpg so the listener gets a plain file path;
                // each new pick overwrites that file.
                case REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL:
                    //获取相册的文件数据uri
                    Bitmap bitmap1 = ImageCacheUtil.getResizedBitmap(null,null, MyApplication.getContextObject(),data.getData(),1000, false);
                    BitmapDrawable bitmapDrawable1 = new BitmapDrawable(bitmap1);
                    mImgidcard.setBackground(bitmapDrawable1);
                    mImgidcard.setVisibility(View.VISIBLE);
                    mCleanphoto.setVisibility(View.VISIBLE);

                    //保存到文件 准备去上传
                    String photopath1 = MyApplication.getContextObject().getCacheDir().getPath() + "/dialogphoto.jpg"; // 给定一个默认路径
                    //利用这个路径对象，进行保存到本地
                    File pathFilephoto1 = new File(photopath1);
                    //下面使用JPEG格式保存
                    BufferedOutputStream bufferedOutputStream1 = null;
                    // Tracks whether compress reported success; only then is the path kept,
                    // otherwise the attachment and its preview are dropped.
                    boolean photoSaved = false;
                    try {
                        bufferedOutputStream1 = new BufferedOutputStream(new FileOutputStream(pathFilephoto1));
                        //准备保存文件
                        photoSaved = bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream1);
                        bufferedOutputStream1.flush();//写入到文件了
                        bufferedOutputStream1.close();
                    } catch (IOException e) {
                        photoSaved = false;
                        e.printStackTrace();
                    } finally {
                        // Closes the stream even when writing threw; a close error here is ignored
                        // because photoSaved already decides the outcome.
                        if (bufferedOutputStream1 != null) {
                            try {
                                bufferedOutputStream1.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    if (photoSaved) {
                        pthotoPaths = photopath1;
                    } else {
                        pthotoPaths = "";
                        mImgidcard.setVisibility(View.GONE);
                        mCleanphoto.setVisibility(View.GONE);
                    }
                    break;

                 // Resolves the picked Uri to a file path through FileFilter in up to three
                 // attempts, each later one tried only while fileFilter.file is still null; the
                 // resulting fileFilter.filePath is what gets attached.
                 case REQUEST_CODE_SELECT_VIDEO_FROM_LOCAL_O:
                     //获取相册的文件数据uri
                     try {
                         Uri selectedVideoUri = data.getData();
                         fileFilter.filePath = selectedVideoUri.getPath();

                         // The first attempt runs only for paths containing "external".
                         if (fileFilter.filePath.contains("external")) {
                              fileFilter.isExternal(selectedVideoUri);
                         }

                         if (fileFilter.file == null) {
                         //拼接路径
                              fileFilter.isWhetherTruePath(selectedVideoUri, getActivity());
                         }

                         //第三次验证
                         if (fileFilter.file == null) {

                             fileFilter.splicingPath(selectedVideoUri);
                         }

                         // Accepted if the path decodes as an image or its text after the last '.'
                         // is exactly "mp4", e.g. "/sdcard/a/clip.mp4" gives "mp4"; a path with no
                         // dot compares the whole path. Accepted files go into videoPaths, so an
                         // image picked here is sent as type 3.
                         if (BitmapFactory.decodeFile(fileFilter.filePath) == null && (!fileFilter.filePath.substring(fileFilter.filePath.lastIndexOf(".") + 1).equals("mp4"))) {
                              Toast.makeText(getActivity(), "请选择图片或视频文件", Toast.LENGTH_SHORT).show();
                         } else {
                             Bitmap videobitmap = ThumbnailUtils.createVideoThumbnail(fileFilter.filePath,
                                     MediaStore.Images.Thumbnails.MINI_KIND);
                             BitmapDrawable videobitmapDrawable1 = new BitmapDrawable(videobitmap);
                             mImgidcard.setBackground(videobitmapDrawable1);

                             videoPaths = fileFilter.filePath;
                             mImgidcard.setVisibility(View.VISIBLE);
                             mCleanphoto.setVisibility(View.VISIBLE);

                         }
                     }catch (Exception e) {

                         // Any exception while resolving or previewing, such as a null Uri, ends
                         // in this toast; one thrown before the path is stored leaves videoPaths
                         // unchanged.
                         Toast.makeText(getActivity(), "catch请选择图片或视频文件", Toast.LENGTH_SHORT).show();
                     }
                    break;

                // Later video pickers: the Uri is queried for its MediaStore DATA column, and the
                // first row's value is taken as the file path, shown in a toast, thumbnailed and
                // stored in videoPaths.
                case REQUEST_CODE_SELECT_VIDEO_FROM_LOCAL_T:

                    Uri selectedVideoUri2 = data.getData();

                    String[] proj = {MediaStore.Video.Media.DATA};

                    Cursor actualimagecursor = getActivity().getContentResolver().query(selectedVideoUri2,proj,null,null,null);

                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actualimagecursor.getColumnIndex(proj[0]));
                    Toast.makeText(getActivity(), img_path+"--------",Toast.LENGTH_SHORT).show();
                    actualimagecursor.close();

                    Bitmap videobitmap2 = ThumbnailUtils.createVideoThumbnail(img_path,
                            MediaStore.Images.Thumbnails.MINI_KIND);
                    BitmapDrawable videobitmapDrawable2 = new BitmapDrawable(videobitmap2);
                    mImgidcard.setBackground(videobitmapDrawable2);

                    mImgidcard.setVisibility(View.VISIBLE);
                    mCleanphoto.setVisibility(View.VISIBLE);

                    videoPaths = img_path;

                    break;
            }
        }

    }

}
