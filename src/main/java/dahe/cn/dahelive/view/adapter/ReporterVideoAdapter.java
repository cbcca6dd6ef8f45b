/*
 * Binds a reporter's uploaded short videos: title, raw publish time string, cover image, a review
 * status text, and a horizontal strip of labels built from a comma-separated string. A row with
 * labels gets a fresh HorizontalLabelAdapter and layout manager on its inner RecyclerView each
 * time it binds.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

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

public class ReporterVideoAdapter extends BaseQuickAdapter<ReporterUploadVideoInfo,BaseViewHolder> {
    public ReporterVideoAdapter() {
        super(R.layout.adapter_reporter_upload);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReporterUploadVideoInfo item) {
        helper.setText(R.id.title_broke_tv,item.getShort_video_title())
                .setText(R.id.time_broke_tv,item.getShort_video_publish_time());
        GlideUtils.with(mContext,item.getShort_video_surface_img(),(ImageView) helper.getView(R.id.news_img));

        // Status codes map as follows: 0 or -2 to awaiting review, 1 to approved, 2 to withdrawn,
        // and -1 or -3 to rejected. Any other code sets no text, so the view keeps what it had
        // before.
        if (item.getShort_video_status()==0||item.getShort_video_status()==-2){
            helper.setText(R.id.adopt_status_tv,"待审核");
        }else if (item.getShort_video_status()==1){
            helper.setText(R.id.adopt_status_tv,"已通过");
        }else if (item.getShort_video_status()==2){
            helper.setText(R.id.adopt_status_tv,"已回收");
        }else if (item.getShort_video_status()==-1||item.getShort_video_status()==-3){
            helper.setText(R.id.adopt_status_tv,"已拒绝");
        }

        // newsLabel is comma-separated, and each piece becomes one horizontal label, so "a,b"
        // gives two. With no label the inner list is cleared.
        if (!CommonUtils.isEmpty(item.getNewsLabel())){
            RecyclerView recyclerView=helper.getView(R.id.label_recyclerview);
            HorizontalLabelAdapter horizontalLabelAdapter=new HorizontalLabelAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            recyclerView.setAdapter(horizontalLabelAdapter);
            // split drops trailing empty strings, so "a,b," gives two labels while "a,,b" gives
            // three with an empty middle one. Arrays.asList wraps the result as a fixed-size list.
            horizontalLabelAdapter.setNewData(Arrays.asList(item.getNewsLabel().split(",")));
        }else {
            // Removing the adapter stops a recycled row from showing the previous item's labels.
            helper.<RecyclerView>getView(R.id.label_recyclerview).setAdapter(null);
        }
    }
}
