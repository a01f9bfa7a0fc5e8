/*
 * Content provider that serves the app's bundled assets, each addressed by the URI path without
 * its leading slash. openAssetFile and openTypedAssetFile hand back AssetManager file descriptors.
 * query returns one row with the name, size when known, and type. Every type reported is
 * image/jpeg, whatever the asset holds. Inserts, deletes, updates and openFile do nothing.
 */
package net.mivorio.dev697128.app762688;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assets;

    /**
     * Builds the error text from a string resource formatted with the URI, through the application
     * singleton.
     */
    private static String openErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No rows are ever deleted; the count is always zero.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Example: a URI path of "/images/a.jpg" opens the asset "images/a.jpg".
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(openErrorMessage(uri));
        }

        try {
            // openFd works only for assets stored uncompressed in the package; any other failure
            // is reported as FileNotFoundException too.
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(openErrorMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mode, Bundle opts) throws FileNotFoundException {
        // Same path mapping as openAssetFile; mode and opts are ignored.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(openErrorMessage(uri));
        }

        try {
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(openErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String path = uri.getPath().substring(1);

        // Zero stands for an unknown size, so an empty asset is treated like one that failed to
        // open.
        long size = 0;
        if (path != null) {
            try {
                AssetFileDescriptor afd = assets.openFd(path);
                if (afd != null) {
                    size = afd.getLength();
                    // The descriptor is opened only to read its length and is closed right away.
                    afd.close();
                }
            } catch (IOException e) {
                // size stays 0 when the asset cannot be opened
            }
        }

        String[] columns;
        // With an unknown size, the SIZE column is left out entirely instead of being reported as
        // zero.
        if (size == 0) {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        } else {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        }

        MatrixCursor cursor = new MatrixCursor(columns);
        if (size == 0) {
            // Values follow the column order above; DATA holds the last path segment, not a
            // filesystem path, so "images/a.jpg" gives "a.jpg" for both name and data.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are ignored and report zero changed rows.
        return 0;
    }

}
