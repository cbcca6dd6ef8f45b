/*
 * Binds reporter-uploaded short videos for the review list: title, reporter name, submission time,
 * cover, a status badge and at most three label chips. A new horizontal chip adapter is built on
 * each bind when labels are present, and the chips are cleared when they are not.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.adapter.broke.HorizontalLabelAdapter;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 记者上传视频审核
 */
public class CheckVideoAdapter extends BaseQuickAdapter<ReporterUploadVideoInfo, BaseViewHolder> {
    public CheckVideoAdapter() {
        super(R.layout.adapter_check_reporter_upload);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReporterUploadVideoInfo item) {
        holder.setText(R.id.title_broke_tv, item.getShort_video_title()) //视频标题
                .setText(R.id.user_tv, item.getUser_name())//记者名字
                .setText(R.id.time_broke_tv, item.getShort_video_publish_time()); //投稿时间

        ImageView imageView = holder.getView(R.id.news_img);
        GlideUtils.with(mContext, item.getShort_video_surface_img(), imageView);
        // Statuses other than the three listed below set nothing on this view.
        TextView statusTv = holder.getView(R.id.adopt_status_tv);
        //0时通过，-2时待审核，-3时拒绝  Short_video_status
        if (item.getShort_video_status() == 0) {
            statusTv.setText("已通过");
            statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_tran30));
        } else if (item.getShort_video_status() == -2) {
            statusTv.setText("待审核");
            statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_color));
        } else if (item.getShort_video_status() == -3) {
            statusTv.setText("已拒绝");
            statusTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_tran30));
        }

        if (!CommonUtils.isEmpty(item.getNewsLabel())) {
            RecyclerView recyclerView = holder.getView(R.id.label_recyclerview);
            HorizontalLabelAdapter headAdapter = new HorizontalLabelAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(headAdapter);
            // Labels are split on commas. "a,b,c,d" gives four parts and only a, b and c are
            // shown, while "a" gives one chip.
            List<String> labelList = Arrays.asList(item.getNewsLabel().split(","));
            // A string made only of commas, such as ",", splits into zero parts, so this guard
            // skips setNewData and the new chip adapter stays empty.
            if (labelList.size() > 0)
                headAdapter.setNewData(labelList.subList(0, Math.min(3, labelList.size())));
        } else {
            ((RecyclerView) holder.getView(R.id.label_recyclerview)).setAdapter(null);
        }
    }
}
