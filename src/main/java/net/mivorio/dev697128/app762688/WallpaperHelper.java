/*
 * Wallpaper entry points that either report fixed preferences or go through the system
 * set-wallpaper intent. hasFallback asks the package manager, reached through the application
 * instance, whether any activity handles that intent. The alternative check and the alternative
 * open behave the same as the fallback ones.
 */
package net.mivorio.dev697128.app762688;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /** A copy handed to an ACTION_ATTACH_DATA chooser is the way to set a wallpaper here. */
    public static boolean prefersChooser() {
        return true;
    }

    /** Whether the system's set-wallpaper picker can be started. */
    public static boolean hasFallback() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    public static boolean hasAlternative() {
        return hasFallback();
    }

    public static void runFallback(Activity activity) {
        // Starting this without first checking hasFallback throws ActivityNotFoundException when
        // nothing handles the intent.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void openAlternative(Activity activity) {
        runFallback(activity);
    }
}
