// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

import java.util.List;

/** Receives the messages sent in this process (see TIMConversation.sendMessage). */
public interface TIMMessageListener {
    /** Returns true to stop the messages from reaching the listeners registered after this one. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
