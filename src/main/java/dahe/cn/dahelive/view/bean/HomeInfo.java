/*
 * Holds one home-screen entry for a multi-item list: a list of channels, a list of WealthInfo
 * banners and a typesOf code, each behind a getter and setter.
 */
package dahe.cn.dahelive.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeInfo implements MultiItemEntity {

    private int typesOf;
    private List<ChannelAllInfo> channelList;
    private List<WealthInfo.BannerBean> banner;

    public int getTypesOf() {
        return typesOf;
    }

    public void setTypesOf(int typesOf) {
        this.typesOf = typesOf;
    }

    public List<ChannelAllInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelAllInfo> channelList) {
        this.channelList = channelList;
    }

    public List<WealthInfo.BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<WealthInfo.BannerBean> banner) {
        this.banner = banner;
    }


    @Override
    public int getItemType() {
        // Returns the constant 0, not typesOf, so every instance reports the same item type.
        return 0;
    }
}
