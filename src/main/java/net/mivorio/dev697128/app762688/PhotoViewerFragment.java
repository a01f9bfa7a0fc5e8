/*
 * Builds one pager page from string arguments: it inflates the photo layout, fills in the title
 * and caption, and starts an asynchronous load of the asset photo. The caption flag is the only
 * mutable state. It comes from the arguments on first creation and from the saved state after
 * recreation, and setCaptionsVisible updates it so later views and saves follow the latest toggle.
 * The image loader given to newInstance is a plain field, so a fragment that the system recreates
 * falls back to the shared singleton.
 */
package net.mivorio.dev697128.app762688;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {

    private ImageLoader imageLoader;
    private boolean captionsVisible;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("CaptionState", captionsVisible);
        fragment.setArguments(args);
        // Not stored in the arguments, so it lasts only for this instance; onCreate fills it in
        // when it is null.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so a toggle made before recreation is kept. Both
        // bundles carry the flag under "CaptionState".
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        // Defaults to visible when the key is absent.
        captionsVisible = state.getBoolean("CaptionState", true);
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString("assetPath");
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString("caption"));
        // INVISIBLE rather than GONE keeps the caption's space, so toggling doesn't shift the
        // title or the photo.
        captionView.setVisibility(captionsVisible ? View.VISIBLE : View.INVISIBLE);

        ImageView photoView = view.findViewById(R.id.photo);
        // Tagging the view with the path before loading lets ThumbnailTarget reject a result meant
        // for another photo. The target clears the tag once it shows the drawable.
        photoView.setTag(assetPath);
        // Glide hands the photo to the target, which shows it while the view is tagged with its path.
        imageLoader.loadDrawable(assetPath, new ThumbnailTarget(photoView, assetPath));
        // A long press on the photo opens the activity's context menu.
        registerForContextMenu(photoView);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("CaptionState", captionsVisible);
    }

    /**
     * Shows or hides the caption. With animate the caption fades, started from the caption view's
     * queue; without it the change is applied at once.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        captionsVisible = visible;
        // The flag is updated even before a view exists, so a view created later reads the new
        // value in onCreateView.
        if (captionView == null) {
            return;
        }
        captionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            Animation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            // The fade lasts the platform's short animation time.
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionView.post(new AnimationStarter(captionView, fade));
        }
    }
}
