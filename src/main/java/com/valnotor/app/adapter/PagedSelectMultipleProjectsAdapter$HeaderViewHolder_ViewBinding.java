/*
 * Connects the header row's archive button and icon views to the holder's fields, and clears them
 * again on unbind; the holder's view fields are set only between these two calls.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class PagedSelectMultipleProjectsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public PagedSelectMultipleProjectsAdapter.HeaderViewHolder target;

    @UiThread
    public PagedSelectMultipleProjectsAdapter$HeaderViewHolder_ViewBinding(PagedSelectMultipleProjectsAdapter.HeaderViewHolder target,
                                                                           View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with this id or the view is of another
        // type, so the header layout must contain both views.
        target.btnArchived = Utils.findRequiredViewAsType(source, R.id.btnArchived, "field 'btnArchived'", ViewGroup.class);
        target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", ImageView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    PagedSelectMultipleProjectsAdapter.HeaderViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnArchived = null;
    target.ivHeaderIcon = null;
  }
}
