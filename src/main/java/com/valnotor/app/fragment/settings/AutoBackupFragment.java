/*
 * Lets the user choose how often automatic backups run, using a radio group of day intervals. The
 * view model is fetched in onCreate, and the views are bound in onCreateView; both must be done
 * before onViewCreated, which reads the stored interval from the view model's preferences.
 * onViewCreated then checks the matching option and starts listening for changes. Each new
 * selection becomes a day count that is passed to scheduleAutoBackup.
 */
package com.valnotor.app.fragment.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.BackupRestoreViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;

import com.jalravia.android.app.data.preferences.PreferenceKeys;

@SuppressLint("NonConstantResourceId")
public class AutoBackupFragment extends BoostedFragment {

    @BindView(R.id.action_bar)
    public DefaultActionBar actionBar;
    @BindView(R.id.rg_frequencies)
    public RadioGroup rgFrequencies;
    @BindView(R.id.sv_scroll_container)
    public ScrollViewContainer svScrollContainer;

    public BackupRestoreViewModel backupRestoreViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backupRestoreViewModel = getViewModel(BackupRestoreViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_backup, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the action bar as the listener for the scroll container's scroll-top events.
        svScrollContainer.setOnScrollTopListener(actionBar);

        // The stored value is a day count. For example, 3 checks the three-day option, while 0 or
        // any value other than 1, 3, 5 or 7 shows the off option.
        final int autoBackupFrequency = backupRestoreViewModel.preferences.get(PreferenceKeys.autoBackupFrequency);
        switch (autoBackupFrequency) {
            case 1:
                rgFrequencies.check(R.id.rb_auto_backup_daily);
                break;
            case 3:
                rgFrequencies.check(R.id.rb_auto_backup_3_days);
                break;
            case 5:
                rgFrequencies.check(R.id.rb_auto_backup_5_days);
                break;
            case 7:
                rgFrequencies.check(R.id.rb_auto_backup_weekly);
                break;
            default:
                rgFrequencies.check(R.id.rb_auto_backup_off);
                break;
        }
        // The listener is attached only after the saved option is checked, so restoring the
        // selection does not schedule the backup a second time.
        rgFrequencies.setOnCheckedChangeListener((group, checkedId) -> onFrequencySelected(group, checkedId));
    }

    // Maps the checked option to a backup interval in days; 0 turns auto backup off.
    private void onFrequencySelected(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // Only the button that has just become checked goes on to schedule a backup.
        if (button.isChecked()) {
            int autoBackupDays;
            switch (checkedId) {
                case R.id.rb_auto_backup_daily:
                    autoBackupDays = 1;
                    break;
                case R.id.rb_auto_backup_3_days:
                    autoBackupDays = 3;
                    break;
                case R.id.rb_auto_backup_5_days:
                    autoBackupDays = 5;
                    break;
                case R.id.rb_auto_backup_weekly:
                    autoBackupDays = 7;
                    break;
                case R.id.rb_auto_backup_off:
                default:
                    // An unknown id gives the same result as off, which is 0 days.
                    autoBackupDays = 0;
            }
            // Receives the chosen interval. For example, weekly passes 7 and off passes 0.
            backupRestoreViewModel.scheduleAutoBackup(autoBackupDays);
        }
    }
}
