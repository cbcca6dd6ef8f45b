/*
 * Lists map points of interest by name and address. When requested at construction, it marks the
 * first row with a right-side icon. The adapter starts with no data, which is supplied later
 * through the base adapter.
 */
package dahe.cn.dahelive.view.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;

public class SearchLocationAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    /**
     * Fixed at construction; when true, iv_location_right is visible only at layout position 0 and
     * gone in every other row.
     */
    private boolean select = false;

    public SearchLocationAdapter(boolean isSelect) {
        super(R.layout.adapter_search_location, null);
        select = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoiInfo item) {
        if (!select || holder.getLayoutPosition() != 0) {
            // In this base adapter, setGone with false sets the view to GONE and true makes it
            // visible.
            holder.setGone(R.id.iv_location_right, false);
        }else {
            holder.setGone(R.id.iv_location_right, true);

        }
        // An empty address or name skips its setText, so the view keeps any text a recycled row
        // already held.
        if (!CommonUtils.isEmpty(item.getAddress())) {
            holder.setText(R.id.tv_location_address, item.getAddress());
        }
        if (!CommonUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_location_name, item.getName());
        }
    }


}
