// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message of one or more elements; sender and time are set when it is sent. */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = "";
    private long timestamp;

    /** Returns 0 when the element is added, 1 when it is missing or its file does not exist. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        if (elem instanceof TIMImageElem && !((TIMImageElem) elem).isValid()) {
            return 1;
        }
        if (elem instanceof TIMFileElem && !((TIMFileElem) elem).isValid()) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return sender;
    }

    /** Send time in seconds. */
    public long timestamp() {
        return timestamp;
    }

    /** The sender's nick name and head image as set with TIMFriendshipManager.modifySelfProfile. */
    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        TIMManager.getInstance().post(() -> callBack.onSuccess(TIMManager.getInstance().profileOf(sender)));
    }

    void onSent(String sender, long timestamp) {
        this.sender = sender;
        this.timestamp = timestamp;
        for (TIMElem elem : elements) {
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).onSent();
            }
        }
    }
}
