/*
 * Lazily creates one process-wide loader bound to the application context and uses it to start
 * asynchronous Glide loads of asset photos as bitmaps. Each result is wrapped in a BitmapDrawable
 * using the app's resources and handed to a ThumbnailTarget, which decides whether its view still
 * wants the result.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads photos from the assets through Glide, which applies GlideConfiguration (registered in the
 * manifest) and keeps the decoded photos in its caches.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        // Keeping only the application context means the singleton doesn't hold the calling
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads can't both see null and create two instances. Later calls ignore
     * the context they pass.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Starts loading the asset and returns null: Glide hands the drawable to the target on the main
     * thread, at once when the photo is in its memory cache.
     */
    public BitmapDrawable loadDrawable(String assetPath, final ThumbnailTarget target) {
        Glide.with(context).load(Uri.parse("file:///android_asset/" + assetPath)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                target.onDrawableLoaded(new BitmapDrawable(context.getResources(), bitmap));
            }
        });
        return null;
    }
}
