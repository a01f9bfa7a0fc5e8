/*
 * Runnable that starts a stored animation on a view later, holding the view weakly so a pending
 * run does not keep it alive.
 */
package net.mivorio.dev697128.app762688;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public void run() {
        final View view = this.viewRef.get();
        // Skips if the view was collected, no animation was given, or the view is GONE; INVISIBLE
        // views are still animated.
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
