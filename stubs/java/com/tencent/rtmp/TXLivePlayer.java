// Stand-in for the Tencent LiteAV SDK (push and play; native, not added to the build): a plain
// stand-in, no stream is decoded, pushed or drawn. Only the members this app calls.
package com.tencent.rtmp;

import android.graphics.Bitmap;

/** Only its snapshot listener is used (by TXVodPlayer.snapshot). */
public class TXLivePlayer {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }
}
