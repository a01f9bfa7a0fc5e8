/*
 * Sets up the index page under Robolectric and checks its thumbnail grid. It covers the decoded
 * thumbnail's size and format, the tag cleared after display, a tap opening the matching photo,
 * ThumbnailTarget ignoring a view retagged for another path, and the grid's adapter being dropped
 * on destroy.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IndexPageTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own freshly set-up
     * page.
     */
    private final ActivityController<Gallery133945> controller = Robolectric.buildActivity(Gallery133945.class).setup();
    private final RecyclerView grid = controller.get().findViewById(R.id.recycler);

    /** Idles the main thread until the image loader has handed the view its drawable. */
    static BitmapDrawable awaitDrawable(ImageView view) throws InterruptedException {
        // Glide decodes off the main thread, so each round sleeps and then runs the posted
        // main-thread work. After 200 rounds of 10 ms, about two seconds, it gives up and returns
        // null.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return (BitmapDrawable) view.getDrawable();
    }

    @Test
    public void thumbnailIsDecodedAtThePhotosSizeAsArgb8888() throws Exception {
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.thumbnail);
        Bitmap bitmap = awaitDrawable(thumbnail).getBitmap();
        // 320 by 240 means the bitmap is decoded at the photo's own size rather than scaled to the
        // view.
        assertEquals(320, bitmap.getWidth());
        assertEquals(240, bitmap.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
        // A null tag shows that ThumbnailTarget accepted the result.
        assertNull(thumbnail.getTag());
    }

    @Test
    public void tapOnSecondThumbnailOpensThatPhoto() {
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Gallery133945_Content.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void targetLeavesAViewRetaggedForAnotherPhoto() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag("other.jpg");
        new ThumbnailTarget(view, "photo_1.jpg").onDrawableLoaded(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        // On a path mismatch the view gets no drawable and keeps its tag.
        assertNull(view.getDrawable());
        assertEquals("other.jpg", view.getTag());
    }

    @Test
    public void leavingThePageDropsTheGridsAdapter() {
        controller.pause().stop().destroy();
        assertNull(grid.getAdapter());
    }
}
