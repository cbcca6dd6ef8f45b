/*
 * Lists topics for selection, each with a title and an image. A new-topic entry shows a fixed
 * local icon shrunk to 20 dp square, plus a new-topic label. Ordinary entries load their image
 * through GlideUtils at the layout's size. Views are recycled between the two kinds, so the
 * original image width and height are saved as a view tag the first time the view is shrunk. They
 * are put back when an ordinary topic later binds to that view.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.CommonInfo;

public class SelectTopicListAdapter extends BaseQuickAdapter<CommonInfo, BaseViewHolder> {
    public SelectTopicListAdapter() {
        super(R.layout.adapter_topic_list_select, null);


    }


    @Override
    protected void convert(BaseViewHolder holder, CommonInfo item) {


        holder.setText(R.id.tv_topic_title, item.getTopicTitle());


        if (item.isNewTopic()) {
            holder.setGone(R.id.tv_new_topic, true).setImageResource(R.id.topic_iv, R.drawable.icon_topic_list);
            ImageView iv = holder.getView(R.id.topic_iv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            // Saving only while the tag is absent records the layout's own size rather than the
            // already shrunk 20 dp.
            if (iv.getTag(R.id.topic_iv) == null) {
                iv.setTag(R.id.topic_iv, new int[]{layoutParams.width, layoutParams.height});
            }
            // dip2px converts 20 dp into pixels for the screen density before both dimensions are
            // set.
            layoutParams.height = CommonUtils.dip2px(mContext, 20);
            layoutParams.width = CommonUtils.dip2px(mContext, 20);
            iv.setLayoutParams(layoutParams);
        } else {
            ImageView iv = holder.getView(R.id.topic_iv);
            // A null tag means this view was never shrunk, so its layout params still hold the
            // original size and need no reset.
            int[] size = (int[]) iv.getTag(R.id.topic_iv);
            if (size != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.width = size[0];
                layoutParams.height = size[1];
                iv.setLayoutParams(layoutParams);
            }
            // The size is restored before the load starts, so the image lays out at the original
            // dimensions.
            GlideUtils.with(mContext, item.getTopicImg(), (ImageView) holder.getView(R.id.topic_iv));
            holder.setGone(R.id.tv_new_topic, false);
        }
    }
}
