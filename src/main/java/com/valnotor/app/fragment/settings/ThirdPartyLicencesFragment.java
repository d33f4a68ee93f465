/*
 * Shows the bundled third-party licence HTML from the app assets in a WebView. In dark mode it
 * adds a "night" class to the page body after each load through a javascript URL. Any link tap is
 * kept out of the WebView and opened in a ThirdPartyLicenceDetailBottomSheetFragment, which gets
 * the URL and the dark mode flag as arguments. Views are bound in onViewCreated, so the WebView
 * and the other views are usable only from that point on.
 */
package com.valnotor.app.fragment.settings;

import android.os.Build;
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
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.fragment.bottompopup.ThirdPartyLicenceDetailBottomSheetFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

public class ThirdPartyLicencesFragment extends BoostedFragment {

  @BindView(R.id.wvLicences) public WebView wvLicences;
  @BindView(R.id.svInfoPanel) public ScrollViewContainer svInfoPanel;
  @BindView(R.id.actionBar) public DefaultActionBar actionBar;

  /**
   * Set in onCreate and read by the WebViewClient callbacks for dark mode.
   */
  public SettingsViewModel settingsViewModel;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    settingsViewModel = getViewModel(SettingsViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_third_party_licences, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    ButterKnife.bind(this, v);
    // The action bar is notified as the info panel scrolls to or from its top.
    this.svInfoPanel.setOnScrollTopListener(this.actionBar);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      this.wvLicences.getSettings().setSafeBrowsingEnabled(false);
    }
    // JavaScript must be on for the javascript URL in onPageFinished to run.
    this.wvLicences.getSettings().setJavaScriptEnabled(true);
    this.wvLicences.loadUrl("file:///android_asset/licences/third_party_licences.html");
    this.wvLicences.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The class is added after every finished page load, so the "night" styling has to be
        // defined in the bundled HTML.
        if(settingsViewModel.isDarkMode()) {
          wvLicences.loadUrl("javascript:(function() { document.body.classList.add('night'); })()");
        }
      }

      // Returning true stops the WebView from navigating, so every link opens the bottom sheet
      // instead and the licence list stays loaded.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final ThirdPartyLicenceDetailBottomSheetFragment licenceDetailBottomSheetFragment =
                new ThirdPartyLicenceDetailBottomSheetFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);
        // The detail sheet reads the dark mode flag under the key "DARK_MODEL", so both sides must
        // use that exact spelling.
        bundle.putBoolean("DARK_MODEL", settingsViewModel.isDarkMode());
        licenceDetailBottomSheetFragment.setArguments(bundle);
        licenceDetailBottomSheetFragment.show(getParentFragmentManager(), null);
        return true;
      }
    });
  }
}
