/*
 * Pop-up for an AverageDurationComponent that compares the tracked duration of a date range with
 * the previous period of equal length. The constructor does all the work. It derives previousStart
 * and previousEnd, shows the layout and resets the progress chips. It then labels the previous
 * period, picks the single-day or multi-day layout, and subscribes the show methods to view model
 * queries. Each show method ignores null values, so a view keeps its prior content until real data
 * arrives. Multi-day ranges also get the all-days duration section and a second progress query.
 */
package com.valnotor.app.components.view.reports;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.TrackedDurationViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.valnotor.framework.components.widget.view.ProgressChipView;

import com.app.core.common.datetime.DatePatterns;
import app.main.ui.screens.reports.filter.popup.RangePopup;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class AverageDurationPopUp extends RangePopup {

    @BindView(R.id.chr_duration)
    public LabeledChronometerView chrAvgDuration;
    @BindView(R.id.pcv_progress)
    public ProgressChipView pcvAvgProgress;
    @BindView(R.id.pcv_progress_all_days)
    public ProgressChipView pcvProgressAllDays;
    @BindView(R.id.tv_duration_all_days)
    public TextView tvAvgAllDuration;
    @BindView(R.id.tv_duration_title)
    public TextView tvAvgDurationTitle;
    @BindView(R.id.tv_previous_period)
    public TextView tvPreviousPeriod;
    @BindView(R.id.tv_previous_period_all_days)
    public TextView tvPreviousPeriodAllDays;
    @BindView(R.id.tv_window_header)
    public TextView tvWindowHeader;
    @BindView(R.id.v_delimeter)
    public View vDelimiter;
    @BindView(R.id.vg_duration_all_days_container)
    public ViewGroup vgAvgAllDaysContainer;
    @BindView(R.id.vg_popup_content)
    public ViewGroup vgPopupContent;
    @BindView(R.id.vg_progress_container)
    public ViewGroup vgProgressContainer;
    @BindView(R.id.vg_progress_container_all_days)
    public ViewGroup vgProgressContainerAllDays;

    /**
     * Owning component; it supplies the view model and the parent fragment whose lifecycle bounds
     * the observers.
     */
    public FragmentComponent component;
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate previousStart;
    public LocalDate previousEnd;
    public TrackedDurationViewModel viewModel;

    /**
     * Shows the all-days duration as formatted elapsed text rather than as a running chronometer.
     */
    private void showAvgAllDuration(Duration duration) {
        if (duration != null) {
            tvAvgAllDuration.setText(DatePatterns.formatElapsed(duration));
        }
    }

    /**
     * Each progress container is hidden in the constructor and becomes visible only when its first
     * non-null percentage arrives.
     */
    private void showAverageProgress(Integer progress) {
        if (progress != null) {
            pcvAvgProgress.setPercentage(progress);
            vgProgressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showAllDaysProgress(Integer progress) {
        if (progress != null) {
            pcvProgressAllDays.setPercentage(progress);
            vgProgressContainerAllDays.setVisibility(View.VISIBLE);
        }
    }

    private void updateAvgChronometer(Duration duration) {
        if (duration != null) {
            chrAvgDuration.setBase(SystemClock.elapsedRealtime() - duration.getMillis());
        }
    }

    public AverageDurationPopUp(Activity activity, FragmentComponent component, LocalDate startDate, LocalDate endDate) {
        this.component = component;
        this.startDate = startDate;
        this.endDate = endDate;

        // Previous period of the same length, ending the day before startDate
        this.previousStart = startDate.minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);
        // Both ends shift back by the range's inclusive length. A range from day 10 to day 16 has
        // daysBetween 6, so it moves 7 days back to day 3 through day 9.
        this.previousEnd = endDate.minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);

        // Runs before the lines below, which all use the pop-up's views.
        show(activity, R.layout.popup_avg_tag_duration);
        viewModel = component.getViewModel(TrackedDurationViewModel.class);

        // Both chips start empty and their containers hidden, so no stale percentage shows before
        // the queries deliver.
        pcvAvgProgress.showEmptyState();
        pcvProgressAllDays.showEmptyState();
        vgProgressContainer.setVisibility(View.GONE);
        vgProgressContainerAllDays.setVisibility(View.GONE);

        pcvProgressAllDays.showEmptyState();
        tvPreviousPeriod.setText(DatePatterns.formatDateRange(previousStart, previousEnd));
        tvPreviousPeriodAllDays.setText(DatePatterns.formatDateRange(previousStart, previousEnd));

        // Same one-day threshold as AverageDurationComponent, so the pop-up and the component
        // switch between single-day and multi-day layouts at the same range length.
        if (endDate.toDateTimeAtStartOfDay().getMillis() - startDate.toDateTimeAtStartOfDay().getMillis() > DateTimeConstants.MILLIS_PER_DAY) {
            tvAvgDurationTitle.setText(R.string.tracked_duration_all_days);
            vgAvgAllDaysContainer.setVisibility(View.VISIBLE);
            vDelimiter.setVisibility(View.VISIBLE);
            tvWindowHeader.setVisibility(View.VISIBLE);
        } else {
            tvAvgDurationTitle.setText(R.string.total);
            vgAvgAllDaysContainer.setVisibility(View.GONE);
            vDelimiter.setVisibility(View.GONE);
            tvWindowHeader.setVisibility(View.GONE);
            // In a single-day range the all-days progress is never queried, so this container must
            // stay hidden.
            vgProgressContainerAllDays.setVisibility(View.GONE);
        }

        // All observers are bound to the parent fragment's lifecycle; they are also removed while
        // the pop-up's content is off the window and added again when it is shown.
        Fragment parentFragment = component.getParentFragment();
        observeWhileShown(viewModel.queryDuration(startDate, endDate), parentFragment, this::updateAvgChronometer);
        observeWhileShown(viewModel.queryDurationBetween(startDate, endDate,true), parentFragment, this::showAvgAllDuration);
        observeWhileShown(viewModel.queryProgress(startDate, endDate, previousStart, previousEnd, false), parentFragment, this::showAverageProgress);

        // The all-days progress query is made only for multi-day ranges; single-day ranges skip it
        // entirely.
        if (endDate.toDateTimeAtStartOfDay().getMillis() - startDate.toDateTimeAtStartOfDay().getMillis() > DateTimeConstants.MILLIS_PER_DAY) {
            observeWhileShown(viewModel.queryProgress(startDate, endDate, previousStart, previousEnd, true), parentFragment, this::showAllDaysProgress);
        }

        vgPopupContent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Tapping anywhere on the content closes the pop-up; popupWindow is inherited from
                // RangePopup.
                popupWindow.dismiss();
            }
        });
    }
}
