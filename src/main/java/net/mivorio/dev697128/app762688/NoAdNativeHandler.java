/*
 * Native ad handler that never shows anything: it reports itself disabled, refuses every activity
 * and location, returns false for each placement, and ranks at priority zero.
 */
package net.mivorio.dev697128.app762688;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAdNativeHandler extends BaseAdHandler {
    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected boolean canShowOn(Activity activity, View adLocation) {
        return false;
    }

    @Override
    public boolean onAdPlaced(Activity activity, ViewGroup container, int index) {
        return false;
    }

    @Override
    protected int getPriority() {
        return 0;
    }
}
