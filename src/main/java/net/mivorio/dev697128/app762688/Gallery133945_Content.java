package net.mivorio.dev697128.app762688;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Content Activity for Metroid Wallpaper
 */
public class Gallery133945_Content extends MivorioActivity
    implements ViewPager.OnPageChangeListener
{
    /** An instance of the Gallery Adapter */
    PhotoPagerAdapter adapter;
    
    /** The photo pager view */
    PhotoViewPager pager;
    
    int selectedIndex = -1;

    /** Request code used for the storage permission request */
    private int permissionRequestCode;

    /** Controls whether or not an initial index is applied when the activity is created */
    private boolean applyIndexFromIntent = true;

    /** Controls whether or not the set-as-wallpaper actions are offered */
    private boolean wallpaperSupported = !DeviceSupport.isWallpaperRestricted();
    
    /** Controls whether or not the share actions are offered */
    private boolean shareEnabled = true;

    /** Controls whether or not image captions are shown by default and the captions menu item is offered */
    private boolean captionsDefault = true;

    /** Receives notification when the wallpaper image has changed (i.e. when wallpaper set actions are performed) */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /** Set while a wallpaper change started by this activity is awaiting confirmation */
    private boolean wallpaperPending = false;
    /** Indicates whether or not photo captions are currently visible (used to restore visibility state on activity re-creation) */
    private boolean captionsVisible = captionsDefault;

    /**
     * Shared by every instance of this activity and only read in isParentReachable.
     */
    private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();

    /** Image loader handed to each photo fragment. */
    private ImageLoader imageLoader = null;

    /**
     * Saves a photo to the "Metroid Wallpaper" folder inside the device's Pictures folder,
     * using a file name that does not exist yet.
     * @param index the zero-based index of the photo.
     * @param forWallpaper true to save the photo under the name "wallpaper", false to keep its own
     *                     name.
     * @return the saved photo URI value.
     */
    private Uri savePhotoToPictures(int index, boolean forWallpaper) {
        Uri saveUri = null;
        File imageFile = null;

        // An empty path means the index is out of range or its array entry is empty, so nothing is
        // written and null is returned.
        String assetPath = getPhotoAssetPath(index);
        if (assetPath != "") {
            Uri fileUri = Uri.parse(assetPath);
            if (fileUri != null) {
                String filename = fileUri.getLastPathSegment();
                // The extension keeps its leading dot, for example "bg.png" gives ".png", so it
                // can be appended to any base name.
                String extension = filename.substring(filename.lastIndexOf("."));

                // With forWallpaper every save gets the base name "wallpaper" plus the photo's
                // extension, so repeated saves become wallpaper.png, wallpaper1.png and so on.
                if (forWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        extension = ".jpg";
                    }
                    filename = "wallpaper";
                }
                else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                File picturesDir = null;
                // API level 8 added getExternalStoragePublicDirectory; older releases build the
                // same Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES), File.separator + "Metroid Wallpaper");
                }
                else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Metroid Wallpaper");
                }
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }
                String picturesDirPath = picturesDir.getAbsolutePath();


                if (picturesDirPath != null) {
                    String newFilePath = uniqueFilePath(picturesDirPath, filename, extension);
                    if (newFilePath != null) {
                        saveUri = Uri.parse(newFilePath);
                        if (saveUri != null) {
                            imageFile = new File(saveUri.getPath());
                        }
                    }
                }

                // saveUri is assigned before the copy, so it is returned even when the copy
                // throws; the partial file is then deleted, and setAsWallpaper looks up the
                // MediaStore row and checks that the file exists before it uses the URI.
                if (imageFile != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), imageFile);

                        // Asks the media scanner to index the new file so it appears in the
                        // gallery and gets the MediaStore row that setAsWallpaper looks up by
                        // path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        imageFile.delete();
                    }
                }
            }
        }

        return saveUri;

    }

    /**
     * Returns a unique file path name prefixed with file://
     * @param directory the target directory path.
     * @param baseFilename the base file name.
     * @param extension the file extension.
     * @return the file path name.
     */
    private static String uniqueFilePath(String directory, String baseFilename, String extension) {
        // Appends 1, 2, ... to the base name until no file of that name exists. With wallpaper.jpg
        // and wallpaper1.jpg present, "wallpaper" and ".jpg" give wallpaper2.jpg.
        String filename = baseFilename + extension;
        File test = new File(directory, filename);
        int idx = 0;
        while (test.exists()) {
            ++idx;
            filename = baseFilename + idx + extension;
            test = new File(directory, filename);
        }
        return  "file://" + directory + File.separator + filename;
    }

    /**
     * If the user has not previously approved the file write permission, the permission is requested,
     * showing a rationale first when needed.  If the permission is already granted the current
     * image is set as wallpaper.
     */
    private void setWallpaperWithPermission() {
        // This code must match case 2 in onRequestPermissionsResult, which is where a granted
        // request resumes. The direct request below passes the same literal 2.
        permissionRequestCode = 2;

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String rationale = getString(R.string.file_save_permission_request);

                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only the positive button requests the permission; any other dismissal
                        // drops the wallpaper action.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery133945_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                };

                new AlertDialog.Builder(this)
                        .setMessage(rationale)
                        .setPositiveButton(android.R.string.ok, dialogListener)
                        .setNegativeButton(android.R.string.cancel, dialogListener)
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // Permission already granted, so the wallpaper is set for the page shown now.
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Sets the visibility state of the caption view for a photo viewer fragment.
     * @param position the photo viewer fragment index position.
     * @param visible true to make the caption visible and false to hide it.
     * @param animate true to animate the state change or false to apply the state immediately.
     */
    private void setFragmentCaptions(int position, boolean visible, boolean animate) {

        // Positions outside the adapter range are ignored, so callers may pass position + 1 on the
        // last page.
        if (position >= 0 && position < adapter.getCount()) {
            // instantiateItem returns the existing fragment or creates one, and records it in
            // pageFragments.
            PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    /**
     * Copies the data of an asset to a target file.
     * @param assetFD the asset data.
     * @param targetFile the target File value.
     * @throws IOException if an IO exception occurs.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFD, File targetFile) throws IOException {
        BufferedOutputStream targetStream = null;
        BufferedInputStream sourceStream = null;

        try {
            // Copies in 8 KiB chunks.
            byte[] buffer = new byte[8192];
            sourceStream = new BufferedInputStream(assetFD.createInputStream());
            targetStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            int bytesRead = 0;
            while ((bytesRead = sourceStream.read(buffer)) != -1) {
                targetStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown so savePhotoToPictures skips the media scanner broadcast.
            throw e;
        } finally {
            // Closing the buffered target stream flushes its remaining bytes, so a write error can
            // still surface here.
            try {
                if (null != sourceStream) {
                    sourceStream.close();
                }
                if (null != targetStream) {
                    targetStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns an Intent which allows the app content to be shared by another app.
     * @param index the index of the photo to be shared.
     * @return an Intent value.
     */
    private Intent createShareIntent(int index) {
        Intent chooserIntent = null;

        // Returns null when sharing is disabled or the index has no photo, so callers must check
        // before starting it.
        if (shareEnabled) {
            Intent intent = null;
            if (shareEnabled) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                String assetPath = getPhotoAssetPath(index);
                if (assetPath != "") {
                    // The stream points at the app's FileAssetProvider authority with the asset
                    // path appended, so no file is written before sharing.
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://net.mivorio.dev697128.app762688.provider.FileAssetProvider/" + assetPath));
                }
                else {
                    intent = null;
                }
            }
            if (intent != null) {
                chooserIntent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return chooserIntent;
    }

    /**
     * Returns the photo asset path for the given index.
     * @param index the photo index.
     * @return a String value.
     */
    private String getPhotoAssetPath(int index) {
        // "" marks "no photo"; every caller compares the result against it. Index 2 with entry
        // "c.jpg" gives "Gallery133945/gallery_762688_697128_133945/c.jpg".
        String assetPath = "";
        Resources res = getResources();
        String[] photoFiles = res.getStringArray(R.array.Gallery133945_photo_files);

        if (index >= 0 && index < photoFiles.length && !"".equals(photoFiles[index])) {
            assetPath = "Gallery133945/gallery_762688_697128_133945/" + photoFiles[index];
        }

        return assetPath;
    }

    /**
     * Sets the current wallpaper photo to a specific photo.
     * @param index the new wallpaper photo index.
     */
    private void setAsWallpaper(int index) {
        Uri uri = null;
        if (wallpaperSupported) {
            // Two routes. On API 9 and later, or when WallpaperHelper.prefersChooser() is true, a
            // copy is saved and an ACTION_ATTACH_DATA chooser is offered. Otherwise the asset is
            // streamed straight into WallpaperManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                if (wallpaperSupported) {
                    String assetPath = getPhotoAssetPath(index);
                    if (assetPath != "") {
                        // forWallpaper is always true here, since this branch is reached only when
                        // wallpaperSupported is set, so the copy is named wallpaper*.
                        Uri savedUri = savePhotoToPictures(index, wallpaperSupported);

                        File photoFile = new File(savedUri.getPath());
                        String path = photoFile.getAbsolutePath();
                        // The scanner broadcast is asynchronous, so the row may not exist yet. An
                        // indexed file reuses its id; otherwise a new row pointing at the file is
                        // inserted.
                        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
                        if (c != null && c.moveToFirst()) {
                            int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
                            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (photoFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (c != null) c.close();

                        if (uri != null) {
                            Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            attachIntent.setDataAndType(uri, "image/*");
                            attachIntent.putExtra("mimeType", "image/*");
                            // The grant flags let whichever app is picked open the MediaStore URI.
                            attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getActivityTitleForAnalytics();
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {

                                if (WallpaperHelper.hasFallback()) {
                                    WallpaperHelper.runFallback(this);
                                } else {
                                    try {
                                        // No activity handles the chooser, so set the wallpaper directly
                                        if (assetPath != "") {
                                            try {
                                                // Set before setStream so the
                                                // ACTION_WALLPAPER_CHANGED broadcast that follows
                                                // shows the success toast. It is reset on failure so
                                                // a later change by another app shows no toast.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(assetPath);
                                                WallpaperManager wm = WallpaperManager.getInstance(this);
                                                wm.setStream(is);
                                                is.close();
                                                getActivityTitleForAnalytics();
                                            } catch (IOException e2) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e3) {
                                        // ignored
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (wallpaperSupported) {
                String assetPath = getPhotoAssetPath(index);
                if (assetPath != "") {
                    try {
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetPath);
                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        wm.setStream(is);
                        is.close();
                        getActivityTitleForAnalytics();
                    } catch (IOException e4) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Defines an adapter responsible for producing Fragment instances for the photo pager.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /** Maps page positions to their corresponding fragment instances. */
        Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super( fm );
        }

        @Override
        public final Fragment getItem(int i) {
            Fragment fragment = null;
            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Gallery133945_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery133945_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery133945_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // Assumes the titles and captions arrays have at least as many entries as the
                    // files array. New pages start with the current captionsVisible state.
                    fragment = PhotoViewerFragment.newInstance("Gallery133945/gallery_762688_697128_133945/" + photoFiles[i], photoTitles[i], photoCaptions[i], captionsVisible, imageLoader);
                }
            }

            return fragment;
        }

        @Override
        public final int getCount() {
            Resources res = getResources();
            String[] photoFiles = res.getStringArray(R.array.Gallery133945_photo_files);
            // The page count comes from the files array alone, which is why getItem indexes the
            // other two arrays by the same position.
            return photoFiles.length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);

            if(object != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) object;
                WeakReference<Fragment> weakRef = pageFragments.get(position);
                // The old reference is cleared before it is replaced, so a stale entry never
                // points at a fragment that is no longer this position's.
                if(weakRef != null)
                    weakRef.clear();
                pageFragments.put(position, new WeakReference<Fragment>(fragment));
            }

            return object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem( container, position, object );
            // The key stays in the map, but a cleared reference returns null from get(), and the
            // captions loop skips null.
            WeakReference<Fragment> weakRef = pageFragments.get(position);
            if(weakRef != null)
                weakRef.clear();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle( R.string.Gallery133945_activity_title );
        
        if (savedInstanceState != null) {
            // Restored visibility wins over captionsDefault; a bundle without the key falls back
            // to true. onRestoreInstanceState reads the same key again.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            captionsVisible = captionsDefault;
        }

        imageLoader = ImageLoader.getInstance(this);

        // Get the wallpaper change broadcast receiver ready
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered for the whole activity so the confirmation toast can follow a direct
        // WallpaperManager call; unregistered in onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        // Set the fragments adapter
        adapter = new PhotoPagerAdapter( getSupportFragmentManager() );
        pager = findViewById(R.id.pager);
        // 16 dp gap between pages converted to pixels, for example 32 px at density 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16,
                getResources().getDisplayMetrics()));

        // Set adapter and page change listener
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        // Get initially selected item from intent
        if( applyIndexFromIntent )
        {
            Bundle bundle = getIntent().getExtras();
            int index = -1;
            if( bundle != null)
            {
                // A missing extra and an explicit -1 both leave the pager on its first page. The
                // jump is applied without animation.
                index = bundle.getInt("index_position", -1);
            }
            if( index != -1 )
            {
                pager.setCurrentItem(index, false);
            }
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean handled = true;
        int p = pager.getCurrentItem();
        if (p != -1) {
            // Group ids match those given to menu.add in onCreateContextMenu: 1 is wallpaper and 3
            // is share. Group 2 is consumed with no action.
            switch (item.getGroupId()) {
                case 1:
                    if( wallpaperSupported )
                        setWallpaperWithPermission();
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent sharingIntent = createShareIntent(p);
                        if (sharingIntent != null) startActivity(sharingIntent);
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        }
        else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperSupported)
        {
            // The group id, not the item id, is what onContextItemSelected dispatches on.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // Without captions by default, the toggle item is removed as well.
            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // The share item is added in code, not in the menu resource, and is always shown in
            // the action bar with its icon.
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(R.drawable.ic_share_black_24dp);

                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery133945_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        int resStyleId = super.getDetailOverridesResId();
        // Unpinned detail styles are swapped for their pinned counterparts; any other style is
        // returned unchanged.
        if (resStyleId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            resStyleId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (resStyleId == R.style.DetailOverrides_UnpinnedNoImage)
            resStyleId = R.style.DetailOverrides_PinnedNoImage;
        return resStyleId;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Up navigation is offered only when the theme matches "material".
        return themeHelper.matchesTheme( this, "material" );
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {

            case R.id.share:
            {
                startActivity(createShareIntent(pager.getCurrentItem()));
            }
            break;

            case R.id.set_as_wallpaper:
            {
                setWallpaperWithPermission();
            }
            break;

            case R.id.captions:
            {
                // The visible page animates. Other live pages switch instantly through the weak
                // references. Pages created later pick up captionsVisible in getItem.
                captionsVisible = !captionsVisible;
                int currPage = pager.getCurrentItem();
                setFragmentCaptions(currPage, captionsVisible, true);
                // Expand or collapse the captions of the pager fragments that are not in the visible page
                for(int w_idx = 0; w_idx < adapter.getCount(); w_idx++) {
                    WeakReference<Fragment> weakRef = adapter.pageFragments.get(w_idx);
                    Fragment frag = weakRef != null ? weakRef.get() : null;
                    PhotoViewerFragment fragment = (PhotoViewerFragment) frag;
                    if (w_idx != currPage && fragment != null) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }

            }
            break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, both this page and the next can be on screen, so both get the current
        // caption state without animation. position + 1 past the last page is ignored.
        setFragmentCaptions(position, captionsVisible, false);  // current
        setFragmentCaptions(position + 1, captionsVisible, false); // next
    }
    
    @Override
    public final void onPageSelected(int position) {
        this.pager.pendingSelection = null;
        // Applies the current caption state to the page at position.
        setFragmentCaptions(position, captionsVisible, false);  // current
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Uses the page shown when the result arrives, which may differ from the page
                    // shown when the request was made.
                    setAsWallpaper(pager.getCurrentItem());
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Same key and default as in onCreate, so both restore paths agree.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        if (outState != null) {
            // The key "CaptionState" must match the reads in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only changes started through the direct WallpaperManager path set wallpaperPending.
            // On the chooser route it stays false, so no toast is shown there.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
