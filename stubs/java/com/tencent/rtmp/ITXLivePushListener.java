// Stand-in for the Tencent LiteAV SDK (push and play; native, not added to the build): a plain
// stand-in, no stream is decoded, pushed or drawn. Only the members this app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
