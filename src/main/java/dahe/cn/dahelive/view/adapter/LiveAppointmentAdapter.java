/*
 * Binds live-stream appointment entries to item_live_appointment rows: the studio name as title,
 * the start time, the community name, and two images (community avatar and studio cover) loaded
 * through GlideUtils.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.LiveAppointmentInfo;

public class LiveAppointmentAdapter extends BaseQuickAdapter<LiveAppointmentInfo, BaseViewHolder> {
    public LiveAppointmentAdapter() {
        super(R.layout.item_live_appointment);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAppointmentInfo item) {
        // setText returns the holder, so the three texts are chained. The start time is
        // concatenated onto a fixed prefix, so a null time shows as the prefix followed by "null".
        helper.setText(R.id.live_title_tv,item.getStudio_name())
                .setText(R.id.time_tv,"开播时间:"+item.getLive_start_time())
                .setText(R.id.name_tv,item.getCommunity_name());

        ImageView headImg=helper.getView(R.id.head_img);
        GlideUtils.with(mContext,item.getCommunity_img(),headImg);

        ImageView corverImg=helper.getView(R.id.corver_img);
        GlideUtils.with(mContext,item.getStudio_picture(),corverImg);
        
    }


}
