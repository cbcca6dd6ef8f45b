/*
 * Binds each category item to a one-line row that shows its name, using the item_choose_type
 * layout.
 */
package dahe.cn.dahelive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ElectSubscribeTypeModel;

/**
 * 订阅号分类列表：一行一个分类名
 */
public class ChooseSubscribeTypeAdapter extends BaseQuickAdapter<ElectSubscribeTypeModel.DataArray, BaseViewHolder> {

    public ChooseSubscribeTypeAdapter() {
        super(R.layout.item_choose_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectSubscribeTypeModel.DataArray item) {
        // Sets only the name; no click handling is attached here.
        helper.setText(R.id.item_choosetype_txt_name, item.getSubscription_name());
    }
}
