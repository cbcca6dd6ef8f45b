/*
 * Builds a generic prompt dialog with a title, a message and confirm/cancel buttons from a single
 * factory call. create fills the layout, hides the title when it is empty and hides the cancel
 * button in single-button mode. It wraps both listeners so that the dialog closes before the
 * caller's click handler runs.
 */
package dahe.cn.dahelive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dahe.cn.dahelive.R;

/**
 * 通用提示弹窗：标题、内容、确定和取消按钮，点击按钮后关闭
 */
public class PopupDialog extends Dialog {

    /**
     * Private, so instances come only from create, which sets up the content.
     */
    private PopupDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * @param cancelable    返回键能否关闭
     * @param cancelOutside 点击外部能否关闭
     * @param singleButton  只显示确定按钮
     */
    public static PopupDialog create(Activity activity, String title, String msg,
                                     String okText, View.OnClickListener okListener,
                                     String cancelText, View.OnClickListener cancelListener,
                                     boolean cancelable, boolean cancelOutside, boolean singleButton) {
        PopupDialog dialog = new PopupDialog(activity);
        dialog.setContentView(R.layout.dialog_popup);
        TextView titleTv = dialog.findViewById(R.id.popup_title);
        TextView msgTv = dialog.findViewById(R.id.popup_msg);
        TextView okTv = dialog.findViewById(R.id.popup_ok);
        TextView cancelTv = dialog.findViewById(R.id.popup_cancel);
        // A null or empty title hides the title row entirely instead of leaving a blank line.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTv.setText(title);
        msgTv.setText(msg);
        okTv.setText(okText);
        cancelTv.setText(cancelText);
        cancelTv.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        // Dismiss runs first, then the caller's listener with the clicked view; if the listener is
        // null, the button only closes the dialog.
        okTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (okListener != null) {
                okListener.onClick(v);
            }
        });
        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        // cancelable controls the back key and cancelOutside controls touches outside; the buttons
        // close the dialog in either case.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }
}
