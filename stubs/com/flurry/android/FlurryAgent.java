/*
 * Stand-in for the Flurry analytics agent: Flurry's service can't be reached from this build, so
 * the session is a flag and each event or property is written to the log under the tag "Flurry".
 * Only the members that the app calls are here. startSession is this stand-in's own: the real agent
 * is started by its builder with the app's API key.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "Flurry";
    private static boolean sessionActive = false;

    private FlurryAgent() {
    }

    /** Starts the session and tells the listener that it has started. */
    public static void startSession(FlurryAgentListener listener) {
        sessionActive = true;
        listener.onSessionStarted();
    }

    public static boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * The context is ignored in this stub, which only clears the flag and logs; the real agent's
     * onEndSession uses the context to end that session.
     */
    public static void onEndSession(Context context) {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    public static void addSessionProperty(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }

    /** Logs an event with its parameters. */
    public static void logEvent(String event, Map<String, String> parameters) {
        Log.i(TAG, "event " + event + " " + parameters);
    }
}
