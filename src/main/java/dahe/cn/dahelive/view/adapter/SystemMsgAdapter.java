/*
 * Binds system push messages by copying title, time and content as they are into three text views
 * of a layout chosen by the caller.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.SystemBean;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemBean, BaseViewHolder> {

    /**
     * The layout given here must contain tv_msg_title, tv_msg_time and tv_msg_content.
     */
    public SystemMsgAdapter(int layoutId, List<SystemBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean item) {

        helper.setText(R.id.tv_msg_title,item.getPush_title());

        // The time string is shown unformatted, unlike the other adapters that pass times through
        // DateUtils.
        helper.setText(R.id.tv_msg_time,item.getPush_time());


        helper.setText(R.id.tv_msg_content,item.getPush_content());

    }
}
