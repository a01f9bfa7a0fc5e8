/*
 * Starts an activity from any context through a single static call; the private constructor means
 * the class can't be instantiated.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
