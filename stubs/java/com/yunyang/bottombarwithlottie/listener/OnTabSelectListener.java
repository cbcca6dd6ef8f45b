// Stand-in for BottomTabWithLottieNavigation (not served by the registry): only the members this app calls.
package com.yunyang.bottombarwithlottie.listener;

/** Told when the user taps a tab: a new one (onTabSelect) or the current one (onTabReselect). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
