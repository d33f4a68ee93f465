/*
 * Finds the privacy fragment's action bar and web view in the source view and assigns them to the
 * target when the binding is constructed on the UI thread.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

import butterknife.internal.Utils;

public class UserPrivacyFragment_ViewBinding implements Unbinder {
  public UserPrivacyFragment target;

  @UiThread
  public UserPrivacyFragment_ViewBinding(UserPrivacyFragment target, View source) {
    this.target = target;

    // A missing or mistyped view makes this throw an IllegalStateException that quotes the field
    // description.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", DefaultActionBar.class);
    target.wvLicences = Utils.findRequiredViewAsType(source, R.id.wv_licences, "field 'wvLicences'", WebView.class);
  }

  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
