// Stand-in for FloatingView (not served by the registry): only the members this app calls.
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The floating button: a frame holding one icon; a click goes to the listener. */
public class FloatingMagnetView extends FrameLayout {

    private final ImageView mIcon;
    private MagnetViewListener mListener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(this);
            }
        });
    }

    void setIconImage(int resId) {
        mIcon.setImageResource(resId);
    }

    void setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
    }
}
