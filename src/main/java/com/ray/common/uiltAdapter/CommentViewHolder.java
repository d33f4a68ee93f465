/*
 * Holder that keeps the inflated data binding, so bindItem can set the row's variables through it.
 */
package com.ray.common.uiltAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CommentViewHolder
        extends RecyclerView.ViewHolder {
    /**
     * The root view of this binding is the holder's itemView.
     */
    public ViewDataBinding binding;

    public CommentViewHolder(@NonNull ViewDataBinding view) {
        super(view.getRoot());
        binding = view;
    }
}
