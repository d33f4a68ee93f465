/*
 * Wires the views of the backup-and-restore settings layout into a BackupRestoreFragment. The
 * constructor looks up eighteen views by id under the given root view. Each one is cast to its
 * declared type and assigned to the matching field of the target. ButterKnife's
 * findRequiredViewAsType throws when an id is absent or of another class, so binding either fills
 * every field or fails. unbind only drops this object's own reference.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;
import com.valnotor.app.R;

import butterknife.internal.Utils;

public class BackupRestoreFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind has something to clear; it is null after unbind.
   */
  public BackupRestoreFragment target;

  /**
   * Runs on the UI thread, after the layout holding all these ids has been inflated into source. A
   * single missing id makes construction throw rather than leave a field null.
   */
  @UiThread
  public BackupRestoreFragment_ViewBinding(BackupRestoreFragment target, View source) {
    this.target = target;

    // The quoted label is used only in ButterKnife's error message, so a failure names the field
    // that could not be bound.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
    target.fbBackupButton = Utils.findRequiredViewAsType(source, R.id.fb_backup_button, "field 'fbBackupButton'", FloatingBottomButton.class);
    target.fbGrantPermissions = Utils.findRequiredViewAsType(source, R.id.fb_grant_permissions, "field 'fbGrantPermissions'", FloatingBottomButton.class);
    target.fbLogOut = Utils.findRequiredViewAsType(source, R.id.fb_log_out, "field 'fbLogOut'", FloatingBottomButton.class);
    target.ivAutoBackupArrow = Utils.findRequiredViewAsType(source, R.id.iv_auto_backup_arrow, "field 'ivAutoBackupArrow'", ImageView.class);
    // The two error containers are bound as different types: a plain ViewGroup and a
    // ScrollViewContainer. The fragment's fields must have matching types.
    target.rlErrorContainer = Utils.findRequiredViewAsType(source, R.id.rl_error_container, "field 'rlErrorContainer'", ViewGroup.class);
    target.svErrorContainer = Utils.findRequiredViewAsType(source, R.id.sv_error_container, "field 'svErrorContainer'", ScrollViewContainer.class);
    target.svMainContainer = Utils.findRequiredViewAsType(source, R.id.sv_main_container, "field 'svMainContainer'", ScrollViewContainer.class);
    target.tvAccountButton = Utils.findRequiredViewAsType(source, R.id.tv_account_button, "field 'tvAccountButton'", TextView.class);
    target.tvAccountEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field 'tvAccountEmail'", TextView.class);
    target.tvAutoBackupFrequency = Utils.findRequiredViewAsType(source, R.id.tv_auto_backup_frequency, "field 'tvAutoBackupFrequency'", TextView.class);
    target.tvLastBackup = Utils.findRequiredViewAsType(source, R.id.tv_last_backup, "field 'tvLastBackup'", TextView.class);
    target.tvPremiumAutoBackup = Utils.findRequiredViewAsType(source, R.id.tv_premium_auto_backup, "field 'tvPremiumAutoBackup'", TextView.class);
    target.vgAccountRow = Utils.findRequiredViewAsType(source, R.id.vg_account_row, "field 'vgAccountRow'", ViewGroup.class);
    target.vgAccountCancelRow = Utils.findRequiredViewAsType(source, R.id.vg_account_cancel_row, "field 'vgAccountCancelRow'", ViewGroup.class);
    target.vgAutoBackupRow = Utils.findRequiredViewAsType(source, R.id.vg_auto_backup_row, "field 'vgAutoBackupRow'", ViewGroup.class);
    target.vgBackupRestoreButtons = Utils.findRequiredViewAsType(source, R.id.vg_backup_restore_buttons, "field 'vgBackupRestoreButtons'", ViewGroup.class);
    target.vgRestoreRow = Utils.findRequiredViewAsType(source, R.id.vg_restore_row, "field 'vgRestoreRow'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Clears only this binding's reference. The views already assigned to the fragment's fields
    // stay there.
    target = null;
  }
}
