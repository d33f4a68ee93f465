/*
 * Shows the membership agreement as a web page under an action bar titled from resources.
 * onCreateView only inflates the layout; onViewCreated binds the action bar and web view,
 * configures the web view, sets the title, then loads the URL resolved for the current app
 * environment.
 */
package com.valnotor.app.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

import web.WebViewConfigurator;

import config.UrlResolver;
import config.AppEnvironment;

public class MembershipAgreementFragment extends BoostedFragment {

    public DefaultActionBar actionBar;
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_membership_agreement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionBar = view.findViewById(R.id.actionBar);
        webView = view.findViewById(R.id.webView);

        // Configuration runs before loadUrl so its settings apply to the first load.
        WebViewConfigurator.configure(webView);
        actionBar.setTitle(getString(R.string.settings_caption_membership_agreement));

        String baseUrl = UrlResolver.resolve(AppEnvironment.current());
        // An empty resolved URL leaves the web view without a page.
        if (!baseUrl.isEmpty()) {
            webView.loadUrl(baseUrl);
        }
    }
}
