/*
 * Stand-in for the Flurry session listener, told when a session has started (see a.java).
 */
package com.flurry.android;

public interface b {
    void a();
}
