/*
 * Plots project time totals from startDate to endDate as a bar chart whose bucket size, days,
 * weeks or months, is chosen from the range. onCreate sets the matching title, registers one of
 * setDailyList, setWeeklyList or setMonthlyList through observeRange, then configures the chart
 * and axes. Each callback turns a null list into an empty one, builds a BarDataSet through
 * AppUtils and installs an X-axis formatter for that bucket size. It then passes the set to
 * setChartDataSet, which scales both Y axes and redraws. Both dates must be set before onCreate.
 */
package com.valnotor.app.components.view.reports;

import org.joda.time.LocalDate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.ProjectsCalendarViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.data.local.database.room.model.SortPreferences.ProjectMonthTotal;
import app.data.local.database.room.model.SortPreferences.StartDateProjectTotal;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import tracking.core.ui.widget.chart.duration.AvoidClipXAxisRenderer;
import tracking.core.ui.widget.chart.duration.AvoidClipYAxisRenderer;
import app.main.ui.screens.reports.chart.formatter.AxisFormatters;
import app.main.ui.screens.reports.chart.formatter.TimelineDao;
import app.main.ui.screens.reports.filter.TimeFrequency;
import timer.core.core.core.util.AppUtils;

public class ProjectsCalendarComponent extends FragmentComponent {
    //region Fields
    @BindView(R.id.projectsCalendarChart)
    public BarChart projectsCalendarChart;
    @BindView(R.id.tvProjectsCalendarTitle)
    public TextView tvProjectsCalendarTitle;

    public ProjectsCalendarViewModel projectsCalendarViewModel;
    public SettingsViewModel settingsViewModel;

    public LocalDate startDate;
    public LocalDate endDate;
    //endregion

    //region Public Constructors
    public ProjectsCalendarComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Views are bound at construction, so the chart and title exist before onCreate configures
        // them.
        ButterKnife.bind(this, this);
    }
    //endregion

    //region Private Methods
    private void setChartDataSet(BarDataSet barDataSet) {
        BarData barData = new BarData(barDataSet);
        // Bar width is measured in x-axis units; value text is hidden so only bar heights show.
        barData.setBarWidth(0.5F);
        barData.setDrawValues(false);
        // The same maximum goes to both Y axes so that, whichever axis the set is plotted against,
        // the visible right-axis labels match the bar heights.
        float chartMax = AppUtils.calcAxisMaximum(barDataSet.getValues(), 3, 0);

        // The true flag makes the chart draw exactly the label count that calcLabelStep returns
        // for a target of five over the set's x range.
        projectsCalendarChart.getXAxis().setLabelCount(AppUtils.calcLabelStep(5, barDataSet.getXMin(), barDataSet.getXMax()), true);
        projectsCalendarChart.getAxisRight().setAxisMaximum(chartMax);
        projectsCalendarChart.getAxisLeft().setAxisMaximum(chartMax);
        projectsCalendarChart.setData(barData);
        projectsCalendarChart.invalidate();
    }
    //endregion

    //region Lifecycle Methods
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        projectsCalendarViewModel = getViewModel(ProjectsCalendarViewModel.class);
        settingsViewModel = getViewModel(SettingsViewModel.class);

        //region Set Project List Properties
        switch (TimeFrequency.valueOfTimeFrequency(startDate, endDate)) {
            case DAILY:
                tvProjectsCalendarTitle.setText(R.string.calendar_title_days);
                observeRange(projectsCalendarViewModel.getDailyData(startDate, endDate), owner, this::setDailyList);
                break;
            case WEEKLY:
                tvProjectsCalendarTitle.setText(R.string.calendar_title_weeks);
                observeRange(projectsCalendarViewModel.getWeeklyData(startDate, endDate, settingsViewModel.getSelectedSortOption()), owner, this::setWeeklyList);
                break;
            case MONTHLY:
                tvProjectsCalendarTitle.setText(R.string.calendar_title_months);
                observeRange(projectsCalendarViewModel.getMonthlyData(startDate, endDate), owner, this::setMonthlyList);
                break;
        }

        // With null text the chart draws nothing while no data is set, instead of a placeholder
        // message.
        projectsCalendarChart.setNoDataText(null);
        projectsCalendarChart.setPinchZoom(true);
        projectsCalendarChart.setDoubleTapToZoomEnabled(false);
        projectsCalendarChart.setDrawGridBackground(false);
        projectsCalendarChart.setScaleEnabled(false);
        projectsCalendarChart.setDescription(null);
        projectsCalendarChart.getLegend().setEnabled(false);
        projectsCalendarChart.animateY(1500);
        projectsCalendarChart.setMinOffset(Utils.FLOAT_EPSILON);
        projectsCalendarChart.setExtraBottomOffset(5);
        projectsCalendarChart.setRendererRightYAxis(new AvoidClipYAxisRenderer(projectsCalendarChart, YAxis.AxisDependency.RIGHT));
        projectsCalendarChart.setXAxisRenderer(new AvoidClipXAxisRenderer(projectsCalendarChart));
        // Fit bars widens the x range by half a bar on each side; this matters because the X-axis
        // space at both ends is set to almost zero below.
        projectsCalendarChart.setFitBars(true);
        // Touch is off, so the pinch and scale settings above take no user gestures.
        projectsCalendarChart.setTouchEnabled(false);

        int textColor = ContextCompat.getColor(projectsCalendarChart.getContext(), R.color.text_inactive);

        YAxis leftAxis = projectsCalendarChart.getAxisLeft();
        // A minimum of practically zero keeps bars rising from the baseline, and setChartDataSet
        // later sets the matching maximum.
        leftAxis.setAxisMinimum(Utils.FLOAT_EPSILON);
        leftAxis.setEnabled(false);
        YAxis rightAxis = projectsCalendarChart.getAxisRight();
        rightAxis.setAxisMinimum(Utils.FLOAT_EPSILON);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(true);
        // Exactly three right-axis labels, spread evenly from the minimum to the maximum set in
        // setChartDataSet.
        rightAxis.setLabelCount(3, true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(textColor);
        XAxis xAxis = projectsCalendarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(projectsCalendarChart.getContext(), R.color.calendar_border));
        xAxis.setTextColor(textColor);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setSpaceMin(Utils.FLOAT_EPSILON);
        xAxis.setSpaceMax(Utils.FLOAT_EPSILON);
        //endregion
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
    //endregion

    //region Public Methods
    public void setDailyList(List<ProjectDailyDuration> projectDayList) {
        // An empty list still goes through the builder, so the chart is rebuilt for that case
        // instead of being left unchanged.
        if (projectDayList == null)
            projectDayList = new ArrayList<>();

        BarDataSet barDataSet = AppUtils.buildDailyBarDataSet(projectDayList, startDate, endDate);
        // The formatter is built from this set's values, so it is replaced on every emission along
        // with the data.
        projectsCalendarChart.getXAxis().setValueFormatter(AxisFormatters.createTotalAxisFormatter(barDataSet.getValues()));
        setChartDataSet(barDataSet);
    }

    public void setMonthlyList(List<ProjectMonthTotal> projectMonthList) {
        if (projectMonthList == null)
            projectMonthList = new ArrayList<>();

        //Build chart and X axis values from list
        BarDataSet barDataSet = AppUtils.buildMonthlyBarDataSet(projectMonthList, startDate, endDate);
        // LocalDate(long) reads each x value as milliseconds since the epoch in the default time
        // zone.
        AxisFormatters.Converters converters = new AxisFormatters.Converters() {
            @Override
            public String convert(BigDecimal bigDecimal) {
                // Each x value's long value is formatted with monthFormatter. TimelineDao
                // then maps each bar index to the distinct labels built from these.
                return new LocalDate(bigDecimal.longValue()).toString(AxisFormatters.monthFormatter);
            }
        };
        TimelineDao formatter = new TimelineDao(AxisFormatters.distinctLabels(barDataSet.getValues(), converters));

        projectsCalendarChart.getXAxis().setValueFormatter(formatter);
        setChartDataSet(barDataSet);
    }

    public void setWeeklyList(List<StartDateProjectTotal> projectWeekList) {
        if (projectWeekList == null)
            projectWeekList = new ArrayList<>();

        // Read again on every emission to turn startDate and endDate into week bounds for the
        // builder; onCreate passed the value it read then to getWeeklyData.
        WeekDay sortOption = settingsViewModel.getSelectedSortOption();

        //Build chart and X axis values from list
        BarDataSet barDataSet = AppUtils.buildWeeklyBarDataSet(projectWeekList, WeekDay.toStartDate(startDate, sortOption), WeekDay.toLocalDate(endDate, sortOption), sortOption);
        // Weekly bars are labelled through the day formatter, built from this set's values.
        projectsCalendarChart.getXAxis().setValueFormatter(AxisFormatters.createDayAxisFormatter(barDataSet.getValues()));
        setChartDataSet(barDataSet);
    }
    //endregion

    //region Base Class Methods
    @Override
    public int getLayout() {
        return R.layout.component_projects_calendar;
    }
    //endregion
}
