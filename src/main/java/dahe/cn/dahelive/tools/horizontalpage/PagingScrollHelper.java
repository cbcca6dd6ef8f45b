/*
 * Snaps a horizontally scrolled RecyclerView to whole pages, each one padded width wide. Its own
 * offsetX is the sum of all onScrolled deltas, so it must be attached before any scrolling and
 * assumes the view starts at offset 0. A fling moves one page in its direction. When scrolling
 * goes idle off a page boundary, it smooth-scrolls to the nearest page. When scrolling goes idle
 * exactly on a different page, it records that page and notifies the listener.
 */
package dahe.cn.dahelive.tools.horizontalpage;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表按页滚动：松手或甩动后停在整页处，并通知当前页码
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * Running scroll position in px, kept only from the dx values passed to onScrolled.
     */
    private int offsetX = 0;
    private int currentPage = 0;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only the sign of velocityX matters, so any fling moves exactly one page.
                // Returning true stops RecyclerView's own fling.
                int page = currentPage + (velocityX > 0 ? 1 : velocityX < 0 ? -1 : 0);
                scrollToPage(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                offsetX += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int width = pageWidth();
                if (width <= 0) {
                    return;
                }
                // Nearest page: with width 1000, offset 700 gives round(0.7) = 1, so it scrolls
                // 300 further, while offset 400 gives page 0.
                int page = Math.round(offsetX / (float) width);
                // A misaligned stop triggers a snap. When that snap goes idle on the boundary,
                // this handler runs again and takes the notify branch.
                if (page * width != offsetX) {
                    scrollToPage(page);
                } else if (page != currentPage) {
                    currentPage = page;
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageChange(page);
                    }
                }
            }
        });
    }

    private int pageWidth() {
        return mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    }

    private void scrollToPage(int page) {
        int width = pageWidth();
        if (width <= 0) {
            return;
        }
        // Pages below 0 are treated as page 0. The scroll distance is measured from the tracked
        // offset, not from the view's own state.
        int target = Math.max(0, page) * width;
        mRecyclerView.smoothScrollBy(target - offsetX, 0);
    }
}
