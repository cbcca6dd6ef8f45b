/*
 * Binds each subscribed live room into an item_hp_liveplay row: room name, user name, formatted
 * viewer count, cover picture, live or replay label and a round user avatar. The play button is
 * registered as a child-click target, so its taps reach the child-click listener set on the
 * adapter. The cover goes through ImageLoaderUtils, and the avatar goes through xUtils, cropped to
 * a 65×65 circle.
 */
package dahe.cn.dahelive.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.SubscribeLiveListArrayModel;
import dahe.cn.dahelive.tools.ImageLoaderUtils;

import java.text.DecimalFormat;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SubscribeLiveListAdapter extends BaseQuickAdapter<SubscribeLiveListArrayModel,BaseViewHolder> {


    public SubscribeLiveListAdapter() {
        super(R.layout.item_hp_liveplay);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SubscribeLiveListArrayModel subscribeLiveListArrayModel) {
        baseViewHolder.setText(R.id.item_hpl_live_title,subscribeLiveListArrayModel.getStudio_name())
                .setText(R.id.item_hpl_livehall_txt_liveusername,subscribeLiveListArrayModel.getUser_name())
                .setText(R.id.item_hpl_livehall_txt_peoplebum,""+changedouble(subscribeLiveListArrayModel.getUser_num()))
                .addOnClickListener(R.id.item_hpl_live_play_btn);
        ImageLoaderUtils.setImage((SimpleDraweeView) baseViewHolder.getView(R.id.item_hpl_img_livephoto),subscribeLiveListArrayModel.getStudio_picture());
        // Only states 1 and 0 write the status label: 1 marks a running broadcast and 0 a replay.
        if(subscribeLiveListArrayModel.getLive_state()==1){
            baseViewHolder.setText(R.id.item_hpl_livehall_txt_livestate,"Live");
        }else if(subscribeLiveListArrayModel.getLive_state()==0){
            baseViewHolder.setText(R.id.item_hpl_livehall_txt_livestate,"回放");
        }
        ImageOptions imageOptions = new ImageOptions.Builder().setFadeIn(true)
                .setCircular(true)
                .setCrop(true)
                .setSize(65, 65)
                .build();
        x.image().bind((ImageView)baseViewHolder.getView(R.id.item_hpl_livehall_img_liveuserheader), subscribeLiveListArrayModel.getUser_head(), imageOptions);

    }


    /**
     * Viewer counts below 10000 stay plain, so 9999 shows "9999". Larger counts are shown in units
     * of 10000 with one decimal and the suffix 万, so 25000 shows "2.5万".
     */
    private String changedouble(int nuber) {
        DecimalFormat df = new DecimalFormat("#.0");
        if(nuber<10000){
            return "" + nuber;
        }else{
            return  df.format(nuber/10000.0) + "万";
        }
    }
}
