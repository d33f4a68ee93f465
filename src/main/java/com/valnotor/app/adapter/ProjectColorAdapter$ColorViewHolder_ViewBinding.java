/*
 * Wires the swatch and selection-ring images of a ProjectColorAdapter color cell into its holder
 * and clears them on unbind.
 */
package com.valnotor.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;

import butterknife.internal.Utils;

public class ProjectColorAdapter$ColorViewHolder_ViewBinding implements Unbinder {
  public ProjectColorAdapter.ColorViewHolder target;

  @UiThread
  public ProjectColorAdapter$ColorViewHolder_ViewBinding(ProjectColorAdapter.ColorViewHolder target, View source) {
    this.target = target;

    // ivColor is filled from the ivProjectColor id, the same id the project list row uses for its
    // swatch.
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivColor'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectColorAdapter.ColorViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColor = null;
    target.ivSelected = null;
  }
}
