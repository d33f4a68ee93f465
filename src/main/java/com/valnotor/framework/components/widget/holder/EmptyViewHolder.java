/*
 * Gives a RecyclerView a holder backed by a bare, empty View made from the given context.
 */
package com.valnotor.framework.components.widget.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(@NonNull Context context) {
        super(new View(context));
    }
}
