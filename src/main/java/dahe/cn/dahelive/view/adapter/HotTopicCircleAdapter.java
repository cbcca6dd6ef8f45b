/*
 * Renders topic titles in a row where the last item is styled differently from the rest. The final
 * item gets a gray arrow icon and gray text, and every earlier item gets the main icon and the app
 * color.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.NewsSlideInfo;

import java.util.List;

public class HotTopicCircleAdapter extends BaseQuickAdapter<NewsSlideInfo.TopictitlelistBean, BaseViewHolder> {


    public HotTopicCircleAdapter(List<NewsSlideInfo.TopictitlelistBean> data) {
        super(R.layout.adapter_hot_topic_circle,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsSlideInfo.TopictitlelistBean item) {
        TextView topicTV =helper.getView(R.id.topic_tv);
        topicTV.setText(item.getTopicTitle());
        ImageView topicIV = helper.getView(R.id.topic_iv);
        // The layout position is compared with the list size to find the final item. With 3 items,
        // position 2 gives 3 == 2 + 1 and takes the gray style. Both branches set the icon and the
        // color, so a recycled view never keeps the other style.
        int position=helper.getLayoutPosition();
        if(getData().size()==position+1){
            topicIV.setImageResource(R.mipmap.ic_right_gray);
            topicTV.setTextColor(ColorUtils.getColor(R.color.color_FF666666));
        }else {
            topicIV.setImageResource(R.mipmap.ic_jin);
            topicTV.setTextColor(ColorUtils.getColor(R.color.app_main));
        }
    }
}
