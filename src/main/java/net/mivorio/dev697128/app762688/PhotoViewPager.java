/*
 * A ViewPager with the two standard view constructors. The pending selection is an Integer rather
 * than an int, so null can mean that no page is waiting.
 */
package net.mivorio.dev697128.app762688;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {

    /** A page waiting to be selected; cleared once a page is selected. */
    Integer pendingSelection;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
