// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

/** One element (text, image, custom data, file, group tips) of a message. */
public abstract class TIMElem {
    public abstract TIMElemType getType();
}
