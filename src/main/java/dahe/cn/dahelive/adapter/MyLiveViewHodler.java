/*
 * Holds the name text, the row layout and the cover image of one item_mylive_history row. They are
 * looked up once per inflated view, so MyliveAdapter, in the same package, can set them on each
 * bind without searching the view tree again.
 */
package dahe.cn.dahelive.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dahe.cn.dahelive.R;

class MyLiveViewHodler extends RecyclerView.ViewHolder {
    TextView mTxtMyLiveName;
    LinearLayout mLinearGroup;
    ImageView mImgLive;
    public MyLiveViewHodler(View itemView) {
        super(itemView);
        mTxtMyLiveName = (TextView) itemView.findViewById(R.id.item_mylive_txt_livename);
        mLinearGroup = (LinearLayout) itemView.findViewById(R.id.item_mylive_group_layout);
        mImgLive = (ImageView) itemView.findViewById(R.id.item_mylive_img_livephoto);


    }

    public void setPic(ImageView iv, String url) {
    }
}
