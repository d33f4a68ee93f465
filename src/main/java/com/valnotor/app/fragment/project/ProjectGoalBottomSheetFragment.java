/*
 * Shows a bottom sheet where the user sets one project's time goal: daily or weekly, an hour and
 * minute duration, and a reminder switch. newInstance packs any existing goal into the arguments.
 * onCreate obtains the view model and the permission launcher, onCreateView binds the widgets, and
 * onViewCreated fills them from the arguments and wires the buttons. Saving turns the pickers into
 * milliseconds, checks the minimum, settles notification permission, then hands the goal to the
 * view model and reacts to the observed result.
 */
package com.valnotor.app.fragment.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.ProjectGoalViewModel;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.shawnlin.numberpicker.NumberPicker;

import navigation.SettingsNavigator;

import listeners.SafeClickListener;

import notification.NotificationHelper;

/**
 * Modal bottom sheet for creating or editing a project time goal.
 * Uses NumberPicker for hours/minutes.
 */
public class ProjectGoalBottomSheetFragment extends BoostedBottomSheetDialogFragment {

    public ProjectGoalViewModel viewModel;
    public ActivityResultLauncher<String> permissionLauncher;

    public RadioGroup radioGroup;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    public SwitchCompat reminderSwitch;
    public TextView clearGoalView;

    /**
     * Only project_id is always stored; the goal fields and has_goal are written only when
     * existing and its goal are both non-null, so a new goal falls back to the defaults read in
     * onViewCreated.
     */
    public static ProjectGoalBottomSheetFragment newInstance(long projectId,
                                                              @Nullable goals.GoalState existing) {
        ProjectGoalBottomSheetFragment sheet = new ProjectGoalBottomSheetFragment();
        Bundle args = new Bundle();
        args.putLong("project_id", projectId);
        if (existing != null && existing.goal != null) {
            args.putBoolean("has_goal", true);
            args.putString("goal_type", existing.goal.goalType);
            args.putLong("target_duration", existing.goal.targetDurationMillis);
            args.putBoolean("reminder", existing.goal.reminderEnabled);
        }
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainViewModel(ProjectGoalViewModel.class);

        // Activity result launchers must be registered before the fragment is started, so
        // registration happens here; the callback resumes saving through handlePermissionResult.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::handlePermissionResult);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_sheet_bookple_form, container, false);

        radioGroup = view.findViewById(R.id.goalTypeGroup);
        hourPicker = view.findViewById(R.id.hourPicker);
        minutePicker = view.findViewById(R.id.minutePicker);
        reminderSwitch = view.findViewById(R.id.reminderSwitch);
        clearGoalView = view.findViewById(R.id.clearGoalView);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArgs();
        // Without a stored duration the sheet starts at five hours (18,000,000 ms).
        long targetMillis = args.getLong("target_duration", 5 * 60 * 60 * 1000L);

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(99);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Splits the duration into whole hours and leftover minutes, dropping seconds: 5,400,000
        // ms gives 1 hour and 30 minutes.
        hourPicker.setValue((int) (targetMillis / (60 * 60 * 1000)));
        minutePicker.setValue((int) ((targetMillis % (60 * 60 * 1000)) / (60 * 1000)));

        // Any goal type other than DAILY, including none for a new goal, selects weekly.
        radioGroup.check("DAILY".equals(args.getString("goal_type"))
                ? R.id.goalDailyRadio
                : R.id.goalWeeklyRadio);
        // A stored reminder shows as on only while notification permission is currently held.
        reminderSwitch.setChecked(args.getBoolean("reminder", false)
                && NotificationHelper.hasNotificationPermission(requireContext()));
        // The clear action appears only when the sheet was opened with an existing goal.
        clearGoalView.setVisibility(args.getBoolean("has_goal", false) ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.goalCreateButton).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                saveGoal();
            }
        });

        clearGoalView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                viewModel.deleteGoal(args.getLong("project_id"));
                dismiss();
            }
        });
    }

    public final void saveGoal() {
        boolean daily = radioGroup.getCheckedRadioButtonId() == R.id.goalDailyRadio;
        // Total minutes times 60,000: 1 hour 20 minutes gives 80 × 60,000 = 4,800,000 ms.
        long targetMillis = (hourPicker.getValue() * 60L + minutePicker.getValue()) * 60_000L;
        // Daily goals need at least 15 minutes, weekly goals at least 30 minutes.
        long minimumMillis = daily ? 15_000 * 60L : 30_000 * 60L;
        // A 20 minute target (1,200,000 ms) passes the daily minimum of 900,000 ms but fails the
        // weekly 1,800,000 ms, so nothing is saved.
        if (targetMillis < minimumMillis) {
            Toast.makeText(requireContext(),
                    daily ? R.string.toast_goal_duration_too_short
                            : R.string.toast_goal_daily_too_short,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Without permission, either the system request is launched and saving waits for the
        // callback to rerun this method, or, when a rationale would be shown, the reminder is
        // switched off and cancelled and saving continues.
        if (reminderSwitch.isChecked() && !NotificationHelper.hasNotificationPermission(requireContext())) {
            if (!NotificationHelper.shouldShowPermissionRationale(this)) {
                NotificationHelper.requestPermission(this, permissionLauncher);
                return;
            }
            reminderSwitch.setChecked(false);
            NotificationHelper.cancelReminder(this);
        }

        viewModel.saveGoal(
                getArgs().getLong("project_id"),
                daily ? "DAILY" : "WEEKLY",
                targetMillis,
                reminderSwitch.isChecked())
            .observe(getViewLifecycleOwner(), this::handleSaveResult);
    }

    /**
     * Both outcomes rerun saveGoal; on denial the switch is turned off first so the rerun skips
     * the permission branch.
     */
    private void handlePermissionResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) saveGoal();
        else {
            reminderSwitch.setChecked(false);
            NotificationHelper.cancelReminder(this);
            saveGoal();
        }
    }

    private void handleSaveResult(Boolean success) {
        // A null result is ignored; false shows a toast, closes the sheet and opens the app
        // settings.
        if (Boolean.TRUE.equals(success)) dismiss();
        else if (Boolean.FALSE.equals(success)) {
            Toast.makeText(requireContext(), R.string.toast_notification_permission_hint, Toast.LENGTH_SHORT).show();
            dismiss();
            SettingsNavigator.openAppSettings(requireActivity());
        }
    }
}
