/*
 * Shows a count of tracked tasks for the range in startDate and endDate and opens a details pop-up
 * when tapped. onCreate gets the view model, clears its queryResult, subscribes updateCount to
 * queryTasks for the range, installs a debounced click listener, hides the container and builds
 * the pop-up, so both dates must be set first. The container fades in once, on the first emission.
 */
package com.valnotor.app.components.view.reports;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.components.view.reports.popup.TrackedTasksPopUp;
import com.valnotor.app.domain.viewmodel.TrackedTasksViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.github.mikephil.charting.utils.Utils;

import org.joda.time.LocalDate;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import timer.core.core.core.util.AppUtils;

public class TasksTrackedComponent extends FragmentComponent {

  @BindView(R.id.tvDescription)
  public TextView tvDescription;
  @BindView(R.id.tvNumber)
  public TextView tvNumber;
  @BindView(R.id.vgContainer)
  public ViewGroup vgContainer;
  public TrackedTasksViewModel viewModel;
  public LocalDate startDate;
  public LocalDate endDate;
  public TrackedTasksPopUp   popUp;

  public TasksTrackedComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    ButterKnife.bind(this, this);
  }

  @Override
  public int getLayout() {
    return R.layout.component_tracked_other;
  }

  /**
   * Non-null counts always overwrite the number; null only writes a dash while the container is
   * still hidden at FLOAT_EPSILON alpha. For example, emissions 3 then null leave "3" shown, while
   * null first shows "-" and fades in.
   */
  private void updateCount(Integer count) {
    if (count != null){
      tvNumber.setText(String.valueOf(count));
      if (vgContainer.getAlpha() == Utils.FLOAT_EPSILON)
        AppUtils.fadeInView(vgContainer, 1000).start();
    } else {
      if (vgContainer.getAlpha() == Utils.FLOAT_EPSILON){
        tvNumber.setText("-");
        AppUtils.fadeInView(vgContainer, 1000).start();
      }
    }
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    super.onCreate(owner);
    viewModel = getViewModel(TrackedTasksViewModel.class);
    viewModel.queryResult = null;
    observeRange(viewModel.queryTasks(startDate, endDate), owner, this::updateCount);

    setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        popUp.showAtTopRight(view);
      }
    });

    vgContainer.setAlpha(Utils.FLOAT_EPSILON);
    tvDescription.setText(R.string.stats_tracked_tasks);
    // The parent fragment's activity is cast to Activity for the pop-up, which also receives this
    // view and the same date range.
    Context context = getParentFragment().getActivity();
    popUp = new TrackedTasksPopUp((Activity) context, this, startDate, endDate);
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    super.onResume(owner);
  }
}
