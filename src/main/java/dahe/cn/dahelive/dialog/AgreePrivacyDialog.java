/*
 * Asks the user to accept the privacy terms, warning that declining leaves some app features
 * unusable. Declining finishes the host activity, agreeing calls the callback given through
 * setOnArgeePrivacInterface, and either choice dismisses the dialog. onActivityCreated styles the
 * window: 80% of the screen width, a height taken from the activity's visible frame, half dim, and
 * no cancelling by outside touch or back key.
 */
package dahe.cn.dahelive.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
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

public class AgreePrivacyDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Optional callback. When it is unset, agreeing only dismisses the dialog.
     */
    private PrivacyDialog.OnArgeePrivacInterface onArgeePrivacInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_privacy_refuse, container);
        TextView left_tv = (TextView) inflate.findViewById(R.id.left_tv);
        TextView right_tv = (TextView) inflate.findViewById(R.id.right_tv);

        TextView desc_tv = (TextView) inflate.findViewById(R.id.desc_tv);
        right_tv.setOnClickListener(this);
        left_tv.setOnClickListener(this);
        // The warning and both button labels are set in code rather than taken from the layout.
        desc_tv.setText("不同意会导致App的部分功能不可使用");
        left_tv.setText("暂不同意");
        right_tv.setText("同意并使用");
        return inflate;
    }

    @Override
    public void onClick(View view) {
        // Declining closes the host activity, and the dismiss call after this block still runs for
        // either button.
        if (view.getId() == R.id.left_tv) {
            // 暂不同意：不算同意，关闭启动页
            getActivity().finish();
        } else if (view.getId() == R.id.right_tv) {
            if (null != onArgeePrivacInterface) {
                onArgeePrivacInterface.onArgeePrivacy();
            }
        }
        dismiss();
    }

    /**
     * 设置Dialog的背景，宽度等属性
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();

        super.onActivityCreated(savedInstanceState);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        // A visible-frame height of 0 falls back to MATCH_PARENT. The width is 80% of the screen
        // width, e.g. 1080 * 0.8 = 864 px, truncated by the cast.
        int screenHeight = (getContextRect(getActivity())) == 0 ? WindowManager.LayoutParams.MATCH_PARENT : getContextRect(getActivity());
        dialogWindow.setLayout(
                (int) (CommonUtils.getScreenWidth(getActivity()) * 0.8),
                screenHeight
        );
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Keeps the activity behind visible at half dim.
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back presses are consumed and outside touches were disabled above, so the user
                // has to pick one of the two buttons.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Height of the part of the activity window that the decor view reports as visible. The caller
     * treats 0 as unknown.
     */
    private int getContextRect(Activity context) {
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * This must be set before the agree button is tapped, or the agreement never reaches the
     * caller.
     */
    public void setOnArgeePrivacInterface(PrivacyDialog.OnArgeePrivacInterface onArgeePrivacInterface) {
        this.onArgeePrivacInterface = onArgeePrivacInterface;
    }

    public interface OnArgeePrivacInterface {
        void onArgeePrivacy();
    }
}
