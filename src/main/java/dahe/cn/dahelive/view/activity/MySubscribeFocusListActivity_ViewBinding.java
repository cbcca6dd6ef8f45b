/*
 * Attaches a debounced click listener to the ll_back view that forwards taps to
 * MySubscribeFocusListActivity.onViewClicked, and removes it on unbind. No fields are filled,
 * because the activity looks up its other views itself.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dahe.cn.dahelive.R;

public class MySubscribeFocusListActivity_ViewBinding implements Unbinder {
    private MySubscribeFocusListActivity target;

    private View view7f090421;

    public MySubscribeFocusListActivity_ViewBinding(MySubscribeFocusListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySubscribeFocusListActivity_ViewBinding(MySubscribeFocusListActivity target, View source) {
        this.target = target;

        // If ll_back is missing, this fails with a message naming the onViewClicked method.
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MySubscribeFocusListActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view7f090421.setOnClickListener(null);
        view7f090421 = null;
    }
}
