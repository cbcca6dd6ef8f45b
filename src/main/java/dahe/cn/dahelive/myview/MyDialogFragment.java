/*
 * Bottom-anchored input dialog for the streaming page. Both the send button and the keyboard's
 * send action call one send method, which trims the text and stops with a toast on empty input or
 * when the Logic has no group conversation. Otherwise it passes the text to the registered
 * listener, clears the field and closes. The fragment only checks the Logic for a conversation;
 * the actual sending happens in the listener.
 */
package dahe.cn.dahelive.myview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.tools.Logic;

/**
 * 主播推流页的文字输入框：输入后交给宿主发送（宿主用同一个 Logic 发 IM 消息）
 */
@SuppressLint("ValidFragment")
public class MyDialogFragment extends DialogFragment {

    /** 发送文字的回调 */
    public interface OnTextSendListener {
        void onTextSend(String message);
    }

    /** 房间的 IM 逻辑，属于宿主 */
    private final Logic logic;
    private OnTextSendListener mOnTextSendListener;
    private EditText mEdtMessage;

    /**
     * This constructor leaves logic null, so every send attempt stops at the not-connected toast;
     * the system also uses the no-argument constructor when it recreates the fragment.
     */
    public MyDialogFragment() {
        this(null);
    }

    public MyDialogFragment(Logic logic) {
        this.logic = logic;
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar; theme 0 keeps the default theme for that
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_my_input, container, false);
        mEdtMessage = view.findViewById(R.id.dialog_my_edt_message);
        TextView send = view.findViewById(R.id.dialog_my_txt_send);
        send.setOnClickListener(v -> send());
        // Returning true only for IME_ACTION_SEND consumes that action; other editor actions keep
        // their default handling.
        mEdtMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 贴在屏幕底部，弹出软键盘
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, with the height wrapping the input row; done in onStart because the
            // dialog window exists by then.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void send() {
        // Trimmed first, so input made only of spaces counts as empty.
        String text = mEdtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (logic == null || logic.mGroupConversation == null) {
            Toast.makeText(getContext(), "聊天室未连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listener the text is dropped, but the field is still cleared and the dialog
        // still closes.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(text);
        }
        // Clearing before dismiss means a reused fragment opens with an empty field.
        mEdtMessage.setText("");
        dismiss();
    }
}
