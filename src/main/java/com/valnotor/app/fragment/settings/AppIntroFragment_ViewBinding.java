/*
 * Finds the action bar and the web view in the source view and assigns them to the app intro
 * fragment's fields. This happens once, in the constructor, on the UI thread.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

import butterknife.internal.Utils;

public class AppIntroFragment_ViewBinding implements Unbinder {
  public AppIntroFragment target;

  @UiThread
  public AppIntroFragment_ViewBinding(AppIntroFragment target, View source) {
    this.target = target;

    // If either id is absent from the layout, or its view has another class, the lookup throws an
    // IllegalStateException that names the field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", DefaultActionBar.class);
    target.wvLicences = Utils.findRequiredViewAsType(source, R.id.wv_licences, "field 'wvLicences'", WebView.class);
  }

  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
