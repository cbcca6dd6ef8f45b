// Stand-in for Mentions (com.bobomee.android:mentions, not served by the registry): only the members this app calls.
package com.bobomee.android.mentions.text.listener;

import android.text.Spanned;

/** Turns stored text (with mention tags) into styled text for display. */
public interface ParserConverter {
    Spanned convert(CharSequence source);
}
