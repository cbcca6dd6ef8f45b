/*
 * A bottom sheet for writing a news comment. newInstance packs the target ids and any draft text
 * into arguments, and onCreateDialog reads them back, wires the text box and ties the send button
 * to whether the box is empty. Tapping send runs sendComment, which checks the network and the
 * text, posts a JSON body on an IO thread and handles the reply on the main thread. A reply with
 * state 1 clears the box, dismisses and reports the integral. Each dismissal reports the box's
 * text through OnDismissListener, so a caller can hold an unsent draft and pass it back into
 * newInstance.
 */
package dahe.cn.dahelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NetUtils;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.widget.XKProgressDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewsCommentDialog extends DialogFragment {
    /**
     * These defaults are replaced by the argument values read in onCreateDialog.
     */
    private String communityId = "";
    private int newsId;
    private String sendUserId = "";
    private String commentsContent = "";
    private RelativeLayout rl_img;
    private EditText et_comment;
    private TextView tv_send;
    /**
     * Set by the layout listener in setSoftKeyboard once the activity's input service is fetched.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Values go into the fragment arguments rather than fields, so the framework restores them
     * when it recreates the fragment, and onCreateDialog reads them back from there.
     */
    public static NewsCommentDialog newInstance(String communityId, int newsId, String sendUserId, String commentsContent) {
        NewsCommentDialog dialog = new NewsCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("communityId", communityId);
        bundle.putInt("newsId", newsId);
        bundle.putString("sendUserId", sendUserId);
        bundle.putString("commentsContent", commentsContent);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // et_comment is found in onCreateDialog, so this reads the live box. After a successful
        // send it is "" because onNext clears it before dismissing.
        super.onDismiss(dialog);
        if (listener != null)
            listener.OnDismissListener(et_comment.getText().toString());
    }

    @Override
    public void dismiss() {
        Context context = getContext();
        // When the fragment has no context, this returns early, so neither the keyboard is hidden
        // nor the dialog dismissed.
        if (context == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // The keyboard is closed before super.dismiss while et_comment's window token is still
        // valid.
        inputMethodManager.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // A window feature must be requested before setContentView, so this order is required.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment_news);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the window to the bottom edge at full screen width.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        communityId = getArguments().getString("communityId");
        // A missing newsId falls back to 0.
        newsId = getArguments().getInt("newsId", 0);
        sendUserId = getArguments().getString("sendUserId");
        commentsContent = getArguments().getString("commentsContent");
        et_comment = (EditText) dialog.findViewById(R.id.et_comment);
        rl_img = (RelativeLayout) dialog.findViewById(R.id.rl_img);
        rl_img.setVisibility(View.GONE);//图片选择暂不开放
        tv_send = (TextView) dialog.findViewById(R.id.tv_send);
        // Must come after et_comment is found, since it focuses that view.
        setSoftKeyboard();
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box greys out and disables send, and any text enables it.
                // Whitespace-only text such as "  " still enables it, but sendComment rejects it
                // after trimming.
                if (s.length() == 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_send.setEnabled(false);
                } else if (s.length() > 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.color_FF333333));
                    tv_send.setEnabled(true);
                }
            }
        });
        // The watcher is already registered, so setText also fires it; the explicit enable and
        // color set the same state.
        if (!commentsContent.equals("")) {
            et_comment.setText(commentsContent);
            tv_send.setEnabled(true);
            tv_send.setTextColor(getResources().getColor(R.color.color_FF333333));
        }
        // Puts the cursor after the draft: for "abc" the selection is 3, and for an empty draft it
        // is 0.
        et_comment.setSelection(commentsContent.length());
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        return dialog;
    }

    private void setSoftKeyboard() {
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        // 这里设置自动弹出输入键盘
        et_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on each layout pass until showSoftInput reports success, then removes
                // itself. A keyboard request made before the window can take input would otherwise
                // be lost.
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    if (inputMethodManager.showSoftInput(
                            et_comment, 0)) {
                        et_comment.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    private void sendComment() {
        // The network check runs first, so with no connection the blank-text check is never
        // reached.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), getActivity());
            return;
        }
        if (et_comment.getText().toString().trim().equals(""))
            CommonUtils.showToast("请输入内容",getActivity());
        else {
            // The progress dialog stays up until onNext or onError hides it.
            XKProgressDialog.show(getActivity(),"");
            final JSONObject data = new JSONObject();
            data.put("communityId", communityId);
            data.put("newsId", newsId);
            data.put("sendUserId", sendUserId);
            // user_id is only added for a logged-in user; otherwise the body carries just the ids
            // and the text.
            if (BaseApplication.isLogin())
                data.put("user_id", BaseApplication.getUserId_2());
            // The trimmed text is sent, so " hi " goes out as "hi".
            data.put("commentsContent", et_comment.getText().toString().trim());

            LogUtils.d("data=" + data.toString());
            Observable<BaseGenericResult> observable = RetrofitManager.getService().addNewsComments("YOUR_API_KEY", data.toString());
            // The request runs on an IO thread and the callbacks on the main thread, so they can
            // touch the views directly.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseGenericResult>() {
                        @Override
                        public void onNext(BaseGenericResult result) {
                            LogUtils.getResult(result);
                            // State 1 counts as success. Any other state only hides the progress
                            // dialog and leaves the text in the box.
                            if (result.getState() == 1) {
                                et_comment.setText("");
                                XKProgressDialog.hideDialog(getActivity());
                                // Dismissing after the box is cleared makes onDismiss report ""
                                // rather than the sent text.
                                dismiss();
                                if (listener != null)
                                    listener.OnListener(result.getIntegral());
                            } else {
                                XKProgressDialog.hideDialog(getActivity());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the typed text stays in the box so the user can retry.
                            XKProgressDialog.hideDialog(getActivity());
                            LogUtils.d("------onError-------" + e.getMessage());
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * OnListener gets the integral from a successful send, and OnDismissListener gets the box's
     * text on each dismissal.
     */
    public interface onRefreshListener {
        void OnListener(int integral);
        void OnDismissListener(String commentsContent);
    }

    private onRefreshListener listener;

    /**
     * The listener may be left unset; both call sites check for null.
     */
    public void setListener(onRefreshListener n) {
        listener = n;
    }
}
