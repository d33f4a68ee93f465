package com.valnotor.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotor.app.R;

/**
 * Adapter that shows one empty-state row or nothing.
 */
public class TimelineEmptyStateAdapter extends RecyclerView.Adapter<TimelineEmptyStateAdapter.EmptyStateViewHolder> {

    public boolean showEmptyState;

    public void setShowEmptyState(boolean showEmptyState) {
        // The early return keeps an insert or remove from being sent for a row that already exists
        // or is already gone.
        if (this.showEmptyState == showEmptyState) {
            return;
        }
        this.showEmptyState = showEmptyState;
        if (showEmptyState) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @Override
    public int getItemCount() {
        return showEmptyState ? 1 : 0;
    }

    @NonNull
    @Override
    public EmptyStateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fragment_timeline_empty_state, parent, false);
        return new EmptyStateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyStateViewHolder holder, int position) {
    }

    public static class EmptyStateViewHolder extends RecyclerView.ViewHolder {
        public EmptyStateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
