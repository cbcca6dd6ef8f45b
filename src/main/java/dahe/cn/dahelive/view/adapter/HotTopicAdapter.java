/*
 * Lists hot topics with a 1-based rank, an image and a title. The first three ranks are colored
 * app_main and all others news_color.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;

import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<NewsSlideInfo.TopictitlelistBean, BaseViewHolder> {

    public HotTopicAdapter(List<NewsSlideInfo.TopictitlelistBean> data) {
        super(R.layout.adapter_hot_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsSlideInfo.TopictitlelistBean item) {

        // Positions 0, 1 and 2 (ranks 1 to 3) get app_main. For example, position 3 shows "4" in
        // news_color.
        if (helper.getLayoutPosition() <= 2) {
            helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition()+1))
                    .setTextColor(R.id.position_tv,mContext.getResources().getColor(R.color.app_main));
        } else {
            helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition()+1))
                    .setTextColor(R.id.position_tv,mContext.getResources().getColor(R.color.news_color));
        }
        GlideUtils.with( mContext,item.getTopicImg(),helper.getView(R.id.topic_iv) );
        helper.setText(R.id.topic_tv, item.getTopicTitle());

    }
}
