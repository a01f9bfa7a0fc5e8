/*
 * Stand-in for the Flurry session listener, told when a session has started (see FlurryAgent.java).
 */
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
