/*
 * Namespace for the playback-state enum; it can't be instantiated.
 */
package net.mivorio.dev697128.app762688;

public final class AudioService {

    public enum PlaybackState {
        Paused
    }

    private AudioService() {
    }
}
