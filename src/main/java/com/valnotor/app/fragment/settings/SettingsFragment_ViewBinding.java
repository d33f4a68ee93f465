package com.valnotor.app.fragment.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.valnotor.framework.components.widget.view.actionbars.SettingsActionBar;
import com.valnotor.framework.components.widget.view.bottombars.SimpleBottomBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;
import com.valnotor.app.R;

import butterknife.internal.Utils;

/**
 * Binds each view field of a SettingsFragment from the inflated layout; every lookup is required,
 * so a missing id or a view of another type fails here rather than later on first use.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    // Kept so the binding stays tied to the fragment it filled.
    this.target = target;

    // Fields are assigned in a fixed order; the first lookup that fails stops the rest, leaving
    // later fields unset.
    target.simpleBottomBar = Utils.findRequiredViewAsType(source, 2131362363, "field 'simpleBottomBar'", SimpleBottomBar.class);
    target.scInfoPanel = Utils.findRequiredViewAsType(source, 2131362632, "field 'scInfoPanel'", ScrollViewContainer.class);
    // This one id comes from the R class of another package rather than a literal, so it must
    // resolve to the same id used by the settings layout.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SettingsActionBar.class);
    // The same id is bound as ivLogo in the startup fragment; the two layouts share the view id.
    target.ivBoostedIcon = Utils.findRequiredViewAsType(source, 2131362157, "field 'ivBoostedIcon'", ImageView.class);
    target.rrAppVersionRow = Utils.findRequiredViewAsType(source, 2131362496, "field 'rrAppVersionRow'", RelativeLayout.class);
    target.rrBackupRestoreRow = Utils.findRequiredViewAsType(source, 2131362528, "field 'rrBackupRestoreRow'", RelativeLayout.class);
    target.rrExportDataRow = Utils.findRequiredViewAsType(source, 2131362532, "field 'rrExportDataRow'", RelativeLayout.class);
    target.rrPrivacyPolicy = Utils.findRequiredViewAsType(source, 2131362538, "field 'rrPrivacyPolicy'", RelativeLayout.class);
    target.rrTermsOfUse = Utils.findRequiredViewAsType(source, 2131362543, "field 'rrTermsOfUse'", RelativeLayout.class);
    target.rrShareToFriends = Utils.findRequiredViewAsType(source, 2131362542, "field 'rrShareToFriends'", RelativeLayout.class);
    target.rrAppIntroduction = Utils.findRequiredViewAsType(source, 2131362526, "field 'rrAppIntroduction'", RelativeLayout.class);
    target.rrThirdSoftRow = Utils.findRequiredViewAsType(source, 2131362545, "field 'rrThirdSoftRow'", RelativeLayout.class);
    target.rrContactAuthor = Utils.findRequiredViewAsType(source, 2131362530, "field 'rrContactAuthor'", RelativeLayout.class);
    target.rrUsageRow = Utils.findRequiredViewAsType(source, 2131362547, "field 'rrUsageRow'", RelativeLayout.class);
    target.switchHourFormat = Utils.findRequiredViewAsType(source, 2131362638, "field 'switchHourFormat'", SwitchCompat.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, 2131362724, "field 'tvAppVersion'", TextView.class);
    target.tvFirstDayOfWeek = Utils.findRequiredViewAsType(source, 2131362763, "field 'tvFirstDayOfWeek'", TextView.class);
    target.tvHourFormatExample = Utils.findRequiredViewAsType(source, 2131362771, "field 'tvHourFormatExample'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, 2131362830, "field 'tvTheme'", TextView.class);
    target.vgFirstDayOfWeekRow = Utils.findRequiredViewAsType(source, 2131362535, "field 'vgFirstDayOfWeekRow'", ViewGroup.class);
    target.vgTheme = Utils.findRequiredViewAsType(source, 2131362544, "field 'vgTheme'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
