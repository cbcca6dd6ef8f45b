/*
 * Lays out items as a horizontally paged grid. Item i goes on page i/(rows*columns), in the row
 * and column given by its index within that page, and each cell is an equal share of the padded
 * width and height. A single offsetX holds the scroll position, and scrollHorizontallyBy clamps it
 * to [0, (pages-1)*pageWidth]. After every scroll or layout, fill scraps all views and places the
 * visible cells again from scratch. onLayoutChildren re-clamps the offset when the item count or
 * the size changes.
 */
package dahe.cn.dahelive.tools.horizontalpage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向分页的网格布局：每页 rows 行 columns 列，一页宽度等于列表宽度，页与页左右相接
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Horizontal scroll position in px, measured from the left edge of page 0.
     */
    private int offsetX = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getPageCount() {
        int perPage = rows * columns;
        // Ceiling division: 13 items in a 2x4 grid give (13+7)/8 = 2 pages, and 0 items give 0
        // pages.
        return (getItemCount() + perPage - 1) / perPage;
    }

    private int maxOffset() {
        // With 0 pages the product is negative, and max keeps the limit at 0.
        return Math.max(0, (getPageCount() - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        // Keeps the offset valid after the data shrinks. If the view was on page 3 and only 2
        // pages remain, it moves to the start of the last page.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: offset 100 and dx -300 give target 0 and consumed -100. Returning less than dx
        // tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    /**
     * 只摆放与可见区域相交的项
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        int height = pageHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Integer division can leave up to columns-1 px unused at the right of each page, and up
        // to rows-1 px at the bottom.
        int itemWidth = width / columns;
        int itemHeight = height / rows;
        int perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int index = i % perPage;
            // Each page starts one full page width to the right of the previous one, and
            // subtracting offsetX shifts everything into view coordinates.
            int left = getPaddingLeft() + page * width + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            // Skips cells that lie wholly outside the padded viewport; a cell that is only partly
            // visible is still laid out.
            if (left + itemWidth <= getPaddingLeft() || left >= getPaddingLeft() + width) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Counting the rest of the page as already used leaves the child at most one cell's
            // size, minus its margins.
            measureChildWithMargins(child, width - itemWidth, height - itemHeight);
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getPageCount() * pageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }
}
