/*
 * Binds recommended-video rows: a header with the community name, avatar and follow state, above a
 * nested grid that HomeVideoItemAdapter fills from subList. A tap on the follow area (ll_follow)
 * is reported to the outer adapter's child-click listener. A tap on a video cell finds the row in
 * dataBeans by indexOf, then converts the tapped GuessLikeBean.DataBean to
 * NewRecommendInfo.DataBean and opens it with NewsJumpUtil.jumpVideo. dataBeans is assigned only
 * in the constructor, so lookups run against the list passed there.
 */
package dahe.cn.dahelive.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.GuessLikeBean;
import dahe.cn.dahelive.bean.HomeRecommandVideoBean;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<HomeRecommandVideoBean.DataBean, BaseViewHolder> {
    /**
     * The list that the click listeners search with indexOf. It is the reference given to the
     * constructor.
     */
    private List<HomeRecommandVideoBean.DataBean> dataBeans;
    public HomeVideoAdapter(int layoutResId, @Nullable List<HomeRecommandVideoBean.DataBean> data) {
        super(layoutResId, data);
        dataBeans = data;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(BaseViewHolder helper, final HomeRecommandVideoBean.DataBean item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview_video);
        // Uses two columns when subList has more than one entry and one column otherwise. For
        // example, 4 videos give a 2x2 grid, and 1 video spans the full width.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, item.getSubList().size() > 1 ? 2 : 1));
        // Each bind builds a new child adapter, so the click listener is set again on every
        // recycle.
        HomeVideoItemAdapter adapter = new HomeVideoItemAdapter(R.layout.item_home_video, item.getSubList());
        recyclerView.setAdapter(adapter);

        //设置数据
        helper.setText(R.id.tv_video_community, item.getCommunityName());
        GlideUtils.with(mContext, item.getCommunity_img(), (ImageView) helper.getView(R.id.iv_video_icon));
        TextView btn_video_fouce = helper.getView(R.id.btn_video_fouce);
        // isfollow equal to 1 shows the followed label, and any other value shows the follow
        // label. The text colour and icon below use the same test.
        btn_video_fouce.setText(item.getIsfollow() == 1 ? "已关注" : "关注");
        // Clicks on the whole follow area are delivered to the adapter's child-click listener,
        // which handles the follow action.
        helper.addOnClickListener(R.id.ll_follow);
        ((TextView) helper.getView(R.id.btn_video_fouce)).setTextColor(ColorUtils.getColor(item.getIsfollow() == 1 ? R.color.color_222222 : R.color.color_guess_like));
        TextView view = helper.getView(R.id.btn_video_fouce);
        // For a followed community the icon becomes INVISIBLE rather than GONE, so it still takes
        // its space and the label does not shift.
        helper.getView(R.id.iv_follow_icon).setVisibility(item.getIsfollow() == 1 ? View.INVISIBLE : View.VISIBLE);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item is the row captured at bind time. If indexOf cannot find it in dataBeans,
                // the tap is ignored.
                int indexOf = dataBeans.indexOf(item);
                if (indexOf != -1) {
                    // position indexes this row's subList, because the listener belongs to the
                    // child adapter.
                    NewsJumpUtil.jumpVideo(mContext, switchGuessLikeToNewRecommandBean(dataBeans.get(indexOf).getSubList().get(position)));
                }
            }
        });

    }

    /**
     * Copies the tapped child's fields one by one into the bean that NewsJumpUtil.jumpVideo takes.
     * typesOf is copied unchanged at the end.
     */
    private NewRecommendInfo.DataBean switchGuessLikeToNewRecommandBean(GuessLikeBean.DataBean info){
        NewRecommendInfo.DataBean bean = new NewRecommendInfo.DataBean();
        bean.setAction(info.getAction());
        bean.setAspect_ratio(info.getAspect_ratio());
        bean.setAudit_status(info.getAudit_status());
        // A communityId containing a dot is parsed as a double and truncated, so "7.0" becomes 7.
        // Otherwise it is parsed as an integer, so "7" becomes 7.
        if (info.getCommunityId().contains(".")){
            bean.setCommunityId(Double.valueOf(info.getCommunityId()).intValue());
        } else {
            bean.setCommunityId(Integer.valueOf(info.getCommunityId()));
        }

        bean.setCommunityName(info.getCommunityName());
        bean.setShort_video_url(info.getShort_video_url());
        bean.setIsfollow(info.getIsfollow());
        bean.setCommunityImg(info.getCommunityImg());
        bean.setEdit_man(info.getEdit_man());
        bean.setNewsCommentsNum(info.getNewsCommentsNum());
        bean.setNewsLabel(info.getNewsLabel());
        bean.setPlayback_type(info.getPlayback_type());
        bean.setShort_video_browse_num(info.getShort_video_browse_num());
        bean.setShort_video_comment_num(info.getShort_video_comment_num());
        bean.setShort_video_publish_time(info.getShort_video_publish_time());
        bean.setShort_video_desc(info.getShort_video_desc());
        bean.setShort_video_id(info.getShort_video_id());
        bean.setShort_video_share_num(info.getShort_video_share_num());
        bean.setShort_video_status(info.getShort_video_status());
        bean.setShort_video_surface_img(info.getShort_video_surface_img());
        // The duration string is converted with Float.valueOf, so it must be a numeric string.
        bean.setShort_video_time_length(Float.valueOf(info.getShort_video_time_length()));
        bean.setShort_video_title(info.getShort_video_title());
        bean.setUser_head(info.getUser_head());
        bean.setUser_id(info.getUser_id());
        bean.setUser_name(info.getUser_name());
        bean.setUser_num(info.getUser_num());
        bean.setNewsLabel(info.getNewsLabel());
        bean.setLabelColour(info.getLabelColour());
        bean.setVideo_id(info.getVideo_id());
        bean.setVideo_title(info.getVideo_title());
        bean.setVideo_img(info.getVideo_img());
        bean.setTypesOf(info.getTypesOf());
        return bean;
    }
}
