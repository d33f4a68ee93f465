/*
 * Shows a popup for a chosen date range with a tracked-project count, plus a progress chip that
 * compares the range with the period of equal length just before it. The constructor works out the
 * previous range and shows the layout. It then subscribes two callbacks: one fills the count text,
 * the other shows or hides the progress block. The progress source is kept on the shared view
 * model together with the four dates it was built for, so reopening for the same ranges reuses it
 * instead of asking the repository again.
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
import com.valnotor.app.domain.viewmodel.TrackedProjectsViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.valnotor.framework.components.widget.view.ProgressChipView;

import com.app.core.common.datetime.DatePatterns;
import app.main.ui.screens.reports.filter.popup.RangePopup;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class TrackedProjectsPopUp extends RangePopup {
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
    public TrackedProjectsViewModel viewModel;
    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate previousStartDate;
    public LocalDate previousEndDate;

    public TrackedProjectsPopUp(Activity activity, FragmentComponent fragmentComponent, LocalDate startDate, LocalDate endDate) {
        this.fragmentComponent = fragmentComponent;
        this.startDate = startDate;
        this.endDate = endDate;
        // Shift back by the inclusive length of the range. For a start on day 8 and an end on day
        // 14, daysBetween gives 6, plus 1 is 7, so the previous range runs from day 1 to day 7: it
        // ends the day before the current one starts, with no overlap.
        this.previousStartDate = startDate.minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);
        this.previousEndDate = endDate.minusDays(Days.daysBetween(startDate, endDate).getDays() + 1);

        // The bound view fields are first read after this call, which is given the layout they
        // come from, so it has to stay ahead of them.
        this.show(activity, R.layout.view_tracked_projects_popup);

        this.viewModel = fragmentComponent.getViewModel(TrackedProjectsViewModel.class);
        // Until a progress value arrives, the chip shows its empty state and its container stays
        // hidden.
        this.pcvAvgProgress.showEmptyState();
        this.vgProgressContainer.setVisibility(View.GONE);
        this.tvPreviousPeriod.setText(DatePatterns.formatDateRange(previousStartDate, previousEndDate));
        this.tvValueDescription.setText(R.string.tracked_projects);

        Fragment parentFragment = fragmentComponent.getParentFragment();

        // Observers are tied to the parent fragment's lifecycle; they are also removed while this
        // popup's content is off the window and added again when it is shown.
        observeWhileShown(viewModel.queryProjects(startDate, endDate), parentFragment, this::updateValue);
        // Reload the progress only when the cached one belongs to other periods
        if (viewModel.averageProgress == null ||
                !startDate.equals(viewModel.startDate) || !endDate.equals(viewModel.endDate) ||
                !previousStartDate.equals(viewModel.previousStartDate) || !previousEndDate.equals(viewModel.previousEndDate)
        ) {
            // Storing the dates next to the new source lets the check above recognise it when the
            // popup is opened again.
            viewModel.startDate = startDate;
            viewModel.endDate = endDate;
            viewModel.previousStartDate = previousStartDate;
            viewModel.previousEndDate = previousEndDate;

            viewModel.averageProgress = viewModel.repository.getCompletedTaskCount(
                    startDate, endDate,
                    previousStartDate, previousEndDate
            );
        }
        // Observes whichever source is cached now, whether just built or reused.
        observeWhileShown(viewModel.averageProgress, parentFragment, this::updateProgress);

        // Tapping the content area closes the popup.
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
     * A null count is ignored, so the text keeps whatever it last showed.
     */
    private void updateValue(Integer value) {
        if (value != null) {
            this.tvValue.setText(String.valueOf(value));
        }
    }

    /**
     * A null progress puts the chip back into its empty state and hides the block, so a later null
     * undoes an earlier value.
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
