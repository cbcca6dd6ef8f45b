/*
 * Binds each short-video cell in HomeVideoAdapter's grid. Every item is shown as a video with
 * cover, title and duration, and the bottom bar and frame size depend on how many siblings the
 * list holds.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.GuessLikeBean;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.video.tools.UIUtil;

import java.util.List;

public class HomeVideoItemAdapter extends BaseQuickAdapter<GuessLikeBean.DataBean, BaseViewHolder> {
    /**
     * The same list passed to super. Its size chooses between the single and multi-item layouts.
     */
    private List<GuessLikeBean.DataBean> dataBeans;

    public HomeVideoItemAdapter(int layoutResId, @Nullable List<GuessLikeBean.DataBean> data) {
        super(layoutResId, data);
        dataBeans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessLikeBean.DataBean item) {
        GlideUtils.with(mContext, item.getVideo_img(), (ImageView) helper.getView(R.id.iv_video));
        helper.setText(R.id.tv_video_title, item.getShort_video_title());
        // Parses the duration string as a float and formats it with CommonUtils.getVideoTime.
        helper.setText(R.id.tv_video_time, CommonUtils.getVideoTime(Float.parseFloat(item.getShort_video_time_length())));
        // The description line is always hidden in this adapter.
        helper.getView(R.id.tv_desc).setVisibility(View.GONE);
        if (dataBeans != null) {
            // One item shows the single-style bottom bar, and two or more show the compact one.
            helper.getView(R.id.ll_bottom_single).setVisibility(dataBeans.size() > 1 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.ll_bottom_more).setVisibility(dataBeans.size() > 1 ? View.VISIBLE : View.GONE);
            if (dataBeans.size() > 1){
                // With several items, each frame is half the screen width minus dip2px(30), and
                // its height is dip2px(97), so two cells fit per grid row.
                helper.getView(R.id.rl_video).setLayoutParams(new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth()/2)-UIUtil.dip2px(mContext, 30), UIUtil.dip2px(mContext, 97)));
            }
        }
    }
}
