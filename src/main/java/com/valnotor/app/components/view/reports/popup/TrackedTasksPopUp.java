/*
 * Shows a popup with the number of tracked tasks in a date range, plus a progress chip that
 * compares the range with the equally long period just before it. After computing the previous
 * range and showing the layout, the constructor subscribes two callbacks: one writes the count,
 * the other reveals or hides the progress block. The progress source is cached on the shared view
 * model along with the four dates it covers. A reopening for identical ranges therefore observes
 * the cached source, and the repository is not called again.
 */
package com.valnotor.app.components.view.reports.popup;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.TrackedTasksViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.valnotor.framework.components.widget.view.ProgressChipView;

import com.app.core.common.datetime.DatePatterns;
import app.main.ui.screens.reports.filter.popup.RangePopup;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class TrackedTasksPopUp extends RangePopup {
    @BindView(R.id.vg_popup_content)
    public ViewGroup vgPopupContent;
    @BindView(R.id.vg_progress_container)
    public ViewGroup vgProgressContainer;
    @BindView(R.id.pcv_avg_progress)
    public ProgressChipView pcvAvgProgress;
    @BindView(R.id.tv_previous_period)
    public TextView tvPreviousPeriod;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_value_description)
    public TextView tvValueDescription;
    public FragmentComponent fragmentComponent;
    public TrackedTasksViewModel viewModel;
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate previousStartDate;
    public LocalDate previousEndDate;

    public TrackedTasksPopUp(Activity activity, FragmentComponent fragmentComponent, LocalDate startDate, LocalDate endDate) {
        this.fragmentComponent = fragmentComponent;
        this.startDate = startDate;
        this.endDate = endDate;
        // Both ends move back by the inclusive day count. For a range from day 15 to day 21,
        // daysBetween is 6 and the step is 7, so the previous range is day 8 to day 14, the week
        // directly before it.
        this.previousStartDate = startDate.minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);
        this.previousEndDate = endDate.minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);

        // The view fields are used only after this call, which receives their layout, so the order
        // must be kept.
        this.show(activity, R.layout.view_tracked_projects_popup);

        this.viewModel = fragmentComponent.getViewModel(TrackedTasksViewModel.class);
        // The progress block starts empty and hidden, and only a non-null value makes it visible.
        this.pcvAvgProgress.showEmptyState();
        this.vgProgressContainer.setVisibility(View.GONE);
        this.tvPreviousPeriod.setText(DatePatterns.formatDateRange(previousStartDate, previousEndDate));
        this.tvValueDescription.setText(R.string.tracked_tasks);

        Fragment parentFragment = fragmentComponent.getParentFragment();

        // Observers follow the parent fragment's lifecycle; they are also removed while the popup
        // content is off the window and added again when it is shown.
        observeWhileShown(viewModel.queryTasks(startDate, endDate), parentFragment, this::updateValue);
        // Reload the progress only when the cached one belongs to other periods
        if (viewModel.averageProgress == null ||
                !startDate.equals(viewModel.startDate) || !endDate.equals(viewModel.endDate) ||
                !previousStartDate.equals(viewModel.previousStartDate) || !previousEndDate.equals(viewModel.previousEndDate)
        ) {
            // Recording the dates with the new source is what lets the check above match it on a
            // later opening.
            viewModel.startDate = startDate;
            viewModel.endDate = endDate;
            viewModel.previousStartDate = previousStartDate;
            viewModel.previousEndDate = previousEndDate;

            viewModel.averageProgress = viewModel.repository.countTasks(
                    startDate, endDate,
                    previousStartDate, previousEndDate
            );
        }
        // Observes the cached source, whether it was just created or left over from an earlier
        // opening.
        observeWhileShown(viewModel.averageProgress, parentFragment, this::updateProgress);

        // A tap on the content area dismisses the popup.
        vgPopupContent.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        popupWindow.dismiss();
                    }
                }
        );
    }

    /**
     * A null count leaves the previous text in place.
     */
    private void updateValue(Integer value) {
        if (value != null) {
            this.tvValue.setText(String.valueOf(value));
        }
    }

    /**
     * A null progress resets the chip to empty and hides the block, so the block is visible only
     * while a value is present.
     */
    private void updateProgress(Integer progress) {
        if (progress != null) {
            this.pcvAvgProgress.setPercentage(progress);
            this.vgProgressContainer.setVisibility(View.VISIBLE);
        } else {
            this.pcvAvgProgress.showEmptyState();
            this.vgProgressContainer.setVisibility(View.GONE);
        }
    }


}
