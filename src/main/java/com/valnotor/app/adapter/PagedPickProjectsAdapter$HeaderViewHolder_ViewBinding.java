/*
 * Binds the two views of a project-list header row to a HeaderViewHolder and lets them go again.
 * The constructor looks up the icon and the header group by id in the inflated row and stores them
 * on the holder. A later call to unbind clears both fields, so the holder no longer keeps the
 * row's views.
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

public class PagedPickProjectsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedPickProjectsAdapter.HeaderViewHolder target;

  @UiThread
  public PagedPickProjectsAdapter$HeaderViewHolder_ViewBinding(PagedPickProjectsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.ivHeaderIcon, "field 'ivHeaderIcon'", ImageView.class);
    target.vgHeader = Utils.findRequiredViewAsType(source, R.id.vgHeader, "field 'vgHeader'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedPickProjectsAdapter.HeaderViewHolder target = this.target;
    // The holder reference is cleared before its fields, so a second unbind finds null and throws;
    // the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderIcon = null;
    target.vgHeader = null;
  }
}
