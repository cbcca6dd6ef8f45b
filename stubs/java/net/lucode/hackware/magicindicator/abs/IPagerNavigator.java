// Stand-in for MagicIndicator 1.7 (not served by the registry): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** A view that MagicIndicator shows and keeps in step with a pager. */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when MagicIndicator.setNavigator takes this navigator. */
    void onAttachToMagicIndicator();

    /** Called when MagicIndicator replaces this navigator by another. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();
}
