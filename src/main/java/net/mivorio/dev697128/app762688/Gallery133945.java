/*
 * Shows a scrollable grid of photo thumbnails (a list if the layout type is changed) read from a
 * folder of bundled assets, with each row's file named in a string-array resource. Tapping a
 * thumbnail opens a detail screen for that index. Long-pressing one shows a menu to set it as
 * wallpaper or share it. Setting a wallpaper first checks the storage-write permission, then
 * copies the asset into the public Pictures folder, registers it with the media store and offers
 * an "attach data" chooser. If no app can handle that, it writes the wallpaper directly. The
 * wallpaperPending flag is shared with a receiver registered in onCreate and unregistered in
 * onDestroy, which shows a success toast when the system reports a wallpaper change.
 */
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery133945 extends MivorioActivity implements PhotoSelectListener {
		
    /**
     * Computed once when the class loads and read by the nested view holder, so it gates the
     * wallpaper menu entry and setAsWallpaper for every instance.
     */
    private static boolean wallpaperEnabled = !DeviceSupport.isRestricted();
	private static boolean shareEnabled = true;
	/**
	 * Static, so one helper is shared by all instances of this screen; isParentReachable delegates
	 * to it.
	 */
	private static MivorioActivity.NavigationHelper navigationHelper = new MivorioActivity.NavigationHelper();
	
	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Holds the request code used by the rationale dialog's positive button; set to 2, matching
	 * the case handled in onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * -1 marks "not yet loaded" so onCreate fetches the theme color only once.
	 */
	int themeColor = -1;
	/**
	 * Position remembered across the asynchronous permission request, so
	 * onRequestPermissionsResult can set the wallpaper for the item that was long-pressed.
	 */
	private int selectedPosition;
    private int selectedIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or when
     * WallpaperReceiver reports the change, so the success toast shows only for changes this
     * screen started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Side length in pixels of each square thumbnail, derived from the display in onCreate.
	 */
	private int imageSize = 0;
	private int columnCount = 0;
	private int layoutType = 1; // 0 = list, 1 = grid
	
    private Uri prepareImageUri(int position, boolean forWallpaper) {
        Uri resultUri = null;
        File file = null;
        File dstDir = null;
        Uri srcUri = null;
        String pathFromPosition = null;

        // The asset path also serves as the source Uri, so its last path segment is the bare file
        // name.
        pathFromPosition = getPhotoPath(position);

        if(pathFromPosition != ""){
            srcUri = Uri.parse(pathFromPosition);
        }

        if(srcUri != null) {
            // Seperate content we want to wallpaper from the file extension
            String fileName = srcUri.getLastPathSegment();
            // the extension keeps its leading dot '.'
            String fileExt = fileName.substring(fileName.lastIndexOf("."));

            if(forWallpaper == true) {
                if (fileName != null && !"".equals(fileName)) {
                    fileExt = fileName.substring(fileName.lastIndexOf("."));
                    fileName = "wallpaper";
                } else {
                    fileName = "wallpaper";
                    fileExt = ".jpg";
                }
            } else if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                fileExt = ".jpg";
            }

            // Write file to pictures storage so we have access to it again
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // From Froyo on, the platform's public Pictures directory is used; older versions
                // build the same layout under the external storage root by hand.
                dstDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "Metroid Wallpaper");
            }
            else {
                dstDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Metroid Wallpaper");
            }

            // Make path, if it doesn't exist
            if(!dstDir.exists())
                dstDir.mkdirs();

            // uniqueFileName picks a name inside this folder that no existing file uses, so
            // earlier copies are never overwritten.
            String uniqueFileName = dstDir.getAbsolutePath();

            if(uniqueFileName != null)
                uniqueFileName = uniqueFileName(uniqueFileName,fileName,fileExt);

            if(uniqueFileName != null) {
                resultUri = Uri.parse(uniqueFileName);

                if(resultUri != null)
                    file = new File(resultUri.getPath());
            }

            if(file != null) {
                try {
                    // openFd opens the asset by its relative path inside the package assets, not
                    // by the destination Uri.
                    AssetFileDescriptor src = getResources().getAssets().openFd(pathFromPosition);

                    copyAsset(src, file);

                    // Scan the file so it shows up in the apps media library.
                    Intent broadIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);
                    // Without the media scan the new file would not show up in gallery apps, and
                    // setAsWallpaper's media-store lookup could miss it.
                    sendBroadcast(broadIntent);

                } catch(IOException e) {
                    // After an IOException, resultUri is still returned, but the partial copy is
                    // deleted so that setAsWallpaper finds no file to offer.
                    e.printStackTrace();
                    file.delete();
                }
            }
        }

        return resultUri;
    }

    private static String uniqueFileName(String path, String filename, String ext) {
        String newFileName = filename + ext;
        File file = new File(path, newFileName);
        int fileCount = 0;

        while(file.exists()) {
            fileCount++;
            newFileName = filename + fileCount + ext;
            file = new File(path, newFileName);
        }

        return "file://" + path + File.separator + newFileName;
    }

    /**
     * Streams the asset into dst through an 8 KB buffer, rethrowing any I/O error after logging it
     * so callers can discard the partial file.
     */
    private static void copyAsset(AssetFileDescriptor src, File dst) throws IOException {
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        final int BUFF_LEN = 1024 * 8;

        try {
            byte buff[] = new byte[BUFF_LEN];
            int len;

            inputStream = new BufferedInputStream(src.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(dst));
            while(true) {

                len = inputStream.read(buff);

                // A full read writes the whole buffer. A short read writes only its len bytes and
                // the loop keeps going. Only -1 (end of stream) ends the copy.
                if(len == BUFF_LEN)
                    outputStream.write(buff);
                else if(len == -1)
                    break;
                else
                    outputStream.write(buff,0,len);    // write leftover, then break
            }
        }
        catch (IOException e) {
            e.printStackTrace(); throw e;
        } finally {
            // Both streams are closed in finally so the file handles are released whether the copy
            // succeeded or threw.
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            }
            catch (IOException e) {
                e.printStackTrace(); throw e;
            }
        }
    }

	/**
	 * Returns the asset path for a position, or "" when that array entry is empty. Positions index
	 * R.array.Gallery133945_photo_files, while the adapter counts
	 * R.array.Gallery133945_photo_index_files, so the two arrays are expected to line up entry for
	 * entry.
	 */
	private String getPhotoPath (int position) {
		String result = "";
		String[] photoFileArray = this.getResources().getStringArray(R.array.Gallery133945_photo_files);
		if (!"".equals(photoFileArray[position])) {
			result = "Gallery133945/gallery_762688_697128_133945/" + photoFileArray[position];
		}
		return result;
	}
	
	
	/**
	 * Offers the photo to other apps as a wallpaper through a chooser, falling back to
	 * WallpaperManager.setStream. Expects the storage-write permission to be granted already,
	 * since it writes a copy to external storage first.
	 */
	private void setAsWallpaper (int position) {
		
		Uri wallpaperURI = null;
		
		if(wallpaperEnabled == true) {
			
			// The chooser path runs on Gingerbread and later or when WallpaperHelper prefers a
			// chooser. The else branch is reached only below Gingerbread when no chooser is
			// preferred.
			if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.prefersChooser()) {
				
				if(wallpaperEnabled == true) {
					String pathFromPosition = getPhotoPath(position);

					if(pathFromPosition != "") {
						wallpaperURI = prepareImageUri(position, wallpaperEnabled);

						File image = new File(wallpaperURI.getPath());
						String filePath = image.getAbsolutePath();

						// Looks for an existing media-store row whose DATA column equals the
						// copied file's absolute path, so repeated requests reuse its content Uri
						// instead of inserting duplicates.
						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { BaseColumns._ID },
								MediaStore.Images.Media.DATA + "=? ",
								new String[] { filePath }, null);

						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor
									.getColumnIndex(BaseColumns._ID));

							wallpaperURI = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									String.valueOf(id));
						} else if (image.exists()) {
							ContentValues values = new ContentValues();
							values.put(Media.DATA, filePath);

							wallpaperURI = getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null)
							cursor.close();

						if (wallpaperURI != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(wallpaperURI, "image/*");
							intent.putExtra("mimeType", "image/*");
							// Read and write grants let the receiving wallpaper app open the
							// content Uri.
							intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

							Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							// NEW_TASK lets the chooser start as its own task.
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								getActivityTitleForAnalytics();
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException activityNotFound) {
								// No app accepted ACTION_ATTACH_DATA. WallpaperHelper's
								// alternative is tried first, and otherwise the asset is streamed
								// straight into WallpaperManager.
								if(WallpaperHelper.hasAlternative()) {
									WallpaperHelper.openAlternative(this);
								} else {
									try {
										pathFromPosition = getPhotoPath(position);

										if(pathFromPosition != "") {
											// Set before setStream so that WallpaperReceiver,
											// fired by the resulting wallpaper change, shows the
											// success toast.
											wallpaperPending = true;
											InputStream inputStream = getResources().getAssets().open(pathFromPosition);
											WallpaperManager wm = WallpaperManager.getInstance(this);
											wm.setStream(inputStream);
											inputStream.close();
											getActivityTitleForAnalytics();
										}
									} catch (IOException e) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									} catch (NullPointerException npe) {
										// fallback failures are ignored
									}
								}
							}
						}
					}
				}
			} else {

				// Pre-Gingerbread devices skip the media store and chooser and write the wallpaper
				// directly from the asset stream.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
					String pathFromPosition = getPhotoPath(position);

					try {
						if(pathFromPosition != "") {
							wallpaperPending = true;
							InputStream inputStream = getResources().getAssets().open(pathFromPosition);
							WallpaperManager wm = WallpaperManager.getInstance(this);
							wm.setStream(inputStream);
							inputStream.close();
							getActivityTitleForAnalytics();
						}
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
        }
	}

    /**
     * Supplies one square thumbnail per entry of the photo-index string array, loading each image
     * through the shared ImageLoader and passing taps to the listener.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
		
		private ImageLoader imageLoader = null;
		private final LayoutInflater inflater;
        private PhotoSelectListener listener;
		Resources resources;
		/**
		 * Thumbnails come from this index array, which is separate from the full-size photo array
		 * used by getPhotoPath.
		 */
		int photoIndexFilesRes = R.array.Gallery133945_photo_index_files;
		String[] photoFiles;
	    private int thumbSize;
		
		public PhotoAdapter(Context context, int thumbSize, PhotoSelectListener listener) {

			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageLoader.getInstance(context);
			this.resources = context.getResources();
			this.photoFiles = resources.getStringArray(photoIndexFilesRes);
			this.thumbSize = thumbSize;
			this.listener = listener;
		}

		@Override
		public final int getItemCount () {
			// The item count is the length of the index array, so empty entries still occupy a
			// cell.
			return this.photoFiles.length;
		}

		@Override
		public final void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
			ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) holder;
			if (thumbnailHolder != null) {
				if (thumbnailHolder.thumbnail != null) {
					String photo = "Gallery133945/gallery_762688_697128_133945/" + photoFiles[position];
					ThumbnailTarget thumbnailTarget = new ThumbnailTarget(thumbnailHolder.thumbnail, photo);
					// The view is tagged with the requested path while the load is outstanding, so
					// the thumbnailTarget is tied to a specific asset.
					thumbnailHolder.thumbnail.setTag(photo);
					BitmapDrawable loadedImage = this.imageLoader.loadDrawable(photo, thumbnailTarget);
					// A non-null result means the drawable was ready synchronously, so it is shown
					// at once and the tag is cleared.
					if (loadedImage != null) {
						thumbnailHolder.thumbnail.setImageDrawable(loadedImage);
						thumbnailHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup, int i) {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
			return new ThumbnailViewHolder(itemView, this.thumbSize, this.listener);
		}
		
		/**
		 * Wires a cell's click to openPhotoDetail and its long-press to a context menu whose item
		 * ids carry the adapter position.
		 */
		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
	    	ImageView thumbnail = null;
	    	private PhotoSelectListener listener;

	        public ThumbnailViewHolder (View view, int thumbSize, PhotoSelectListener listener) {
	            super(view);
	            this.listener = listener;
	            view.setOnClickListener(this);
				// The context menu is attached only when at least one of wallpaper or share is
				// enabled, so a long-press on a cell with nothing to offer opens no menu.
				if((Gallery133945.wallpaperEnabled == true) || (Gallery133945.shareEnabled == true)) {
					view.setOnCreateContextMenuListener(this);
				}
				this.thumbnail = view.findViewById(R.id.thumbnail);
				if(this.thumbnail != null) {
					// Forces the thumbnail to a thumbSize square; for example, 360 pixels on a
					// 1080-pixel-wide portrait screen.
					this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
	        }
	        
	        @Override
	        public final void onClick (View v) {
	            if (listener != null) {
	                int position = getAdapterPosition();
	                listener.openPhotoDetail(position);
	            }
	        }
	        
			@Override
			public final void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if(Gallery133945.wallpaperEnabled == true) {
					// Group 1 means wallpaper and group 3 means share. The item id is the adapter
					// position, which onContextItemSelected reads back as the photo index.
					menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				}
				if(Gallery133945.shareEnabled == true) {
					menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
				}
			}
			
	    }

	}
	
	@Override
	public boolean onContextItemSelected (MenuItem item) {
		boolean result = true;

		/* Get context menu position index */
		int index = item.getItemId();

		// NO_POSITION (-1) appears when the holder was not bound to a position at menu time, so
		// such items are handed to the superclass.
		if(index != RecyclerView.NO_POSITION) {
			switch (item.getGroupId()) {
				case 1:
						
					if(wallpaperEnabled == true) {
						permissionRequestCode = 2;
						// Stored before any permission request, because the permission result
						// arrives later in a separate callback.
						selectedPosition = index;
						if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) 
										!= PackageManager.PERMISSION_GRANTED) {
								// If the user previously denied the permission, a rationale dialog
								// is shown first. Only its OK button goes on to request it, and
								// Cancel shares the same listener but does nothing.
								if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
									String message = getString(R.string.file_save_permission_request);
									DialogInterface.OnClickListener onClickListener = 
										new DialogInterface.OnClickListener() { 
											
											@Override
											public void onClick(DialogInterface dialog,
														int which) { 
												switch  (which){
													case DialogInterface.BUTTON_POSITIVE : 
														ActivityCompat.requestPermissions(Gallery133945.this,
																		new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
																			permissionRequestCode);
														break; 
												} 
											}
									};
									new android.support.v7.app.AlertDialog.Builder(this)
										.setMessage(message)
										.setPositiveButton(android.R.string.ok, onClickListener)
										.setNegativeButton(android.R.string.cancel, onClickListener)
										.create()
										.show();
								} else {

									// No explanation needed, we can request the permission.
									ActivityCompat.requestPermissions(this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										2);
								}
							} else {
								// Permission has already been granted
								setAsWallpaper(selectedPosition);
							}
						}
					
					result = true;
				break;
			case 2:
				break;
			case 3:
				/* Share Picture */
				if(shareEnabled == true) {
					Intent shareIntent = null;
					if(shareEnabled == true) {
						shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						String asset = getPhotoPath(index);
						if(asset != "") {
							// The share stream points at a content provider path built from the
							// asset path, so receivers read the bundled file without a copy being
							// made. The MIME type is fixed to image/jpeg whatever the asset's
							// extension.
							Uri uri = Uri.parse("content://net.mivorio.dev697128.app762688.provider.FileAssetProvider/" + asset);
							shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
							shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
						} else {
							shareIntent = null;
						}
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
			default:
				result = super.onContextItemSelected(item);
				break;
			}
		} else {
			result = super.onContextItemSelected(item);
		}

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
	    registerReceiver(wallpaperReceiver, filter);
    	
    	/* Initialize theme color */
		if(themeColor == -1) {
			this.themeColor = ThemeUtils.getThemeColor(this);
		}

		setToolbarTitle(R.string.Gallery133945_activity_title); 
		
		this.recyclerView = findViewById(R.id.recycler);
		if(this.recyclerView != null) {
			/* Determine image size for grid layouts */
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Starts from a third of the shorter screen side, then derives a column count. On
			// 1920x1080 landscape: min(640, 360) = 360, then 1920/360 = 5, which is below 5.33, so
			// 6 columns, and the final size is 1920/6 = 320.
			this.imageSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			/* Calculate columns for grid, rounding up, then fit the image size to them */
			this.columnCount = display.getWidth() / this.imageSize;
			// Integer division rounds down, so the exact quotient is compared to round up whenever
			// the width does not divide evenly.
			if(this.columnCount < (double)display.getWidth() / (double)imageSize) {
				this.columnCount++;
			}
			// Recomputing from the column count makes the columns fill the full display width.
			this.imageSize = display.getWidth() / this.columnCount;
			// use this setting to improve performance if you know that changes
	        // in content do not change the layout size of the RecyclerView
	        this.recyclerView.setHasFixedSize(true);
			
			// choose the layout manager for the layout type
			switch (this.layoutType) {
				case 0:
					this.layoutManager = new LinearLayoutManager(this);
				break;
				case 1:
					this.layoutManager = new GridLayoutManager(this, this.columnCount);
				break;
			default:
				this.layoutManager = new LinearLayoutManager(this);
				break;
			}
			this.recyclerView.setLayoutManager(this.layoutManager);
			
			this.adapter = new PhotoAdapter(this, this.imageSize, this);
			if(this.layoutType == 1) {
				// Spacing decoration is added only for the grid layout, where cells sit side by
				// side.
				this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
	        this.recyclerView.setAdapter(this.adapter);
		}

		/* Add banner ad to page. */
		LinearLayout adView = this.findViewById(R.id.contentAdLayout);
		AdLoader.addAdView(this, adView);
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy () {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; skipping it would leak the receiver when the
		// activity is destroyed.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
	    return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	protected void onPause () {
		super.onPause();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
	    	// Request code 2 is the wallpaper-storage request from onContextItemSelected. On grant
	    	// it resumes with the remembered selectedPosition, and on denial or cancellation
	    	// nothing happens.
	    	case 2: {
	    		// If request is cancelled, the result arrays are empty.
	        	if((grantResults.length > 0) 
	            		&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
	            // permission was granted, set the wallpaper
	        		setAsWallpaper(selectedPosition);
                }
	    	} 
	    	break;
	    	default: 
	    		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    	break;
	    }
	}
	
 
	@Override
	protected void onResume () {

		super.onResume();
	}

    @Override
    public final void openPhotoDetail (int index) {
        try {
            Class<?> destinationClass = Class.forName("net.mivorio.dev697128.app762688.Gallery133945_Content");
            Intent intent = new Intent(this, destinationClass);
            // CLEAR_TOP reuses an existing detail activity in the back stack instead of stacking
            // another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
			ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) { }
    }
	
	@Override
	protected void onStart () {
		super.onStart();
	}
	
	@Override
	protected void onStop () {
		super.onStop();
	}
	
	
	@Override
	protected void setContentView () {
		// The layout set here must contain the recycler and ad container views that onCreate looks
		// up by id.
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected boolean isDetailActivity () {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled () {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor () {
		return false;
	}

	@Override
	protected String getActivityTypeForAnalytics () {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics () {
		return getString(R.string.Gallery133945_activity_title);
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Parent class names come from a resource array rather than from code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		// Reachability is decided by the shared static helper for the "material" variant.
		return navigationHelper.isParentReachable(this, "material");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Listens for the system wallpaper-changed broadcast and shows the success toast only when
	 * wallpaperPending is set, then clears it so later changes from other apps stay silent.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if(wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
