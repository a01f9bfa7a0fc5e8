/*
 * Holds the ad placement enum; the private constructor keeps the class itself from being
 * instantiated.
 */
package net.mivorio.dev697128.app762688;

public final class AdConfig {

    public enum Placement {
        CONTENT
    }

    private AdConfig() {
    }
}
