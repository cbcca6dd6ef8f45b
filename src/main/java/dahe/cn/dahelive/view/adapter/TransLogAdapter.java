/*
 * Lists transaction log entries, each showing its content text and a time formatted by
 * DateUtils.formatNewsTime.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.view.bean.TransLogBean;

import java.text.ParseException;

public class TransLogAdapter extends BaseQuickAdapter<TransLogBean, BaseViewHolder> {


    public TransLogAdapter() {
        // No list is given at construction, so rows appear only once data is supplied later.
        super(R.layout.item_trans_log, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransLogBean item) {

        // A ParseException clears the time text, so no earlier content stays in place.
        helper.setText(R.id.tv_name, item.getContent());
        try {
            // The "" prefix turns the formatted value into the text that setText receives.
            helper.setText(R.id.tv_time, ""+DateUtils.formatNewsTime(item.getTime()) );
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }
    }
}
