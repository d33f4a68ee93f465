/*
 * Shows how recorded time splits across projects for a chosen date range, as a pie chart above a
 * list. onCreate waits for the first record date, then loadPeriod takes the range from saved state
 * or fragment arguments and hands it to onRangeSelected. onRangeSelected swaps the observed
 * durations LiveData, and each emission redraws the list and chart in updateProjectList. Chart and
 * list share the adapter's selectedPosition, with slice x and list position mirrored: x = count -
 * 1 - position. The adapter is built in onAttach so that onViewCreated can attach it and wire its
 * click listener.
 */
package com.valnotor.app.fragment.reports;

import org.joda.time.LocalDate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.ProjectsReportAdapter;
import com.valnotor.app.domain.viewmodel.DurationPerProjectsViewModel;
import com.valnotor.app.domain.viewmodel.FirstRecordViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.ReportsActionBar;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.app.core.common.datetime.UiHelpers;
import com.app.core.common.datetime.DatePatterns;
import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;
import app.main.ui.screens.reports.filter.RangePreset;
import app.main.ui.screens.reports.filter.popup.ReportFilterListener;

public class ProjectsReportFragment extends BoostedFragment implements ReportFilterListener {

    @BindView(R.id.actionBar)
    public ReportsActionBar actionBar;

    @BindView(R.id.chartProjects)
    public PieChart chartProjects;

    @BindView(R.id.rvProjectsList)
    public RecyclerView rvProjectsList;

    @BindView(R.id.vgEmptyRecordsLayout)
    public ViewGroup vgEmptyRecordsLayout;

    public NavController navController;

    public ProjectsReportAdapter adapter;

    public LocalDate startDate;
    public LocalDate endDate;
    public LocalDate firstRecordDate;
    public RangePreset reportPeriod;
    public DurationPerProjectsViewModel durationViewModel;
    /**
     * Kept so the previous range's observation can be removed before a new range is observed;
     * otherwise emissions for an old range would keep overwriting the list.
     */
    private LiveData<List<ProjectDurationSummary>> durationsLiveData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_projects_report, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        durationViewModel = getViewModel(DurationPerProjectsViewModel.class);

        FirstRecordViewModel firstRecordViewModel = getViewModel(FirstRecordViewModel.class);
        // The saved bundle from onCreate is captured for loadPeriod. With the fragment as
        // lifecycle owner the callback runs only once the fragment is started, after onViewCreated
        // has bound the views that onRangeSelected touches, and it may run again whenever the
        // first record changes.
        firstRecordViewModel.getFirstRecord().observe(this, (firstRecordDate) -> loadPeriod(savedInstanceState, firstRecordDate));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        navController = Navigation.findNavController(view);

        // region Chart Init
        chartProjects.highlightValue(null);
        chartProjects.setData(null);
        chartProjects.setNoDataText(null);
        chartProjects.setDescription(null);
        chartProjects.getLegend().setEnabled(false);
        chartProjects.setRotationEnabled(false);
        chartProjects.setDrawCenterText(true);
        chartProjects.setCenterTextSize(11);
        chartProjects.setCenterTextColor(ContextCompat.getColor(actionBar.getContext(), R.color.text_secondary));
        chartProjects.animateXY(1500, 1500);
        chartProjects.setHoleColor(ContextCompat.getColor(actionBar.getContext(), R.color.surface));
        chartProjects.setHoleRadius(70);
        chartProjects.setTransparentCircleRadius(70);
        chartProjects.setMinOffset(Utils.FLOAT_EPSILON);
        // endregion

        rvProjectsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter already exists here because onAttach runs before onViewCreated.
        rvProjectsList.setAdapter(adapter);

        actionBar.setOnPeriodButtonClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The popup gets the first record date and the current range, and this fragment is
                // passed as its listener, so a chosen range comes back through onRangeSelected.
                AppUtils.showDatePeriodPopUp(actionBar, getActivity(), ProjectsReportFragment.this, firstRecordDate, startDate, endDate, getPremiumStatus(), ProjectsReportFragment.this);
            }
        });

        chartProjects.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Turns the slice x back into a list position: with 4 projects, tapping slice x =
                // 0 selects row 3.
                adapter.selectedPosition = adapter.getItemCount() - 1 - (int) h.getX();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected() {
                // -1 means no row is highlighted in the adapter.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        });

        // List taps only move the chart highlight. highlightProject passes callListener = true, so
        // the chart listener above sets selectedPosition, and both views change from that one
        // place.
        adapter.clickListener = (Integer index) -> highlightProject(index);
    }

    @Override
    public void onDismiss() {
        // The custom-range promo row of the period picker leads to the premium page.
        navController.navigate(R.id.premiumFragment, null, AppUtils.createNavOptions());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Built here rather than in onViewCreated, so the same adapter and its data outlive view
        // recreation.
        adapter = new ProjectsReportAdapter();
        adapter.highlightSelected = true;
    }

    // region State Handling

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Dates are stored as start-of-day millis and rebuilt from the bundle in loadPeriod.
        // Nothing is stored before loadPeriod has set the fields.
        if (startDate != null) {
            // startDate, endDate and reportPeriod are always set together in onRangeSelected, so a
            // non-null startDate means the other two can be written as well.
            outState.putLong("KEY_START_DATE", startDate.toDateTimeAtStartOfDay().getMillis());
            outState.putLong("KEY_END_DATE", endDate.toDateTimeAtStartOfDay().getMillis());
            outState.putString("KEY_REPORT_PERIOD", reportPeriod.name);
        }
        super.onSaveInstanceState(outState);
    }

    // endregion

    private void loadPeriod(Bundle savedInstanceState, LocalDate firstRecordDate) {
        this.firstRecordDate = firstRecordDate;
        // A later first record date, sent again as records change, keeps the range already shown.
        if (startDate != null)
            return;

        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_START_DATE")) {
            // A missing period key reads as an empty string, which is what RangePreset.toValueOf
            // receives.
            reportPeriod = RangePreset.toValueOf(savedInstanceState.getString("KEY_REPORT_PERIOD", ""));
            startDate = new LocalDate(UiHelpers.getDateMillis(savedInstanceState, "KEY_START_DATE"));
            endDate = new LocalDate(UiHelpers.getDateMillis(savedInstanceState, "KEY_END_DATE"));

        } else {
            // Without saved state, the range comes from the fragment arguments, or from an empty
            // bundle when there are none.
            reportPeriod = RangePreset.toValueOf(getArgsOrEmpty().getString("KEY_REPORT_PERIOD", ""));
            startDate = new LocalDate(UiHelpers.getDateMillis(getArgsOrEmpty(), "KEY_START_DATE"));
            endDate = new LocalDate(UiHelpers.getDateMillis(getArgsOrEmpty(), "KEY_END_DATE"));
        }

        // onRangeSelected observes the range's durations.
        onRangeSelected(reportPeriod, startDate, endDate);
    }

    private void updateProjectList(List<ProjectDurationSummary> projectDurations) {
        // With no data the empty layout is shown and the chart and list are cleared.
        if (projectDurations == null || projectDurations.isEmpty()) {
            vgEmptyRecordsLayout.setVisibility(View.VISIBLE);
            adapter.projects = new ArrayList<>();
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            chartProjects.clear();
            return;
        } else {
            vgEmptyRecordsLayout.setVisibility(View.GONE);
        }

        // New data resets any selection, because an old row index may point at a different
        // project, or past the end, in the new list.
        adapter.projects = projectDurations;
        adapter.notifyDataSetChanged();
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();

        PieDataSet pieDataSet = new PieDataSet(AppUtils.toPieEntries(projectDurations), null);
        pieDataSet.setDrawValues(false);
        pieDataSet.setHighlightEnabled(true);

        // Slices are drawn in reverse list order, so colors are collected the same way
        ArrayList<Integer> colors = new ArrayList<>();
        // With projects A, B, C the colors list becomes C, B, A.
        for (int i = projectDurations.size() - 1; i >= 0; i--)
            colors.add(projectDurations.get(i).projectColor);
        pieDataSet.setColors(colors);

        PieData pieData = new PieData();
        pieData.addDataSet(pieDataSet);

        chartProjects.setData(pieData);
        chartProjects.notifyDataSetChanged();
        chartProjects.invalidate();
        chartProjects.setVisibility(View.VISIBLE);

        // The center text formats the first summary's totalDuration; get(0) cannot fail here
        // because the empty case returned above.
        chartProjects.setCenterText(DatePatterns.formatElapsed(projectDurations.get(0).totalDuration));
    }

    /**
     * A tap on the row that is already selected clears the highlight. Any other row maps to slice
     * x = count - index - 1, so with 4 projects row 1 highlights x = 2.
     */
    private void highlightProject(Integer index) {
        if (adapter.selectedPosition == index)
            chartProjects.highlightValue(null, true);
        else
            chartProjects.highlightValue(adapter.getItemCount() - index - 1, 0, true);
    }

    @Override
    public void onRangeSelected(RangePreset reportPeriod, LocalDate startDate, LocalDate endDate) {
        this.reportPeriod = reportPeriod;
        this.startDate = startDate;
        this.endDate = endDate;

        actionBar.setPeriodSelectorText(DatePatterns.formatDateRange(startDate, endDate));

        String periodTitle = AppUtils.getPeriodTitle(reportPeriod, actionBar.getContext());
        // Presets without a title hide the label instead of showing an empty one.
        if (AppUtils.isNullOrEmpty(periodTitle))
            actionBar.getPeriodLabel().setVisibility(View.GONE);
        else {
            actionBar.setPeriodLabelText(periodTitle);
            actionBar.getPeriodLabel().setVisibility(View.VISIBLE);
        }

        if (durationsLiveData != null)
            durationsLiveData.removeObservers(this);
        durationsLiveData = durationViewModel.getDurations(this.endDate, this.startDate);
        durationsLiveData.observe(this, this::updateProjectList);

        // Lets a target fragment that also implements ReportFilterListener follow the same range.
        if (getTargetFragment() != null && getTargetFragment() instanceof ReportFilterListener)
            ((ReportFilterListener) getTargetFragment()).onRangeSelected(this.reportPeriod, this.startDate, this.endDate);
    }

}
