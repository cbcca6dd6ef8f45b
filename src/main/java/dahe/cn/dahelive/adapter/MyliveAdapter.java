/*
 * Shows at most the first three live-history records as a horizontal strip of cards, each as wide
 * as the screen. The record list and the screen width are passed in, and the list is kept by
 * reference. onCreateViewHolder inflates item_mylive_history into a MyLiveViewHodler, and
 * onBindViewHolder widens the card and fills in its name and cover picture.
 */
package dahe.cn.dahelive.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.MyLiveHistoryModel;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyliveAdapter extends RecyclerView.Adapter<MyLiveViewHodler> {

    private List<MyLiveHistoryModel.DataArray> datas;
    private Context context;
    private LayoutInflater mInflater;
    private int scrWidth; // 屏幕的宽度

    public MyliveAdapter(Context context, List<MyLiveHistoryModel.DataArray> datas, int scrWidth) {
        this.context = context;
        this.datas = datas;
        this.scrWidth = scrWidth;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public MyLiveViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mylive_history,parent,false);
        MyLiveViewHodler hodler = new MyLiveViewHodler(view);
        return hodler;
    }

    /**
     * Caps the count at three: 5 records give 3 rows, 2 records give 2, and an empty list gives
     * none.
     */
    @Override
    public int getItemCount() {
        if(datas.size()<3){
            return datas.size();
        }else{
            return 3;
        }

    }

    @Override
    public void onBindViewHolder(MyLiveViewHodler holder, int position) {

        // 把LinearLayout的宽度设置为屏幕的宽度，这样就只能显示一个该layout对象，其他的会被隐藏，需要滑动才能看见
        ViewGroup.LayoutParams lp=holder.mLinearGroup.getLayoutParams();
        lp.width=scrWidth;
        holder.mLinearGroup.setLayoutParams(lp);

        // getItemCount never exceeds 3, so this check holds for every bound position. The cover is
        // faded in through xUtils with default options otherwise.
        if (position < 3) {
            holder.mTxtMyLiveName.setText(datas.get(position).getStudio_name());
            ImageOptions options = new ImageOptions.Builder()
                    .setFadeIn(true).build();
            x.image().bind(holder.mImgLive,datas.get(position).getStudio_picture(),options);

        }

    }





}
