/*
 * Holds the image and title views of one banner slide, looked up once when the holder is created.
 * Both banner adapters bind into them.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;

public class ImageTitleHolder extends RecyclerView.ViewHolder {

    public RoundedImageView imageView;
    public TextView title;

    public ImageTitleHolder(@NonNull View view) {
        super(view);
        // Any layout given to this holder must contain a RoundedImageView with id image and a
        // TextView with id title_tv.
        imageView = (RoundedImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.title_tv);
    }
}
