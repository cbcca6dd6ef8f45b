/*
 * Renders one row per gift or recharge record, choosing the counterpart text and the signed
 * diamond amount from the type fixed at construction. Type 2 shows "送给" with a minus sign, type 3
 * shows "来自" with a plus sign, and any other type is shown as a recharge with a plus sign.
 */
package dahe.cn.dahelive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.GiftRecordModel;

/**
 * 礼物/充值流水列表。type：2 送出的礼物，3 收到的礼物，4 充值记录
 */
public class GiftRecordListAdapter extends BaseQuickAdapter<GiftRecordModel, BaseViewHolder> {

    private final int type;

    public GiftRecordListAdapter(int type) {
        super(R.layout.item_gift_record);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordModel item) {
        String who;
        String amount;
        if (type == 2) {
            who = "送给 " + item.getUser_name();
            amount = "-" + item.getNumber_size() + "钻";
        } else if (type == 3) {
            who = "来自 " + item.getUser_name();
            amount = "+" + item.getNumber_size() + "钻";
        } else {
            // Every type other than 2 or 3 reaches this branch, not only 4, so an unknown type
            // still prints as a recharge.
            who = "充值";
            amount = "+" + item.getNumber_size() + "钻";
        }
        helper.setText(R.id.item_giftrecord_txt_name, item.getName())
                .setText(R.id.item_giftrecord_txt_who, who)
                .setText(R.id.item_giftrecord_txt_amount, amount)
                .setText(R.id.item_giftrecord_txt_time, item.getTime());
    }
}
