/*
 * Lists home-page topics, with each row showing the topic title and its image loaded through
 * GlideUtils.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.CommonInfo;

/**
 * 首页  话题
 */
public class TopicListAdapter extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {
    public TopicListAdapter() {
        // Starts without data. Rows appear only after data is set on the base adapter.
        super(R.layout.adapter_topic_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonInfo item) {
        helper.setText(R.id.tv_topic_title, item.getTopicTitle());
        ImageView iv_img = helper.getView(R.id.topic_iv);
        GlideUtils.with(mContext, item.getTopicImg(), iv_img);

    }

}
