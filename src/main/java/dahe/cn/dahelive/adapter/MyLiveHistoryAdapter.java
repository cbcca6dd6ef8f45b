/*
 * Binds each live-history record into an item_mylive_list row through BaseQuickAdapter, which
 * calls convert once per shown row and reuses the row views. Texts and pictures come straight from
 * the record's getters. The delete icon and the user area are registered as child-click targets,
 * so their taps reach the child-click listener that the owner sets on the adapter and are not
 * handled here.
 */
package dahe.cn.dahelive.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.MyLiveHistoryModel;
import dahe.cn.dahelive.tools.ImageLoaderUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyLiveHistoryAdapter extends BaseQuickAdapter<MyLiveHistoryModel.DataArray, BaseViewHolder> {

    Context context;

    public MyLiveHistoryAdapter(Context context) {
        super(R.layout.item_mylive_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyLiveHistoryModel.DataArray dataArray) {
        baseViewHolder.setText(R.id.item_myliveh_txt_livename,dataArray.getStudio_name())
                      .setText(R.id.item_myliveh_txt_liveusername,dataArray.getUser_name())
                      .setText(R.id.item_myliveh_txt_peoplebum,dataArray.getUser_num()+"人")
                      .addOnClickListener(R.id.item_myliveh_img_delete)
                      .addOnClickListener(R.id.item_myliveh_linear_liveuser);
        ImageLoaderUtils.setImage((SimpleDraweeView) baseViewHolder.getView(R.id.item_myliveh_img_livephoto),dataArray.getStudio_picture());

        // Only states 1 and 0 write the status label: the first marks a running broadcast, the
        // second a replay.
        if(dataArray.getLive_state()==1){
            baseViewHolder.setText(R.id.item_myliveh_txt_livestate,"Live ");
        }else if(dataArray.getLive_state()==0){
            baseViewHolder.setText(R.id.item_myliveh_txt_livestate,"回放");
        }
        // The user avatar is loaded through xUtils, faded in and cropped to a 65×65 circle, while
        // the cover picture above goes through ImageLoaderUtils into a SimpleDraweeView.
        ImageOptions imageOptions = new ImageOptions.Builder().setFadeIn(true)
                .setCircular(true)
                .setCrop(true)
                .setSize(65, 65)
                .build();
        x.image().bind((ImageView)baseViewHolder.getView(R.id.item_myliveh_img_liveuserheader), dataArray.getUser_head(), imageOptions);
    }
}
