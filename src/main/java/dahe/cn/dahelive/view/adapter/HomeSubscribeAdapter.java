/*
 * Binds each subscribed-community row on the home screen: a header with the community name, avatar
 * and a grey "更多" button, above a nested grid that HomeSubscribeItemAdapter fills from the row's
 * dataList. dataBeans mirrors the base adapter's list through the constructor, setNewData and
 * addData, so that child click listeners can find their row later. When a child cell is tapped,
 * the listener looks up the row by indexOf and then dispatches on the child's typesOf. Codes 8 and
 * 28 are converted to NewRecommendInfo.DataBean and passed to NewsJumpUtil.jumpVideo. Codes 1 and
 * 2 become WealthInfo.BannerBean for BannerJumpUtil.bannerJump, and any other code does nothing.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.GuessLikeBean;
import dahe.cn.dahelive.bean.SubscribeFocusSubBean;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class HomeSubscribeAdapter extends BaseQuickAdapter<SubscribeFocusSubBean, BaseViewHolder> {
    /**
     * Holds the list that the click listeners search. It must stay the same list the base adapter
     * renders, or indexOf in a listener returns -1 and the tap is ignored.
     */
    private List<SubscribeFocusSubBean> dataBeans;

    public HomeSubscribeAdapter(int layoutResId, @Nullable List<SubscribeFocusSubBean> data) {
        super(layoutResId, data);
       // Keeps the caller's list reference exactly as it was passed in.
       dataBeans = data;
    }

    @Override
    public void setNewData(@Nullable List<SubscribeFocusSubBean> data) {
        super.setNewData(data);
        // Replacing the data also replaces the mirror, so listeners created after this call search
        // the new list.
        dataBeans = data;
    }

    @Override
    public void addData(@NonNull SubscribeFocusSubBean newData) {
        super.addData(newData);
        // Re-reads getData() after the append instead of keeping the old reference, so the mirror
        // always points at the list the base adapter appended to.
        dataBeans = getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubscribeFocusSubBean item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview_video);
        // Uses two columns when the row has more than one child and one column otherwise. For
        // example, 3 children make a 2-column grid, and 1 child spans the full width.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, item.getDataList().size() > 1 ? 2 : 1));
        // A new child adapter is built on every bind, so the click listener below is attached
        // again each time the row is recycled.
        HomeSubscribeItemAdapter adapter = new HomeSubscribeItemAdapter(R.layout.item_home_video, item.getDataList());
        recyclerView.setAdapter(adapter);

        //设置数据
        helper.setText(R.id.tv_video_community, item.getCommunityName());
        GlideUtils.with(mContext, item.getCommunityImg(), (ImageView) helper.getView(R.id.iv_video_icon));
        // The button always shows the fixed label and grey colour, and the follow icon is hidden.
        // Its click goes to the outer adapter's child-click listener through addOnClickListener.
        helper.setText(R.id.btn_video_fouce, "更多");
        ((TextView) helper.getView(R.id.btn_video_fouce)).setTextColor(ColorUtils.getColor(R.color.color_aaaaaa));
        helper.getView(R.id.iv_follow_icon).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.btn_video_fouce);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item is the row captured at bind time, and indexOf compares it with equals
                // against the current list. If the list was replaced since this bind, the result
                // is -1 and nothing happens.
                int indexOf = dataBeans.indexOf(item);
                if (indexOf != -1) {
                    // position is the index inside the child adapter, so it selects the tapped
                    // child from this row's dataList.
                    GuessLikeBean.DataBean bean = dataBeans.get(indexOf).getDataList().get(position);
                    if (bean.getTypesOf() == 8 || bean.getTypesOf() == 28) {
                        NewsJumpUtil.jumpVideo(mContext, switchGuessLikeToNewRecommandBean(dataBeans.get(indexOf).getDataList().get(position)));
                    } else if (bean.getTypesOf() == 1 || bean.getTypesOf() == 2) {
                        BannerJumpUtil.bannerJump(switchHomeVideoDataBeanTooWealthInfoBannerBean(dataBeans.get(indexOf).getDataList().get(position)), mContext);
                    }
                }
            }
        });

    }

    /**
     * For type 1, newsUrl is copied into both action and newsUrl. Type 2 does the same and also
     * copies newsId. Any other type returns a bean that still holds its defaults, but the click
     * handler only calls this for 1 or 2.
     */
    private WealthInfo.BannerBean switchHomeVideoDataBeanTooWealthInfoBannerBean(GuessLikeBean.DataBean dataBean){
        WealthInfo.BannerBean bean = new WealthInfo.BannerBean();
        if (dataBean.getTypesOf() == 1){
            bean.setTypesOf(1);
            bean.setActionType(1);
            bean.setAction(dataBean.getNewsUrl());
            bean.setNewsUrl(dataBean.getNewsUrl());
        } else if (dataBean.getTypesOf() == 2){
            bean.setTypesOf(2);
            bean.setActionType(2);
            bean.setNewsUrl(dataBean.getNewsUrl());
            bean.setAction(dataBean.getNewsUrl());
            bean.setNewsId(dataBean.getNewsId());
        }
        return bean;
    }

    /**
     * Copies the child's fields one by one into the shape that NewsJumpUtil.jumpVideo takes.
     */
    private NewRecommendInfo.DataBean switchGuessLikeToNewRecommandBean(GuessLikeBean.DataBean info){
        NewRecommendInfo.DataBean bean = new NewRecommendInfo.DataBean();
        bean.setAction(info.getAction());
        bean.setAspect_ratio(info.getAspect_ratio());
        bean.setAudit_status(info.getAudit_status());
        // communityId arrives as a string. If it contains a dot, it is parsed as a double and
        // truncated, so "12.0" becomes 12. Otherwise Integer.valueOf parses it directly, so "12"
        // becomes 12.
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
        // The duration is stored as a string here and is parsed to Float for the target bean.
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
        // Keeps the original typesOf code, 8 or 28, so the receiver gets the same type the click
        // handler checked.
        bean.setTypesOf(info.getTypesOf());
        return bean;
    }
}
