// Stand-in for BottomTabWithLottieNavigation (not served by the registry): only the members this app calls.
package com.yunyang.bottombarwithlottie.listener;

/** One bottom tab: its title and its icon (a raw Lottie animation id in the app). */
public interface CustomBottomTabEntity {
    String getTabTitle();

    int getTabIcon();
}
