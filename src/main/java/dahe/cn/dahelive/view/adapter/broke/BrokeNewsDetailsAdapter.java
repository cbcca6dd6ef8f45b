/*
 * Lays out one media tile of a tip's detail as a 16:9 cover sized from the screen width. Every
 * file type except pictures also gets a duration badge.
 */
package dahe.cn.dahelive.view.adapter.broke;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.widegts.XDImgAndTextLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;

/**
 * Description:新闻爆料详情item
 */
public class BrokeNewsDetailsAdapter extends BaseQuickAdapter<BrokeNewsDetailsInfo.BrokeListBean, BaseViewHolder> {

    public BrokeNewsDetailsAdapter() {
        super(R.layout.adapter_broke_news_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokeNewsDetailsInfo.BrokeListBean item) {
        RelativeLayout newsRl = helper.getView(R.id.broke_rl);
        // The cast to RecyclerView.LayoutParams holds only while broke_rl is the row's root view,
        // because only then is its parent the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) newsRl.getLayoutParams();
        int itemWith = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24.0F);
        // Example: a 1080 px screen with 24 dp at density 3 (72 px) gives a width of 1008 and a
        // height of 1008*9/16 = 567. The integer division drops the fraction.
        params.height = itemWith * 9 / 16;
        params.width = itemWith;
        newsRl.setLayoutParams(params);
        ImageView newsImg = helper.getView(R.id.broke_img);
        GlideUtils.with(mContext, item.getFileCoverImage(), newsImg);
        XDImgAndTextLayout timeLayout = helper.getView(R.id.time_xd);
        String duration;
        if (item.getFileType() == 2) {
            //2图片，不显示时长
            timeLayout.setVisibility(View.GONE);
        } else {
            // Any exception from formatting the time length falls back to 00:00, so the row still
            // binds.
            try {
                duration = CommonUtils.getVideoTime(item.getTimeLength());
                timeLayout.setText(duration);
            } catch (Exception e) {
                timeLayout.setText("00:00");
                e.printStackTrace();
            }
            // Set after every non-picture bind because a recycled holder may still carry GONE from
            // a picture row.
            timeLayout.setVisibility(View.VISIBLE);
        }
    }
}
