/*
 * Lists reservation records followed by one footer row that shows the load-more state.
 * getItemViewType marks the last position as the footer, so getItemCount is always one more than
 * the data size, and an empty list still shows the footer alone. Each item row carries its
 * position as a view tag, set in onBindViewHolder, which onClick and onLongClick read back to pass
 * the position to the registered listener. The footer text and spinner follow load_more_status,
 * which changeMoreStatus sets before rebinding every row.
 */
package dahe.cn.dahelive.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ReservationModel;

import java.util.List;

public class ReservationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {


    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    View view;
    private LayoutInflater mInflater;
    private List<ReservationModel.DataArray> datas;


    // 上拉加载更多
    public static final int PULLUP_LOAD_MORE=0;
    // 正在加载中
    public static final int LOADING_MORE=1;
    // 加载完成已经没有更多数据了
    public static final int NO_MORE_DATA=2;
    /**
     * Starts at PULLUP_LOAD_MORE and is meant to hold one of the three constants above, since
     * those are the only cases the footer switch handles.
     */
    private int load_more_status=0;

    int postnum = 0;

    public ReservationAdapter(Context context, List<ReservationModel.DataArray> datas){
        mInflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


    /**
     * Stays null until setOnItemClickListener is called, and while it is null the click handlers
     * do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only item rows get this adapter as their click and long-click listener. The footer gets
        // neither, so the tag cast in onClick only ever meets item views.
        if(viewType == TYPE_ITEM){
            view = mInflater.inflate(R.layout.item_reservation,parent,false);
            view.setOnClickListener(this);//设置点击回调
            view.setOnLongClickListener(this);//设置长按点击回调
            holder = new ItemViewHolder(view);
        }else if(viewType == TYPE_FOOTER){
            View footView = mInflater.inflate(R.layout.item_foot,parent,false);
            holder = new FootViewHolder(footView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mTxtMyLiveName.setText(datas.get(position).getStudio_name());
            itemViewHolder.mTxtStartTime.setText("开始时间："+datas.get(position).getLive_start_time());

            // onClick and onLongClick read this tag back, so a row is reported with the position
            // of its latest bind.
            holder.itemView.setTag(position);
        }else if(holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // NO_MORE_DATA hides the progress bar. The other two states make it visible
            // again.
            switch (load_more_status){
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    footViewHolder.foot_view_progressBar.setVisibility(View.VISIBLE);
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    footViewHolder.foot_view_progressBar.setVisibility(View.VISIBLE);
                    break;
                case NO_MORE_DATA:
                    footViewHolder.foot_view_item_tv.setText("数据已全部加载完毕");
                    footViewHolder.foot_view_progressBar.setVisibility(View.GONE);
                    break;
            }
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Example: with 4 records getItemCount is 5, so position 4 gives item_count 5 and becomes
        // the footer, while positions 0 to 3 are items.
        int item_count = position+1;
        return item_count == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return datas.size()+1;
    }


    /**
     * Replaces the contents of the list given to the constructor, which the adapter holds by
     * reference, so the caller's list changes too. It then redraws every row.
     */
    public void addItem(List<ReservationModel.DataArray> list){
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    // 加载更多数据
    public void addMoreItem(List<ReservationModel.DataArray> list){
        list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(v, (int) v.getTag());
        }
        // Returning true consumes the long press, so no click is reported after it.
        return true;
    }


    // 自定义一个ViewHodler继承RecyclerView.ViewHolder
    public static class ItemViewHolder extends RecyclerView.ViewHolder{

        public TextView mTxtMyLiveName;
        public TextView mTxtStartTime;
        public LinearLayout mLinearGroup;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTxtMyLiveName = (TextView) itemView.findViewById(R.id.item_reservation_txt_livename);
            mTxtStartTime = (TextView) itemView.findViewById(R.id.item_reservation_txt_starttime);


        }

    }

    public static class FootViewHolder extends RecyclerView.ViewHolder{
        private ProgressBar foot_view_progressBar;
        private TextView foot_view_item_tv;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.item_text);
            foot_view_progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }




    // 上拉加载更多状态改变
    public void changeMoreStatus(int status){
        // notifyDataSetChanged rebinds every row, not only the footer, so the new status shows on
        // the next layout.
        load_more_status = status;
        notifyDataSetChanged();
    }

}
