/*
 * Assigns the action bar, the scrolling info panel and the licence WebView of
 * ThirdPartyLicencesFragment from the given hierarchy by resource id. Each lookup throws, naming
 * the field, if the id is absent or the view has another type.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

import butterknife.internal.Utils;

public class ThirdPartyLicencesFragment_ViewBinding implements Unbinder {
  public ThirdPartyLicencesFragment target;

  @UiThread
  public ThirdPartyLicencesFragment_ViewBinding(ThirdPartyLicencesFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", DefaultActionBar.class);
    target.svInfoPanel = Utils.findRequiredViewAsType(source, R.id.svInfoPanel, "field 'svInfoPanel'", ScrollViewContainer.class);
    target.wvLicences = Utils.findRequiredViewAsType(source, R.id.wvLicences, "field 'wvLicences'", WebView.class);
  }

  /**
   * Clears only this object's reference; the fragment keeps its views.
   */
  @Override
  public void unbind() {
    target = null;
  }
}
