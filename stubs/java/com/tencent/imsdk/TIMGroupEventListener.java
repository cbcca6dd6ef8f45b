// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

/** Receives group tips (a member joined or quit) of the groups the logged-in user is in. */
public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
