/*
 * Adapter with the same behaviour as CommentAdapter: each row inflates layoutId through data
 * binding, and bindItem receives the list element at that position. The fields context, layoutId
 * and data are public and unset here, so they must be filled before the RecyclerView asks for
 * counts or holders.
 */
package com.ray.common.uiltAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommentJSONArrayAdapter<T>
        extends RecyclerView.Adapter<CommentViewHolder> {
    public Context context;
    public int layoutId;
    public List<T> data;

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                layoutId,
                parent,
                false);
        CommentViewHolder holder = new CommentViewHolder(binding);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null data list makes this throw, so data must be assigned before the adapter is used.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder viewHolder, final int position) {
        bindItem(viewHolder, data.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // With one view type per position, holders are not shared between rows, and viewType goes
        // unused when rows are created.
        return position;
    }

    public abstract void bindItem(CommentViewHolder vh, T t, final int position);
}
