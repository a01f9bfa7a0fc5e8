/*
 * Sends app analytics events to Flurry: a launch event when a session starts, and page-view and
 * banner-ad events only while a session is active. Each event carries the package name as a
 * parameter.
 */
package net.mivorio.dev697128.app762688;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;

public final class Analytics {
    /** Logs the launch once the analytics session has started. */
    static final class SessionListener implements FlurryAgentListener {
        @Override
        public final void onSessionStarted() {
            // The package name is set both on the session and on the launch event itself.
            FlurryAgent.addSessionProperty("package_name", "net.mivorio.dev697128.app762688");
            HashMap<String, String> logParams = new HashMap<String, String>();
            logParams.put("package_name", "net.mivorio.dev697128.app762688");
            FlurryAgent.logEvent("app_launch", logParams);
        }
    }

    public static void logPageView(String activityType) {
        if (isEnabled()) {
            HashMap<String, String> logParams = new HashMap<String, String>();
            logParams.put("package_name", "net.mivorio.dev697128.app762688");
            // A null or empty activity type is left out of the parameters rather than sent blank.
            if (activityType != null && !activityType.equals("")) {
                logParams.put("activity_type", activityType);
            }
            FlurryAgent.logEvent("page_view", logParams);
        }
    }

    /**
     * The logging and ending methods all check this, so calls made with no active session are
     * silently skipped.
     */
    public static boolean isEnabled() {
        return FlurryAgent.isSessionActive();
    }

    public static void endSession() {
        if (isEnabled()) {
            // The session is ended against the application-wide instance rather than an activity.
            FlurryAgent.onEndSession(MivorioApplication.getInstance());
        }
    }


    public static void logBannerAd() {
        if (isEnabled()) {
            HashMap<String, String> logParams = new HashMap<String, String>();
            logParams.put("package_name", "net.mivorio.dev697128.app762688");
            FlurryAgent.logEvent("banner_ad", logParams);
        }
    }
}
