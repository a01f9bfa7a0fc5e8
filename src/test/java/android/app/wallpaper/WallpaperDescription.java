/*
 * Test-host stand-in: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in a method
 * that it never calls on SDK 35, and can't load WallpaperManager without it. It holds nothing.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
