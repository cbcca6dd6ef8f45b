/*
 * Wraps one item for a multi-type list. The adapter reads getItemType to choose a header or a data
 * row, and pinnedHeaderName names the group the row belongs to.
 */
package dahe.cn.dahelive.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 带分组标题的列表项：itemType 为 BaseHeaderAdapter.TYPE_HEADER（标题行）或 TYPE_DATA（数据行）
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {
    /**
     * All three fields are final and assigned only in the constructor, so an entity never changes
     * once built.
     */
    private final T data;
    private final int itemType;
    private final String pinnedHeaderName;

    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }
}
