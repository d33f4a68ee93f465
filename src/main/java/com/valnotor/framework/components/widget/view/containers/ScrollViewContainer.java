/*
 * NestedScrollView that turns its vertical scroll offset into a value from 0 to 1 for a
 * SliderValueListener. Offsets below scrollTopReachedThreshold count as the top, offsets in the
 * next topAnimationHeight pixels give a fraction, and offsets beyond give 1. topReached records
 * whether the top state was last reported, so the 1 end is sent only on change.
 */
package com.valnotor.framework.components.widget.view.containers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.main.common.util.ClickListener.ClickListener.listener.SliderValueListener;

public class ScrollViewContainer extends NestedScrollView {

    public int scrollTopReachedThreshold = 10;
    public int topAnimationHeight = 50;
    public boolean topReached = true;
    public SliderValueListener scrollTopListener;


    public ScrollViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With the defaults 10 and 50, t = 35 gives (35 - 10) / 50 = 0.5, sent on every such event. t
     * = 80 sends 1 only while topReached is true. t = 5 sends 0 only while topReached is false,
     * which happens when the previous event was past the band; otherwise the negative fraction
     * sends nothing.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollTopListener != null) {
            if (t < scrollTopReachedThreshold && !topReached) {
                topReached = true;
                scrollTopListener.onValueChanged(0);
            } else if (t < scrollTopReachedThreshold + topAnimationHeight) {
                float alpha = (float) (t - scrollTopReachedThreshold) / topAnimationHeight;
                // Alpha is always at most 1 in this band, so re-entering from below resets
                // topReached and sends the fraction.
                if (alpha <= 1 && !topReached) {
                    topReached = true;
                    scrollTopListener.onValueChanged(alpha);
                } else if (alpha > 0) {
                    scrollTopListener.onValueChanged(alpha);
                }
            } else if (topReached){
                topReached = false;
                scrollTopListener.onValueChanged(1);
            }

        }
    }

    public void setOnScrollTopListener(SliderValueListener scrollTopListener) {
        this.scrollTopListener = scrollTopListener;
    }

    public void setScrollTopReachedThreshold(int scrollTopReachedThreshold) {
        this.scrollTopReachedThreshold = scrollTopReachedThreshold;
    }

    public void setTopAnimationHeight(int topAnimationHeight) {
        this.topAnimationHeight = topAnimationHeight;
    }
}
