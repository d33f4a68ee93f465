/*
 * Fills the seven @BindView fields of StartupUsageAndReportsFragment from the view hierarchy
 * passed to the constructor, which the fragment supplies from onCreateView. Each lookup throws,
 * naming the field, if the id is absent or the view has another type. unbind drops only this
 * object's fragment reference.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.UnderlineButton;

import butterknife.internal.Utils;

public class StartupUsageAndReportsFragment_ViewBinding implements Unbinder {
  public StartupUsageAndReportsFragment target;

  @UiThread
  public StartupUsageAndReportsFragment_ViewBinding(StartupUsageAndReportsFragment target,
      View source) {
    this.target = target;

    target.cbReportsOptIn = Utils.findRequiredViewAsType(source, R.id.cbReportsOptIn, "field 'cbReportsOptIn'", CheckBox.class);
    target.fbAcceptContinue = Utils.findRequiredViewAsType(source, R.id.fbAcceptContinue, "field 'fbAcceptContinue'", FloatingBottomButton.class);
    // The logo id matches the one in the settings binding, but each binding searches only its own
    // hierarchy.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.llAnalyticsContainer = Utils.findRequiredViewAsType(source, R.id.llAnalyticsContainer, "field 'llAnalyticsContainer'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvEulaPrivacy = Utils.findRequiredViewAsType(source, R.id.tvEulaPrivacy, "field 'tvEulaPrivacy'", TextView.class);
    target.ubLearnMore = Utils.findRequiredViewAsType(source, R.id.ubLearnMore, "field 'ubLearnMore'", UnderlineButton.class);
  }

  @Override
  public void unbind() {
    // The fragment's fields still point at their views after this.
    target = null;
  }
}
