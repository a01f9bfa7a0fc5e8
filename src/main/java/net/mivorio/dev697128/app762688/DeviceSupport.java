/*
 * Checks the device maker through Build.MANUFACTURER, builds store links from a "details?id="
 * sublink, and opens links with a fallback. Both maker checks ignore case, and both restriction
 * checks come down to the first maker check. Link building goes through withPackageName, which
 * returns an empty string for any sublink without that prefix, so a bad sublink yields an empty
 * link rather than an exception.
 */
package net.mivorio.dev697128.app762688;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class DeviceSupport {

    private DeviceSupport() {
    }

    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Devices of the alternate store (Samsung's). */
    public static boolean isAlternateStoreDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Amazon's devices can't take a wallpaper from an app. */
    public static boolean isWallpaperRestricted() {
        return isAmazonDevice();
    }

    public static boolean isRestricted() {
        return isWallpaperRestricted();
    }

    /** Turns "details?id=P" into Amazon's "android?p=P"; any other link gives "". */
    public static String toAmazonAppId(String sublink) {
        return withPackageName("android?p=", sublink);
    }

    /** The alternate store's link for a "details?id=P" sublink, else "". */
    public static String getAlternateStoreLink(Context context, String sublink) {
        return withPackageName("samsungapps://ProductDetail/", sublink);
    }

    /** The link followed by P for a "details?id=P" sublink, else "". */
    private static String withPackageName(String link, String sublink) {
        String prefix = "details?id=";
        // Example: "details?id=com.x.y" with link "android?p=" gives "android?p=com.x.y". A null
        // sublink throws NullPointerException at startsWith.
        return sublink.startsWith(prefix) ? link + sublink.substring(prefix.length()) : "";
    }

    /** Views the link, or the alternate when no activity takes the link. */
    public static void openLink(Context context, String link, String alternate) {
        try {
            context.startActivity(viewIntent(link));
        } catch (ActivityNotFoundException e) {
            // If the alternate also has no matching activity, this second
            // ActivityNotFoundException is not caught and reaches the caller.
            context.startActivity(viewIntent(alternate));
        }
    }

    private static Intent viewIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
