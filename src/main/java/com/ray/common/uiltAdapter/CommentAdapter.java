/*
 * Generic RecyclerView adapter that inflates the same data-binding layout for each row and passes
 * each list element to the subclass's bindItem, along with its holder and position. The public
 * fields context, layoutId and data are not set here, so they must be assigned before the
 * RecyclerView first queries the adapter.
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

public abstract class CommentAdapter<T>
        extends RecyclerView.Adapter<CommentViewHolder> {
    public Context context;
    public int layoutId;
    public List<T> data;

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                layoutId,
                parent,
                false);
        CommentViewHolder holder = new CommentViewHolder(binding);
        return holder;
    }

    @Override
    public int getItemCount() {
        // If data is still null this throws a NullPointerException, so data must be set before the
        // adapter is attached.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder viewHolder, final int position) {
        bindItem(viewHolder, data.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder made for one position at another; onCreateViewHolder ignores the viewType.
        return position;
    }

    public abstract void bindItem(CommentViewHolder vh, T t, final int position);
}
