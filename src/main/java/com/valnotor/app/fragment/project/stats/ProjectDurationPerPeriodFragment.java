/*
 * Draws a project's tracked time as a filled line chart with one point per day or per week, plus a
 * bar of buttons that choose how many days or weeks to show. The fragment reads its project id and
 * mode from its arguments, then observes the project. When the project arrives, applyPeriodData
 * takes its color, tints the controls, draws the chart for the mode and marks the button that
 * matches the period stored in the duration view model under this fragment's container id.
 * loadEntries gets a cached LiveData of duration rows from that view model and redraws the chart
 * on each change. A period click stores a new count, reselects its button and calls loadEntries
 * again, while the day and week chips swap in a new instance in daily or weekly mode.
 */
package com.valnotor.app.fragment.project.stats;

import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.components.view.graphs.ComponentLineChart;
import com.valnotor.app.domain.viewmodel.ProjectDurationPerPeriodViewModel;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.ButtonChipView;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.UiHelpers;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import com.valnotor.app.domain.datasource.table.Project;
import app.data.local.database.room.model.SortPreferences.DailyDuration;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import tracking.core.ui.widget.chart.duration.DurationSelectionHandler;
import tracking.core.ui.widget.chart.duration.AvoidClipXAxisRenderer;
import tracking.core.ui.widget.chart.duration.AvoidClipYAxisRenderer;
import tracking.core.ui.widget.chart.duration.EntrySelectionListener;
import app.main.ui.screens.reports.chart.model.AmountPair;
import app.main.ui.screens.reports.chart.model.KeyedAmountPair;
import app.main.ui.screens.reports.chart.formatter.AxisFormatters;

/**
 * The fields below are filled in a fixed order: view models and arguments in onCreate, bound views
 * in onViewCreated, and color and the selected button once the project is delivered.
 */
public class ProjectDurationPerPeriodFragment extends BoostedFragment {

    /**
     * Chooses between one chart point per day and one per week, and also which view model count
     * (getDuration or getWorkDuration) and which cache are read. A null mode, as when the fragment
     * has no arguments, falls into the weekly branches of applyPeriodData and loadEntries and into
     * neither branch of the period click handler.
     */
    public enum Mode {
        DAILY,
        WEEKLY,
    }

    @BindView(R.id.tv_selected_date)
    public TextView tvSelectedDate;
    @BindView(R.id.chr_selected_duration)
    public LabeledChronometerView chrSelectedDuration;
    @BindView(R.id.cl_period_bar)
    public ConstraintLayout clPeriodBar;
    /**
     * The list order is the index used by applyPeriodData's switch: 0 tv_xdays, 1 tv_all_time, 2
     * tv_last_month, 3 tv_last_quarter, 4 tv_last_year, 5 tv_custom_period.
     */
    @BindViews({
            R.id.tv_xdays,
            R.id.tv_all_time,
            R.id.tv_last_month,
            R.id.tv_last_quarter,
            R.id.tv_last_year,
            R.id.tv_custom_period
    })
    public List<TextView> periodButtons;
    @BindView(R.id.bcv_day)
    public ButtonChipView bcvDay;
    @BindView(R.id.bcv_week)
    public ButtonChipView bcvWeek;
    @BindView(R.id.chart_duration_per_period)
    public ComponentLineChart chartDurationPerPeriod;

    //utilities
    public EntrySelectionListener selectionListener;

    //models
    public ProjectViewModel projectViewModel;
    /**
     * Holds the period count for each mode and the cached LiveData of duration rows; every read
     * and write here passes getId() as the key.
     */
    public ProjectDurationPerPeriodViewModel durationViewModel;
    /**
     * Supplies the selected WeekDay option that is passed to the weekly entry builder.
     */
    public SettingsViewModel settingsViewModel;

    //params
    public Mode mode;
    /**
     * Minus one when the arguments carry no project id; observeProject then registers nothing.
     */
    public long projectId;
    /**
     * Project color, set from the delivered project before applyPeriodData draws a chart; the
     * render methods skip drawing while it equals -1.
     */
    public int color;
    //views
    public View selectedButton;
    /**
     * Drawable resource to put back on selectedButton when another button is chosen; null means
     * the button gets only the color tint back.
     */
    public Integer selectedButtonBackground;

    public ProjectDurationPerPeriodFragment() {
    }

    /**
     * The only path by which the mode and project id reach onCreate, so the bundle keys here must
     * match the ones read there; the chip click handlers also use this method to build the
     * replacement fragment.
     */
    public static ProjectDurationPerPeriodFragment newInstance(long projectId, Mode mode) {
        ProjectDurationPerPeriodFragment fragment = new ProjectDurationPerPeriodFragment();
        Bundle args = new Bundle();
        args.putLong("KEY_PROJECT_ID", projectId);
        args.putSerializable("KEY_MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view models are fetched here, before any view exists, so every view callback can use
     * them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsViewModel = getViewModel(SettingsViewModel.class);
        durationViewModel = getViewModel(ProjectDurationPerPeriodViewModel.class);
        projectViewModel = getViewModel(ProjectViewModel.class);
        // Cast of the serialized enum; a missing key gives null, with the effects described on
        // Mode.
        mode = (Mode) getArgsOrEmpty().get("KEY_MODE");
        projectId = getArgsOrEmpty().getLong("KEY_PROJECT_ID", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_project_chart, container, false);
    }

    /**
     * The chart settings here are applied once per view; the data itself arrives later through
     * observeProject and loadEntries.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before any use of the annotated fields, and every later method
        // assumes they are set.
        ButterKnife.bind(this, view);

        //initially all views invisible until everything is rendered
        tvSelectedDate.setVisibility(View.INVISIBLE);
        // applyPeriodData fades all three in after a non-null project arrives, and setChartData
        // also makes the date and chronometer visible on each draw.
        chrSelectedDuration.setVisibility(View.INVISIBLE);
        clPeriodBar.setVisibility(View.INVISIBLE);

        chartDurationPerPeriod.setPinchZoom(true);
        chartDurationPerPeriod.setDoubleTapToZoomEnabled(false);
        chartDurationPerPeriod.setDrawGridBackground(false);
        chartDurationPerPeriod.setScaleEnabled(false);
        chartDurationPerPeriod.setDescription(null);
        chartDurationPerPeriod.getLegend().setEnabled(false);
        chartDurationPerPeriod.getAxisLeft().setEnabled(false);
        chartDurationPerPeriod.animateY(1500);
        chartDurationPerPeriod.setMinOffset(0f);

        //extra space below the chart
        chartDurationPerPeriod.setExtraBottomOffset(5f);

        // A null no-data text leaves the chart blank rather than showing a message while no data
        // has been set.
        chartDurationPerPeriod.setNoDataText(null);

        // Both axes get renderers from the duration chart package in place of the defaults. Only
        // the right Y axis is drawn, because the left one is disabled and styleLineDataSet binds
        // every data set to the right axis.
        chartDurationPerPeriod.setRendererRightYAxis(
                new AvoidClipYAxisRenderer(chartDurationPerPeriod, YAxis.AxisDependency.RIGHT)
        );

        chartDurationPerPeriod.setXAxisRenderer(
                new AvoidClipXAxisRenderer(chartDurationPerPeriod)
        );

        YAxis rightAxis = chartDurationPerPeriod.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        // The Y range starts at zero hours; setChartData sets the top from the entries on every
        // draw.
        rightAxis.setAxisMinimum(0);
        rightAxis.setGridColor(
                ContextCompat.getColor(
                        chartDurationPerPeriod.getContext(), R.color.grey_85
                )
        );
        rightAxis.setTextColor(
                ContextCompat.getColor(
                        chartDurationPerPeriod.getContext(), R.color.grey_33
                )
        );
        // Forces exactly three evenly spaced labels from the minimum to the maximum.
        rightAxis.setLabelCount(3, true);
        // No headroom above the maximum, so the top of the axis is exactly the value that
        // calcAxisMaximum returns.
        rightAxis.setSpaceTop(0f);

        XAxis xAxis = chartDurationPerPeriod.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(
                ContextCompat.getColor(
                        chartDurationPerPeriod.getContext(), R.color.grey_33
                )
        );
        // Moves the first and last X labels inward instead of letting them run past the chart
        // edge.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(
                ContextCompat.getColor(
                        chartDurationPerPeriod.getContext(), R.color.grey_85
                )
        );

        // The listeners, including selectionListener, must exist before observeProject, because
        // every draw ends in setChartData, which writes to selectionListener.entries.
        setupClickListeners();
        // Observing with the view as owner delivers the current data to each new view.
        observeProject();
    }

    /**
     * Wires the two mode chips, the six period buttons and the chart selection listener;
     * onViewCreated runs it once per view.
     */
    public final void setupClickListeners() {
        // The day chip does not change this fragment's mode. It replaces this fragment in its
        // container with a new daily instance.
        bcvDay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // getId() is the id of the container this fragment sits in, so replace puts the
                // new instance in the same place and removes this one.
                final FragmentManager fragmentManager = getParentFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(
                        getId(),
                        ProjectDurationPerPeriodFragment.newInstance(projectId, Mode.DAILY),
                        "DURATION_PER_FRAGMENT"

                );

                // commit() throws an IllegalStateException once the manager has saved its state,
                // so after that point the swap is committed with state loss allowed instead.
                if (fragmentManager.isStateSaved()) {
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    fragmentTransaction.commit();
                }
            }
        });

        // Same swap as the day chip, but it builds a weekly instance.
        bcvWeek.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final FragmentManager fragmentManager = getParentFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(
                        getId(),
                        ProjectDurationPerPeriodFragment.newInstance(projectId, Mode.WEEKLY),
                        "DURATION_PER_FRAGMENT"

                );
                if (fragmentManager.isStateSaved()) {
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    fragmentTransaction.commit();
                }
            }
        });

        // Each button stores a period count for the current mode, then marks itself selected and
        // reloads data. The selection has to follow the store, because selectPeriodButton reads
        // the new count back to choose the drawable it restores later.
        for (final TextView view : periodButtons) {
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Weekly counts are numbers of weeks stored by setWorkDuration: 5, 15, 27, 53
                    // or 159. For 159, loadEntries queries getAllWorkDurationPerWeek with no date
                    // range. tv_xdays has no case here, and applyPeriodData hides it in weekly
                    // mode.
                    if (mode == Mode.WEEKLY) {
                        switch (v.getId()) {
                            case R.id.tv_all_time:
                                durationViewModel.setWorkDuration(projectId, getId(), 5);
                                break;
                            case R.id.tv_last_year:
                                durationViewModel.setWorkDuration(projectId, getId(), 53);
                                break;
                            case R.id.tv_last_month:
                                durationViewModel.setWorkDuration(projectId, getId(), 15);
                                break;
                            case R.id.tv_last_quarter:
                                durationViewModel.setWorkDuration(projectId, getId(), 27);
                                break;
                            case R.id.tv_custom_period:
                                durationViewModel.setWorkDuration(projectId, getId(), 159);
                                break;
                        }
                    } else if (mode == Mode.DAILY) {
                        // Daily counts are numbers of days stored by setDuration: 7, 31, 91, 183
                        // or 365.
                        switch (v.getId()) {
                            case R.id.tv_all_time:
                                durationViewModel.setDuration(projectId, getId(), 31);
                                break;
                            case R.id.tv_last_year:
                                durationViewModel.setDuration(projectId, getId(), 365);
                                break;
                            case R.id.tv_last_month:
                                durationViewModel.setDuration(projectId, getId(), 91);
                                break;
                            case R.id.tv_last_quarter:
                                durationViewModel.setDuration(projectId, getId(), 183);
                                break;
                            case R.id.tv_xdays:
                                durationViewModel.setDuration(projectId, getId(), 7);
                                break;
                        }
                    }
                    // Reached for any id, including one with no case above; in that case nothing
                    // is stored and the reload uses the count already held.
                    selectPeriodButton(view);
                    loadEntries();
                }
            });
        }
        // The handler receives this fragment, and setChartData refreshes the listener's entry list
        // on every draw.
        selectionListener = new EntrySelectionListener(new DurationSelectionHandler(this));
        chartDurationPerPeriod.setOnChartValueSelectedListener(selectionListener);
    }

    public final void observeProject() {
        // -1 is the value onCreate falls back to when the argument is missing.
        if (projectId != -1L) {
            // The project LiveData and the duration LiveData from loadEntries are separate, and a
            // delivery from either redraws the chart. A project delivery also restyles the
            // controls and reselects the period button.
            projectViewModel.getProject(projectId).observe(getViewLifecycleOwner(), project -> {
                applyPeriodData(project);
            });

            // Called right after registering rather than inside the project callback, so the
            // duration rows are requested without waiting for the project.
            this.loadEntries();
        }
    }

    /**
     * Runs on every project delivery; a null project leaves everything unchanged.
     */
    private void applyPeriodData(Project project) {
        if (project != null) {
            // Stored before the render calls below, which tint the chart and chips with it and
            // compare it against -1.
            this.color = project.getColor();

            AppUtils.setBackgroundOrTint(
                    clPeriodBar,
                    R.drawable.rounded_border_bg,
                    AppUtils.blendColors(color, 0x33000000)
            );

            // Every button starts with the plain project color. The block below adds the end
            // drawables, and selectPeriodButton then tints the chosen button with the surface
            // color.
            for (TextView view : periodButtons) {
                AppUtils.setBackgroundOrTint(view, null, color);
            }

            // Daily mode shows tv_xdays and hides the button that getFromEnd(periodButtons, 1)
            // returns; weekly mode does the reverse. The ends of the visible row get the ic_one
            // and ic_year backgrounds, the same two drawables that selectPeriodButton saves for
            // counts 5, 7, 159 and 365.
            if (mode == Mode.DAILY) {
                renderDailyChart();
                periodButtons.get(0).setVisibility(View.VISIBLE);
                UiHelpers.getFromEnd(periodButtons, 1).setVisibility(View.GONE);
                AppUtils.setBackgroundOrTint(
                        periodButtons.get(0),
                        R.drawable.ic_one,
                        color
                );
                AppUtils.setBackgroundOrTint(
                        UiHelpers.getFromEnd(periodButtons, 2),
                        R.drawable.ic_year,
                        color
                );
            } else {
                // The chart is drawn here, before the button state below is settled.
                renderWeeklyChart();
                UiHelpers.getFromEnd(periodButtons, 1).setVisibility(View.VISIBLE);
                periodButtons.get(0).setVisibility(View.GONE);
                AppUtils.setBackgroundOrTint(
                        UiHelpers.getFromEnd(periodButtons, 1),
                        R.drawable.ic_year,
                        color
                );
                AppUtils.setBackgroundOrTint(
                        periodButtons.get(1),
                        R.drawable.ic_one,
                        color
                );
            }

            // The count is read back from the view model under this container id rather than taken
            // from the last click.
            int period;

            if (mode == Mode.DAILY) {
                period = durationViewModel.getDuration(getId());
            } else {
                period = durationViewModel.getWorkDuration(getId());
            }

            // Period values from both modes share this switch, so weekly and daily counts that
            // fall through map to the same button, the one their click sets: 5 weeks and 31 days
            // select index 1, 15 weeks and 91 days index 2, 27 weeks and 183 days index 3, and
            // 53 weeks and 365 days index 4.
            switch (period) {
                case 7:
                    selectPeriodButton(periodButtons.get(0));
                    break;
                case 15:

                case 91:
                    selectPeriodButton(periodButtons.get(2));
                    break;
                case 27:

                case 183:
                    selectPeriodButton(periodButtons.get(3));
                    break;
                case 53:

                case 365:
                    selectPeriodButton(periodButtons.get(4));
                    break;
                case 159:
                    selectPeriodButton(periodButtons.get(5));
                    break;
                case 5:

                case 31:
                    selectPeriodButton(periodButtons.get(1));
                    break;
                // A count that matches no case marks tv_all_time in daily mode and tv_last_quarter
                // in weekly mode.
                default:
                    selectPeriodButton(
                            mode == Mode.DAILY
                                    ? periodButtons.get(1)
                                    : periodButtons.get(3)
                    );
            }

            //everything is good. all views visible now
            AppUtils.fadeInView(tvSelectedDate, 1000L).start();
            AppUtils.fadeInView(chrSelectedDuration, 1000L).start();
            AppUtils.fadeInView(clPeriodBar, 1000L).start();
        }
    }

    /**
     * Moves the highlight from the previous button to v: the old button gets back its saved
     * drawable and the project color, and v is tinted with the surface color. It then saves, for
     * v, the drawable to restore later, chosen from the current count, so the count must already
     * be stored when this runs.
     */
    public final void selectPeriodButton(View v) {
        if (selectedButton != null) {
            AppUtils.setBackgroundOrTint(selectedButton, selectedButtonBackground, this.color);
        }
        AppUtils.setBackgroundOrTint(v, null, ContextCompat.getColor(v.getContext(), R.color.surface));
        selectedButton = v;
        /** Change Period Bar**/
        int dur;
        if (mode == Mode.DAILY) {
            dur = durationViewModel.getDuration(getId());
        } else {
            dur = durationViewModel.getWorkDuration(getId());
        }
        // Counts 5 and 7 map to ic_one, and 159 and 365 map to ic_year. For example, a daily click
        // on tv_xdays stores 7, so ic_one is saved and put back when another button is chosen.
        if (dur == 5) {
            selectedButtonBackground = R.drawable.ic_one;
        } else if (dur == 7) {
            selectedButtonBackground = R.drawable.ic_one;
        } else if (dur == 159) {
            selectedButtonBackground = R.drawable.ic_year;
        } else if (dur == 365) {
            selectedButtonBackground = R.drawable.ic_year;
        } else {
            // Any other count, for example 91 days, leaves the button with only the tint on
            // restore.
            selectedButtonBackground = null;
        }
    }

    /**
     * Draws one point per week ending today and shows the week chip as active. Nothing is drawn
     * while color is -1 or while the view model returns no weekly list for this project and
     * container.
     */
    public final void renderWeeklyChart() {
        if (color != -1 &&
                durationViewModel.getWorkDurationList(projectId, getId()) != null) {
            AppUtils.setBackgroundOrTint(this.bcvWeek, R.drawable.rounded_rectangle, color);
            bcvWeek.getTextView().setTextColor(ContextCompat.getColor(this.bcvDay.getContext(), R.color.white));
            this.bcvDay.setBackground(ContextCompat.getDrawable(this.bcvDay.getContext(), R.drawable.rounded_rectangle));
            this.bcvDay.getTextView().setTextColor(ContextCompat.getColor(this.bcvDay.getContext(), R.color.text_secondary));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            List<Entry> entries;
            LineDataSet lineDataSet;
            int period;
            List<? extends DailyDuration> durationPerDay;
            Weeks weeksBetween;
            LocalDate start;
            int numOfDays;
            LocalDate end;
            period = durationViewModel.getWorkDuration(getId());
            // 159 is the count that the custom period button stores in weekly mode; the number of
            // weeks then comes from the rows rather than from the count.
            if (period == 159) {
                end = LocalDate.now();
                durationPerDay = durationViewModel.getWorkDurationList(projectId, getId());
                Long projectId = this.projectId;
                WeekDay settings = settingsViewModel.getSelectedSortOption();
                if (durationPerDay != null && durationPerDay.size() > 0) {
                    start = durationPerDay.get(0).date;
                    weeksBetween = Weeks.weeksBetween(start, LocalDate.now());
                    // The count is the weeks from the first row's date to today plus one, with a
                    // minimum of 5. A first row 10 weeks back gives 11 points; one 2 weeks back
                    // gives 3, which is raised to 5. The first row is taken as the earliest, so
                    // the list is expected in ascending date order.
                    numOfDays = Math.max(weeksBetween.getWeeks() + 1, 5);
                    entries = AppUtils.buildWeeklyEntries(durationPerDay, end, numOfDays, projectId, settings);
                } else {
                    // With no rows, the builder gets an empty list and a count of 5.
                    entries = AppUtils.buildWeeklyEntries(new ArrayList<>(), end, 5, projectId, settings);
                }

            } else {
                // For the fixed counts, the stored count itself is the number of weeks passed to
                // the builder, for example 15 for tv_last_month.
                end = LocalDate.now();
                durationPerDay = durationViewModel.getWorkDurationList(projectId, getId());
                Long projectId = this.projectId;
                WeekDay settings = settingsViewModel.getSelectedSortOption();
                entries = AppUtils.buildWeeklyEntries(durationPerDay, end, period, projectId, settings);

            }
            lineDataSet = new LineDataSet(entries, null);
            styleLineDataSet(lineDataSet, color);
            dataSets.add(lineDataSet);
            // The formatter is built from the same entry list as the data set.
            chartDurationPerPeriod.getXAxis().setValueFormatter(AxisFormatters.createTotalAxisFormatter(entries));
            setChartData(dataSets, entries, durationViewModel.getWorkDuration(getId()));
        }

    }

    /**
     * Draws one point per day over the stored number of days ending today and shows the day chip
     * as active. It is skipped under the same two conditions as the weekly chart, checking the
     * daily list here.
     */
    public final void renderDailyChart() {
        if (color != -1 && durationViewModel.getDurationList(projectId, getId()) != null) {
            AppUtils.setBackgroundOrTint(this.bcvDay, R.drawable.rounded_rectangle, color);
            bcvDay.getTextView().setTextColor(ContextCompat.getColor(this.bcvDay.getContext(), R.color.white));
            this.bcvWeek.setBackground(ContextCompat.getDrawable(this.bcvWeek.getContext(), R.drawable.rounded_rectangle));
            bcvWeek.getTextView().setTextColor(ContextCompat.getColor(this.bcvWeek.getContext(), R.color.text_secondary));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            /** Starting date for graph **/
            LocalDate startDate = LocalDate.now().minusDays(durationViewModel.getDuration(getId()));
            LocalDate endDate = LocalDate.now();

            List<DailyDuration> durationDays = durationViewModel.getDurationList(projectId, getId());
            Long projectId = this.projectId;

            // Together with the subtraction above, the range covers exactly the stored number of
            // days, today included. A count of 7 gives a start six days before today, numOfDays 6
            // and loop indexes 0 to 6, so seven points.
            startDate = startDate.plusDays(1);
            int numOfDays = Days.daysBetween(startDate, endDate).getDays();

            // Trimming works on a copy, so the view model's list keeps its rows; removing from the
            // front relies on rows sorted by ascending date.
            List<DailyDuration> clonedDurationDays = new ArrayList<>(durationDays);
            while (clonedDurationDays.size() > 0 && clonedDurationDays.get(0).date.isBefore(startDate)) {
                clonedDurationDays.remove(0);
            }

            List<Entry> entries = new ArrayList<Entry>();
            float value;
            int i;

            // The bound is inclusive, so index numOfDays is today. Every day in the range gets an
            // entry, with 0 hours when no row matches.
            for (i = 0; i <= numOfDays; i++) {
                LocalDate fillingDate = startDate.plusDays(i);

                //add at the start of the day (midnight) to calculate relative hours from start of day
                long timestampMillis = fillingDate.toDateTimeAtStartOfDay().getMillis();
                long duration = 0;
                value = 0;
                // A stored day is used only when it is the next unmatched one. Days before the
                // start date were removed from the front before the loop.
                if (clonedDurationDays.size() > 0 && clonedDurationDays.get(0).date.equals(fillingDate)) {
                    //it exists

                    Duration removed = clonedDurationDays.remove(0).totalDuration;
                    duration = removed.getMillis();
                    // Y is in hours from whole minutes: 1 hour 30 minutes 40 seconds gives 90
                    // minutes, so 1.5. The exact milliseconds go into the entry's data object.
                    value = removed.getStandardMinutes() / 60f;
                }

                // The start-of-day timestamp and the exact duration are stored as BigDecimal in
                // each entry's data.
                BigDecimal time = BigDecimal.valueOf(timestampMillis);
                BigDecimal bigDuration = BigDecimal.valueOf(duration);

                if (projectId != null) {
                    entries.add(new Entry(i, value, new KeyedAmountPair(
                            projectId, time, bigDuration)));
                } else {
                    entries.add(new Entry(i, value, new AmountPair(
                            time, bigDuration)));
                }
            }

            LineDataSet lineDataSet = new LineDataSet(entries, null);
            styleLineDataSet(lineDataSet, color);
            dataSets.add(lineDataSet);

            /* set here to know how to apply X Axis labels */
            chartDurationPerPeriod.getXAxis().setValueFormatter(AxisFormatters.createDayAxisFormatter(entries));
            setChartData(dataSets, entries, durationViewModel.getDuration(getId()));
        }
    }

    /**
     * Installs the data sets and rescales both axes; day is the X value highlighted after drawing.
     * Both render methods call it on every redraw.
     */
    public final void setChartData(List<ILineDataSet> dataSets, List<Entry> entries, int day) {
        LineData data = new LineData(dataSets);
        data.setDrawValues(false);
        // Updated before drawing, so the selection listener works on the entries of the chart now
        // shown.
        selectionListener.entries = entries;
        chartDurationPerPeriod.setData(data);

        // The top of the right axis is derived from the entries by AppUtils with 3 and 0. It is
        // set before notifyDataSetChanged, which recomputes the axis ranges.
        float durationMaxR = AppUtils.calcAxisMaximum(entries, 3, 0);
        chartDurationPerPeriod.getAxisRight().setAxisMaximum(durationMaxR);

        // let the chart know it's data has changed
        chartDurationPerPeriod.notifyDataSetChanged();

        /** Label */
        chartDurationPerPeriod.getXAxis().setLabelCount(
                AppUtils.calcLabelStep(5,
                        data.getXMin(),
                        data.getXMax()),
                true
        );

        // Redraws with the new label count before the highlight is applied.
        chartDurationPerPeriod.invalidate();
        // Marks the point at X equal to day in data set 0, the only one added.
        chartDurationPerPeriod.highlightValue(day, 0);

        // Shown at once on each draw, without waiting for the fade-in that applyPeriodData starts.
        chartDurationPerPeriod.setVisibility(View.VISIBLE);
        tvSelectedDate.setVisibility(View.VISIBLE);
        chrSelectedDuration.setVisibility(View.VISIBLE);
    }

    //styles a line data set with gradient and color
    public final void styleLineDataSet(LineDataSet lineDataSet, int color) {
        // The fill runs from the surface color at the bottom to the line color at the top.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{
                        ContextCompat.getColor(chartDurationPerPeriod.getContext(), R.color.surface), color
                });

        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillDrawable(gd);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1.3f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setHighLightColor(
                ContextCompat.getColor(chartDurationPerPeriod.getContext(), R.color.grey_33)
        );
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        // Bound to the right axis, the only enabled one, so the range set in setChartData applies
        // to this line.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
    }

    /**
     * Connects the chart to its data source for the current mode. It looks up a LiveData in the
     * view model cache under cacheKey(getId(), projectId), creates one from the repository if none
     * is there, and observes it. When an entry already exists, no new query is built here, even if
     * the stored count has changed since.
     */
    public final void loadEntries() {
        if (mode == Mode.DAILY) {
            String durationKey = durationViewModel.cacheKey(getId(), projectId);

            if (durationViewModel.durationCache.get(durationKey) == null) {
                // The daily query runs from today minus the stored day count to today. When no
                // count is stored for this container, the view model's default count is used.
                durationViewModel.durationCache.put(durationKey,
                        durationViewModel.repository.getDailyTotals(LocalDate.now().minusDays(durationViewModel.durations.get(getId(), durationViewModel.defaultDuration)), LocalDate.now(), projectId)
                );

            }
            // Each call to loadEntries adds another observer with this view as owner. A period
            // click therefore registers again, and every registered observer redraws the whole
            // chart.
            durationViewModel.durationCache.get(durationKey).observe(getViewLifecycleOwner(), durations -> {
                onDailyDataChanged(durations);
            });

        } else {
            String workDurationKey = durationViewModel.cacheKey(getId(), projectId);

            if (durationViewModel.workDurationCache.get(workDurationKey) == null) {
                // A count of 159 switches to a query with no date range. Any other count asks for
                // that many weeks ending today, with the same default fallback.
                if (durationViewModel.workDurations.get(getId(), durationViewModel.defaultWorkDuration) == 159) {
                    durationViewModel.workDurationCache.put(workDurationKey,
                            durationViewModel.repository.getAllWorkDurationPerWeek(projectId));
                } else {
                    durationViewModel.workDurationCache.put(workDurationKey,
                            durationViewModel.repository.getWorkDurationPerWeek(LocalDate.now(), durationViewModel.workDurations.get(getId(), durationViewModel.defaultWorkDuration), projectId));
                }

            }

            durationViewModel.workDurationCache.get(workDurationKey).observe(getViewLifecycleOwner(), durations -> {
                onWeeklyDataChanged(durations);
            });

        }
    }

    /**
     * The delivered list is not used; renderDailyChart reads the rows again through
     * getDurationList.
     */
    private void onDailyDataChanged(List<DailyDuration> durations) {
        renderDailyChart();
    }

    /**
     * As with the daily callback, the list is ignored and renderWeeklyChart reads through
     * getWorkDurationList.
     */
    private void onWeeklyDataChanged(List<DailyDuration> workDurations) {
        renderWeeklyChart();
    }

}
