/*
 * Binds RestoreFragment's action bar, two progress loaders and backup list container to its public
 * fields, and clears them on unbind. Every lookup is required, so the layout must hold each id
 * with a compatible view type. unbind may run once only; a second call throws.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

public class RestoreFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks that the bindings were already released.
   */
  public RestoreFragment target;

  @UiThread
  public RestoreFragment_ViewBinding(RestoreFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", DefaultActionBar.class);
    target.clpLoader = Utils.findRequiredViewAsType(source, R.id.clpLoader, "field 'clpLoader'", ContentLoadingProgressBar.class);
    target.pbRestoreProgress = Utils.findRequiredViewAsType(source, R.id.pbRestoreProgress, "field 'pbRestoreProgress'", ContentLoadingProgressBar.class);
    target.rvRestore = Utils.findRequiredViewAsType(source, R.id.rvRestore, "field 'rvRestore'", RecyclerViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestoreFragment target = this.target;
    // Guards against a double unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, RestoreFragment code that touches these fields sees null, so it must not run
    // once the view is destroyed.
    target.actionBar = null;
    target.clpLoader = null;
    target.pbRestoreProgress = null;
    target.rvRestore = null;
  }
}
