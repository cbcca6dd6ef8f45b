/*
 * Shows each label string, unchanged, as one chip in the horizontal strip that BrokeNewsAdapter
 * builds.
 */
package dahe.cn.dahelive.view.adapter.broke;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;

/**
 * Description: 标签适配器
 */
public class HorizontalLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HorizontalLabelAdapter() {
        super(R.layout.adapter_horizontal_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.label_tv, item);
    }
}
