/*
 * Builds a confirmation dialog on the FlycoDialog BaseDialog that shows a message and a confirm
 * label passed in by the caller. The view is built in onCreateView from the dialog_main_page
 * layout. No click handlers are set here, so callers look up tv_exit and tv_cancel and attach
 * their own after showing the dialog.
 */
package dahe.cn.dahelive.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import dahe.cn.dahelive.R;

import java.util.List;

public class MainPageDialog extends BaseDialog<MainPageDialog> {
    Context context;
    private String bodytext;
    private String exit_text;
    private TextView txt_body;
    private TextView tv_cancel;
    private TextView tv_exit;

    /**
     * Only stores the texts; they are applied when onCreateView builds the view.
     */
    public MainPageDialog(Context context, String bodytext,String exit_text) {
        super(context);
        this.context =context;
        this.bodytext = bodytext;
        this.exit_text = exit_text;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        // The dialog takes 85% of the screen width and swings in when shown.
        widthScale(0.85f);//对话框宽度
        showAnim(new Swing());//动画弹出
        View inflate = View.inflate(context, R.layout.dialog_main_page, null);

        txt_body = inflate.findViewById(R.id.txt_body);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_exit = inflate.findViewById(R.id.tv_exit);

        txt_body.setText(bodytext);
        tv_exit.setText(exit_text);

        // A white background with 5 dp rounded corners replaces the layout's own background.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),dp2px(5)));
        return inflate;
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }
}
