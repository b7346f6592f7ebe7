/*
 * Extends the app bar's coordinator behavior so that a fling, the non-touch phase of a nested
 * scroll, is stopped once the bar has reached its fully expanded or fully collapsed offset. Each
 * nested scroll callback first lets the parent behavior move the bar, then passes a vertical delta
 * to one shared check that reads the offset the parent left behind.
 */
package com.ralsanix.girl.quotes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
       stopNestedScrollIfNeeded(dy, child, target,  type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
         super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Passes the unconsumed delta, the part of the scroll the target view could not take
        // itself.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }


    /**
     * Only the fling phase is stopped here; touch-driven scrolling always passes through
     * unchanged.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) { // fling
            int currentOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded and -totalScrollRange means fully collapsed;
            // with a range of 200, dy < 0 at offset 0 or dy > 0 at offset -200 leaves the bar
            // nothing to move, so the fling is ended.
            if ((dy < 0 && currentOffset == 0)
                    || (dy > 0 && currentOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
