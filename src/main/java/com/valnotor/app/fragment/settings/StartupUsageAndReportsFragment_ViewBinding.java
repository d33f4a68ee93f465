package com.valnotor.app.fragment.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.UnderlineButton;

import viewbinding.util.ViewBindingUtils;

/**
 * Binds the startup fragment's views; every lookup is required and fails on a missing id or wrong
 * view type.
 */
public class StartupUsageAndReportsFragment_ViewBinding implements Unbinder {
  public StartupUsageAndReportsFragment target;

  @UiThread
  public StartupUsageAndReportsFragment_ViewBinding(StartupUsageAndReportsFragment target,
      View source) {
    this.target = target;

    // The ids must match the @BindView values on the fragment fields, since both point at the same
    // views.
    target.cbReportsOptIn = ViewBindingUtils.findRequiredViewAsType(source, 2131362639, "field 'cbReportsOptIn'", CheckBox.class);
    target.fbAcceptContinue = ViewBindingUtils.findRequiredViewAsType(source, 2131362066, "field 'fbAcceptContinue'", FloatingBottomButton.class);
    target.ivLogo = ViewBindingUtils.findRequiredViewAsType(source, 2131362157, "field 'ivLogo'", ImageView.class);
    target.llAnalyticsContainer = ViewBindingUtils.findRequiredViewAsType(source, 2131362235, "field 'llAnalyticsContainer'", LinearLayout.class);
    target.llContent = ViewBindingUtils.findRequiredViewAsType(source, 2131362243, "field 'llContent'", LinearLayout.class);
    target.tvEulaPrivacy = ViewBindingUtils.findRequiredViewAsType(source, 2131362759, "field 'tvEulaPrivacy'", TextView.class);
    target.ubLearnMore = ViewBindingUtils.findRequiredViewAsType(source, 2131362850, "field 'ubLearnMore'", UnderlineButton.class);
  }
}
