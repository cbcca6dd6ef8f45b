/*
 * Holds the banner title TextView found once at construction, so binding code can set the title
 * without looking the view up again.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dahe.cn.dahelive.R;

public class VideoTitleHolder extends RecyclerView.ViewHolder {
    public TextView tvVideoBanner;

    public VideoTitleHolder(View itemView) {
        super(itemView);
        tvVideoBanner = itemView.findViewById(R.id.tv_video_banner);
    }
}
