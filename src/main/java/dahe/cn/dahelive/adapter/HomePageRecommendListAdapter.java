/*
 * Binds each home page group row and its nested horizontal or grid list of videos. For each row it
 * sets the group title and picks the group icon. Action type 2 or 3 gets a bundled drawable, and
 * any other value loads the item's icon URL as a circular 50x50 image through xUtils. It then
 * attaches a new HomePageVideoListAdapter to the nested RecyclerView. A tap on a nested video
 * opens the live or short video player with extras taken from that video.
 */
package dahe.cn.dahelive.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.HomePageDataListModel;
import dahe.cn.dahelive.model.HomePageVideoModel;
import dahe.cn.dahelive.ui.LiveVideoPlayerActivity;
import dahe.cn.dahelive.ui.ShortVideoPlayerActivity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HomePageRecommendListAdapter extends BaseQuickAdapter<HomePageDataListModel, BaseViewHolder> {
    public HomePageRecommendListAdapter() {
        super(R.layout.item_homepage_recommend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageDataListModel item) {
        // Making the "more" view a child click target sends its taps to whatever item child click
        // listener the host sets on this adapter, not to code in this class.
        helper.setText(R.id.item_hpr_group_title, item.getTitle())
                .addOnClickListener(R.id.item_hpr_txt_goto_more);
        // Action type 2 shows the live room icon and 3 the short video icon. Every other value
        // falls through to loading the remote icon.
        if (item.getAction_type() == 2) {
            ((ImageView) helper.getView(R.id.item_hpr_group_img)).setImageResource(R.drawable.homepage_icon_liveroom);
        } else if (item.getAction_type() == 3) {
            ((ImageView) helper.getView(R.id.item_hpr_group_img)).setImageResource(R.drawable.homepage_icon_short_video);
        } else {
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setFadeIn(true)
                    .setCircular(true)
                    .setCrop(true)
                    .setSize(50, 50).build();
            x.image().bind((ImageView) helper.getView(R.id.item_hpr_group_img), item.getIcon(), imageOptions);
        }
        RecyclerView recyclerView = helper.getView(R.id.item_hpr_recycler);
        // A fresh nested adapter is built on every bind, so a recycled row does not keep the
        // previous group's items or click listener.
        HomePageVideoListAdapter homePageHallListAdapter = new HomePageVideoListAdapter();
        // With a null video list, no adapter, layout manager or data is set on the nested view
        // during this bind.
        if (item.getVideolist() != null) {
            final List<HomePageVideoModel> listModels = item.getVideolist();
            if (item.getShow_type() == 1) {
                // Show type 1 lays the nested videos out as a single row that scrolls sideways.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                // Each video's own show type is its span size in a two-span grid. For example,
                // types 1, 1, 2 put two half-width cards side by side, then one full-width card.
                homePageHallListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                        return listModels.get(position).getShow_type();
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
            }
            recyclerView.setAdapter(homePageHallListAdapter);
            recyclerView.setFocusableInTouchMode(false);
            // Data is added only after the adapter and layout manager are attached, so the span
            // lookup is in place when items first lay out.
            homePageHallListAdapter.addData(listModels);
            homePageHallListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomePageVideoModel homePageVideoModel = (HomePageVideoModel) adapter.getItem(position);
                    // Type 2 sends the action value as the studio id, plus the cover and user id,
                    // and live_state 2 adds isyy=1. Type 3 sends the action value as the video URL
                    // with its cover, id and title. Other types start nothing.
                    if (homePageVideoModel.getAction_type() == 2) {
                        Intent intent = new Intent(mContext, LiveVideoPlayerActivity.class);
                        intent.putExtra("studio_id", homePageVideoModel.getAction());
                        intent.putExtra("studio_pic", homePageVideoModel.getVideo_img());
                        intent.putExtra("user_id", homePageVideoModel.getUser_id());
                        if (homePageVideoModel.getLive_state() == 2) {
                            intent.putExtra("isyy", 1);
                        }
                        mContext.startActivity(intent);
                    } else if (homePageVideoModel.getAction_type() == 3) {
                        Intent intent = new Intent(mContext, ShortVideoPlayerActivity.class);
                        intent.putExtra("video_url", homePageVideoModel.getAction());
                        intent.putExtra("video_img", homePageVideoModel.getVideo_img());
                        intent.putExtra("video_id", homePageVideoModel.getVideo_id());
                        intent.putExtra("video_title", homePageVideoModel.getVideo_title());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
