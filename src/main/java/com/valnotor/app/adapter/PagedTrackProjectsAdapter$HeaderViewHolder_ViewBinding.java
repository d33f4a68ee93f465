/*
 * Wires the header row's arrow icon and clickable container from an inflated item view into a
 * PagedTrackProjectsAdapter.HeaderViewHolder, failing when either id is absent or of another type,
 * and releases those references on unbind.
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

public class PagedTrackProjectsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedTrackProjectsAdapter.HeaderViewHolder target;

  @UiThread
  public PagedTrackProjectsAdapter$HeaderViewHolder_ViewBinding(PagedTrackProjectsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", ImageView.class);
    target.vgHeader = Utils.findRequiredViewAsType(source, R.id.vgHeader, "field 'vgHeader'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedTrackProjectsAdapter.HeaderViewHolder target = this.target;
    // Nulling target just below makes unbind single-use, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderIcon = null;
    target.vgHeader = null;
  }
}
