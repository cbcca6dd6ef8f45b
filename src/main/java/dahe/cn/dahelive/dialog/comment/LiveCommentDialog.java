/*
 * Shows a bottom-anchored input for writing a comment, opens the keyboard on creation, and posts
 * the text to sendLiveComment when send is tapped. The target id comes from the fragment arguments
 * and the user id from BaseApplication. A response with state 1 triggers the listener's refresh
 * callback and closes the dialog. Any close disposes the pending request and reports the editor's
 * current text through the same listener. Closing through dismiss() also hides the keyboard first.
 */
package dahe.cn.dahelive.dialog.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.cyvotor.library.utils.log.XDLogUtils;

import com.google.gson.JsonObject;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveCommentDialog extends DialogFragment {

    private onRefreshDataListener listener;
    private String short_video_id;
    /**
     * This holds only the most recent send request: each send replaces it, and onDismiss disposes
     * whichever one it refers to.
     */
    private Disposable sendDisposable;

    public static LiveCommentDialog newInstance(String id) {
        LiveCommentDialog fragment = new LiveCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // This runs for every way the dialog closes, including outside taps and back, unlike the
        // dismiss() override below.
        super.onDismiss(dialog);
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        if (listener != null) {
            // Reports whatever text is still in the editor, sent or not; the editor is not cleared
            // after a successful send.
            listener.OnDismissListener(et_comment.getText().toString());
        }
    }

    @Override
    public void dismiss() {
        // Needs the fragment attached and et_comment already set by onCreateDialog. The keyboard
        // is hidden before super.dismiss removes the window that owns the editor's token.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A missing id falls back to an empty string, which is then sent as studio_id.
        short_video_id = getArguments().getString("id", "");
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is pinned to the bottom edge at full width, with no title bar.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        et_comment = dialog.findViewById(R.id.video_comment_edit);
        TextView send_tv = dialog.findViewById(R.id.send_btn);
        send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // This runs before the dialog is shown, so setSoftKeyboard defers the keyboard request to
        // a layout pass.
        setSoftKeyboard();
        return dialog;
    }


    private EditText et_comment;

    //发送评论
    private void sendComment() {
        // The checks run in order. With no network, it shows the network error text and stops.
        // Text that is blank after trimming shows a prompt and stops. Neither case makes a
        // request.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), getActivity());
            return;
        }
        if (et_comment.getText().toString().trim().equals("")) {
            CommonUtils.showToast("请输入内容", getActivity());
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("studio_id", short_video_id);
        jsonObject.addProperty("user_id", BaseApplication.getUserId_2());
        // The untrimmed text is posted; for example, "  nice " passes the blank check and is sent
        // with its spaces.
        jsonObject.addProperty("comments_details", et_comment.getText().toString());
        // comment_type is always the string "1". The JSON body goes to the service as a string.
        jsonObject.addProperty("comment_type", "1");
        RetrofitManager.getService().sendLiveComment("YOUR_API_CODE",
                jsonObject.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<XDResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDismiss can cancel the request if the dialog closes
                        // before the response arrives.
                        sendDisposable = d;
                    }

                    @Override
                    public void onNext(XDResult value) {
                        XDLogUtils.toJson(value);
                        // Any state other than 1 is ignored without feedback, and the dialog stays
                        // open.
                        if (value.getState() == 1) {
                            ToastUtils.showShort(getContext(), "评论成功");
                            // After success the dialog closes only when a listener is set; without
                            // one, only the toast appears.
                            if (listener != null) {
                                listener.OnRefreshDataListener();
                                dismiss();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the text stays in the editor for another try.
                        XDLogUtils.d("onError=====" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setOnRefreshDataListener(onRefreshDataListener listener) {
        this.listener = listener;
    }

    private RelativeLayout out_view;
    private RelativeLayout rl_img;
    private TextView tv_send;
    private InputMethodManager inputMethodManager;

    private void setSoftKeyboard() {//显示软件盘
        //设置可获得焦点
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        //请求获得焦点
        et_comment.requestFocus();
        //调用系统输入法
        et_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = false;
                if (inputMethodManager != null) {
                    isOpen = inputMethodManager.showSoftInput(et_comment, 0);
                }
                if (isOpen) {
                    et_comment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * OnRefreshDataListener fires after a successful send. OnDismissListener fires on every close
     * and carries the editor's text.
     */
    public interface onRefreshDataListener {
        //刷新数据
        void OnRefreshDataListener();

        void OnDismissListener(String text);
    }
}
