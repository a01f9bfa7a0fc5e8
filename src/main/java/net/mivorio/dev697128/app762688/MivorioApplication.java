/*
 * Stores itself as a static instance when the process starts, so static helpers such as
 * WallpaperHelper can reach an application context. It then starts the Flurry session with the
 * Analytics listener; getInstance returns null before this runs.
 */
package net.mivorio.dev697128.app762688;

import android.app.Application;

import com.flurry.android.FlurryAgent;

public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlurryAgent.startSession(new Analytics.SessionListener());
    }
}
