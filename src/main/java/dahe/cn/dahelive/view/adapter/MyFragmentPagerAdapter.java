/*
 * Feeds a ViewPager from two caller-supplied lists, tab titles and fragments, matched by index.
 * FragmentStatePagerAdapter calls getItem when a page is needed, and here that returns the
 * prebuilt fragment instance stored at that index.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * 栏目标题数据源
     */
    private final List<String> mTitles;
    /**
     * 内容区域的集合
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param fm
     */
    public MyFragmentPagerAdapter(FragmentManager fm, List<String> list, List<Fragment> fragmentList) {
        super(fm);
        this.mTitles = list;
        // The caller's list reference replaces the empty ArrayList created at the field. Later
        // changes the caller makes to that same list are therefore seen by getCount and getItem.
        this.mFragmentList = fragmentList;
    }

    /**
     * 获取标题
     *
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same index as fragments, so mTitles needs at least getCount() entries or
        // this throws IndexOutOfBoundsException.
        return mTitles.get(position);
    }

    /**
     * 获取Fragment
     *
     * @param position
     * @return
     */
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only delegates to FragmentStatePagerAdapter, which removes the fragment and keeps its
        // saved state.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
