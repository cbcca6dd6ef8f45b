/*
 * Shows invited users with their name, their time, and a reward score in a fixed highlight color.
 * The caller supplies the layout id.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.IntegralBean;

import java.util.List;

public class InviteRecoredAdapter extends BaseQuickAdapter<IntegralBean.Invitation, BaseViewHolder> {


    public InviteRecoredAdapter(int layoutResId, List<IntegralBean.Invitation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.Invitation item) {
        helper.setText(R.id.tv_integral_detail_title, item.getUserName());
        helper.setText(R.id.tv_integral_detail_time, item.getTime());
        // Because of the null check, the adapter still binds with a layout that lacks the score
        // view; in that case only the name and time are filled.
        TextView textView = (TextView) helper.getView(R.id.tv_integral_detail_score);
        if (textView != null) {
            textView.setTextColor(ColorUtils.getColor(R.color.color_E63F00));
            textView.setText("+" + item.getScore());
        }
    }
}
