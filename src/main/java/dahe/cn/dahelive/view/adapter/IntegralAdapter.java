/*
 * Shows one invitation reward per row: the score prefixed with "+ ", the user name, and the time.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.view.bean.IntegralBean;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.Invitation, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.Invitation item) {
        helper.setText(R.id.tv_score, "+ " + item.getScore());
        // An empty name is shown as an empty string rather than left unset.
        helper.setText(R.id.tv_name, CommonUtils.isEmpty(item.getUserName()) ? "" : item.getUserName() + "");
        // Appending "" turns the time into text, so a null time prints as "null".
        helper.setText(R.id.tv_date, item.getTime() + "");
    }
}
