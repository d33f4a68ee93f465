package com.valnotor.app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotor.app.components.view.QuickStartComponent;

import java.util.Collections;
import java.util.List;

import com.valnotor.app.domain.datasource.table.QuickStartItem;

/**
 * Single-row header adapter; every setter refreshes position 0.
 */
public class QuickStartHeaderAdapter extends RecyclerView.Adapter<QuickStartHeaderAdapter.QuickStartViewHolder> {

    public QuickStartComponent.QuickStartListener listener;
    public List<QuickStartItem> items = Collections.emptyList();
    public boolean completed;
    public boolean loading;
    /**
     * Until setState has been called, bind leaves the component's own status alone.
     */
    public boolean stateSet;

    public void setListener(QuickStartComponent.QuickStartListener listener) {
        this.listener = listener;
        notifyItemChanged(0);
    }

    public void setQuickStartItems(@Nullable List<QuickStartItem> items) {
        // Null becomes an empty list, so bind never passes null to the component.
        this.items = items == null ? Collections.emptyList() : items;
        notifyItemChanged(0);
    }

    public void setState(boolean completed, boolean loading) {
        this.stateSet = true;
        this.completed = completed;
        this.loading = loading;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so notifyItemChanged(0) is always in range.
        return 1;
    }

    @NonNull
    @Override
    public QuickStartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuickStartComponent component = new QuickStartComponent(parent.getContext());
        component.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QuickStartViewHolder(component);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickStartViewHolder holder, int position) {
        // The holder may be rebound, so each field is pushed on every bind.
        holder.getComponent().setListener(listener);
        if (stateSet) {
            holder.getComponent().setStatus(completed, loading);
        }
        holder.getComponent().setItems(items);
    }

    public static class QuickStartViewHolder extends RecyclerView.ViewHolder {
        public final QuickStartComponent component;

        public QuickStartViewHolder(QuickStartComponent component) {
            super(component);
            this.component = component;
        }

        QuickStartComponent getComponent() {
            return component;
        }
    }
}
