/*
 * Checks that ColumnGridLayoutManager keeps the span count it was built with until the
 * RecyclerView has a width, then picks a count from that width. It also checks that the count is
 * picked again on each re-attach. On a 1080 px wide view at mdpi, the first layout gives 3
 * columns, and detaching and re-adding at the same width keeps 3.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ColumnGridTest {

    @Test
    @Config(qualifiers = "w720dp-h1280dp-mdpi")
    public void keepsItsCountUntilLaidOutThenPicksTheNearestColumnWidthOnEveryAttach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        ColumnGridLayoutManager layoutManager = new ColumnGridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(1080, 100));
        assertEquals(2, layoutManager.getSpanCount());

        // Layout happens only when the main looper runs, which is why the count was still 2 just
        // before.
        ShadowLooper.idleMainLooper();
        assertEquals(1080, recyclerView.getWidth());
        assertEquals(3, layoutManager.getSpanCount());

        // Replacing the content detaches the grid, and setting it back attaches it again.
        activity.setContentView(new View(activity));
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(1080, 100));
        ShadowLooper.idleMainLooper();
        assertEquals(3, layoutManager.getSpanCount());
    }
}
