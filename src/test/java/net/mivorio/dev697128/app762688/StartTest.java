/*
 * Starts whatever activity the package manager's launch intent names, loading its class by name,
 * so the test follows the manifest rather than a fixed class. It then checks that the action bar
 * title matches the resource and that the grid shows one thumbnail per entry of the index file
 * array.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does and prints what the index page shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherStartsThePhotoIndex() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName gives Class<?>, hence the unchecked cast suppressed above.
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        AppCompatActivity index = (AppCompatActivity) Robolectric.buildActivity(start, launch).setup().get();
        // Idling lets the posted layout run before the children are counted.
        ShadowLooper.idleMainLooper();

        CharSequence title = index.getSupportActionBar().getTitle();
        RecyclerView grid = index.findViewById(R.id.recycler);
        System.out.println("Page: " + start.getSimpleName() + ", title: " + title + ", thumbnails: " + grid.getChildCount());

        assertEquals(context.getString(R.string.Gallery133945_activity_title), title.toString());
        // getChildCount counts only laid-out children, so every thumbnail in the array must fit on
        // screen for this to hold.
        assertEquals(context.getResources().getStringArray(R.array.Gallery133945_photo_index_files).length, grid.getChildCount());
    }
}
