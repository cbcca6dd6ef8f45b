/*
 * Wires the reconnectNet view in a ChannelFragment's layout to its onViewClicked method through a
 * debouncing click listener, keeping the target and view so unbind can clear them. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package dahe.cn.dahelive.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class ChannelFragment_ViewBinding implements Unbinder {
    private ChannelFragment target;
    private View view7f080374;

    public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.reconnectNet, "method 'onViewClicked'");
        view7f080374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        view7f080374.setOnClickListener(null);
        view7f080374 = null;
    }
}
