/*
 * Binds a point-task row: the task name, the reward, the progress as both text and a bar, a state
 * button, and an icon. The button's label comes from the item, and its background follows the
 * numeric state. The caller supplies the layout id, and it must contain every view id used here.
 */
package dahe.cn.dahelive.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.IntegralTaskBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralTaskBean.TaskItem, BaseViewHolder> {

    public IntegralTaskAdapter(int layoutResId, List<IntegralTaskBean.TaskItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTaskBean.TaskItem item) {
        //任务名称
        helper.setText(R.id.tv_integral_task_name, item.getIntergralTitle());
        //获取积分
        helper.setText(R.id.tv_integral_num, item.getIntergralScore() + "积分");
        //任务进度
        helper.setText(R.id.tv_integral_progress_task, item.getIntergralCurrentProgress() + "/" + item.getIntergralAllProgress());
        //进度条
        if (item.getIntergralAllProgress() > 0) {
            // Only computed when the total is above zero, which keeps the division from failing. The
            // bar takes a percentage, so 3 of 4 gives 300 / 4 = 75.
            ProgressBar progressBar = helper.getView(R.id.pb_integral_task);
            progressBar.setProgress((item.getIntergralCurrentProgress() * 100) / item.getIntergralAllProgress());
        } else {
            ((ProgressBar) helper.getView(R.id.pb_integral_task)).setProgress(0);
        }


        // The label is taken as is from the item; only the background depends on the numeric
        // state.
        helper.setText(R.id.btn_integral_state, item.getStateValue());
        // The button is registered as a child click target, so taps on it reach the adapter's
        // child click listener instead of being handled in this class.
        helper.addOnClickListener(R.id.btn_integral_state);
        //按状态设置按钮背景
        if (item.getState() == 0) {
            // State 0 takes the unfinished background, and every other value takes the finished
            // one.
            helper.getView(R.id.btn_integral_state).setBackgroundResource(R.drawable.bg_item_integral_unfinish);
        } else {
            helper.getView(R.id.btn_integral_state).setBackgroundResource(R.drawable.bg_item_integral_finish);
        }

        //任务icon
        if (!TextUtils.isEmpty(item.getIntergralImg())) {
            // The image path is appended to a fixed base address before loading. When the path is
            // empty, the load is skipped and the image view is left as it is.
            GlideUtils.with(mContext, "http://api.newsapp.example/app/"+item.getIntergralImg(),
                    R.drawable.icon_default_head, (ImageView) helper.getView(R.id.iv_integral_task_icon));
        }
    }
}
