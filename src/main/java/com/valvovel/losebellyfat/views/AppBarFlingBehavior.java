/*
 * Adjusts how an app bar reacts to flings from a nested scrolling child. onNestedPreScroll records
 * the direction of the latest vertical scroll in shared state, and onNestedFling later uses that
 * flag to correct the sign of the fling velocity. When a RecyclerView flings toward its top, the
 * fling is also marked consumed once the first visible item sits past adapter position 3.
 */
package com.valvovel.losebellyfat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingBehavior extends AppBarLayout.Behavior {
    /**
     * Rewritten on every pre-scroll: true when the last dy was positive.
     */
    private boolean scrollingDown;

    public AppBarFlingBehavior() {
    }

    public AppBarFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {

        float realVelocity = velocityY;

        // Flip the fling direction when it disagrees with the last scroll direction
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            // Example: velocityY 1200 after a scroll with negative dy becomes -1200.
            realVelocity = velocityY * -1;
        }

        if (target instanceof RecyclerView && realVelocity < 0) {
            final RecyclerView recyclerView = ((RecyclerView) target);
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);

            // Replaces whatever consumed value the caller passed; for example, a first visible
            // item at adapter position 5 gives true and position 2 gives false.
            consumed = childAdapterPosition > 3;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, realVelocity, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after super so the next fling can compare against it; a dy of 0 counts as not
        // scrolling down.
        scrollingDown = dy > 0;
    }

}
