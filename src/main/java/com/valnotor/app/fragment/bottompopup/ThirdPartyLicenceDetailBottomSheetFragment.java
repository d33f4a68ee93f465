/*
 * Shows a web page in a bottom sheet by loading the URL passed under KEY_URL into a WebView with
 * JavaScript enabled. When the DARK_MODEL argument is true, a script adds the 'night' class to the
 * page body each time a page finishes loading. onCreateView inflates the layout, and onViewCreated
 * then binds the WebView field before configuring it, so that order must hold.
 */
package com.valnotor.app.fragment.bottompopup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;

public class ThirdPartyLicenceDetailBottomSheetFragment extends BoostedBottomSheetDialogFragment {

  @BindView(R.id.wvLicence)
  public WebView wvLicence;

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.bottom_sheet_licence_detail, container, false);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // JavaScript must be on because the dark-mode step below runs a javascript: URL.
    wvLicence.getSettings().setJavaScriptEnabled(true);
    // getArgsOrEmpty keeps this lookup from failing when no arguments were set, and a missing key
    // falls back to the given default.
    final String url = getArgsOrEmpty().getString("KEY_URL", "");
    wvLicence.loadUrl(url);

    // Read once here and captured by the client below, so it cannot change for this view's
    // lifetime.
    final boolean darkMode = getArgsOrEmpty().getBoolean("DARK_MODEL", false);

    wvLicence.setWebViewClient(
        new WebViewClient() {
          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // add dark mode for webView
            if (darkMode) {
              wvLicence.loadUrl(
                  "javascript:(function() { "
                      + "document.body.classList.add('night'); "
                      + "})()");
            }
          }
        });
  }
}
