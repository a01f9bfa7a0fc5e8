/*
 * Resolves the current theme's colorPrimary attribute, following references, and returns its raw
 * data, which is the ARGB colour. If the attribute is missing, the value stays empty and 0 is
 * returned.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The theme's primary colour. */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
