/*
 * Fills one item_search_videolist_old row per search result with its title, date, type label and
 * author, and loads the cover image when the model has one. The date text comes from DateUtils and
 * the cover from ImageLoaderUtils.
 */
package dahe.cn.dahelive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.HomePageVideoModel;
import dahe.cn.dahelive.tools.DateUtils;
import dahe.cn.dahelive.tools.ImageLoaderUtils;

public class SearchVideoListAdapter extends BaseQuickAdapter<HomePageVideoModel,BaseViewHolder>{


    public SearchVideoListAdapter() {
        super(R.layout.item_search_videolist_old);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomePageVideoModel videoModel) {

        baseViewHolder.setText(R.id.item_search_video_title,videoModel.getVideo_title())
                      .setText(R.id.item_search_video_time, DateUtils.getDateToStringMMDD(videoModel.getCreate_date()))
                      .setText(R.id.item_search_video_type, getType(videoModel.getAction_type()))
                      .setText(R.id.item_search_video_username,videoModel.getUser_name());

        if(videoModel.getVideo_img()!=null){
            ImageLoaderUtils.setImage((SimpleDraweeView) baseViewHolder.getView(R.id.item_search_video_im),videoModel.getVideo_img());
        }
    }

    /**
     * Maps action type 2 to the live label and 3 to the short-video label. Any other number gives
     * an empty string, so the type view shows nothing.
     */
    private String getType(int type) {
        String strType = "";
        if(type==2){
            strType = "直播";
        }else if(type==3){
            strType = "短视频";
        }
        return strType;
    }
}
