/*
 * AdLoader sorts these handlers by getPriority, then calls isEnabled, canShowOn and onAdPlaced in
 * that order. It stops at the first handler whose onAdPlaced returns true.
 */
package net.mivorio.dev697128.app762688;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network's handler. AdLoader asks the handlers, highest priority first, for one that can
 * place an ad in a layout.
 */
public abstract class BaseAdHandler {

    protected abstract boolean isEnabled();

    protected abstract boolean canShowOn(Activity activity, View adLocation);

    public abstract boolean onAdPlaced(Activity activity, ViewGroup container, int index);

    protected abstract int getPriority();
}
