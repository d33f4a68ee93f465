/*
 * Draws a seven-bar chart of a project's productivity per weekday, plus a caption naming its most
 * productive day. onCreate reads the project id from the arguments and fetches three view models.
 * When the id is not -1, onViewCreated styles the chart and observes the project and its
 * productivity list for the view's lifetime. Both observers end in drawBars, which needs both the
 * project color and the list. The project callback stores the color and redraws with the list's
 * current value, and the list callback redraws with the stored color, so whichever arrives second
 * completes the picture. The sort setting decides which weekday the chart starts on.
 */
package com.valnotor.app.fragment.project.stats;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.ProjectProductivityViewModel;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.SortPreferences.DayProductivity;
import app.data.local.database.room.model.SortPreferences.WeekDay;
import app.main.ui.screens.reports.chart.formatter.AxisFormatters;

public class ProjectActivityPerDayFragment extends BoostedFragment {
    @BindView(R.id.chart_productivity_per_day) public BarChart chartProductivityPerDay;
    @BindView(R.id.tv_productive_day)          public TextView tvProductiveDay;

    /**
     * Read from the arguments in onCreate; -1 marks a missing id and stops onViewCreated from
     * observing anything.
     */
    public long                         projectId;
    /**
     * Set only by the project observer; drawBars draws nothing when handed -1.
     */
    public int                          color;
    /**
     * Queried on each draw for the weekday that opens the chart.
     */
    public SettingsViewModel            settingsViewModel;
    public ProjectProductivityViewModel productivityViewModel;
    public ProjectViewModel             projectViewModel;

    /**
     * Stores the id under KEY_PROJECT_ID, the key onCreate reads back. projectId must not be null:
     * putLong takes a primitive, so unboxing null throws NullPointerException.
     */
    public static ProjectActivityPerDayFragment newInstance(Long projectId) {
        ProjectActivityPerDayFragment fragment = new ProjectActivityPerDayFragment();
        Bundle                        args     = new Bundle();
        args.putLong("KEY_PROJECT_ID", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsViewModel = getViewModel(SettingsViewModel.class);
        productivityViewModel = getViewModel(ProjectProductivityViewModel.class);
        projectViewModel = getViewModel(ProjectViewModel.class);

        // The default -1 applies when the argument is absent.
        projectId = getArgsOrEmpty().getLong("KEY_PROJECT_ID", -1);
    }

    /**
     * Runs on each project emission and ignores a null project. The redraw uses whatever the
     * productivity LiveData holds at that moment, which may still be null, and in that case
     * drawBars does nothing.
     */
    private void applyProjectColor(ProjectModel project) {
        if(project != null) {
            this.color = project.getColor();
            drawBars(productivityViewModel.getProductivity(projectId)
                                          .getValue(),
                     this.color);
        }
    }

    /**
     * Runs on each list emission and skips null; it draws with the color the project callback last
     * stored.
     */
    private void applyProductivity(List<DayProductivity> productivities) {
        if(productivities != null) {
            drawBars(productivities, this.color);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_activity_per_day, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Kept hidden until drawBars fades it in, so no caption shows before data arrives.
        tvProductiveDay.setVisibility(View.INVISIBLE);

        // A null no-data text leaves the chart blank while data loads, with no message.
        chartProductivityPerDay.setNoDataText(null);
        chartProductivityPerDay.setPinchZoom(true);
        chartProductivityPerDay.setDoubleTapToZoomEnabled(false);
        chartProductivityPerDay.setDrawGridBackground(false);
        chartProductivityPerDay.setScaleEnabled(false);
        chartProductivityPerDay.setDescription(null);
        chartProductivityPerDay.getLegend()
                               .setEnabled(false);
        chartProductivityPerDay.getAxisRight()
                               .setEnabled(false);
        // Bars grow upward over 1500 ms when drawn.
        chartProductivityPerDay.animateY(1500);
        chartProductivityPerDay.setMinOffset(Utils.FLOAT_EPSILON);
        chartProductivityPerDay.setExtraBottomOffset(5f);

        YAxis axisLeft  = chartProductivityPerDay.getAxisLeft();
        // The y range starts just above zero even though the left axis itself is hidden, so bar
        // heights are measured from the base.
        axisLeft.setAxisMinimum(Utils.FLOAT_EPSILON);
        axisLeft.setEnabled(false);

        XAxis xAxis = chartProductivityPerDay.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(chartProductivityPerDay.getContext(),
                                                      R.color.colorGraphAxis));
        xAxis.setTextColor(ContextCompat.getColor(chartProductivityPerDay.getContext(),
                                                  R.color.textColorSecondary));
        // Observing with the view as owner delivers the current data to each new view.
        if(projectId != -1) {
            projectViewModel.getProject(projectId)
                            .observe(getViewLifecycleOwner(), this::applyProjectColor);
            productivityViewModel.getProductivity(projectId)
                                 .observe(getViewLifecycleOwner(), this::applyProductivity);
        }
    }

    /**
     * Builds one bar per weekday from productivities and repaints the chart and the caption. The
     * list is expected in ascending dayOfWeek order, from 0 for Sunday through 6. The loop walks i
     * from 0 to 6 and takes the head of a private copy only when its day equals i, so any day
     * without an entry gets a zero bar. Nothing happens if the list is null or the color is -1.
     */
    public final void drawBars(List<DayProductivity> productivities, int projectColor) {
        if(productivities != null && projectColor != -1) {
            WeekDay selectedSortOption = settingsViewModel.getSelectedSortOption();
            // The copy lets the loop remove the head without changing the caller's list, which the
            // search for the best day below still reads in full.
            ArrayList<DayProductivity> productivityList = new ArrayList<>(productivities);
            ArrayList<BarEntry> entries = new ArrayList<>();

            for(int i = 0; i < DateTimeConstants.DAYS_PER_WEEK; i++) {
                BigDecimal productivity = BigDecimal.ZERO;

                // Example: with entries for days 1 and 3, i = 0 gives zero, i = 1 takes the first
                // entry, i = 2 gives zero and i = 3 takes the second.
                if(productivityList.size() > 0 && productivityList.get(0).dayOfWeek==i) {
                    productivity = productivityList.remove(0).productivity;
                }

                // Sunday (0) is shown as day 7
                int dayOfWeek = (i == 0 ? 7 : i);

                // days before the first day of the week are moved to the end of the chart
                if(dayOfWeek < selectedSortOption.dayOfWeek) {
                    // Example: if the sort option's dayOfWeek is 3, Monday 1 and Tuesday 2 become
                    // 8 and 9. The x values then run from 3 to 9, and the chart reads Wednesday
                    // through Tuesday.
                    dayOfWeek += DateTimeConstants.DAYS_PER_WEEK;
                }

                // The x value is the shifted day, not the loop index, so bars land in the sorted
                // order even though they are added Sunday first.
                entries.add(new BarEntry(dayOfWeek, productivity.floatValue()));
            }


            // The null label is never seen, since the legend is disabled.
            BarDataSet set = new BarDataSet(entries, null);
            set.setValueTextColor(ContextCompat.getColor(chartProductivityPerDay.getContext(),
                                                         R.color.textColorSecondary));
            set.setValueTextSize(10);
            set.setColor(projectColor);
            // Values are fractions shown as whole-number percentages: 0.456 becomes 45.6 and
            // prints as "46 %".
            set.setValueFormatter(
                    (value, entry, dataSetIndex, viewPortHandler) -> new DecimalFormat(
                            "##0").format(value * 100) + " %");

            BarData data = new BarData(set);
            // The bar width is in x-axis units, so each bar fills half the space between
            // neighbouring days.
            data.setBarWidth(0.5f);
            data.setHighlightEnabled(false);

            chartProductivityPerDay.getXAxis()
                                   .setValueFormatter((value, axis) -> {
                                       // Undoes the shift from the loop so that Joda's
                                       // withDayOfWeek gets a value from 1 to 7; for example, x =
                                       // 9 maps to 2, Tuesday. The current date only supplies a
                                       // week in which to pick that weekday for formatting.
                                       int dayOfWeek = (int) value;
                                       if(dayOfWeek > 7) dayOfWeek -= 7;
                                       return new DateTime().withDayOfWeek(dayOfWeek)
                                                             .toString(AxisFormatters.totalAxisFormatter);
                                   });
            chartProductivityPerDay.setData(data);

            // notifyDataSetChanged recomputes the axis ranges for the new data, and invalidate
            // schedules the repaint.
            chartProductivityPerDay.notifyDataSetChanged();
            chartProductivityPerDay.invalidate();
            chartProductivityPerDay.setVisibility(View.VISIBLE);

            // Finds the most productive day in the original list. The comparison is strict and
            // starts at zero, so a tie keeps the first entry in list order. An empty list, or one
            // with no value above zero, leaves maxDayOfWeek null and shows the no-data text.
            BigDecimal productivity = new BigDecimal(0);
            Integer maxDayOfWeek = null;
            for(DayProductivity value : productivities) {
                if(value.productivity.compareTo(productivity) > 0) {
                    productivity = value.productivity;
                    // Sunday 0 becomes 7 to suit withDayOfWeek.
                    maxDayOfWeek = value.dayOfWeek == 0?7:value.dayOfWeek;
                }
            }

            if(maxDayOfWeek==null) {
                tvProductiveDay.setText(R.string.project_productivity_per_day_nodata);
            } else {
                DateTime productiveDay = new DateTime().withDayOfWeek(maxDayOfWeek);
                String text = productiveDay.dayOfWeek().getAsText();
                // The localized day name fills the placeholder in the string resource.
                String full = String.format(getResources().getString(R.string.project_productivity_per_day), productiveDay.dayOfWeek().getAsText());
                SpannableString fullText = new SpannableString(full);
                // Only the first place the day name occurs in the sentence is drawn in the project
                // color.
                fullText.setSpan(new ForegroundColorSpan(projectColor), full.indexOf(text), full.indexOf(text) + text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvProductiveDay.setText(fullText);
            }
            // Fades in the caption that onViewCreated hid; this runs on every redraw.
            AppUtils.fadeInView(tvProductiveDay, 1000).start();
        }
    }
}
