/*
 * Lists point history entries with a title, a time and a signed score, colored by whether the
 * score is a gain.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.IntegralDetailBean;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean, BaseViewHolder> {


    public IntegralDetailAdapter(int layoutResId, List<IntegralDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean item) {
        helper.setText(R.id.tv_integral_detail_title, item.getIntergralTitle());
        helper.setText(R.id.tv_integral_detail_time, item.getIntergralTime());
        // Positive scores get "+", and all others get "-" plus the absolute value. For example 12
        // shows "+12", -5 shows "-5", and 0 shows "-0".
        helper.setText(R.id.tv_integral_detail_score, item.getIntergralScore() > 0 ? "+" + item.getIntergralScore() : "-" + Math.abs(item.getIntergralScore()));

        TextView textView = helper.getView(R.id.tv_integral_detail_score);
        // The same > 0 test picks the color, so a zero score shares the gray style used for
        // deductions.
        textView.setTextColor(item.getIntergralScore() > 0 ? ColorUtils.getColor(R.color.color_E63F00) : ColorUtils.getColor(R.color.color_FF999999));
    }
}
