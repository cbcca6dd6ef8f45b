// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

/** A chat with one group (or user); got from TIMManager.getConversation. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends as the logged-in user; the message reaches every registered TIMMessageListener. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }
}
