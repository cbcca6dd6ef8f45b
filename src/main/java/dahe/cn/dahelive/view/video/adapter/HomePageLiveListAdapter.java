/*
 * Fills item_hp_liveplay rows from live-hall entries. Each row shows the studio title, host name,
 * a compacted viewer count, a cover image, the host avatar and a state label. Taps on the play
 * button go to the adapter's child click listener and are not handled here.
 */
package dahe.cn.dahelive.view.video.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.video.model.MyLiveHallModel;

import java.text.DecimalFormat;

public class HomePageLiveListAdapter extends BaseQuickAdapter<MyLiveHallModel.DataArray, BaseViewHolder> {


    public HomePageLiveListAdapter() {
        super(R.layout.item_hp_liveplay);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiveHallModel.DataArray item) {
        helper.setText(R.id.item_hpl_live_title,item.getStudio_name())
                .setText(R.id.item_hpl_livehall_txt_liveusername,item.getUser_name())
                .setText(R.id.item_hpl_livehall_txt_peoplebum,""+changedouble(item.getUser_num()))
                .addOnClickListener(R.id.item_hpl_live_play_btn);
        // The cover is requested at full screen width by 200dp height.
        GlideUtils.with(mContext,item.getStudio_picture(),
                ((ImageView) helper.getView(R.id.item_hpl_img_livephoto)),
                ScreenUtils.getScreenWidth(), CommonUtils.dip2px(mContext,200));
        // States other than 1 and 0 leave the label text as it was.
        if(item.getLive_state() == 1){
            helper.setText(R.id.item_hpl_livehall_txt_livestate,"Live");
        }else if(item.getLive_state() == 0){
            helper.setText(R.id.item_hpl_livehall_txt_livestate,"回放");
        }
        GlideUtils.with(mContext,item.getUser_head(),
                ((ImageView) helper.getView(R.id.item_hpl_livehall_img_liveuserheader)));
    }
    /**
     * Counts below 10000 are shown as the plain integer. Larger counts are divided by 10000,
     * formatted with one decimal and given the 万 suffix, so 12345 becomes 1.2万 and 9999 stays
     * 9999.
     */
    private String   changedouble( int source){
        DecimalFormat df=new DecimalFormat("#.0");
        if (source<10000){
            return source+"";
        }else {
          return   df.format(source/10000.00)+"万";
        }
    }
}
