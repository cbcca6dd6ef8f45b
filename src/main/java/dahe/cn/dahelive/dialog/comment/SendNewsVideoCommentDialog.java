/*
 * Shows a bottom-anchored comment box for a news video and posts the typed text to the server as
 * one JSON string. newInstance stores the community and news ids in the arguments, and
 * onCreateDialog reads them back. onCreateDialog also builds the full-width window, wires the send
 * button to sendComment and opens the keyboard through setSoftKeyboard. sendComment checks for a
 * network and non-blank input before sending; on a state 1 reply it notifies the registered
 * onRefreshDataListener so the host can reload its data.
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

import com.alibaba.fastjson.JSONObject;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.utils.ToastUtils;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 发布资讯视频评论
 *
 */

public class SendNewsVideoCommentDialog extends DialogFragment {

    private InputMethodManager inputMethodManager;
    private EditText et_comment;
    private int communityId;
    private int newsId;

    /**
     * Create the dialog through this factory, because onCreateDialog reads both ids from the
     * arguments Bundle and would fail if there were no arguments. A missing key only falls back to
     * 0.
     */
    public static SendNewsVideoCommentDialog newInstance(int communityId, int newsId) {
        SendNewsVideoCommentDialog fragment = new SendNewsVideoCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("communityId", communityId);
        bundle.putInt("newsId", newsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The ids are read here rather than kept from the factory, so they come back from the
        // saved arguments when the fragment is recreated.
        communityId = getArguments().getInt("communityId", 0);
        newsId = getArguments().getInt("newsId", 0);

        // The BottomDialog style is applied at construction. The bottom gravity and MATCH_PARENT
        // width set below then pin the window as a full-width strip along the bottom edge of the
        // screen.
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

        // Both views come from dialog_send_comment, so setContentView must already have run.
        // Before that, findViewById on the dialog finds nothing.
        et_comment = dialog.findViewById(R.id.video_comment_edit);
        TextView send_btn = dialog.findViewById(R.id.send_btn);
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });


        // This must come after et_comment is assigned, because setSoftKeyboard uses it straight
        // away.
        setSoftKeyboard();
        return dialog;
    }

    private void setSoftKeyboard() {
        et_comment.setFocusable(true); //设置输入框可聚集
        et_comment.setFocusableInTouchMode(true);//设置触摸聚焦
        et_comment.requestFocus();//请求焦点
        // showSoftInput can return false until the window is laid out and focused, so the request
        // is retried on every global layout pass. The listener removes itself only after a call
        // returns true; for example, a false result on the first pass leaves it attached for the
        // next pass.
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
     *
     */
    private void sendComment() {

        //判断是否有网络
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), getActivity());
            return;
        }

        // Trimming before the check means input made only of spaces or newlines counts as empty,
        // so it shows a prompt instead of sending.
        if (et_comment.getText().toString().trim().equals("")) {
            CommonUtils.showToast("请输入内容", getActivity());
            return;
        }

        // The keys are the field names of the request body. The content is trimmed again here, so
        // leading and trailing whitespace is not posted.
        JSONObject article_comment = new JSONObject();
        article_comment.put("communityId", communityId);
        article_comment.put("newsId", newsId);
        article_comment.put("sendUserId", BaseApplication.getUserId_2());//获取用户id
        article_comment.put("commentsContent", et_comment.getText().toString().trim());
        // The body goes out as the serialized JSON string next to the key, not as separate form
        // fields.
        RetrofitManager.getService().addNewsComments("YOUR_APP_KEY", article_comment.toString()).compose(RxThreadUtils.observableToMain()).subscribe(new Observer<BaseGenericResult>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseGenericResult xdResult) {
                XDLogUtils.toJson(xdResult);
                // Only state 1 counts as success. Any other state shows no toast and leaves the
                // dialog open with its text.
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
                // Any failure keeps the dialog open with the typed text, tells the user, and logs
                // the error message.
                ToastUtils.showShort(getContext(), "评论失败，请重试");
                XDLogUtils.d("onError=====" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The host sets this after creating the dialog. It stays null until setOnRefreshDataListener
     * is called, which is why onNext checks for null.
     */
    private onRefreshDataListener listener;

    public void setOnRefreshDataListener(onRefreshDataListener listener) {
        this.listener = listener;
    }

    /**
     * The host implements this to reload after a successful post; OnRefreshDataListener is the
     * method that onNext calls.
     */
    public interface onRefreshDataListener {
        void OnRefreshDataListener();

        void OnDismissListener(String event);
    }


}
