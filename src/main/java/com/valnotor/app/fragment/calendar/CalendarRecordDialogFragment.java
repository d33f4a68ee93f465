/*
 * Displays one time record: its project colour and name, an optional task name, the date, the
 * elapsed duration and the start–end time. onCreate gets the two view models and reads the record
 * id from the arguments. onViewCreated binds the views, installs debounced click handlers, then
 * observes the record's live data, so bindRecord refills the views on each emission. Tapping the
 * project row opens project details and tapping the record opens the record screen. Every tap,
 * cancel included, ends with dismiss. projectId and taskId are only filled once a record has been
 * bound.
 */
package com.valnotor.app.fragment.calendar;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.CalendarRecordViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.fragment.project.RecordFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.FormattedChronometerView;

import app.data.local.database.room.model.SortPreferences.TimeRecord;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.core.base.common.navigation.NavControllerProvider;
import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.DatePatterns;

public class CalendarRecordDialogFragment extends BoostedFragment {
	@BindView(R.id.chDuration)
	public FormattedChronometerView chDuration;
	@BindView(R.id.ivColor)
	public ImageView ivColor;
	@BindView(R.id.rlProjectRow)
	public ViewGroup rlProjectRow;
	@BindView(R.id.rlRecordContainer)
	public RelativeLayout rlRecordContainer;
	@BindView(R.id.tvDate)
	public TextView tvDate;
	@BindView(R.id.tvName)
	public TextView tvName;
	@BindView(R.id.tvTaskName)
	public TextView tvTaskName;
	@BindView(R.id.tvTime)
	public TextView tvTime;
	@BindView(R.id.vCancel)
	public View vCancel;

	/**
	 * Set from each bound record; null means the record has no task, which hides the task-name
	 * view.
	 */
	public Long taskId;
	public CalendarRecordViewModel recordViewModel;
	public SettingsViewModel settingsViewModel;
	/**
	 * Stays null until the first record arrives, and the project-row click checks it before
	 * navigating.
	 */
	public Long projectId;
	/**
	 * Read in onCreate and passed unchanged both to the repository query and to the record
	 * screen's arguments.
	 */
	public Long recordId;

	/**
	 * Copies a record into the views; a null record leaves every view and id as it was.
	 */
	private void bindRecord(TimeRecord record) {
		if (record != null) {
			taskId = record.taskId;
			projectId = record.projectId;

			ivColor.setColorFilter(record.projectColor);
			tvName.setText(record.projectName);

			if (taskId == null) {
				tvTaskName.setVisibility(View.GONE);
			} else {
				tvTaskName.setVisibility(View.VISIBLE);
				tvTaskName.setText(record.taskName);
			}

			tvDate.setText(DatePatterns.formatDate(record.recordDate));
			// A base set to now minus the duration makes the chronometer read elapsed time equal
			// to the recorded duration, for example a base 90 s in the past for a 90,000 ms
			// record.
			chDuration.setBase(SystemClock.elapsedRealtime() - record.recordDuration.getMillis());
			// The end time is start plus duration and is null when the record has no start. The
			// last argument passes a setting flag from SettingsViewModel to the formatter.
			tvTime.setText(DatePatterns.formatTimeRange(record.recordStartTime(), record.recordStartTime() == null
																				  ? null
																				  : record.recordStartTime().plusMillis((int) record.recordDuration.getMillis()),
					settingsViewModel.isEnabledSetting()));
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recordViewModel = getViewModel(CalendarRecordViewModel.class);
		settingsViewModel = getViewModel(SettingsViewModel.class);
		// Falls back to -1 when the argument is absent.
		recordId = getArgsOrEmpty().getLong("KEY_RECORD_ID", -1L);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_calendar_record_cue, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		// Navigation happens only when the host activity provides a NavController. The fragment is
		// dismissed whether or not it navigated.
		rlProjectRow.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				if (requireActivity() instanceof NavControllerProvider) {
					NavController navController = ((NavControllerProvider) requireActivity()).getNavController();
					if (navController != null && projectId != null) {
						Bundle args = new Bundle();
						// projectId is null until a record is bound; a click before that skips
						// navigation.
						args.putLong("KEY_PROJECT_ID", projectId);
						navController.navigate(R.id.projectDetailsFragment, args, AppUtils.createNavOptions());
					}
				}
				dismiss();
			}
		});

		// Opens the record screen with arguments built by RecordFragment.createRecordArgs from
		// recordId, then dismisses even if no NavController was available.
		rlRecordContainer.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				if (requireActivity() instanceof NavControllerProvider) {
					NavController navController = ((NavControllerProvider) requireActivity()).getNavController();
					if (navController != null) {
						Bundle args = new Bundle();
						if (projectId != null) {
							args.putLong("KEY_PROJECT_ID", projectId);
						}
						navController.navigate(R.id.recordFragment, RecordFragment.createRecordArgs(recordId), AppUtils.createNavOptions());
					}
				}
				dismiss();
			}
		});

		vCancel.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				dismiss();
			}
		});

		// Load the record only once per view model
		if (recordViewModel.records == null) {
			// Keeping the LiveData on the view model lets a recreated view reuse the same query
			// instead of starting a new one.
			recordViewModel.records = recordViewModel.recordRepository.getTimeRecord(recordId);
		}
		// The fragment is the lifecycle owner, so updates stop when it is destroyed; each
		// emission, null included, reaches bindRecord.
		recordViewModel.records.observe(this, this::bindRecord);
	}
}
