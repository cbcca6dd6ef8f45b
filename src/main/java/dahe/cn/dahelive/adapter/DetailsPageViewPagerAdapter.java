/*
 * Supplies the two pages of a ViewPager for one owner: position 0 is a live list fragment built
 * from the owner id and action type, and any other position is a short-video fragment given the id
 * as text. Either constructor stores its id in the same Object field, so one adapter serves an int
 * id or a String id. The page count comes from the caller and is not checked against the two page
 * kinds.
 */
package dahe.cn.dahelive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dahe.cn.dahelive.fragment.HomePageLiveFragment;
import dahe.cn.dahelive.fragment.ShortVideoChildrenFragment;

/**
 * 详情页（个人主页 / 订阅号）的 ViewPager：第一页直播，第二页短视频
 */
public class DetailsPageViewPagerAdapter extends FragmentStatePagerAdapter {

    //订阅号 id（int）或用户 id（String）
    private final Object ownerId;
    //HomePageLiveFragment 的 actionType：1 订阅号，2 个人主页
    private final int actionType;
    private final int count;

    /**
     * The int id is boxed into ownerId, so getItem passes an Integer to HomePageLiveFragment and
     * its decimal text to the short-video page.
     */
    public DetailsPageViewPagerAdapter(FragmentManager fm, int subscribeId, int actionType, int count) {
        super(fm);
        this.ownerId = subscribeId;
        this.actionType = actionType;
        this.count = count;
    }

    public DetailsPageViewPagerAdapter(FragmentManager fm, String userId, int actionType, int count) {
        super(fm);
        this.ownerId = userId;
        this.actionType = actionType;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HomePageLiveFragment.newInstance(ownerId, actionType);
        }
        // ownerId is an Object, so String.valueOf turns an Integer 7 into "7" and a null id into
        // the text "null".
        return ShortVideoChildrenFragment.newInstance(String.valueOf(ownerId));
    }

    @Override
    public int getCount() {
        return count;
    }
}
