/*
 * Converts a dp spacing to pixels once and gives every cell the same half-spacing on all four
 * sides. Two neighbouring cells therefore add up to the full gap, while the grid's outer edge gets
 * only half.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** Puts the given spacing between grid cells, half of it on each side of a cell. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float dp) {
        // The cast truncates: 5 dp at density 1.5 is 7.5 px, halved to 3.75 and cut to 3, so
        // neighbours end up 6 px apart.
        this.halfSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
