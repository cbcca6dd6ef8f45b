/*
 * Gives each staggered-grid item after the headers an equal half-gap on all four sides, so
 * neighbouring items end up a full gap apart while header items keep zero offsets.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 瀑布流两列间距：每个条目四周留 space（dp）的一半，头部（前 headerCount 个）不留
 */
public class StaggeredDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpace;
    private final int headerCount;

    public StaggeredDecoration(Context context, int space, int headerCount) {
        // The value is converted from dp to px before halving. Integer division drops an odd
        // pixel; for example, 7 px gives 3 px per side.
        this.halfSpace = CommonUtils.dip2px(context, space) / 2;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter positions below headerCount get no offset. A view that is being removed reports
        // -1, so it also gets none whenever headerCount is zero or more.
        if (parent.getChildAdapterPosition(view) >= headerCount) {
            outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
        }
    }
}
