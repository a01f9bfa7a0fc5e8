/*
 * Singleton with a private constructor, created lazily through a holder class; it has no state.
 */
package net.mivorio.dev697128.app762688;

public final class Registry {

    private Registry() {
    }

    private static final class Holder {
        public static final Registry instance = new Registry();
    }
}
