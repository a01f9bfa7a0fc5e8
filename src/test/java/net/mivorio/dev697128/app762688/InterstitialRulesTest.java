/*
 * Checks the timing rules of InterstitialHelperBase.showThen through a small subclass with fixed
 * state and readiness, counting how often the action runs. The action must run exactly once
 * whatever happens: either at once, or when a close or a failure arrives, as the state requires. A
 * last test covers the audio receiver's static fields: a pause clears waitingForAudio, and a later
 * pause leaves an existing pending audio item in place.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRulesTest {

    /** An interstitial in a given state, ready or not. */
    private static final class Interstitial extends InterstitialHelperBase {
        final int state;
        final boolean ready;
        int runs;

        Interstitial(int state, boolean ready) {
            this.state = state;
            this.ready = ready;
        }

        /**
         * The caller compares showThen's result with the readiness flag, so the result tells
         * whether an ad was shown.
         */
        boolean show() {
            return showThen(new Runnable() {
                @Override
                public void run() {
                    runs++;
                }
            });
        }

        /**
         * Every hook is fixed: canShow is always true, isLoaded and isReady both return ready, and
         * load does nothing.
         */
        @Override protected int getAdState() { return state; }
        @Override protected boolean canShow(Activity activity) { return true; }
        @Override protected boolean isLoaded() { return ready; }
        @Override protected boolean isReady() { return ready; }
        @Override protected void load() { }
    }

    @Test
    public void actionRunsAtOnceBeforeShowWithoutAdOrAfterShowAndNeverTwice() {
        for (Interstitial ad : new Interstitial[] {
                new Interstitial(AdState.BEFORE_SHOW, true), new Interstitial(AdState.BEFORE_SHOW, false),
                new Interstitial(AdState.AFTER_CLOSE, false), new Interstitial(AdState.AFTER_SHOW, true)}) {
            // In every case the action has run exactly once after show and a close, so the close
            // never repeats an action that already ran.
            assertEquals(ad.ready, ad.show());
            ad.onAdClosed();
            assertEquals(1, ad.runs);
        }
    }

    @Test
    public void afterCloseWaitsForTheCloseAndOrFailureAlsoForAFailure() {
        Interstitial afterClose = new Interstitial(AdState.AFTER_CLOSE, true);
        afterClose.show();
        // AFTER_CLOSE ignores the failure; only the close runs the action.
        afterClose.onAdFailed();
        assertEquals(0, afterClose.runs);
        afterClose.onAdClosed();
        assertEquals(1, afterClose.runs);

        Interstitial orFailure = new Interstitial(AdState.AFTER_CLOSE_OR_FAILURE, true);
        orFailure.show();
        assertEquals(0, orFailure.runs);
        // AFTER_CLOSE_OR_FAILURE runs the action on the failure, and the close that follows
        // doesn't run it again.
        orFailure.onAdFailed();
        orFailure.onAdClosed();
        assertEquals(1, orFailure.runs);
    }

    @Test
    public void audioReceiverKeepsOnlyTheFirstPause() {
        Intent paused = new Intent("").putExtra("", AudioService.PlaybackState.Paused.name());
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // These static fields are shared across tests, so each one is set just before the call
        // that reads it.
        InterstitialHelperBase.waitingForAudio = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        assertFalse(InterstitialHelperBase.waitingForAudio);

        AudioItem first = new AudioItem();
        InterstitialHelperBase.pendingAudioItem = first;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused);
        // assertSame checks identity, proving the receiver kept the first item rather than
        // replacing it.
        assertSame(first, InterstitialHelperBase.pendingAudioItem);
    }
}
