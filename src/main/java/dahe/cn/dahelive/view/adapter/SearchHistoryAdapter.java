/*
 * Shows each saved search-history string in a row and registers both the row text and its delete
 * icon as child-click targets. The owning screen can then tell selecting an entry from removing it
 * through the base adapter's child-click callback.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
       super(R.layout.search_record_recycleview_item, data);

    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_history, item);
        holder.addOnClickListener(R.id.iv_deleteHistory);
        holder.addOnClickListener(R.id.tv_history);

    }
}
