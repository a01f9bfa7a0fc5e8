/*
 * Places ads by walking a fixed set of handlers for the first one that is enabled, can show on the
 * layout, and succeeds in placing an ad. The handlers are sorted once, by descending priority,
 * when the class loads. addAdView logs a banner only when placing succeeds. loadAd places an ad
 * the same way but logs nothing.
 */
package net.mivorio.dev697128.app762688;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Comparator;

public final class AdLoader {

    /** This build has no ad network, so its handlers are the inert ones. */
    private static final BaseAdHandler[] handlers = {
            new NoAdBannerHandler(), new NoAdNativeHandler(), new NoAdVideoHandler(), new NoAdInterstitialHandler()
    };

    static {
        // Highest priority first.
        Arrays.sort(handlers, new Comparator<BaseAdHandler>() {
            @Override
            public int compare(BaseAdHandler first, BaseAdHandler second) {
                // Gives descending order: for priorities 5 and 2, compare returns 2 - 5 = -3, so
                // the handler with 5 sorts first.
                return second.getPriority() - first.getPriority();
            }
        });
    }

    private AdLoader() {
    }

    /** Places a banner in the layout and logs it when one is placed. */
    public static void addAdView(Activity activity, ViewGroup layout) {
        if (placeAd(activity, layout)) {
            Analytics.logBannerAd();
        }
    }

    public static void loadAd(Activity activity, ViewGroup layout, AdConfig.Placement placement) {
        placeAd(activity, layout);
    }

    /** Called by an interstitial when it has ended; no further ad waits on it here. */
    public static void interstitialDone() {
    }

    private static boolean placeAd(Activity activity, ViewGroup layout) {
        for (BaseAdHandler handler : handlers) {
            // The checks short-circuit, so onAdPlaced runs only on an enabled handler that can
            // show, and always with index 0. The first true result stops the loop.
            if (handler.isEnabled() && handler.canShowOn(activity, layout) && handler.onAdPlaced(activity, layout, 0)) {
                return true;
            }
        }
        // Also the result when every handler declines.
        return false;
    }
}
