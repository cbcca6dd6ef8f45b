/*
 * Builds a centred confirm dialog in one of two modes, chosen by the int "type" argument: "通过"
 * with a tips text, or "驳回" with a reason editor. It then passes the entered reason to a listener
 * on confirm. onCreateDialog creates the window, picks the mode and wires both buttons. In reject
 * mode it also focuses the editor and opens the keyboard through setSoftKeyboard. The two listener
 * interfaces differ only in method name, and both setters write the same field, so the last setter
 * called wins.
 */
package dahe.cn.dahelive.dialog.check;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;

public class VideoCheckDialog extends DialogFragment {

    private EditText reason_edit;

    private onDismissListener listener;
    private InputMethodManager inputMethodManager;

    public static VideoCheckDialog newInstance(int type) {
        VideoCheckDialog fragment = new VideoCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video_check);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is the screen width minus the pixel value dip2px returns for 32. Gravity
            // centres the dialog.
            lp.width = CommonUtils.getScreenWidth(getContext()) - CommonUtils.dip2px(getContext(), 32);
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
        }
        reason_edit = dialog.findViewById(R.id.reason_edit);
        Button cancle_btn = dialog.findViewById(R.id.cancle_btn);
        Button confirm_btn = dialog.findViewById(R.id.confirm_btn);
        TextView title = dialog.findViewById(R.id.title);
        TextView tips_tv = dialog.findViewById(R.id.tips_tv);
        // A missing type argument defaults to 0, the "通过" mode.
        int type = getArguments().getInt("type", 0);
        if (type == 0) {
            title.setText("通过");
            reason_edit.setVisibility(View.GONE);
            tips_tv.setVisibility(View.VISIBLE);
        } else {
            reason_edit.setVisibility(View.VISIBLE);
            tips_tv.setVisibility(View.GONE);
            // This runs before the dialog is shown, so setSoftKeyboard defers the actual keyboard
            // request to a layout pass.
            setSoftKeyboard();
            title.setText("驳回");
        }
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason is required only when type is exactly 1. In mode 0, and for any other
                // nonzero type, confirm passes the trimmed editor text, possibly empty, straight
                // to the listener.
                if (CommonUtils.isEmpty(reason_edit.getText().toString().trim()) && type == 1) {
                    ToastUtils.showShort("请输入驳回原因");
                } else {
                    // Dismissal follows the listener call and also happens without a listener. A
                    // blank reason in type 1 returns early and keeps the dialog open.
                    if (listener != null)
                        listener.OnDismissListener(reason_edit.getText().toString().trim());
                    dismiss();
                }
            }
        });
        return dialog;
    }


    private void setSoftKeyboard() {//显示软件盘
        //设置可获得焦点
        reason_edit.setFocusable(true);
        reason_edit.setFocusableInTouchMode(true);
        //请求获得焦点
        reason_edit.requestFocus();
        //调用系统输入法
        reason_edit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = false;
                if (inputMethodManager != null) {
                    isOpen = inputMethodManager.showSoftInput(reason_edit, 0);
                }
                if (isOpen) {
                    reason_edit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void setOnDismissListener(onDismissListener listener) {
        this.listener = listener;
    }

    /**
     * 稿件列表（RichListFragment、ShortVideoListFragment）用的监听写法
     */
    public void setOnDismissListener(OnDismissListener listener) {
        // A method reference adapts an OnDismissListener to the field's onDismissListener type. A
        // null argument clears the field instead of wrapping null, so confirm skips the callback.
        this.listener = listener == null ? null : listener::onDismissListener;
    }

    public interface onDismissListener {
        void OnDismissListener(String reason);
    }

    public interface OnDismissListener {
        void onDismissListener(String reason);
    }
}
