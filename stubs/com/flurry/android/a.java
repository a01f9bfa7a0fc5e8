/*
 * Stand-in for the Flurry analytics agent: Flurry's service can't be reached from this build, so
 * the session is a flag and each event or property is written to the log under the tag "Flurry".
 * Only the members that the app calls are here.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class a {
    private static final String TAG = "Flurry";
    private static boolean sessionActive = false;

    private a() {
    }

    /** Starts the session and tells the listener that it has started. */
    public static void startSession(b listener) {
        sessionActive = true;
        listener.a();
    }

    /** Whether a session is active. */
    public static boolean a() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    /** Logs a property. */
    public static void a(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }

    /** Logs an event with its parameters. */
    public static void a(String event, Map<String, String> parameters) {
        Log.i(TAG, "event " + event + " " + parameters);
    }
}
