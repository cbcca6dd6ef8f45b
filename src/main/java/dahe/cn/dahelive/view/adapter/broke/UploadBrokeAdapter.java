/*
 * Drives the grid of media picked for a news tip. Each UploadMedia gets a thumbnail, a delete
 * button and an overlay reflecting its upload state. While the list holds fewer than selectMax
 * entries, one extra trailing cell acts as the add button. The adapter only displays items:
 * adding, deleting and retrying go to the caller through onAddPicClickListener and OnRetryUpload,
 * and the caller must update the list and notify the adapter. Listeners are read at bind time, so
 * they should be set before rows are bound.
 */
package dahe.cn.dahelive.view.adapter.broke;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.widegts.XDImgAndTextLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.UploadMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布爆料 上传图片视频
 *
 */
public class UploadBrokeAdapter extends RecyclerView.Adapter<UploadBrokeAdapter.ViewHolder> {
    private static final String TAG = "UploadBrokeAdapter";
    private LayoutInflater mInflater;
    private List<UploadMedia> list = new ArrayList<>();
    /**
     * Cap on the media count; once it is reached the add cell disappears. Changing the cap does
     * not notify the adapter.
     */
    private int selectMax = 9;//最大选择个数 可自定义
    private Context context;
    /**
     * Called without a null check when the add cell is tapped, so the constructor argument must be
     * non-null.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    protected OnRetryUpload mOnRetryUpload;
    private OnItemClickListener mItemClickListener;
    /**
     * View type of the trailing add cell; TYPE_PICTURE marks every media cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public UploadBrokeAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<UploadMedia> list) {
        // Keeps the caller's list object itself and does not notify, so the caller must call
        // notifyDataSetChanged or a similar method afterwards.
        this.list = list;
    }

    public List<UploadMedia> getData() {
        // Returns a new empty list when the field is null so callers need no null check. That
        // empty list is not stored.
        return list == null ? new ArrayList<UploadMedia>() : list;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, three items give four positions (0 to 2 for media, 3 for the
        // add cell), while nine items give nine positions and no add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            // 最后一个位置显示添加按钮
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder decides what each cell shows.
        View view = mInflater.inflate(R.layout.gv_filter_image_broke_news, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        // Only the position just past the last item is the add cell, which matches the extra
        // position counted in getItemCount.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            holder.mUploadLl.setVisibility(View.GONE);
            holder.mImg.setImageResource(R.drawable.icon_upload_broke);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete icon's space, so the add cell lines up
            // with the media cells.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(view -> {
                // The position is read at tap time, not captured at bind, because earlier
                // deletions shift items. A holder being removed reports NO_POSITION, and an index
                // equal to the size would be the add cell, so the checks filter out both.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    if (mOnRetryUpload != null) {
                        mOnRetryUpload.onDelItem(index);
                    }
                }
            });
            UploadMedia media = list.get(position);
            holder.mUploadLl.setVisibility(View.VISIBLE);
            //更新进度
            holder.mProgressTv.setText(String.valueOf(media.getProgress()));
            //判断上传状态 0：未上传，1：正在上传，2：上传成功，其他：上传失败
            if (media.getUploadState() == 0) {
                holder.mUploadLl.setVisibility(View.VISIBLE);
                holder.mLoading.setVisibility(View.GONE);
                holder.mProgressTv.setVisibility(View.GONE);
                holder.mStatusTv.setText("等待上传");
                holder.tvDuration.setVisibility(View.GONE);
            } else if (media.getUploadState() == 2) {
                // On success the overlay is hidden, and only videos get a duration badge formatted
                // from the stored duration.
                holder.mUploadLl.setVisibility(View.GONE);
                long duration = media.getDuration();
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    holder.tvDuration.setVisibility(View.VISIBLE);
                    holder.tvDuration.setText(DateUtils.formatDurationTime(duration));

                } else {
                    holder.tvDuration.setVisibility(View.GONE);
                }
            } else if (media.getUploadState() == 1) {
                holder.mUploadLl.setVisibility(View.VISIBLE);
                holder.mStatusTv.setText("上传中");
                holder.mProgressTv.setVisibility(View.VISIBLE);
                holder.mLoading.setVisibility(View.VISIBLE);
                holder.tvDuration.setVisibility(View.GONE);
            } else {
                holder.mUploadLl.setVisibility(View.VISIBLE);
                holder.mStatusTv.setText("上传失败,点击重试");
                holder.mProgressTv.setVisibility(View.GONE);
                holder.mLoading.setVisibility(View.GONE);
                holder.tvDuration.setVisibility(View.GONE);
            }
            // A tap on the overlay calls onRetryUpload with no position in any state where the
            // overlay is visible, so the listener decides which items to retry.
            holder.mUploadLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryUpload != null) {
                        mOnRetryUpload.onRetryUpload();
                    }
                }
            });

            String path = media.getPath();
            Glide.with(holder.itemView.getContext())
                    .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                            ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.mImg);

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Attached only if a listener was set before this bind; the live position is read
                // again when the row is tapped.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }

            // 例如 LocalMedia 里面返回五种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
            // 5.media.getAndroidQToPath();为Android Q版本特有返回的字段
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // The size is logged in whole kilobytes by integer division, so 150000 bytes logs
                // as 146k.
                Log.i(TAG, "压缩后文件大小::" + (new File(media.getCompressPath()).length() / 1024) + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public void setOnRetryUploadClickListener(OnRetryUpload onRetryUpload) {
        this.mOnRetryUpload = onRetryUpload;
    }

    /**
     * Callbacks for a tap on the overlay and for deleting the item at a live adapter position.
     */
    public interface OnRetryUpload {
        void onRetryUpload();

        void onDelItem(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mImg;
        ImageView mIvDel;
        TextView mProgressTv;
        LinearLayout mUploadLl;
        TextView mStatusTv;
        XDImgAndTextLayout tvDuration;

        AVLoadingIndicatorView mLoading;


        /**
         * Each cast needs the layout to hold these ids with these view types, or a
         * ClassCastException is thrown when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (RoundedImageView) itemView.findViewById(R.id.fiv);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del);
            tvDuration = (XDImgAndTextLayout) itemView.findViewById(R.id.time_xd);
            mProgressTv = (TextView) itemView.findViewById(R.id.progress_tv);
            mUploadLl = (LinearLayout) itemView.findViewById(R.id.upload_ll);
            mStatusTv = (TextView) itemView.findViewById(R.id.status_tv);
            mLoading = (AVLoadingIndicatorView) itemView.findViewById(R.id.avLoading);

        }
    }


    /**
     * Callback for a tap on the trailing add cell.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
