/*
 * Shared base for the app's pages, driven by abstract hooks that each page fills in. onCreate lays
 * a detail style over the theme before the platform builds the window, then sets the content and
 * adjusts the action bar and the window background. onResume logs a page view, and onDestroy ends
 * the analytics session when the task's root page finishes. Up navigation picks the first listed
 * parent class that isn't the page itself and returns to it with CLEAR_TOP.
 */
package net.mivorio.dev697128.app762688;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's pages: theme, action bar, Up navigation and page-view analytics.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract void setContentView();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    /** The style laid over the theme of a detail page. */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style must be applied before super.onCreate, because the window takes its attributes
        // from the theme as it stands then. Passing true lets the style replace attributes the
        // theme already sets.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();

        ActionBar actionBar = getSupportActionBar();
        // The action bar is read only after the content is set, and it can be null when the theme
        // provides none, so each step is guarded.
        if (actionBar != null) {
            if (!isToolbarEnabled()) {
                actionBar.hide();
            }
            // Up is shown only when the page reports a reachable parent; DetailPageTest checks
            // that the index page has none.
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
        if (getHandleCustomWindowColor()) {
            // Paints the window background with the primary colour, resolved from the theme after
            // any detail style was applied.
            getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtils.getThemeColor(this)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logPageView(getActivityTypeForAnalytics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The app's last page is finishing.
        if (isFinishing() && isTaskRoot()) {
            Analytics.endSession();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item looks for a parent. Any other item, or home when no parent exists,
        // falls through to the superclass.
        String parentClassName = item.getItemId() == android.R.id.home ? getParentClassName() : null;
        if (parentClassName != null) {
            Intent intent = new Intent();
            intent.setClassName(this, parentClassName);
            // CLEAR_TOP reuses the parent if it is already in the task and drops the pages above
            // it, and finishing here removes this page as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The first parent page named that is not this page, or null. */
    private String getParentClassName() {
        for (String className : getParentClassNamesArray()) {
            // Compares fully qualified class names, so a page that lists itself among its parents
            // is skipped.
            if (!className.equals(getClass().getName())) {
                return className;
            }
        }
        return null;
    }

    protected void setToolbarTitle(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resId);
        }
    }

    /** Tells whether a page offers Up navigation. */
    public static class NavigationHelper {
        /** The theme matches and a parent other than the page itself is named. */
        public boolean isParentReachable(MivorioActivity activity, String theme) {
            // Both conditions must hold: a theme whose name lacks the family gives false even when
            // a parent exists.
            return new ThemeHelper().matchesTheme(activity, theme) && activity.getParentClassName() != null;
        }
    }

    /** Tells whether the app's theme is of a family, such as "material". */
    public static class ThemeHelper {
        public boolean matchesTheme(MivorioActivity activity, String theme) {
            int themeResId = activity.getApplicationInfo().theme;
            // An application with no manifest theme has resource id 0 and never matches. The
            // comparison ignores case, so an entry named "AppMaterialTheme" matches "material".
            return themeResId != 0
                    && activity.getResources().getResourceEntryName(themeResId).toLowerCase().contains(theme.toLowerCase());
        }
    }
}
