/*
 * Fills a ranked keyword row. The number view takes its text color from the item's color string,
 * and the title view takes the keyword title.
 */
package dahe.cn.dahelive.view.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.HostListBean;

import java.util.List;

public class HotListAdapter extends BaseQuickAdapter<HostListBean.KeywordsDTO, BaseViewHolder> {
    public HotListAdapter(List<HostListBean.KeywordsDTO> list) {
        super(R.layout.item_host_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostListBean.KeywordsDTO item) {

        TextView tv_num = helper.getView(R.id.tv_num);
        // Color.parseColor expects a form such as "#RRGGBB". A string it cannot parse throws
        // IllegalArgumentException.
        tv_num.setTextColor(Color.parseColor(item.getTextColor()));

        tv_num.setText(item.getIndex());


        helper.setText(R.id.tv_title, item.getSearch_keyword_title());
    }
}
