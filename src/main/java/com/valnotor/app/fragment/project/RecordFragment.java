/*
 * Edits an existing time record or creates a new one. The form holds a project and task, a single
 * date or a start/end date pair, and either a plain duration or a start/end time period, and it
 * saves through RecordViewModel or its repository. onCreate reads a record, task or project id
 * from the arguments, restores the working values from saved state and observes one LiveData,
 * whose bind method fills the form. selectedDate, startDate, endDate, startTime, endTime and
 * duration are shared state: pickers and arrow buttons change them through setDate, the time
 * setters or setDuration, and updateDuration recomputes duration once all four period values are
 * set. tracking comes from a loaded record and locks or hides the controls that depend on an end
 * that is not yet known.
 */
package com.valnotor.app.fragment.project;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Period;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.entity.OptionItem;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.RecordViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.app.domain.viewmodel.TaskDetailViewModel;
import com.valnotor.app.fragment.bottompopup.SimpleOptionsBottomDialogFragment;
import com.valnotor.app.fragment.timers.PickProjectBottomSheetFragment;
import com.valnotor.app.fragment.timers.PickTaskBottomSheetFragment;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;

import com.app.core.common.datetime.DatePatterns;
import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskRecordRow;
import app.data.local.database.room.model.TaskCountRow;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

/**
 * Resource ids are used as case labels in onClick, which lint reports as non-constant; the
 * annotation silences that check for the whole class.
 */
@SuppressLint("NonConstantResourceId")
public class RecordFragment extends BoostedFragment {

    /**
     * True only when the loaded record is still running, and set only in bindRecord. It makes
     * setDuration hide the duration row instead of storing a value, lifts the today limit on the
     * forward date arrows, caps the date picker at today, and changes how updateTimeColors and the
     * save check judge the start time.
     */
    public boolean tracking = false;

    /**
     * Set on every click handled by onClick except the project row, which clears it; no code in
     * this class reads it.
     */
    public boolean taskPickPending = false;

    /**
     * selectedDate is the day passed to the save calls. The single date row moves startDate
     * together with it, while endDate moves only through the period toggle, the end-date row or a
     * loaded record. All three default to today in onCreate.
     */
    public LocalDate selectedDate;
    public LocalDate startDate;
    public LocalDate endDate;
    /**
     * Never negative, because setDuration clamps it; the arrows keep it at or below 23:59:59.
     */
    public Duration duration;
    /**
     * Both stay null while the period switch is off, and the off branch of onPeriodToggled resets
     * them to null.
     */
    public LocalTime startTime;
    public LocalTime endTime;

    public RecordViewModel recordViewModel;
    public SettingsViewModel settingsViewModel;
    public TaskDetailViewModel taskDetailViewModel;
    public ProjectViewModel projectViewModel;
    public NavController navController;

    /**
     * Read from the arguments in onCreate. projectId and taskId are later replaced by picks, and a
     * null recordId means a new record.
     */
    public Long taskId;
    public Long projectId;
    public Long recordId;

    /**
     * Bound by ButterKnife in onCreateView, so they are usable only while the view exists.
     */
    @BindView(R.id.fbSave) public FloatingBottomButton fbSave;
    @BindView(R.id.actionBar) public DefaultActionBar actionBar;

    @BindView(R.id.vgProject) public ViewGroup vgProject;
    @BindView(R.id.tvProjectName) public TextView tvProjectName;
    @BindView(R.id.ivProjectColor) public ImageView ivProjectColor;

    @BindView(R.id.vgTaskSection) public ViewGroup vgTaskSection;
    @BindView(R.id.tcbTaskCheckbox) public BoostedCheckBox tcbTaskCheckbox;
    @BindView(R.id.tvTaskName) public TextView tvTaskName;

    @BindView(R.id.vgDate) public ViewGroup vgDate;
    @BindView(R.id.btnDateForward) public ImageView btnDateForward;
    @BindView(R.id.btnDateBack) public ImageView btnDateBack;
    @BindView(R.id.tvDate) public TextView tvDate;

    @BindView(R.id.vgStartDate) public ViewGroup vgStartDate;
    @BindView(R.id.btnStartDateForward) public ImageView btnStartDateForward;
    @BindView(R.id.btnStartDateBack) public ImageView btnStartDateBack;
    @BindView(R.id.tvStartDate) public TextView tvStartDate;

    @BindView(R.id.vgEndDate) public ViewGroup vgEndDate;
    @BindView(R.id.btnEndDateForward) public ImageView btnEndDateForward;
    @BindView(R.id.btnEndDateBack) public ImageView btnEndDateBack;
    @BindView(R.id.tvEndDate) public TextView tvEndDate;

    @BindView(R.id.btnSetMultiDayRecord) public View btnSetMultiDayRecord;

    @BindView(R.id.vgDuration) public ViewGroup vgDuration;
    @BindView(R.id.btnDurationForward) public ImageView ivDurationForward;
    @BindView(R.id.btnDurationBack) public ImageView ivDurationBack;
    @BindView(R.id.chrRecordDuration) public LabeledChronometerView chrRecordDuration;

    @BindView(R.id.vgTimePeriod) public ViewGroup vgTimePeriod;
    @BindView(R.id.swTimePeriod) public SwitchCompat swTimePeriod;
    @BindView(R.id.vPeriodContainer) public View vPeriodContainer;
    @BindView(R.id.btnStartTimeForward) public ImageView btnStartTimeForward;
    @BindView(R.id.btnStartTimeBack) public ImageView btnStartTimeBack;
    @BindView(R.id.tvStartTime) public TextView tvStartTime;
    @BindView(R.id.tvEndTime) public TextView tvEndTime;
    @BindView(R.id.tvEndTimeLabel) public TextView tvEndTimeLabel;
    @BindView(R.id.btnEndTimeForward) public ImageView btnEndTimeForward;
    @BindView(R.id.btnEndTimeBack) public ImageView btnEndTimeBack;

    /**
     * Fills the form from the loaded record. Project and task are copied only when no id came in
     * the arguments. Because setProjectAndTask then sets projectId, later emissions of the same
     * record leave a project or task picked since then in place.
     */
    private void bindRecord(TaskRecordRow record) {
        if (record == null) {

            return;
        }
        if (projectId == null && taskId == null) {
            setProjectAndTask(record.getProjectId(), record.projectName, record.projectColor, record.getTaskId(), record.taskName, record.taskCompleted);
        }
        tracking = record.isTracking();

        setDuration(record.getDuration());
        endDate = selectedDate = startDate = record.getDate();
        // setDate expects the zero-based month a DatePicker reports, hence the -1; for example,
        // month 3 (March) is passed as 2.
        setDate(R.id.tvDate, record.getDate().getYear(), record.getDate().getMonthOfYear() - 1, record.getDate().getDayOfMonth());
        // A stored start or end time means the record was entered as a period. Checking the switch
        // runs onPeriodToggled, and the stored times then replace the times it derived from the
        // current clock.
        if (record.getStartTime() != null || record.getEndTime() != null) {
            swTimePeriod.setChecked(true);
            // Turning the switch on builds a period back from now, which just after midnight ends
            // on the next day; the loaded record keeps its own single day.
            endDate = startDate;
            setMultiDayVisible(false);
            if (record.getStartTime() != null) {
                setTime(R.id.tvStartTime, record.getStartTime());
            }
            if (record.getEndTime() != null) {
                setTime(R.id.tvEndTime, record.getEndTime());
            }
        }
        // A running record has no end yet: the end-time controls are made unclickable, dimmed and
        // labelled as tracking, and the period switch row and multi-day button are hidden.
        if (tracking) {
            vgTimePeriod.setVisibility(View.GONE);
            btnEndTimeBack.setClickable(false);
            btnEndTimeForward.setClickable(false);
            tvEndTime.setClickable(false);

            tvEndTimeLabel.setAlpha(0.4f);
            btnEndTimeBack.setAlpha(0.4f);
            btnEndTimeForward.setAlpha(0.4f);
            tvEndTime.setAlpha(0.4f);
            tvEndTime.setText(R.string.tracking);

            btnSetMultiDayRecord.setVisibility(View.GONE);
        }
    }
    /**
     * Used when the arguments name a task. The project comes from the row's joined project, and
     * completed is passed as false so the task section shows.
     */
    private void bindTask(TaskCountRow row) {
        if (row == null) {

            return;
        }
        setProjectAndTask(row.getProjectId(), row.project.getName(), row.project.getColor(), row.getId(), row.getName(), false);
    }
    /**
     * Used when only a project id is given. The null task values make setProjectAndTask hide the
     * task section.
     */
    private void bindProject(ProjectModel project) {
        setProjectAndTask(project.getId(), project.getName(), project.getColor(), null, null, null);
    }

    /**
     * When switched on, the duration becomes read-only because the period now decides it. Unless
     * the record is tracking, the method builds a period that ends now and starts one duration
     * earlier. When switched off, the start and end times are cleared so that updateDuration and
     * the save call ignore them, while the duration keeps its last value.
     */
    private void onPeriodToggled(CompoundButton cb, boolean isChecked) {
        if (isChecked) {
            ivDurationBack.setVisibility(View.GONE);
            ivDurationForward.setVisibility(View.GONE);
            chrRecordDuration.setAlpha(0.4f);
            chrRecordDuration.setEnabled(false);

            vPeriodContainer.setVisibility(View.VISIBLE);
            if (!tracking) {
                // These locals shadow the fields; the fields are filled by the setTime calls
                // below. The end is now with seconds and milliseconds zeroed, for example
                // 00:10:00.
                LocalTime endTime = new LocalTime().withSecondOfMinute(0).withMillisOfSecond(0);
                // LocalTime arithmetic wraps past midnight: 00:10 minus a 30-minute duration gives
                // 23:40.
                LocalTime startTime = endTime.minus(new Period(duration.getMillis()));
                // The end date is worked out on the full date-time so that a wrap is noticed:
                // selectedDate at 23:40 plus 30 minutes lands on the next day, and the start/end
                // date rows are shown.
                endDate = selectedDate.toDateTime(startTime).plus(duration).toLocalDate();
                setTime(R.id.tvStartTime, startTime);
                setTime(R.id.tvEndTime, endTime);
                setMultiDayVisible(endDate.compareTo(selectedDate) != 0);
            }

        } else {
            vPeriodContainer.setVisibility(View.GONE);
            ivDurationBack.setVisibility(View.VISIBLE);
            ivDurationForward.setVisibility(View.VISIBLE);
            chrRecordDuration.setAlpha(1f);
            chrRecordDuration.setEnabled(true);

            vgDate.setVisibility(View.VISIBLE);

            startTime = null;
            endTime = null;
        }
    }

    /**
     * DatePicker reports a zero-based month; setDate expects it in that form, so it is passed on
     * unchanged.
     */
    private void onDatePicked(int viewId, DatePicker view, int year, int month, int day) {
        setDate(viewId, year, month, day);
    }
    /**
     * viewId was captured when the picker opened and decides which value the result updates. For
     * the duration, the picked h:m:s is read as milliseconds of the day, so 01:30:00 becomes
     * 5,400,000 ms. For a time, the value is stored, formatted with the 12/24-hour flag, and the
     * duration and colours are recomputed.
     */
    private void onTimePicked(int viewId, TimePickerDialog view, int hour, int minute, int second) {
        if (viewId == R.id.chrRecordDuration) {
            setDuration(new Duration(new LocalTime(hour, minute, second).getMillisOfDay()));
        } else if (viewId == R.id.tvEndTime) {
            this.endTime = new LocalTime(hour, minute, second);

            tvEndTime.setText(DatePatterns.formatTime(endTime, settingsViewModel.isEnabledSetting()));
            updateDuration(startDate, startTime, endDate, endTime);
            updateTimeColors();
        } else if (viewId == R.id.tvStartTime) {
            this.startTime = new LocalTime(hour, minute, second);

            tvStartTime.setText(DatePatterns.formatTime(startTime, settingsViewModel.isEnabledSetting()));
            updateDuration(startDate, startTime, endDate, endTime);
            updateTimeColors();
        }
    }

    /**
     * The task key is added only when a task is given. onCreate tests for the key, so a missing
     * task becomes a null taskId and the form opens on the project alone.
     */
    public static Bundle createProjectArgs(Long projectId, @Nullable Long taskId) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_PROJECT_ID", projectId);
        if (taskId != null) {
            bundle.putLong("KEY_TASK_ID", taskId);
        }
        return bundle;
    }
    /**
     * A null id gives an empty bundle, which onCreate reads as a new record with no preset
     * project.
     */
    public static Bundle createRecordArgs(@Nullable Long recordId) {
        Bundle bundle = new Bundle();
        if (recordId != null) {
            bundle.putLong("KEY_RECORD_ID", recordId);
        }
        return bundle;
    }

    /**
     * Handles request code 21, the code given to the project and task pickers. A missing project
     * id (-1) leaves the current selection untouched. A missing task id becomes null, which hides
     * the task section. The colour falls back to -1.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 21) {
                long pickedProjectId = data.getLong("KEY_PICK_PROJECT_ID", -1L);
                if (pickedProjectId == -1) {
                    return;
                }
                int pickedProjectColor = data.getInt("KEY_PICK_PROJECT_COLOR", -1);
                String pickedProjectName = data.getString("KEY_PICK_PROJECT_NAME");

                long pickedTaskId = data.getLong("KEY_PICK_TASK_ID", -1L);
                String pickedTaskName = data.getString("KEY_PICK_TASK_NAME");
                boolean pickedTaskCompleted = data.getBoolean("KEY_PICK_TASK_COMPLETED", false);

                setProjectAndTask(
                        pickedProjectId, pickedProjectName, pickedProjectColor,
                        pickedTaskId == -1 ? null : pickedTaskId, pickedTaskName, pickedTaskCompleted
                );
            }
        }
    }

    /**
     * When not tracking, the start time and start date turn red while the period switch is on and
     * the duration is zero; that happens when the end is not after the start, since setDuration
     * turns negative values into zero. When tracking, only the start time is checked: it turns red
     * if the start on selectedDate is later than now.
     */
    public final void updateTimeColors() {
        if (!tracking) {
            if (!swTimePeriod.isChecked() || duration.getMillis() > 0) {

                tvStartTime.setTextColor(ContextCompat.getColor(tvStartTime.getContext(), R.color.mainTextColor));
                tvStartDate.setTextColor(ContextCompat.getColor(tvStartDate.getContext(), R.color.mainTextColor));
            } else {

                tvStartTime.setTextColor(ContextCompat.getColor(tvStartTime.getContext(), R.color.redColor));
                tvStartDate.setTextColor(ContextCompat.getColor(tvStartDate.getContext(), R.color.redColor));
            }
        } else {
            if (swTimePeriod.isChecked() && startTime != null) {
                DateTime now = DateTime.now();
                if (now.isBefore(selectedDate.toDateTime(startTime))) {

                    tvStartTime.setTextColor(ContextCompat.getColor(tvStartTime.getContext(), R.color.redColor));
                } else {

                    tvStartTime.setTextColor(ContextCompat.getColor(tvStartTime.getContext(), R.color.mainTextColor));
                }
            }
        }
    }
    /**
     * When not tracking, the value is stored with negatives clamped to zero, the chronometer base
     * is moved, and each arrow is dimmed and disabled at its limit. When tracking, the duration
     * row is hidden and the field keeps its previous value.
     */
    public final void setDuration(Duration d) {
        if (!tracking) {
            this.duration = d.getMillis() > 0 ? d : Duration.ZERO;

            // The base lies duration ms before the current SystemClock.elapsedRealtime reading.
            chrRecordDuration.setBase(SystemClock.elapsedRealtime() - duration.getMillis());

            if (duration.getMillis() == 0) {
                ivDurationBack.setAlpha(0.4f);
                ivDurationBack.setEnabled(false);
            } else {
                ivDurationBack.setAlpha(1f);
                ivDurationBack.setEnabled(true);
            }

            // 23:59:59 is the longest duration a record can have
            if (duration.getMillis() == 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000) {
                // The limit is 86,399,000 ms. adjustDuration caps at exactly this value, so the
                // forward arrow locks once the cap is reached.
                ivDurationForward.setAlpha(0.4f);
                ivDurationForward.setEnabled(false);
            } else {
                ivDurationForward.setAlpha(1f);
                ivDurationForward.setEnabled(true);
            }
            updateTimeColors();
        } else {
            vgDuration.setVisibility(View.GONE);
        }
    }
    /**
     * Shifts the duration by whole minutes, clamped between 0 and 86,399,000 ms. For example,
     * 00:03:00 minus 5 minutes gives -120,000 ms, clamped to 0, and 23:57:00 plus 5 minutes is
     * capped at 23:59:59. The round trip through a UTC LocalTime returns the same milliseconds
     * because the value already lies within one day.
     */
    public final void adjustDuration(int minutes) {
        final long minutesInMillis = 1000L * 60 * minutes;
        Duration newDuration = new Duration(new LocalTime(
                Math.min(1000 * 60 * 60 * 23 + 1000 * 60 * 59 + 1000 * 59,
                        Math.max(0, duration.getMillis() + minutesInMillis)
                ), DateTimeZone.UTC
        ).getMillisOfDay());
        setDuration(newDuration);
    }
    /**
     * Shows either the single date row with its multi-day button, or the separate start and end
     * date rows, never both.
     */
    public final void setMultiDayVisible(boolean visible) {
        if (visible) {
            vgDate.setVisibility(View.GONE);
            btnSetMultiDayRecord.setVisibility(View.GONE);
            vgStartDate.setVisibility(View.VISIBLE);
            vgEndDate.setVisibility(View.VISIBLE);
        } else {
            vgDate.setVisibility(View.VISIBLE);
            btnSetMultiDayRecord.setVisibility(View.VISIBLE);
            vgStartDate.setVisibility(View.GONE);
            vgEndDate.setVisibility(View.GONE);
        }
    }
    /**
     * First detaches this fragment's observers from the task LiveData and from the project
     * LiveData returned for the picked id, so that a later emission from them cannot call bindTask
     * or bindProject and overwrite this choice. It then stores the ids and refreshes the project
     * row. The task row is shown only when the task id, name and completed flag are all non-null.
     */
    public final void setProjectAndTask(Long pickedProjectId, String pickedProjectName, Integer pickedProjectColor,
                                   @Nullable Long pickedTaskId, @Nullable String pickedTaskName, @Nullable Boolean pickedTaskCompleted) {

        if (taskDetailViewModel.task != null && taskDetailViewModel.task.hasObservers()) {
            if (taskDetailViewModel.task == null) {
                taskDetailViewModel.task = taskDetailViewModel.repository.observeTaskDetail(pickedTaskId);
            }
            taskDetailViewModel.task.removeObservers(this);
        }
        if (projectViewModel.projectLive != null && projectViewModel.projectLive.hasObservers()) {
            LiveData<ProjectModel> projectLive = projectViewModel.getProject(pickedProjectId);
            projectLive.removeObservers(this);
        }

        this.projectId = pickedProjectId;
        this.taskId = pickedTaskId;
        vgProject.setVisibility(View.VISIBLE);
        ivProjectColor.setColorFilter(pickedProjectColor.intValue());
        tvProjectName.setText(pickedProjectName);
        if (pickedTaskId != null && pickedTaskName != null && pickedTaskCompleted != null) {
            tcbTaskCheckbox.setChecked(pickedTaskCompleted);
            tvTaskName.setText(pickedTaskName);
            vgTaskSection.setVisibility(View.VISIBLE);

        } else {
            vgTaskSection.setVisibility(View.GONE);
        }
    }
    /**
     * Moves only endDate; the month is made zero-based again to fit setDate.
     */
    public final void shiftEndDate(int days) {
        LocalDate newDate = endDate.plusDays(days);
        setDate(R.id.tvEndDate, newDate.getYear(), newDate.getMonthOfYear() - 1, newDate.getDayOfMonth());
    }
    /**
     * Moves selectedDate, and with it startDate, because both are set by the tvDate branch of
     * setDate.
     */
    public final void shiftDate(int days) {
        LocalDate newDate = selectedDate.plusDays(days);
        setDate(R.id.tvDate, newDate.getYear(), newDate.getMonthOfYear() - 1, newDate.getDayOfMonth());
    }
    /**
     * month is zero-based, so 0 means January. The tvDate branch sets selectedDate and startDate
     * together, refreshes all three labels, turns both forward arrows back on and recomputes the
     * duration. The other branches change one date. Then, for a record that is not tracking, the
     * forward arrows are disabled when selectedDate is today.
     */
    public void setDate(int viewId, int year, int month, int day) {
        if (viewId == R.id.tvDate) {
            startDate = selectedDate = new LocalDate(year, month + 1, day);

            tvDate.setText(DatePatterns.formatDate(selectedDate));
            tvStartDate.setText(DatePatterns.formatDate(startDate));
            tvEndDate.setText(DatePatterns.formatDate(endDate));

            btnDateForward.setAlpha(1f);
            btnDateForward.setClickable(true);
            btnStartDateForward.setAlpha(1f);
            btnStartDateForward.setClickable(true);
            updateDuration(startDate, startTime, endDate, endTime);
            updateTimeColors();
            return;
        } else if (viewId == R.id.tvStartDate) {
            startDate = new LocalDate(year, month + 1, day);
        } else if (viewId == R.id.tvEndDate) {
            endDate = new LocalDate(year, month + 1, day);
        }

        tvDate.setText(DatePatterns.formatDate(selectedDate));
        tvStartDate.setText(DatePatterns.formatDate(startDate));
        tvEndDate.setText(DatePatterns.formatDate(endDate));

        if (!tracking && selectedDate.equals(LocalDate.now())) {
            btnDateForward.setAlpha(0.4f);
            btnDateForward.setClickable(false);
            btnStartDateForward.setAlpha(0.4f);
            btnStartDateForward.setClickable(false);
        } else {
            btnDateForward.setAlpha(1f);
            btnDateForward.setClickable(true);
            btnStartDateForward.setAlpha(1f);
            btnStartDateForward.setClickable(true);
        }
        updateDuration(startDate, startTime, endDate, endTime);
        updateTimeColors();
    }
    /**
     * Splits the time into hour, minute and second and sends it through applyTime, so changes made
     * in code get the same formatting and recomputation as a picked value.
     */
    public final void setTime(int viewId, LocalTime time) {
        applyTime(viewId, time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute());
    }
    /**
     * Waits until all four values are present. For example, start at 22:00 on day D and end at
     * 01:30 on D+1 gives 12,600,000 ms (3h30m). An end before the start gives a negative Duration,
     * which setDuration stores as zero.
     */
    public final void updateDuration(@Nullable LocalDate startDate, @Nullable LocalTime startTime,
                                @Nullable LocalDate endDate, @Nullable LocalTime endTime) {

        if (startDate == null || startTime == null || endDate == null || endTime == null) {
            return;
        }
        DateTime start = startDate.toDateTime(startTime);
        DateTime end = endDate.toDateTime(endTime);
        setDuration(new Duration(start, end));
    }
    /**
     * Every date picker opens on selectedDate, even for the start and end rows; the captured
     * viewId sends the result to the right date. For a running record, the latest selectable day
     * is today.
     */
    public final void showDatePicker(int viewId) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(tvDate.getContext(),
                (view, year, month, dayOfMonth) -> onDatePicked(viewId, view, year, month, dayOfMonth),
                selectedDate.getYear(),
                selectedDate.getMonthOfYear() - 1,
                selectedDate.getDayOfMonth());

        if (tracking) {
            datePickerDialog.getDatePicker().setMaxDate(new LocalTime().toDateTimeToday().getMillis());
        }
        datePickerDialog.show();
    }
    /**
     * Performs the same steps as onTimePicked. The duration case reads the time as milliseconds of
     * the day; the time cases store the value, reformat its label, recompute the duration and
     * recolour.
     */
    public void applyTime(int viewId, int hour, int minute, int second) {
        if (viewId == R.id.chrRecordDuration) {
            setDuration(new Duration(new LocalTime(hour, minute, second).getMillisOfDay()));
        } else if (viewId == R.id.tvEndTime) {
            this.endTime = new LocalTime(hour, minute, second);

            tvEndTime.setText(DatePatterns.formatTime(endTime, settingsViewModel.isEnabledSetting()));
            updateDuration(startDate, startTime, endDate, endTime);
            updateTimeColors();
        } else if (viewId == R.id.tvStartTime) {
            this.startTime = new LocalTime(hour, minute, second);
            tvStartTime.setText(DatePatterns.formatTime(startTime, settingsViewModel.isEnabledSetting()));
            updateDuration(startDate, startTime, endDate, endTime);
            updateTimeColors();
        }
    }
    /**
     * A null time opens the picker at the current time. Seconds are enabled so that a duration can
     * be set to the second. The tag carries viewId to tell the dialogs apart.
     */
    public final void showTimePicker(int viewId, @Nullable LocalTime time, boolean is24HourMode) {

        if (time == null) {
            time = LocalTime.now();
        }

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> onTimePicked(viewId, view, hourOfDay, minute, second),
                time.hourOfDay().get(), time.minuteOfHour().get(), time.secondOfMinute().get(), is24HourMode);
        timePickerDialog.setThemeDark(settingsViewModel.isDarkMode());
        timePickerDialog.enableSeconds(true);
        timePickerDialog.show(getParentFragmentManager(), "TimePickerDialog=" + viewId);
    }

    /**
     * Request 14 comes from the options sheet opened in onViewCreated: choosing delete removes the
     * record, shows a toast and closes the screen. Request 15 opens the project picker with
     * request code 21, whose result onFragmentResult handles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 14) {
                if (data != null) {
                    int clickedId = data.getIntExtra("KEY_ID_CLICKED", -1);
                    if (clickedId == R.id.reiDelete) {
                        recordViewModel.repository.removeRecord(recordId);
                        AppUtils.showCustomToast(fbSave.getContext(),
                                R.string.record_deleted, R.drawable.ic_record_deleted);
                        navController.popBackStack();
                    }
                }
            } else if (requestCode == 15) {
                PickProjectBottomSheetFragment fragment = new PickProjectBottomSheetFragment();
                fragment.setTargetFragment(this, 21);
                fragment.show(getParentFragmentManager(), null);
            }
        }
    }


    /**
     * One handler serves all the listed controls. The start-date arrows behave like the single
     * date arrows, because shiftDate moves startDate together with selectedDate. Duration and time
     * arrows step by 5 minutes.
     */
    @OnClick({R.id.tvDate, R.id.btnDateForward, R.id.btnDateBack,
            R.id.btnStartDateForward, R.id.btnStartDateBack, R.id.tvStartDate, R.id.tvEndDate,
            R.id.btnEndDateForward, R.id.btnEndDateBack,
            R.id.chrRecordDuration, R.id.btnDurationForward, R.id.btnDurationBack,
            R.id.tvStartTime, R.id.tvEndTime,
            R.id.btnEndTimeForward, R.id.btnEndTimeBack, R.id.btnStartTimeForward, R.id.btnStartTimeBack,
            R.id.vgSelectProject})
    public void onClick(View v) {
        taskPickPending = true;
        switch (v.getId()) {
            case R.id.btnDateBack:
            case R.id.btnStartDateBack: {
                shiftDate(-1);
                break;
            }
            case R.id.btnDateForward:
            case R.id.btnStartDateForward: {
                shiftDate(1);
                break;
            }
            case R.id.btnEndDateForward: {
                shiftEndDate(1);
                break;
            }
            case R.id.btnEndDateBack: {
                shiftEndDate(-1);
                break;
            }
            case R.id.btnDurationForward: {
                adjustDuration(5);
                break;
            }
            case R.id.btnDurationBack: {
                adjustDuration(-5);
                break;
            }
            case R.id.btnStartTimeBack: {
                // plusMinutes wraps within the day: 00:02 moved back 5 minutes becomes 23:57, and
                // no date changes.
                setTime(R.id.tvStartTime, startTime.plusMinutes(-5));
                break;
            }
            case R.id.btnStartTimeForward: {
                setTime(R.id.tvStartTime, startTime.plusMinutes(5));
                break;
            }
            case R.id.btnEndTimeForward: {
                if (endTime != null) {
                    setTime(R.id.tvEndTime, endTime.plusMinutes(5));
                }
                break;
            }
            case R.id.btnEndTimeBack: {
                if (endTime != null) {
                    setTime(R.id.tvEndTime, endTime.plusMinutes(-5));
                }
                break;
            }
            // Opens the task picker for the current project, and only when a project is known; its
            // result also returns under request code 21.
            case R.id.vgSelectProject: {

                taskPickPending = false;
                if (projectId != null) {
                    PickTaskBottomSheetFragment fragment = PickTaskBottomSheetFragment.newInstance(projectId, false);
                    fragment.setTargetFragment(this, 21);
                    fragment.show(getParentFragmentManager(), null);
                }
                break;
            }
            case R.id.tvDate:
                showDatePicker(R.id.tvDate);
                break;
            case R.id.tvStartDate:
                showDatePicker(R.id.tvStartDate);
                break;
            case R.id.tvEndDate:
                showDatePicker(R.id.tvEndDate);
                break;
            case R.id.chrRecordDuration:
                // The duration is shown as a time of day, always in 24-hour mode, because it stays
                // below one day.
                showTimePicker(R.id.chrRecordDuration, LocalTime.fromMillisOfDay(duration.getMillis()), true);
                break;
            case R.id.tvStartTime:
                showTimePicker(R.id.tvStartTime, startTime, settingsViewModel.isEnabledSetting());
                break;
            case R.id.tvEndTime:
                showTimePicker(R.id.tvEndTime, endTime, settingsViewModel.isEnabledSetting());
                break;
        }
    }

    /**
     * containsKey is checked because getLong returns 0 for a missing key, which would otherwise
     * look like a real id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsViewModel = getViewModel(SettingsViewModel.class);
        recordViewModel = getViewModel(RecordViewModel.class);
        projectViewModel = getViewModel(ProjectViewModel.class);
        taskDetailViewModel = getViewModel(TaskDetailViewModel.class);

        this.taskId = getArgsOrEmpty().containsKey("KEY_TASK_ID") ? getArgsOrEmpty().getLong("KEY_TASK_ID") : null;
        this.projectId = getArgsOrEmpty().containsKey("KEY_PROJECT_ID") ? getArgsOrEmpty().getLong("KEY_PROJECT_ID") : null;
        this.recordId = getArgsOrEmpty().containsKey("KEY_RECORD_ID") ? getArgsOrEmpty().getLong("KEY_RECORD_ID") : null;

        // On first creation an empty bundle supplies the defaults: zero duration, today for all
        // three dates, and no times.
        Bundle state = savedInstanceState == null ? new Bundle() : savedInstanceState;
        this.duration = new Duration(state.getLong("KEY_SELECTED_DURATION", 0L));
        this.selectedDate = new LocalDate(state.getString("KEY_SELECTED_DATE", new LocalDate().toString()));
        this.startDate = new LocalDate(state.getString("KEY_SELECTED_START_DATE", new LocalDate().toString()));
        this.endDate = new LocalDate(state.getString("KEY_SELECTED_END_DATE", new LocalDate().toString()));

        String startTime = state.getString("KEY_SELECTED_START_TIME", null);
        String endTime = state.getString("KEY_SELECTED_END_TIME", null);
        if (startTime != null) {
            this.startTime = new LocalTime(startTime);
        }
        if (endTime != null) {
            this.endTime = new LocalTime(endTime);
        }

        // Exactly one source is observed, with priority record, then task, then project. A
        // LiveData already held by the view model is reused rather than rebuilt. Observation is
        // tied to the fragment lifecycle, so the bind methods run only after the fragment starts,
        // once the views and the switch listener are in place.
        if (recordId != null) {
            if (recordViewModel.recordLive == null) {
                recordViewModel.recordLive = recordViewModel.repository.observeItem(recordId);
            }
            recordViewModel.recordLive.observe(this, this::bindRecord);
        } else if (taskId != null) {
            if (taskDetailViewModel.task == null) {
                taskDetailViewModel.task = taskDetailViewModel.repository.observeTaskDetail(taskId);
            }
            taskDetailViewModel.task.observe(this, this::bindTask);
        } else if (projectId != null) {
            projectViewModel.getProject(projectId).observe(this, this::bindProject);
        }
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_record, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    /**
     * Dates and times are stored as their ISO strings, which the LocalDate and LocalTime
     * constructors in onCreate parse back. A null time is saved as null, so onCreate leaves that
     * field unset.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong("KEY_SELECTED_DURATION", duration.getMillis());
        outState.putString("KEY_SELECTED_DATE", selectedDate.toString());
        outState.putString("KEY_SELECTED_START_DATE", startDate.toString());
        outState.putString("KEY_SELECTED_END_DATE", endDate.toString());
        outState.putString("KEY_SELECTED_START_TIME", startTime == null ? null : startTime.toString());
        outState.putString("KEY_SELECTED_END_TIME", endTime == null ? null : endTime.toString());
        super.onSaveInstanceState(outState);
    }
    /**
     * Shows the restored values, refreshes the chronometer and arrow limits through setDuration,
     * and only then attaches the switch listener.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        actionBar.setTitle(recordId != null ? R.string.title_edit_record : R.string.title_new_record);
        tvDate.setText(selectedDate == null ? null : DatePatterns.formatDate(selectedDate));
        tvStartDate.setText(selectedDate == null ? null : DatePatterns.formatDate(startDate));
        tvEndDate.setText(selectedDate == null ? null : DatePatterns.formatDate(endDate));
        tvStartTime.setText(startTime == null ? null : DatePatterns.formatTime(startTime, settingsViewModel.isEnabledSetting()));
        tvEndTime.setText(endTime == null ? null : DatePatterns.formatTime(endTime, settingsViewModel.isEnabledSetting()));

        vPeriodContainer.setVisibility(swTimePeriod.isChecked() ? View.VISIBLE : View.GONE);
        setDuration(duration);
        swTimePeriod.setOnCheckedChangeListener((cb, isChecked) -> onPeriodToggled(cb, isChecked));

        // The delete option exists only for a saved record; its choice returns through
        // onActivityResult with request 14.
        if (recordId != null) {
            actionBar.setOnOptionsClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    final ArrayList<OptionItem> options = new ArrayList<>();
                    options.add(OptionItem.headerItem(R.string.options));
                    options.add(OptionItem.item(R.id.reiDelete, R.string.delete_record));

                    final SimpleOptionsBottomDialogFragment f = SimpleOptionsBottomDialogFragment.newInstance(options);
                    f.setTargetFragment(RecordFragment.this, 14);
                    f.show(getParentFragmentManager(), null);
                }
            });
        }

        // trackingStarted is true for a running record whose start on selectedDate has already
        // passed. Such a record may be saved with no duration, while any other entry needs more
        // than 1000 ms.
        fbSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final DateTime startDateTime = startTime != null ? selectedDate.toDateTime(startTime) : null;
                final boolean trackingStarted = tracking && startDateTime != null && startDateTime.isBefore(
                        DateTime.now());

                // For example, a period whose end is before its start leaves the duration at 0 and
                // is rejected here.
                if (duration.getMillis() <= 1000 && !trackingStarted) {
                    AppUtils.showCustomToast(fbSave.getContext(),
                            R.string.duration_cannot_be_less_than_one_minute, R.drawable.ic_task_duration);
                } else {
                    // An existing record is edited only once its LiveData holds a value; otherwise
                    // nothing is saved, but the screen still closes below.
                    if (recordId != null) {
                        if (recordViewModel.recordLive != null && recordViewModel.recordLive.getValue() != null) {
                            // Start and end times are passed only while the period switch is on;
                            // otherwise the record is stored as a plain duration.
                            if (swTimePeriod.isChecked()) {
                                recordViewModel.editRecord(recordId,
                                        projectId, taskId,
                                        duration, selectedDate,
                                        startTime, endTime
                                );
                            } else {
                                recordViewModel.editRecord(recordId,
                                        projectId, taskId,
                                        duration, selectedDate,
                                        null, null
                                );
                            }
                            if (getTargetFragment() != null && recordId == null) {
                                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                            }
                        }

                    } else if (projectId != null) {
                        // A new record is stored only when a project is known.
                        if (swTimePeriod.isChecked()) {
                            recordViewModel.repository.addManualRecord(projectId, taskId,
                                    duration, selectedDate,
                                    startTime, endTime);
                        } else {
                            recordViewModel.repository.addManualRecord(projectId, taskId,
                                    duration, selectedDate,
                                    null, null);
                        }
                    }
                    // The target fragment, if any, receives RESULT_OK with no data.
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                    // The screen stays open after the too-short toast, so the entry can be mended.
                    getNavController(RecordFragment.this).popBackStack();
                }
            }
        });

        // Reveals the separate start and end date rows; onPeriodToggled also shows them when a
        // period crosses midnight.
        btnSetMultiDayRecord.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                setMultiDayVisible(true);
            }
        });
    }

    /**
     * Returns the field set in onViewCreated, which is null before that call.
     */
    public static NavController getNavController(RecordFragment f) {
        return f.navController;
    }
}
