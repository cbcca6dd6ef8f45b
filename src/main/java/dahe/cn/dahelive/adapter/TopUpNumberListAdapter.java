/*
 * Shows each recharge option as a row with its diamond amount and price, and highlights the option
 * whose model is flagged as selected. Selection state lives only in the models: convert reads
 * isIsselected on every bind, so the highlight moves when a flag changes and the rows are bound
 * again.
 */
package dahe.cn.dahelive.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.TopUpNumberModel;

import java.text.DecimalFormat;

public class TopUpNumberListAdapter extends BaseQuickAdapter<TopUpNumberModel,BaseViewHolder> {


    public TopUpNumberListAdapter() {
        super(R.layout.item_topupnumber_view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopUpNumberModel topUpNumberModel) {
        baseViewHolder.setText(R.id.item_topup_diamond,topUpNumberModel.getAppnumber()+"钻石")
                      .setText(R.id.item_topup_money,"¥"+ topUpNumberModel.getMoney_number());
        // Both branches set both text colours and the background, so a recycled row never keeps
        // the look of the option it showed before.
        if(topUpNumberModel.isIsselected()){
            ((TextView) baseViewHolder.getView(R.id.item_topup_diamond)).setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            ((TextView) baseViewHolder.getView(R.id.item_topup_money)).setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            baseViewHolder.getView(R.id.item_topup_group).setBackgroundResource(R.drawable.rbtn_paynum_checked);

        }else{
            ((TextView) baseViewHolder.getView(R.id.item_topup_diamond)).setTextColor(mContext.getResources().getColor(R.color.topup_diamondnum));
            ((TextView) baseViewHolder.getView(R.id.item_topup_money)).setTextColor(mContext.getResources().getColor(R.color.topup_moneynum));
            baseViewHolder.getView(R.id.item_topup_group).setBackgroundResource(R.drawable.rbtn_paynum_unchecked);
        }
    }

    private String changedouble(int nuber) {
        DecimalFormat df = new DecimalFormat("#.0");
        if(nuber<10000){
            return "" + nuber;
        }else{
            return  df.format(nuber/10000.0) + "万";
        }
    }
}
