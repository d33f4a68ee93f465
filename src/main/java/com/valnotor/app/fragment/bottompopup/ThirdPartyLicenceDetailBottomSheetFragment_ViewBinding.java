/*
 * Looks up the required WebView with id wvLicence in the given root view and assigns it to the
 * fragment's field. Unbind clears that field and forgets the fragment, so a second unbind throws.
 */
package com.valnotor.app.fragment.bottompopup;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.valnotor.app.R;

public class ThirdPartyLicenceDetailBottomSheetFragment_ViewBinding implements Unbinder {
  public ThirdPartyLicenceDetailBottomSheetFragment target;

  @UiThread
  public ThirdPartyLicenceDetailBottomSheetFragment_ViewBinding(
      ThirdPartyLicenceDetailBottomSheetFragment target, View source) {
    this.target = target;

    // A layout without this id, or with a view of another type, makes binding throw.
    target.wvLicence = Utils.findRequiredViewAsType(source, R.id.wvLicence, "field 'wvLicence'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyLicenceDetailBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Views were already unbound.");
    this.target = null;

    target.wvLicence = null;
  }
}
