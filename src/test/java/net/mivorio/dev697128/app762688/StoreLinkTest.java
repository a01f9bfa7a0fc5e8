/*
 * Checks that Market235179.runIntent opens the store page that fits the manufacturer set in Build:
 * the market scheme by default, amzn for Amazon and samsungapps for Samsung, each carrying the
 * package name. When no activity resolves the store link and only a browser handles the Play web
 * address, the web address opens instead. openedOn sets the manufacturer, runs the intent and
 * returns the ACTION_VIEW data that was started.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {

    private static final String PACKAGE = "net.mivorio.dev697128.app762688";
    private final Application app = RuntimeEnvironment.getApplication();

    private String openedOn(String manufacturer) {
        ShadowBuild.setManufacturer(manufacturer);
        new Market235179().runIntent(app);
        // runIntent is given the Application, so the started intent is read from the application's
        // shadow.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void storeLinkFitsTheDevice() {
        assertEquals("market://details?id=" + PACKAGE, openedOn("Google"));
        assertEquals("amzn://apps/android?p=" + PACKAGE, openedOn("Amazon"));
        // The manufacturer is given in lower case here and must still pick the Samsung link.
        assertEquals("samsungapps://ProductDetail/" + PACKAGE, openedOn("samsung"));
        assertEquals("", DeviceSupport.toAmazonAppId("dev?id=1"));
    }

    @Test
    public void webLinkOpensWhenNoActivityTakesTheStoreLink() {
        // With activity checking on, an intent that no activity resolves fails to start. Only the
        // browser's web intent is registered, so the market link fails and the code must fall back
        // to the web address.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE)), browser);
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, openedOn("Google"));
    }
}
