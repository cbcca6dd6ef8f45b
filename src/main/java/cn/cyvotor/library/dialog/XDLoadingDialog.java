/*
 * Builds modal loading dialogs for an Activity, each showing a spinning indicator and an optional
 * bold message, and tracks them by tag. A caller builds an Imp, may tag it so other code can look
 * it up with get, then calls show and later dismiss. Every Imp shares the static tag map and the
 * static message view, so dismiss clears that view only when it belongs to its own dialog.
 */
package cn.cyvotor.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.cyvotor.library.R;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

public class XDLoadingDialog {
    /**
     * Dialogs registered by tag. An entry is added only by setTag and removed when dismiss
     * is called.
     */
    private static Map<Object, Imp> dialogMap = new HashMap<>();

    public static Imp get(Object o) {
        return dialogMap.get(o);
    }

    /**
     * Holds the message view of the last dialog built with non-empty text, until dismiss() is
     * called on that dialog's Imp.
     */
    public static TextView sTextView;

    public static Imp build(Activity activity) {
        // The default text is non-empty, so the message view stays visible and becomes sTextView.
        return (new Imp()).init(activity, "加载中");
    }
    public static Imp build(Activity activity, String str) {
        return (new Imp()).init(activity, str);
    }

    public static class Imp {
        Object tag;

        /**
         * Reusing a tag replaces the Imp already stored under it, so the earlier dialog can no
         * longer be found through get.
         */
        public Imp setTag(Object o) {
            tag = o;
            dialogMap.put(o, this);
            return this;
        }

        CharSequence message = "加载中";
        private Dialog loadingDialog;

        Imp init(Activity activity, String str) {
            message = str;
            loadingDialog = new Dialog(activity, R.style.loading_style);
            loadingDialog.setTitle(str);
            loadingDialog.setContentView(R.layout.layout_loading_dialog);
            // Null or empty text hides the message view and leaves sTextView pointing at whatever
            // an earlier dialog set.
            if (message == null || message.length() == 0) {
                loadingDialog.findViewById(R.id.message).setVisibility(View.GONE);
            } else {
                sTextView = loadingDialog.findViewById(R.id.message);
                sTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                sTextView.setText(message);
            }
            AVLoadingIndicatorView loadingIndicatorView = loadingDialog.findViewById(R.id.avLoading);
            loadingIndicatorView.show();
            loadingDialog.setCanceledOnTouchOutside(false);
            // The back key cancels the dialog but outside touches do not; with no cancel listener,
            // a cancel leaves the tag entry in the map.
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(null);
            loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            // Half dimming darkens the Activity behind the dialog.
            lp.dimAmount = 0.5f;
            loadingDialog.getWindow().setAttributes(lp);
            return this;
        }

        public Imp setCancelable(boolean flag) {
            if (loadingDialog != null) {
                loadingDialog.setCancelable(flag);
            }
            return this;
        }

        /**
         * Requires a dialog not yet released by dismiss, since loadingDialog is null afterwards.
         */
        public void show() {
            loadingDialog.show();
        }

        public void dismiss() {
            // The reference comparison keeps a newer dialog's view from being cleared by an older
            // dialog.
            if (loadingDialog != null && sTextView == loadingDialog.findViewById(R.id.message)) {
                sTextView = null;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Once released, a later dismiss skips both checks and only repeats the map
                // removal.
                loadingDialog = null;
            }
            // entries are keyed by the tag given in setTag
            dialogMap.remove(tag);
        }
    }
}
