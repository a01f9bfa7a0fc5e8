/*
 * Drives the gallery's index (Gallery133945) and photo page (Gallery133945_Content) under
 * Robolectric to check sharing and setting a wallpaper. These actions are reached through
 * long-press context menus, where group 3 shares and group 1 sets the wallpaper, or through
 * options menu items. Each ends in a chooser started by the activity, and chosen unwraps its inner
 * intent. Sharing streams the photo's provider URI. A wallpaper needs WRITE_EXTERNAL_STORAGE; the
 * photo is copied into one folder under the public Pictures directory and attached through
 * MediaStore, or set by WallpaperManager when no activity takes the chooser.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {

    /**
     * Asset folder of the photos. File numbers start at 1 while list and page positions start at
     * 0, so position n shows photo_(n+1).jpg.
     */
    private static final String PHOTOS = "Gallery133945/gallery_762688_697128_133945/";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Long-presses the view and picks the menu item of the group (1 wallpaper, 3 share). */
    private static void longPress(Activity activity, View view, int group) {
        // Builds a real context menu from whatever the view registered, so the test sees only the
        // items the app adds for that view.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        // The first item of the group is taken; if the menu has none, the AssertionError below
        // fails the test.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getGroupId() == group) {
                // Hands the item to the activity the way a user's pick would.
                activity.onContextItemSelected(item);
                return;
            }
        }
        throw new AssertionError("no item of group " + group);
    }

    /** The intent inside the chooser that the activity started. */
    private static Intent chosen(Activity activity, String action) {
        // getNextStartedActivity removes the intent it returns, so successive calls read the
        // started activities in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    private static View photoOfCurrentPage(Gallery133945_Content activity) {
        // DetailPageTest.page finds the page view at the pager's current position, and the photo
        // view is looked up inside it.
        return DetailPageTest.page(activity, activity.pager.getCurrentItem()).findViewById(R.id.photo);
    }

    @Test
    public void shareFromTheIndexAndFromThePhotoPageStreamsThatPhoto() {
        Gallery133945 index = Robolectric.buildActivity(Gallery133945.class).setup().get();
        // Child 1 is the second thumbnail, so the stream must be photo_2.jpg.
        longPress(index, ((android.support.v7.widget.RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1), 3);
        Intent send = chosen(index, Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        assertEquals(ProviderTest.AUTHORITY + PHOTOS + "photo_2.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The page opened at position 2 shares photo_3.jpg, the same offset of one.
        Gallery133945_Content detail = DetailPageTest.open(2).get();
        shadowOf(detail).clickMenuItem(R.id.share);
        send = chosen(detail, Intent.ACTION_SEND);
        assertEquals(ProviderTest.AUTHORITY + PHOTOS + "photo_3.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void wallpaperFromTheIndexCopiesThePhotoUnderANewNameAndOffersTheChooser() throws Exception {
        // The permission is granted first, so the wallpaper copy goes ahead without a rationale
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery133945 index = Robolectric.buildActivity(Gallery133945.class).setup().get();
        View thumbnail = ((android.support.v7.widget.RecyclerView) index.findViewById(R.id.recycler)).getChildAt(0);
        longPress(index, thumbnail, 1);
        // A second long press copies the same photo again. Because wallpaper.jpg already exists,
        // that copy must be named wallpaper1.jpg in the same folder.
        longPress(index, thumbnail, 1);

        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one folder means both copies went to the same place rather than to a folder per
        // press.
        assertEquals(1, folders.length);
        byte[] photo = ProviderTest.assetBytes(app, PHOTOS + "photo_1.jpg");
        assertArrayEquals(photo, Files.readAllBytes(new File(folders[0], "wallpaper.jpg").toPath()));
        assertArrayEquals(photo, Files.readAllBytes(new File(folders[0], "wallpaper1.jpg").toPath()));

        // Takes the first chooser from the queue. Its data must be a MediaStore URI, not a file or
        // provider URI, and the receiving app must be granted read access.
        Intent attach = chosen(index, Intent.ACTION_ATTACH_DATA);
        assertEquals(MediaStore.AUTHORITY, attach.getData().getAuthority());
        assertEquals("image/*", attach.getType());
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withoutPermissionThePhotoPageAsksAfterTheRationaleAndSetsItOnceGranted() {
        // With the rationale flag on, the page must explain with a dialog before it asks for the
        // permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery133945_Content detail = DetailPageTest.open(1).get();
        shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request made after the positive click is only seen once the main looper has run.
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        // The page's request code for this permission is 2, and the result below must come back
        // with the same code.
        assertEquals(2, request.requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not deliver the result itself, so it is called directly after granting.
        // The page then goes on to the MediaStore chooser.
        detail.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.AUTHORITY, chosen(detail, Intent.ACTION_ATTACH_DATA).getData().getAuthority());
    }

    @Test
    public void whenNoActivityTakesTheChooserTheWallpaperManagerSetsThePhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an intent that no activity resolves throws. The
        // chooser then fails, and the page falls back to WallpaperManager.
        shadowOf(app).checkActivities(true);
        Gallery133945_Content detail = DetailPageTest.open(0).get();
        longPress(detail, photoOfCurrentPage(detail), 1);
        // The shadow WallpaperManager keeps the bitmap that the fallback set for the system
        // wallpaper.
        assertEquals(320, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The broadcast is sent twice, yet only one toast may appear, so a repeated
        // WALLPAPER_CHANGED must not toast again. Idling runs the receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRestrictedDeviceOffersNoWallpaperOnThePhotoPage() {
        // With "Amazon" as the manufacturer, the page must drop every wallpaper entry and keep the
        // others.
        ShadowBuild.setManufacturer("Amazon");
        Gallery133945_Content detail = DetailPageTest.open(0).get();
        MenuBuilder options = new MenuBuilder(detail);
        // Filling a bare MenuBuilder lets the test inspect the items without the action bar.
        detail.onCreateOptionsMenu(options);
        assertNull(options.findItem(R.id.set_as_wallpaper));
        assertNotNull(options.findItem(R.id.captions));

        ContextMenuBuilder longPressMenu = new ContextMenuBuilder(detail);
        photoOfCurrentPage(detail).createContextMenu(longPressMenu);
        // Only the share item, group 3, is left in the long-press menu.
        assertEquals(1, longPressMenu.size());
        assertEquals(3, longPressMenu.getItem(0).getGroupId());
    }
}
