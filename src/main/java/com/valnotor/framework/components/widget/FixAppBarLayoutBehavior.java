/*
 * Extends the Material app bar behavior so that a fling-driven nested scroll stops once the app
 * bar has reached either end of its range. The parent behavior handles each pre-scroll first.
 * stopNestedScrollAtEdge then checks the resulting offset and, for non-touch scrolls only, tells
 * the scrolling child to stop.
 */
package com.valnotor.framework.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    /**
     * An offset of 0 means fully expanded and minus the total scroll range means fully collapsed.
     * For example, with a range of 200, an offset of -200 and a positive dy stops the fling. Touch
     * scrolls pass through unchanged.
     */
    public final void stopNestedScrollAtEdge(int dy, AppBarLayout abl, View target, int scrollType) {
        if (scrollType == ViewCompat.TYPE_NON_TOUCH) {
            final int curOffset = getTopAndBottomOffset();
            // We have reached the top and want to scroll up
            // 我们已经到达顶部并且要向上滚动
            if ((dy < 0 && curOffset == 0)
                    // We have reached the bottom and want to scroll down
                    // 我们已经到达底部并且要向下滚动
                    || (dy > 0 && curOffset == -abl.getTotalScrollRange())){
                if (target instanceof NestedScrollingChild2){
                    ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }

            }
        }
    }
}
