/*
 * Binds the user agreement fragment's action bar and web view by finding them in the source view
 * while the constructor runs. The target keeps these references after unbind.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

import butterknife.internal.Utils;

public class UserAgreementFragment_ViewBinding implements Unbinder {
  public UserAgreementFragment target;

  @UiThread
  public UserAgreementFragment_ViewBinding(UserAgreementFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view class makes this lookup throw an IllegalStateException
    // carrying the quoted field description.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", DefaultActionBar.class);
    target.wvLicences = Utils.findRequiredViewAsType(source, R.id.wv_licences, "field 'wvLicences'", WebView.class);
  }

  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
