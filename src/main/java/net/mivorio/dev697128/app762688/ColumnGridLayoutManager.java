/*
 * Adjusts the grid's column count to the width of the attached RecyclerView, so each column comes
 * out close to a reference width split by the count given at construction, but only when
 * DisplayUtils reports auto columns as enabled. onAttachedToWindow stores the view weakly and
 * recomputes at once. If the view has no width yet, a one-shot global layout listener recomputes
 * after layout. setSpanCount keeps the spanCount field in step, and that field is the starting
 * point for each recompute.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Held weakly and reset to empty on detach; computeSpanCount returns its argument unchanged
     * while this is empty.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    protected int spanCount;
    /** The count given at construction, from which the ideal column width is derived. */
    private final int initialSpanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        initialSpanCount = spanCount;
    }

    /**
     * Tries only counts from spanCount up to spanCount + 8, so the result is never below the
     * argument. Example: width 2000, ideal 400, start 3 gives widths 666, 500, 400, 333 with
     * scores 266, 100, 0, 67; the rise at 6 stops the loop and 5 is returned.
     */
    protected final int computeSpanCount(int spanCount) {
        RecyclerView rv = recyclerViewRef.get();
        if (rv != null) {
            if (rv.getWidth() == 0) {
                // A zero width means the view has not been laid out yet, so the real computation
                // is deferred until layout finishes.
                rv.getViewTreeObserver().addOnGlobalLayoutListener(new SpanUpdateListener(rv));
            } else {
                Context c = rv.getContext();
                if (DisplayUtils.isAutoColumnsEnabled(c)) {
                    int width = rv.getWidth();
                    int ideal = DisplayUtils.getReferenceWidth(c);
                    ideal = ideal / initialSpanCount;
                    int bestScore = Integer.MAX_VALUE;
                    int previousScore = Integer.MAX_VALUE;
                    int span = spanCount;
                    // Pick the column count whose column width is closest to the ideal width,
                    // stopping once the difference starts growing again.
                    for (int index = 0; index < 9; index++) {
                        int check = width / (spanCount + index);
                        int score = Math.abs(check - ideal);
                        if (score < bestScore) {
                            bestScore = score;
                            span = spanCount + index;
                        } else if (score > previousScore) break;
                        previousScore = score;
                    }
                    spanCount = span;
                }
            }
        }
        return spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        recyclerViewRef = new WeakReference<>(recyclerView);
        // Uses the last value given to setSpanCount, so each recompute starts from the current
        // count.
        setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    @SuppressWarnings("deprecation")
    protected final class SpanUpdateListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanUpdateListener(RecyclerView rv) {
            recyclerView = rv;
        }

        @Override
        public final void onGlobalLayout() {
            // removeOnGlobalLayoutListener only exists from Jelly Bean on; older releases need the
            // deprecated name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // Removal comes first, so the recompute runs at most once per registration; the cast
            // requires a GridLayoutManager on the view.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(computeSpanCount(spanCount));
        }
    }
}
