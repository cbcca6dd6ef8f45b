/*
 * Abstract multi-type adapter that makes rows of TYPE_HEADER span the full width when they are
 * shown in grid-like layouts. Subclasses register their view types in addItemTypes. The
 * constructor calls addItemTypes right after super, so fields declared in the subclass still hold
 * their defaults while it runs.
 */
package dahe.cn.dahelive.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    /**
     * Rows of this view type are the ones handed to FullSpanUtil to span the full width.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        addItemTypes();
    }

    protected abstract void addItemTypes();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The adapter's own attach handling runs first, and then FullSpanUtil is given this
        // adapter and the header type to apply when the list is attached.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This runs each time a holder is attached, so the header handling is also applied to
        // recycled header views.
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }
}
