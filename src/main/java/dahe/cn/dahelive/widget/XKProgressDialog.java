/*
 * Keeps at most one loading dialog per context in a static map. show creates or reuses that
 * context's dialog, updates its message and displays it. hideDialog removes the entry and
 * dismisses the dialog. The layout is built in code as a dark rounded panel with a spinner and an
 * optional message.
 */
package dahe.cn.dahelive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载中对话框：每个页面（Context）最多一个，show 显示，hideDialog 关闭
 */
public class XKProgressDialog extends Dialog {
    /**
     * Weak keys let an entry go once its context is collected. The value must be weak too, because
     * the dialog holds its context and a strong value would keep the key alive.
     */
    private static final Map<Context, WeakReference<XKProgressDialog>> DIALOGS = new WeakHashMap<>();

    private final TextView mTvMessage;

    private XKProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);

        layout.addView(new ProgressBar(context));
        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setTextSize(14);
        mTvMessage.setPadding(0, padding / 2, 0, 0);
        layout.addView(mTvMessage);

        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside taps are ignored, but the back key can still cancel. The map entry then stays,
        // and the next show reuses the same dialog.
        setCanceledOnTouchOutside(false);
    }

    private void setMessage(String message) {
        mTvMessage.setText(message);
        // A null or empty message hides the text line, leaving only the spinner.
        mTvMessage.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * 显示加载框，已显示时只更新文字
     */
    public static void show(Context context, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        WeakReference<XKProgressDialog> ref = DIALOGS.get(context);
        XKProgressDialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            dialog = new XKProgressDialog(context);
            DIALOGS.put(context, new WeakReference<>(dialog));
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭该页面的加载框
     */
    public static void hideDialog(Context context) {
        if (context == null) {
            return;
        }
        // Removing the entry before dismissing means a later show always builds a fresh dialog,
        // even if this one was already gone.
        WeakReference<XKProgressDialog> ref = DIALOGS.remove(context);
        XKProgressDialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 页面已销毁，窗口已不在
            }
        }
    }
}
