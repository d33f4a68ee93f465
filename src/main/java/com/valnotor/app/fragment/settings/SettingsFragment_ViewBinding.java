/*
 * Looks up each view of the settings screen by resource id in the inflated layout and assigns it
 * straight into the matching public field of the SettingsFragment passed in.
 * Utils.findRequiredViewAsType fails with an exception naming the quoted field if a view is absent
 * or of another type, so the layout must contain every id used here. unbind only drops this
 * object's reference to the fragment, and the fragment's fields keep their views.
 */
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
 * Implements Unbinder so the holder of the binding can release it; it keeps a reference to the
 * fragment only until unbind is called.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment; null after unbind.
   */
  public SettingsFragment target;

  /**
   * Has to run on the UI thread because it reads views from the hierarchy in source, which must
   * already be inflated.
   */
  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.simpleBottomBar = Utils.findRequiredViewAsType(source, R.id.simpleBottomBar, "field 'simpleBottomBar'", SimpleBottomBar.class);
    // The field name and the id differ here: scInfoPanel is filled from R.id.svInfoPanel, so
    // renaming either side means editing this line.
    target.scInfoPanel = Utils.findRequiredViewAsType(source, R.id.svInfoPanel, "field 'scInfoPanel'", ScrollViewContainer.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SettingsActionBar.class);
    // ivBoostedIcon is filled from the view with id ivLogo, not from an id of the same name.
    target.ivBoostedIcon = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivBoostedIcon'", ImageView.class);
    target.rrAppVersionRow = Utils.findRequiredViewAsType(source, R.id.rrAppVersionRow, "field 'rrAppVersionRow'", RelativeLayout.class);
    target.rrBackupRestoreRow = Utils.findRequiredViewAsType(source, R.id.rrBackupRestoreRow, "field 'rrBackupRestoreRow'", RelativeLayout.class);
    target.rrExportDataRow = Utils.findRequiredViewAsType(source, R.id.rrExportDataRow, "field 'rrExportDataRow'", RelativeLayout.class);
    target.rrPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rrPrivacyPolicy, "field 'rrPrivacyPolicy'", RelativeLayout.class);
    target.rrTermsOfUse = Utils.findRequiredViewAsType(source, R.id.rrTermsOfUse, "field 'rrTermsOfUse'", RelativeLayout.class);
    target.rrShareToFriends = Utils.findRequiredViewAsType(source, R.id.rrShareToFriends, "field 'rrShareToFriends'", RelativeLayout.class);
    target.rrAppIntroduction = Utils.findRequiredViewAsType(source, R.id.rrAppIntroduction, "field 'rrAppIntroduction'", RelativeLayout.class);
    target.rrThirdSoftRow = Utils.findRequiredViewAsType(source, R.id.rrThirdSoftRow, "field 'rrThirdSoftRow'", RelativeLayout.class);
    target.rrContactAuthor = Utils.findRequiredViewAsType(source, R.id.rrContactAuthor, "field 'rrContactAuthor'", RelativeLayout.class);
    target.rrUsageRow = Utils.findRequiredViewAsType(source, R.id.rrUsageRow, "field 'rrUsageRow'", RelativeLayout.class);
    // The hour format switch must be a SwitchCompat in the layout; a plain Switch there fails the
    // type check.
    target.switchHourFormat = Utils.findRequiredViewAsType(source, R.id.switchHourFormat, "field 'switchHourFormat'", SwitchCompat.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.tvFirstDayOfWeek = Utils.findRequiredViewAsType(source, R.id.tvFirstDayOfWeek, "field 'tvFirstDayOfWeek'", TextView.class);
    target.tvHourFormatExample = Utils.findRequiredViewAsType(source, R.id.tvHourFormatExample, "field 'tvHourFormatExample'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.vgFirstDayOfWeekRow = Utils.findRequiredViewAsType(source, R.id.vgFirstDayOfWeekRow, "field 'vgFirstDayOfWeekRow'", ViewGroup.class);
    target.vgTheme = Utils.findRequiredViewAsType(source, R.id.vgTheme, "field 'vgTheme'", ViewGroup.class);
  }

  /**
   * Clears only the reference held here; it does not null the fragment's view fields.
   */
  @Override
  public void unbind() {
    target = null;
  }
}
