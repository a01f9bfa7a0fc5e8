/*
 * Drives the index page and a detail page under Robolectric and reads the lines logged under the
 * "Flurry" tag. It checks the order of analytics calls: the package property, the launch event,
 * one page view per page, and the session end when the root page finishes. It also checks that a
 * page view after the session ends adds no line, and that the content ad layout stays empty.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Flurry")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchPageViewsAndSessionEndAreLoggedAndNothingAfterIt() {
        ActivityController<Gallery133945> index = Robolectric.buildActivity(Gallery133945.class).setup();
        DetailPageTest.open(0);
        List<String> messages = logged();
        assertEquals("property package_name=net.mivorio.dev697128.app762688", messages.get(0));
        assertTrue(messages.get(1).startsWith("event app_launch"));
        assertTrue(messages.get(2).startsWith("event page_view") && messages.get(2).contains("activity_type=Photo Index"));
        // The regex accepts "Photo" only when a comma or brace follows it, so "Photo Index" can't
        // satisfy this check.
        assertTrue(messages.get(3).matches("event page_view .*activity_type=Photo[,}].*"));
        // This build places no banner.
        assertEquals(0, ((LinearLayout) index.get().findViewById(R.id.contentAdLayout)).getChildCount());
        assertEquals(4, messages.size());

        // Finishing first makes isFinishing true at destroy, and the index page is the task root,
        // so MivorioActivity's onDestroy ends the session.
        index.get().finish();
        index.pause().stop().destroy();
        assertEquals("session ended", logged().get(4));
        Analytics.logPageView("Photo");
        assertEquals(5, logged().size());
    }
}
