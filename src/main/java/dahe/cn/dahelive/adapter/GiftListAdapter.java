/*
 * Shows each gift's name, price in diamonds and picture, and switches the item background between
 * a selected and a normal shape from the model's selected flag. The selection lives only in the
 * models, so a changed flag shows once the item is bound again.
 */
package dahe.cn.dahelive.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.GiftListItemModel;

import org.xutils.x;

/**
 * 礼物列表：图片、名称、所需钻石数，选中的礼物带边框
 */
public class GiftListAdapter extends BaseQuickAdapter<GiftListItemModel, BaseViewHolder> {

    public GiftListAdapter() {
        super(R.layout.item_gift_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListItemModel item) {
        helper.setText(R.id.item_gift_txt_name, item.getName())
                .setText(R.id.item_gift_txt_price, item.getNumber_size() + "钻");
        x.image().bind((ImageView) helper.getView(R.id.item_gift_img), item.getGift_img());
        helper.getView(R.id.item_gift_linear).setBackgroundResource(
                item.isIsselected() ? R.drawable.shape_gift_item_selected : R.drawable.shape_gift_item_normal);
    }
}
