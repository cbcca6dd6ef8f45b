/*
 * Binds each live hall entry. Each row gets the studio name, host name and a shortened viewer
 * count, and registers three child click views. The cover is loaded through ImageLoaderUtils and
 * the host avatar as a circular 65x65 image through xUtils. A live-state label is also set from
 * the entry's state.
 */
package dahe.cn.dahelive.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.MyLiveHallModel;
import dahe.cn.dahelive.tools.ImageLoaderUtils;

import java.text.DecimalFormat;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class LiveHallListAdapter extends BaseQuickAdapter<MyLiveHallModel.DataArray, BaseViewHolder> {

    public LiveHallListAdapter() {
        super(R.layout.item_hp_liveplay);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiveHallModel.DataArray item) {
        helper.setText(R.id.item_hpl_live_title, item.getStudio_name())
                .setText(R.id.item_hpl_livehall_txt_liveusername, item.getUser_name())
                .setText(R.id.item_hpl_livehall_txt_peoplebum, "" + changedouble(item.getUser_num()))
                .addOnClickListener(R.id.item_hpl_live_play_btn)
                .addOnClickListener(R.id.item_hpl_livehall_img_liveuserheader)
                .addOnClickListener(R.id.item_hpl_livehall_txt_liveusername);
        ImageLoaderUtils.setImage((SimpleDraweeView) helper.getView(R.id.item_hpl_img_livephoto), item.getStudio_picture());
        // State 1 labels the row "Live" and state 0 labels it "回放". Any other value leaves the
        // label text as it already was in the reused view.
        if (item.getLive_state() == 1) {
            helper.setText(R.id.item_hpl_livehall_txt_livestate, "Live");
        } else if (item.getLive_state() == 0) {
            helper.setText(R.id.item_hpl_livehall_txt_livestate, "回放");
        }


        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(true)
                .setCrop(true)
                .setSize(65, 65).build();
        x.image().bind((ImageView) helper.getView(R.id.item_hpl_livehall_img_liveuserheader), item.getUser_head(), imageOptions);
    }

    /**
     * Viewer counts under 10000 show as plain integers. Larger counts become tens of thousands
     * with one decimal, so 48000 shows "4.8万".
     */
    private String changedouble(int data) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (data < 10000) {
            return (data + "");
        } else {
            return decimalFormat.format(data / 10000.0) + "万";//format 返回的是字符串
        }
    }
}
