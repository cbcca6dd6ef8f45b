/*
 * Returns a new item decoration for vertical lists that draws a 1 px line in the line_gray color.
 * Each call builds a separate decoration object, so callers that need one shared instance must
 * keep the result themselves.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.decoration.RecycleViewDivider;

/**
 * 列表分割线
 */
public class RecyclerViewDividerUtils {

    private RecyclerViewDividerUtils() {
    }

    /**
     * 竖向列表每行下方 1px 浅灰分割线
     */
    public static RecyclerView.ItemDecoration getRecyclerViewDivider(Context context) {
        // RecycleViewDivider 的 HORIZONTAL 是在每个item下方画横线
        return new RecycleViewDivider(context, LinearLayout.HORIZONTAL, 1,
                ContextCompat.getColor(context, R.color.line_gray));
    }
}
