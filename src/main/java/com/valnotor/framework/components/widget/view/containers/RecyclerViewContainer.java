/*
 * RecyclerView that reports through a SliderValueListener whether its first item is fully visible:
 * 0 at the top and 1 once the list leaves it. atTop keeps the last reported state so each change
 * is sent once, not on every scroll event.
 */
package com.valnotor.framework.components.widget.view.containers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.main.common.util.ClickListener.ClickListener.listener.SliderValueListener;

public class RecyclerViewContainer extends RecyclerView {

    public boolean atTop = true;


    public RecyclerViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Sends 0 at once, matching atTop's initial true. Each call adds another scroll listener, and
     * all of them share atTop; a null listener adds nothing.
     */
    public void setOnReachTopListener(SliderValueListener onTopReachedListener) {
        if (onTopReachedListener != null) {
            onTopReachedListener.onValueChanged(0);

            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Needs an attached LinearLayoutManager or subclass: no manager throws
                    // NullPointerException, another type ClassCastException. Example: item 0 cut
                    // off while atTop is true sends 1 and clears atTop.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (!atTop) {
                            atTop = true;
                            onTopReachedListener.onValueChanged(0);
                        }
                    } else {
                        if (atTop) {
                            atTop = false;
                            onTopReachedListener.onValueChanged(1);
                        }
                    }
                }
            });
        }
    }
}
