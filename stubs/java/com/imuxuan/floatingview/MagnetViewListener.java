// Stand-in for FloatingView (not served by the registry): only the members this app calls.
package com.imuxuan.floatingview;

/** Told when the floating view is removed or clicked. */
public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
