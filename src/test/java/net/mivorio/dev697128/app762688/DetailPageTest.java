/*
 * Opens the detail page at a photo index passed through an intent extra. It checks the photo
 * shown, the caption toggle across live pages and across recreation, pages made after a toggle,
 * and Up navigation. The helpers open and page are shared with other tests. open idles the main
 * looper so pages and loads settle, and page reaches a fragment's view through the adapter's
 * pageFragments entries.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DetailPageTest {

    static ActivityController<Gallery133945_Content> open(int index) {
        // The page reads its starting position from "index_position".
        Intent intent = new Intent().putExtra("index_position", index);
        ActivityController<Gallery133945_Content> controller = Robolectric.buildActivity(Gallery133945_Content.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static View page(Gallery133945_Content activity, int position) {
        // A page the pager never made has a null entry, so this call throws for it.
        return activity.adapter.pageFragments.get(position).get().getView();
    }

    private static boolean captionShown(Gallery133945_Content activity, int position) {
        return page(activity, position).findViewById(R.id.caption).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnThePhotoTheIndexNames() {
        Gallery133945_Content activity = open(2).get();
        assertEquals(2, activity.pager.getCurrentItem());
        View page = page(activity, 2);
        // The app's data is expected to title photo 2 "Blue Triangle", and its caption must match
        // the same position in the caption array.
        assertEquals("Blue Triangle", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getResources().getStringArray(R.array.Gallery133945_photo_captions)[2],
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
    }

    @Test
    public void captionsItemTogglesEveryLivePageAndSurvivesRecreationWithoutLeakingTheReceiver() {
        ActivityController<Gallery133945_Content> controller = open(1);
        // A single toggle hides the captions on the current page and on its neighbour, which the
        // pager has already made.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertTrue(!captionShown(controller.get(), 1) && !captionShown(controller.get(), 0));
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertTrue(captionShown(controller.get(), 1) && captionShown(controller.get(), 0));

        // Leaves the captions hidden, then recreates, so the hidden state must come back from the
        // saved state.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(!captionShown(controller.get(), 1));
        // Exactly one wallpaper-change receiver after recreation shows that the destroyed instance
        // unregistered its own.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_WALLPAPER_CHANGED)).size());
    }

    @Test
    public void pageMadeAfterTheToggleFollowsIt() {
        Gallery133945_Content activity = open(0).get();
        // Opening at 0 has made pages 0 and 1 only, so page 2 has no entry yet.
        assertEquals(null, activity.adapter.pageFragments.get(2));
        shadowOf(activity).clickMenuItem(R.id.captions);
        // Moving to page 2 creates it after the toggle, and it must start with the caption hidden.
        activity.pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(!captionShown(activity, 2));
    }

    @Test
    public void upGoesBackToTheIndex() {
        Gallery133945_Content activity = open(0).get();
        // DISPLAY_HOME_AS_UP is set only when MivorioActivity found a reachable parent.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery133945.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The detail page finishes itself after starting its parent.
        assertTrue(activity.isFinishing());

        Gallery133945 index = Robolectric.buildActivity(Gallery133945.class).setup().get();
        // The index page has no parent of its own, so Up stays off.
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }
}
