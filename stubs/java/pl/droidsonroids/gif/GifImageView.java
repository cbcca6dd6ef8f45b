// Stand-in for android-gif-drawable's GifImageView: the served library decodes GIFs with its own
// native code, which cannot run under Robolectric. Only the members this app calls; a GIF shows
// its first frame, as a plain ImageView decodes it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
