/*
 * Shows how tracked time splits across projects as a donut chart with a total in the centre, for
 * the range held in startDate and endDate. onCreate fetches the view model, subscribes updateChart
 * to its durations for that range, hides the title and styles the chart; every later emission goes
 * through updateChart. The title fades in on the first emission that gets drawn, and a null or
 * empty list hides the chart instead.
 */
package com.valnotor.app.components.view.reports;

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
import com.valnotor.app.domain.viewmodel.DurationPerProjectsViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import com.app.core.common.datetime.DatePatterns;
import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;

public class ProjectsReportComponent extends FragmentComponent {

  public DurationPerProjectsViewModel viewModel;
  /**
   * Read in onCreate when the durations query is built, so both dates must be set before onCreate
   * runs.
   */
  public LocalDate startDate;
  public LocalDate endDate;
  @BindView(R.id.chartProjects)
  public PieChart chartProjects;

  @BindView(R.id.tvTitle)
  public TextView tvTitle;

  public ProjectsReportComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    ButterKnife.bind(this, this);
  }

  @Override
  public int getLayout() {
    return R.layout.component_projects_report;
  }

  /**
   * Turns each emitted list of project summaries into pie data. Colors are gathered from the last
   * summary to the first, skipping summaries with no color; drawing stops early if the data set's
   * isValueLineVariableLength check is false or no color was found, leaving the previous chart in
   * place. For example, three summaries with colors A, null, C give the color list C, A.
   */
  private void updateChart(List<ProjectDurationSummary> projectDurations) {
    if (projectDurations == null || projectDurations.isEmpty()) {
      chartProjects.setVisibility(INVISIBLE);
      chartProjects.setData(null);
      return;
    }
    List<PieEntry> entries = AppUtils.toPieEntries(projectDurations);
    PieDataSet dataSet = new PieDataSet(entries, null);
    dataSet.setDrawValues(false);
    dataSet.setHighlightEnabled(true);
    final ArrayList<Integer> colors = new ArrayList<>();
    for (int i = projectDurations.size() - 1; i >= 0; i--) {
      final ProjectDurationSummary projectDuration = projectDurations.get(i);
      final Integer projectColor = projectDuration.projectColor;
      if (projectColor != null) {
        colors.add(projectColor);
      }
    }
    dataSet.setColors(colors);
    final PieData data = new PieData();
    data.addDataSet(dataSet);
    final boolean isDataSetValid = data.getDataSet().isValueLineVariableLength();
    if (!isDataSetValid)
      return;
    if (colors.isEmpty())
      return;

    chartProjects.setData(data);
    chartProjects.notifyDataSetChanged();
    chartProjects.invalidate();
    chartProjects.setVisibility(VISIBLE);
    // Centre text comes from the first summary's totalDuration alone, not from summing the list.
    chartProjects.setCenterText(
      DatePatterns.formatElapsed(((ProjectDurationSummary) projectDurations.get(0)).totalDuration)
    );
    // Alpha equal to FLOAT_EPSILON means the title is still in the hidden state set by onCreate,
    // so the fade runs only once.
    if (tvTitle.getAlpha() == Utils.FLOAT_EPSILON)
      AppUtils.fadeInView(tvTitle, 1000).start();
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    super.onCreate(owner);

    viewModel = getViewModel(DurationPerProjectsViewModel.class);
    observeRange(viewModel.getDurations(endDate, startDate), owner, this::updateChart);
    tvTitle.setAlpha(Utils.FLOAT_EPSILON);

    chartProjects.highlightValue(null);
    chartProjects.setData(null);
    chartProjects.setNoDataText(null);
    chartProjects.setDescription(null);
    Legend l = chartProjects.getLegend();
    l.setEnabled(false);
    chartProjects.setRotationEnabled(false);
    chartProjects.setTouchEnabled(false);
    chartProjects.setDrawCenterText(true);
    chartProjects.setCenterTextSize(11f);
    chartProjects.setCenterTextColor(ContextCompat.getColor(getContext(), R.color.gray_70));
    chartProjects.animateXY(1500, 1500);
    chartProjects.setHoleColor(ContextCompat.getColor(getContext(), R.color.white));
    chartProjects.setHoleRadius(70f);
    chartProjects.setTransparentCircleRadius(70f);
    chartProjects.setMinOffset(Utils.FLOAT_EPSILON);
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    super.onResume(owner);
  }
}
