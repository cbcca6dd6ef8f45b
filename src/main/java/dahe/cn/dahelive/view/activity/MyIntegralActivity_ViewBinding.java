/*
 * Wires MyIntegralActivity's annotated fields and click handlers to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each view by id and fails with a message
 * naming the field or method if a view is missing or has the wrong type. It attaches debounced
 * listeners that forward taps on the top-right label and the shop label to onViewClicked. The two
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package dahe.cn.dahelive.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dahe.cn.dahelive.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    private MyIntegralActivity target;

    private View view7f090769;
    private View view7f0907e5;

    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        // When only the activity is given, the window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_integral, "field 'recyclerView'", RecyclerView.class);
        target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", LinearLayout.class);
        // This view both fills tvTopRight and forwards clicks, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.top_right_tv, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = Utils.castView(view, R.id.top_right_tv, "field 'tvTopRight'", TextView.class);
        view7f090769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntegralAll = Utils.findRequiredViewAsType(source, R.id.tv_integral_all, "field 'tvIntegralAll'", TextView.class);
        target.tvIntegralToday = Utils.findRequiredViewAsType(source, R.id.tv_integral_today, "field 'tvIntegralToday'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The shop label only forwards clicks and has no field in the activity, so it is looked up
        // but never cast.
        view = Utils.findRequiredView(source, R.id.tv_integral_shop, "method 'onViewClicked'");
        view7f0907e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyIntegralActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.statusBarView = null;
        target.tvTopRight = null;
        target.tvIntegralAll = null;
        target.tvIntegralToday = null;
        target.smartRefreshLayout = null;

        view7f090769.setOnClickListener(null);
        view7f090769 = null;
        view7f0907e5.setOnClickListener(null);
        view7f0907e5 = null;
    }
}
