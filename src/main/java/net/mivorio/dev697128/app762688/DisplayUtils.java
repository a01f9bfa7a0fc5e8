/*
 * Reads two display facts: a boolean resource, and the narrower screen side in pixels, which stays
 * the same when the device rotates between portrait and landscape.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static boolean isAutoColumnsEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.auto_columns);
    }

    /** The display's narrower side in pixels. */
    public static int getReferenceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
