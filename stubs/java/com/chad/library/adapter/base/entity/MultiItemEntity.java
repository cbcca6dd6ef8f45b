// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served by the registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list: the type selects the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
