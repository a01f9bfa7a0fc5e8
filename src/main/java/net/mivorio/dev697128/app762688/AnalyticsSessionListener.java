package net.mivorio.dev697128.app762688;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;

final class AnalyticsSessionListener implements FlurryAgentListener {
    @Override
    public final void onSessionStarted() {
        // Passes package_name on its own first, then again inside the app_launch parameters.
        FlurryAgent.addSessionProperty("package_name", "net.mivorio.dev697128.app762688");
        HashMap<String, String> logParams = new HashMap<String, String>();
        logParams.put("package_name", "net.mivorio.dev697128.app762688");
        FlurryAgent.logEvent("app_launch", logParams);
    }
}
