/*
 * Int constants 0 to 3, one of which an interstitial reports as its state. InterstitialRulesTest
 * shows how each state times the action.
 */
package net.mivorio.dev697128.app762688;

/**
 * When an interstitial runs the action it was shown for (see InterstitialHelperBase.showThen).
 */
public final class AdState {
    public static final int BEFORE_SHOW = 0;
    public static final int AFTER_SHOW = 1;
    public static final int AFTER_CLOSE = 2;
    public static final int AFTER_CLOSE_OR_FAILURE = 3;

    private AdState() {
    }
}
