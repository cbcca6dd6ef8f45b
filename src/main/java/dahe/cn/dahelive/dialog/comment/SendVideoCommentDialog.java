/*
 * Shows a bottom-anchored comment box for a short video and posts the typed text together with the
 * video id and the current user id. The id passed to newInstance is read back in onCreateDialog,
 * which also builds the full-width window, links the send button to sendComment and opens the
 * keyboard through setSoftKeyboard. On a state 1 reply the registered onRefreshDataListener is
 * notified so the host can reload its list; VideoCommentListDialog does this by fetching page 0
 * again.
 */
package dahe.cn.dahelive.dialog.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

/**
 * 发送评论弹框
 */
public class SendVideoCommentDialog extends DialogFragment {

    private InputMethodManager inputMethodManager;
    private EditText et_comment;
    private String short_video_id;

    /**
     * The video id is kept as a String argument. onCreateDialog reads it with no default, so a
     * missing key leaves short_video_id null, and it is then added to the request as a JSON null.
     */
    public static SendVideoCommentDialog newInstance(String id) {
        SendVideoCommentDialog fragment = new SendVideoCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        short_video_id = getArguments().getString("id");

        // The dialog is built with the BottomDialog style. The gravity and width set just below
        // place it as a full-width strip at the bottom of the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
        }

        // These lookups work only because setContentView above has already inflated
        // dialog_send_comment into the dialog.
        et_comment = dialog.findViewById(R.id.video_comment_edit);
        TextView send_btn = dialog.findViewById(R.id.send_btn);
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });


        // setSoftKeyboard dereferences et_comment at once, so it has to run after the lookup
        // above.
        setSoftKeyboard();
        return dialog;
    }

    private void setSoftKeyboard() {
        et_comment.setFocusable(true); //设置输入框可聚集
        et_comment.setFocusableInTouchMode(true);//设置触摸聚焦
        et_comment.requestFocus();//请求焦点
        // The keyboard cannot always be shown before the window has focus, so this listener
        // retries showSoftInput on each layout pass. It detaches itself only once a call returns
        // true.
        et_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(et_comment, 0)) {
                    //开启软键盘
                    et_comment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 评论发布
     */
    private void sendComment() {

        //判断是否有网络
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), getActivity());
            return;
        }

        // Whitespace-only input trims to an empty string and is rejected with a prompt before any
        // request is built.
        if (et_comment.getText().toString().trim().equals("")) {
            CommonUtils.showToast("请输入内容", getActivity());
            return;
        }

        JsonObject article_comment = new JsonObject();
        article_comment.addProperty("short_video_id", short_video_id);
        article_comment.addProperty("user_id", BaseApplication.getUserId_2());//获取用户id
        // Unlike the emptiness check above, the text is sent untrimmed here, so surrounding spaces
        // and newlines reach the server as typed.
        article_comment.addProperty("comments_details", et_comment.getText().toString());
        RetrofitManager.getService().sendVideoComment("YOUR_APP_KEY", article_comment.toString()).compose(RxThreadUtils.observableToMain()).subscribe(new Observer<XDResult>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@NonNull XDResult xdResult) {
                XDLogUtils.toJson(xdResult);
                // A reply with any state other than 1 is ignored silently, and the dialog stays
                // open with its text.
                if (xdResult.getState() == 1) {
                    ToastUtils.showShort(getContext(), "评论成功");
                    if (listener != null) {
                        listener.OnRefreshDataListener();
                        dismiss();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure keeps the dialog open with the typed text and shows
                // a short notice.
                ToastUtils.showShort(getContext(), "评论失败，请重试");
                XDLogUtils.d("onError=====" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This stays null until the host calls setOnRefreshDataListener; onNext checks it before
     * calling back.
     */
    private onRefreshDataListener listener;

    public void setOnRefreshDataListener(onRefreshDataListener listener) {
        this.listener = listener;
    }

    /**
     * VideoCommentListDialog implements this so it can fetch page 0 again after a successful post.
     */
    public interface onRefreshDataListener {
        void OnRefreshDataListener();

        void OnDismissListener(String event);
    }


}
