/*
 * Binds one cell of the subscribe grid inside HomeSubscribeAdapter. The cell's content depends on
 * typesOf: code 8 fills video fields, and every other code fills news fields. The layout depends
 * on how many siblings share the list: a single item shows the description and the single-style
 * bottom bar, while several items use the compact bottom bar and a fixed half-width frame.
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

public class HomeSubscribeItemAdapter extends BaseQuickAdapter<GuessLikeBean.DataBean, BaseViewHolder> {
    /**
     * The same list given to super. Only its size is read here, to choose the single or multi-item
     * layout.
     */
    private List<GuessLikeBean.DataBean> dataBeans;

    public HomeSubscribeItemAdapter(int layoutResId, @Nullable List<GuessLikeBean.DataBean> data) {
        super(layoutResId, data);
        dataBeans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessLikeBean.DataBean item) {
        if (item.getTypesOf() == 8) {
            // The duration string is parsed as a float and formatted by CommonUtils.getVideoTime.
            helper.setText(R.id.tv_video_time, CommonUtils.getVideoTime(Float.parseFloat(item.getShort_video_time_length())));
            GlideUtils.with(mContext, item.getVideo_img(), (ImageView) helper.getView(R.id.iv_video));
            helper.setText(R.id.tv_video_title, item.getShort_video_title());
        } else {
            GlideUtils.with(mContext, item.getNewsImg(), (ImageView) helper.getView(R.id.iv_video));
            helper.setText(R.id.tv_video_title, item.getNewsTitle());
        }
        // When the list is null, the visibility and size changes below are skipped and the layout
        // keeps its defaults.
        if (dataBeans != null) {
            if (item.getTypesOf() == 8) {
                // The single-style bottom bar appears only for a type-8 item that is alone in its
                // list.
                helper.getView(R.id.ll_bottom_single).setVisibility(dataBeans.size() > 1 ? View.GONE : View.VISIBLE);
            } else {
                helper.getView(R.id.ll_bottom_single).setVisibility(View.GONE);
            }
            helper.getView(R.id.ll_bottom_more).setVisibility(dataBeans.size() > 1 ? View.VISIBLE : View.GONE);
            // The description appears only when there is exactly one item. It shows video_title
            // for type 8 and newsTitle for other types.
            helper.getView(R.id.tv_desc).setVisibility(dataBeans.size() == 1 ? View.VISIBLE : View.GONE);
            if (dataBeans.size() == 1) {
                helper.setText(R.id.tv_desc, item.getTypesOf() == 8 ? item.getVideo_title() : item.getNewsTitle());
            }
            if (dataBeans.size() > 1){
                // With several items, each frame is half the screen width minus dip2px(30), and
                // its height is dip2px(97), so two cells fit side by side in the parent's 2-column
                // grid.
                helper.getView(R.id.rl_video).setLayoutParams(new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth()/2)-UIUtil.dip2px(mContext, 30), UIUtil.dip2px(mContext, 97)));
            }
        }
        // The play icon is visible only for type-8 items.
        helper.getView(R.id.iv_play_icon).setVisibility(item.getTypesOf() == 8 ? View.VISIBLE : View.GONE);
    }
}
