/*
 * Checks, through the app's ContentResolver, that the provider behind AUTHORITY serves files from
 * the app's assets, using the URI path after the authority as the asset path. A query gives the
 * display name, byte size and mime type of an existing asset. For a missing one it keeps the name
 * but has no size column. Opening gives the asset's exact bytes, or a FileNotFoundException
 * carrying the app's message. ShareAndWallpaperTest reuses assetBytes and both constants.
 */
package net.mivorio.dev697128.app762688;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    static final String PHOTO = "Gallery133945/gallery_762688_697128_133945/photo_1.jpg";
    /**
     * The trailing slash means that appending an asset path such as PHOTO gives a content URI
     * whose path is that asset path.
     */
    static final String AUTHORITY = "content://net.mivorio.dev697128.app762688.provider.FileAssetProvider/";

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Reads the asset straight from AssetManager, so the provider's output is compared with the
     * real file and no sizes are fixed in the test.
     */
    static byte[] assetBytes(Context context, String path) throws Exception {
        try (InputStream in = context.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void queryDescribesThePhotoAndLeavesOutTheSizeOfAMissingOne() throws Exception {
        try (Cursor cursor = resolver.query(Uri.parse(AUTHORITY + PHOTO), null, null, null, null)) {
            // A fresh cursor sits before its first row, so it must be moved before any column is
            // read.
            cursor.moveToFirst();
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(assetBytes(context, PHOTO).length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        try (Cursor cursor = resolver.query(Uri.parse(AUTHORITY + "missing.jpg"), null, null, null, null)) {
            cursor.moveToFirst();
            // getColumnIndex gives -1 for an absent column, so the missing file's row must have no
            // SIZE column at all, while its display name still comes from the last path segment.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void openGivesTheAssetsBytesOrSaysItCantOpenAMissingOne() throws Exception {
        Uri photo = Uri.parse(AUTHORITY + PHOTO);
        assertEquals("image/jpeg", resolver.getType(photo));
        try (InputStream in = resolver.openInputStream(photo)) {
            assertArrayEquals(assetBytes(context, PHOTO), in.readAllBytes());
        }
        Uri missing = Uri.parse(AUTHORITY + "missing.jpg");
        try {
            // fail() catches the case where the open returns instead of throwing.
            resolver.openAssetFileDescriptor(missing, "rw");
            fail();
        } catch (FileNotFoundException e) {
            // The expected message is the string resource formatted with the Uri itself, so the
            // provider must pass the Uri, not just its path.
            assertEquals(context.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }
}
