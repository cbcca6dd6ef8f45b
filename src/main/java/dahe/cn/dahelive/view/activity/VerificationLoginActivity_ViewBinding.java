/*
 * Binds the verification-login screen's views into fields of the target activity and sends clicks
 * on the back row, the get-code text and the confirm button to the activity's single onViewClicked
 * handler. The constructors look each view up by id under the given root, and Butterknife's
 * required-view helpers throw when one is missing. The three clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears every bound field and may run only once,
 * because a second call throws.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class VerificationLoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private VerificationLoginActivity target;

    /**
     * The views that received click listeners, kept so unbind can remove those listeners later.
     */
    private View view7f08027d;
    private View view7f080094;
    private View view7f080093;

    public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationLoginActivity_ViewBinding(final VerificationLoginActivity target, View source) {
        this.target = target;

        View view;
        target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f08027d = view;
        // Butterknife's debouncing listener drops rapid repeat taps, so one tap reaches
        // onViewClicked once; the handler tells the buttons apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.editaccountPhone = Utils.findRequiredViewAsType(source, R.id.editaccount_phone, "field 'editaccountPhone'", EditText.class);
        target.bindphoneCode = Utils.findRequiredViewAsType(source, R.id.bindphone_code, "field 'bindphoneCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bindphone_getcode, "field 'bindphoneGetcode' and method 'onViewClicked'");
        target.bindphoneGetcode = Utils.castView(view, R.id.bindphone_getcode, "field 'bindphoneGetcode'", TextView.class);
        view7f080094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bindphone_ensure, "field 'bindphoneEnsure' and method 'onViewClicked'");
        target.bindphoneEnsure = Utils.castView(view, R.id.bindphone_ensure, "field 'bindphoneEnsure'", Button.class);
        view7f080093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VerificationLoginActivity target = this.target;
        // A second unbind finds the target already cleared and fails loudly instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.llBack = null;
        target.txtTitle = null;
        target.editaccountPhone = null;
        target.bindphoneCode = null;
        target.bindphoneGetcode = null;
        target.bindphoneEnsure = null;

        // Removing each listener drops the anonymous listener's reference to the activity before
        // the cached view reference is cleared.
        view7f08027d.setOnClickListener(null);
        view7f08027d = null;
        view7f080094.setOnClickListener(null);
        view7f080094 = null;
        view7f080093.setOnClickListener(null);
        view7f080093 = null;
    }
}
