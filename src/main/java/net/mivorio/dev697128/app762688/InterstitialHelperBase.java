/*
 * Base for interstitial ads that holds a caller's action until the ad flow reaches the point
 * chosen by getAdState. showThen stores the action and either runs it at once or leaves it for
 * onAdClosed or onAdFailed, and each of these paths reports to AdLoader.interstitialDone. Static
 * fields hold a shared context and audio state, which the nested receiver updates.
 */
package net.mivorio.dev697128.app762688;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static Context appContext;
    static boolean waitingForAudio = false;
    static AudioItem pendingAudioItem = null;

    private Runnable pendingAction;

    /**
     * Clears the action after running it, so a later close or failure callback does not run it a
     * second time.
     */
    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    public final boolean showThen(final Runnable action) {
        pendingAction = action;
        if (this.getAdState() == AdState.BEFORE_SHOW) {
            this.runPendingAction();
            AdLoader.interstitialDone();
        }

        boolean isReady = this.isReady();
        // An action already run under BEFORE_SHOW is null by now, so this second check runs
        // nothing more.
        if (!isReady || this.getAdState() == AdState.AFTER_SHOW) {
            this.runPendingAction();
            AdLoader.interstitialDone();
        }

        return isReady;
    }

    boolean adsEnabled = true;

    protected abstract int getAdState();

    protected abstract boolean canShow(Activity activity);

    protected abstract boolean isLoaded();

    protected abstract boolean isReady();

    protected abstract void load();

    protected void onShown() { }

    protected final void onAdClosed() {
        // Runs the action here only under AFTER_CLOSE or AFTER_CLOSE_OR_FAILURE, while
        // interstitialDone is called whatever the state.
        if (this.getAdState() == AdState.AFTER_CLOSE || this.getAdState() == AdState.AFTER_CLOSE_OR_FAILURE) {
            this.runPendingAction();
        }

        AdLoader.interstitialDone();
    }

    protected final void onAdFailed() {
        if (this.getAdState() == AdState.AFTER_CLOSE_OR_FAILURE) {
            this.runPendingAction();
        }

        AdLoader.interstitialDone();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent result) {
            if (result != null) {
                if (!"".equals(result.getAction())) return;

                String stateName = result.getStringExtra("");
                AudioService.PlaybackState pbState = AudioService.PlaybackState.valueOf(stateName);
                switch (pbState) {
                    case Paused:
                        // Only the first paused broadcast after waitingForAudio is set stores its
                        // item, since the flag is cleared here.
                        if (waitingForAudio) {
                            pendingAudioItem = result.getParcelableExtra("");
                            waitingForAudio = false;
                        }
                        break;

                }
            }
        }
    }

    static AudioServiceReceiver audioReceiver;

}
