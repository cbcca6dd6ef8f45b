/*
 * A bottom sheet for writing a news comment that also cancels an in-flight send when the fragment
 * is destroyed. newInstance stores the target ids and a draft in arguments; onCreateDialog
 * restores them, focuses the box, raises the keyboard and enables send only when text is present.
 * sendComment checks connectivity and blank text, posts a JSON body off the main thread and keeps
 * the subscription in sendDisposable. onDestroy disposes it and hides the progress dialog. Success
 * clears the box, dismisses and passes the integral to the listener, and every dismissal hands the
 * current text to OnDismissListener.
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

public class NewsCommentDialog2 extends DialogFragment {
    private String communityId = "";
    private int newsId;
    private String sendUserId = "";
    private String commentsContent = "";
    private RelativeLayout rl_img;
    private EditText et_comment;
    private TextView tv_send;
    private InputMethodManager inputMethodManager;
    /**
     * Null until the first send. Each send overwrites it through onSubscribe, so it holds the
     * latest request only.
     */
    private Disposable sendDisposable;

    @Override
    public void onDestroy() {
        // A request still running is disposed so its callbacks cannot touch views of a destroyed
        // fragment. The progress dialog that onNext or onError would have hidden is hidden here
        // instead.
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
            XKProgressDialog.hideDialog(getActivity());
        }
        super.onDestroy();
    }

    /**
     * Arguments, unlike plain fields, are restored by the framework on recreation, so
     * onCreateDialog reads the values from them.
     */
    public static NewsCommentDialog2 newInstance(String communityId, int newsId, String sendUserId, String commentsContent) {
        NewsCommentDialog2 dialog = new NewsCommentDialog2();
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
        // The box is read live, so after a successful send this reports "" because onNext clears
        // the text before dismissing.
        super.onDismiss(dialog);
        if (listener != null)
            listener.OnDismissListener(et_comment.getText().toString());
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden using et_comment's window token before super.dismiss tears the
        // window down.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext () . getSystemService(
                Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // requestWindowFeature has to precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment_news);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with match-parent width makes the dialog a full-width strip along the
            // bottom edge.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        communityId = getArguments().getString("communityId");
        // newsId is 0 when the argument is absent.
        newsId = getArguments().getInt("newsId", 0);
        sendUserId = getArguments().getString("sendUserId");
        commentsContent = getArguments().getString("commentsContent");
        et_comment = (EditText) dialog.findViewById(R.id.et_comment);
        rl_img = (RelativeLayout) dialog.findViewById(R.id.rl_img);
        rl_img.setVisibility(View.GONE);//图片选择暂不开放
        tv_send = (TextView) dialog.findViewById(R.id.tv_send);
        // Depends on et_comment having been looked up just above.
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
                // An empty box disables and greys the send button, and one or more characters
                // enable it. A box of only spaces still enables it, and sendComment then rejects
                // it after trimming.
                if (s.length() == 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_send.setEnabled(false);
                } else if (s.length() > 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.color_FF333333));
                    tv_send.setEnabled(true);
                }
            }
        });
        // Since the watcher is attached first, setText already triggers it; the following lines
        // set the same enabled state and color.
        if (!commentsContent.equals("")) {
            et_comment.setText(commentsContent);
            tv_send.setEnabled(true);
            tv_send.setTextColor(getResources().getColor(R.color.color_FF333333));
        }
        // Moves the cursor to the end of the draft, e.g. position 5 for "hello".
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
                // Retried on every layout pass until showSoftInput returns true, after which the
                // listener unregisters itself. An early request made before the window accepts
                // input would otherwise not show the keyboard.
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
        // With no network the toast shows and nothing else runs.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showToast(getResources().getString(R.string.net_error), getActivity());
            return;
        }
        if (et_comment.getText().toString().trim().equals(""))
            CommonUtils.showToast("请输入内容",getActivity());
        else {
            // Hidden again by onNext, onError or onDestroy.
            XKProgressDialog.show(getActivity(),"");
            final JSONObject data = new JSONObject();
            data.put("communityId", communityId);
            data.put("newsId", newsId);
            data.put("sendUserId", sendUserId);
            // The user_id field is included only when a user is logged in.
            if (BaseApplication.isLogin())
                data.put("user_id", BaseApplication.getUserId_2());
            // Leading and trailing spaces are stripped, e.g. "  ok " is sent as "ok".
            data.put("commentsContent", et_comment.getText().toString().trim());

            LogUtils.d("data=" + data.toString());
            Observable<BaseGenericResult> observable = RetrofitManager.getService().addNewsComments("YOUR_API_KEY", data.toString());
            // Network work runs on the IO scheduler and results arrive on the main thread for the
            // view updates below.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseGenericResult>() {
                        @Override
                        public void onNext(BaseGenericResult result) {
                            LogUtils.getResult(result);
                            // Only state 1 clears the box, dismisses and reports the integral.
                            // Other states keep the text and just drop the progress dialog.
                            if (result.getState() == 1) {
                                et_comment.setText("");
                                XKProgressDialog.hideDialog(getActivity());
                                // Called after clearing, so the dismiss callback reports an empty
                                // draft.
                                dismiss();
                                if (listener != null)
                                    listener.OnListener(result.getIntegral());
                            } else {
                                XKProgressDialog.hideDialog(getActivity());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The text stays in the box, so the user can send again.
                            XKProgressDialog.hideDialog(getActivity());
                            LogUtils.d("------onError-------" + e.getMessage());
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can cancel this request if the fragment goes away
                            // first.
                            sendDisposable = d;
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * OnListener receives the integral returned by a successful post, and OnDismissListener
     * receives the box's text whenever the dialog closes.
     */
    public interface onRefreshListener {
        void OnListener(int integral);
        void OnDismissListener(String commentsContent);
    }

    private NewsCommentDialog2.onRefreshListener listener;

    /**
     * May stay null; each callback site checks before calling.
     */
    public void setListener(NewsCommentDialog2.onRefreshListener n) {
        listener = n;
    }
}
