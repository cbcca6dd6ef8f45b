// Stand-in for the Tencent LiteAV SDK (push and play; native, not added to the build): a plain
// stand-in, no stream is decoded, pushed or drawn. Only the members this app calls.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a player or the camera preview draws into: here a plain FrameLayout. */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the host's lifecycle; nothing is drawn here. */
    public void onResume() {
    }

    public void onPause() {
    }
}
