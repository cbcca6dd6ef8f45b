// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

/** Settings given to TIMManager.setUserConfig. */
public class TIMUserConfig {
    private TIMGroupEventListener groupEventListener;

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        this.groupEventListener = listener;
        return this;
    }

    public TIMGroupEventListener getGroupEventListener() {
        return groupEventListener;
    }
}
