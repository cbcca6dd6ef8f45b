/*
 * A bottom-anchored dialog for writing a comment on a post or a reply to a comment; it posts
 * through RetrofitManager and hands any unsent draft back when it closes. newInstance packs all
 * ids and the previous draft into arguments, and onCreateDialog restores the draft and wires the
 * send button. send builds and signs a JSON body and subscribes on an IO thread. On success it
 * sets sent, notifies the refresh listener and dismisses, and onDismiss then reports an empty
 * draft instead of the typed text.
 */
package dahe.cn.dahelive.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 帖子评论输入框：评论帖子或回复某条评论（sendComment），发送成功回调 OnListener；
 * 关闭时把没发出去的内容和图片路径交回页面，下次打开继续编辑
 */
public class CommentDialog extends DialogFragment {

    private EditText etComment;
    private onRefreshListener listener;
    private onDismissListener dismissListener;
    /**
     * Holds the request's Disposable. send returns early while it is set and not disposed, and
     * onDestroy disposes it.
     */
    private Disposable disposable;
    /**
     * True only after the server accepts the comment; onDismiss uses it to clear the draft it
     * reports.
     */
    private boolean sent;

    /**
     * @param toUserName     回复对象的名字，为空时评论帖子
     * @param commentGroupId 回复的评论组，为空时评论帖子
     * @param content        上次没发出去的内容
     * @param imgPath        上次没发出去的图片地址
     */
    public static CommentDialog newInstance(String toUserName, String userId, String toUserId, String postsId,
                                            String commentGroupId, String content, String imgPath) {
        CommentDialog dialog = new CommentDialog();
        Bundle args = new Bundle();
        args.putString("toUserName", toUserName);
        args.putString("userId", userId);
        args.putString("toUserId", toUserId);
        args.putString("postsId", postsId);
        args.putString("commentGroupId", commentGroupId);
        args.putString("content", content);
        args.putString("imgPath", imgPath);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(onRefreshListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(onDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment);
        // Touching outside also closes the dialog, and onDismiss still reports the current draft
        // in that case.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Asks for the soft keyboard to be shown when the dialog window appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        Bundle args = requireArguments();
        etComment = dialog.findViewById(R.id.et_comment);
        String toUserName = args.getString("toUserName");
        // A blank toUserName means a comment on the post, so the hint switches from a reply prompt
        // to a plain comment prompt.
        etComment.setHint(CommonUtils.isEmpty(toUserName) ? "写评论..." : "回复 " + toUserName + "：");
        etComment.setText(args.getString("content"));
        // Puts the cursor at the end of the restored draft.
        etComment.setSelection(etComment.length());
        dialog.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return dialog;
    }

    private void send() {
        final String content = etComment.getText().toString().trim();
        // Input made only of whitespace trims to empty and is rejected with a toast before any
        // request is made.
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast("请输入评论内容", getActivity());
            return;
        }
        // A second tap while a request is pending is dropped, so the same draft is not posted
        // twice.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Bundle args = requireArguments();
        JSONObject object = new JSONObject();
        object.put("posts_id", args.getString("postsId"));
        object.put("user_id", args.getString("userId"));
        // Missing optional ids and the image path are sent as empty strings rather than null.
        object.put("to_user_id", CommonUtils.isEmpty(args.getString("toUserId")) ? "" : args.getString("toUserId"));
        object.put("comment_group_id", CommonUtils.isEmpty(args.getString("commentGroupId")) ? "" : args.getString("commentGroupId"));
        object.put("comment_content", content);
        object.put("comment_img", CommonUtils.isEmpty(args.getString("imgPath")) ? "" : args.getString("imgPath"));
        // The body string is signed and sent together with its signature. The request runs on an
        // IO thread and its results are delivered on the main thread.
        RetrofitManager.getService().sendComment(CommonUtils.signUtils(object.toString()), object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        // Only state 1 counts as success. Any other state shows the server's
                        // message, or a generic failure message if that is empty, and leaves the
                        // dialog open with the draft.
                        if (result.getState() == 1) {
                            CommonUtils.showToast("评论成功", getActivity());
                            sent = true;
                            if (listener != null) {
                                listener.OnListener();
                            }
                            // Allowing state loss lets the dismissal go through even if the
                            // response arrives after the host has saved its state.
                            dismissAllowingStateLoss();
                        } else {
                            CommonUtils.showToast(CommonUtils.isEmpty(result.getMessage()) ? "评论失败" : result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast("评论失败", getActivity());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // 发送成功后草稿清空
            String content = sent || etComment == null ? "" : etComment.getText().toString();
            String path = sent ? "" : requireArguments().getString("imgPath", "");
            dismissListener.OnDismissListener(content, path == null ? "" : path);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a request that is still in flight, so its callbacks do not run against a
        // destroyed fragment.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public interface onRefreshListener {
        void OnListener();
    }

    public interface onDismissListener {
        void OnDismissListener(String content, String path);
    }
}
