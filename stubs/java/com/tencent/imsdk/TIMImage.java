// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

/** One size of a sent image; its url points at the local file (nothing is uploaded). */
public class TIMImage {
    private final String uuid;
    private final TIMImageType type;
    private final String url;

    TIMImage(String uuid, TIMImageType type, String url) {
        this.uuid = uuid;
        this.type = type;
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
