/*
 * Pairs a view with the path it was asked to show. A loaded drawable is applied only if the view's
 * tag still equals that path, and the tag is then cleared so a second result for the same path is
 * ignored.
 */
package net.mivorio.dev697128.app762688;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Receives a drawable that ImageLoader loaded for an ImageView that was tagged with its path.
 */
public final class ThumbnailTarget {

    private final ImageView view;
    private final String path;

    public ThumbnailTarget(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    /** Shows the drawable only while the view still waits for this path. */
    public void onDrawableLoaded(BitmapDrawable drawable) {
        // Calling equals on the path means a null tag simply fails the check.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
