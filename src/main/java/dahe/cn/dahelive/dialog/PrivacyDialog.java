/*
 * A first-launch privacy prompt that can only be closed through its two buttons. The right button
 * reports agreement through the listener. The left button opens AgreePrivacyDialog and passes it
 * the same listener, so agreement given there reaches the same caller. onStart sizes the window to
 * 80% of the screen width and disables both outside taps and the back key.
 */
package dahe.cn.dahelive.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;

/**
 * 首次启动的隐私协议弹窗：同意后回调；不同意时再弹出 AgreePrivacyDialog 说明
 */
public class PrivacyDialog extends DialogFragment implements View.OnClickListener {
    private OnArgeePrivacInterface onArgeePrivacInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_privacy, container);
        inflate.findViewById(R.id.left_tv).setOnClickListener(this);
        inflate.findViewById(R.id.right_tv).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_tv) {
            if (null != onArgeePrivacInterface) {
                onArgeePrivacInterface.onArgeePrivacy();
            }
        } else if (view.getId() == R.id.left_tv) {
            AgreePrivacyDialog agreePrivacyDialog = new AgreePrivacyDialog();
            // Passing the listener on means the follow-up dialog can still report agreement after
            // this one is gone.
            agreePrivacyDialog.setOnArgeePrivacInterface(onArgeePrivacInterface);
            agreePrivacyDialog.show(getParentFragmentManager(), "AgreePrivacyDialog");
        }
        // Runs for both buttons, so this dialog closes after either choice.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        // The width is 80% of the screen width, for example 864 px on a 1080 px screen; the height
        // wraps the content.
        dialogWindow.setLayout((int) (CommonUtils.getScreenWidth(getActivity()) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(false);
        // 只能点击按钮关闭
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so back never closes the dialog;
                // all other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void setOnArgeePrivacInterface(OnArgeePrivacInterface onArgeePrivacInterface) {
        this.onArgeePrivacInterface = onArgeePrivacInterface;
    }

    public interface OnArgeePrivacInterface {
        void onArgeePrivacy();
    }
}
