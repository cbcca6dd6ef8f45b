// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

/** Custom element: a description (e.g. "like") and extra bytes (e.g. a count as text). */
public class TIMCustomElem extends TIMElem {
    private String desc = "";
    private byte[] ext = new byte[0];

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getExt() {
        return ext;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
