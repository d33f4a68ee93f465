/*
 * Shows a count of tracked projects for the range in startDate and endDate and opens a pop-up with
 * details when tapped. onCreate gets the view model, subscribes updateCount to its query, installs
 * a debounced click listener, hides the container and creates the pop-up, so both dates must be
 * set before onCreate. The container stays at near-zero alpha until the first emission, then fades
 * in once.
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
import com.valnotor.app.components.view.reports.popup.TrackedProjectsPopUp;
import com.valnotor.app.domain.viewmodel.TrackedProjectsViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.github.mikephil.charting.utils.Utils;

import org.joda.time.LocalDate;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import timer.core.core.core.util.AppUtils;

public class ProjectsTrackedComponent extends FragmentComponent {

  @BindView(R.id.tvDescription)
  public TextView tvDescription;
  @BindView(R.id.tvNumber)
  public TextView tvNumber;
  @BindView(R.id.vgContainer)
  public ViewGroup vgContainer;
  public TrackedProjectsViewModel viewModel;
  public LocalDate startDate;
  public LocalDate endDate;
  public TrackedProjectsPopUp popUp;

  public ProjectsTrackedComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    ButterKnife.bind(this, this);
  }

  @Override
  public int getLayout() {
    return R.layout.component_tracked_other;
  }

  /**
   * A non-null count always replaces the number; a null count only fills in a dash while the
   * container is still hidden. So an emission of 5 shows "5" and fades in, and a later null leaves
   * "5" on screen.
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
    viewModel = getViewModel(TrackedProjectsViewModel.class);
    observeRange(viewModel.queryProjects(startDate, endDate), owner, this::updateCount);

    setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        // popUp is read when the click happens, and it is assigned at the end of onCreate, after
        // this listener is installed.
        popUp.showAtTopRight(view);
      }
    });
    vgContainer.setAlpha(Utils.FLOAT_EPSILON);
    tvDescription.setText(R.string.stats_tracked_projects);
    Context context = getParentFragment().getActivity();
    popUp = new TrackedProjectsPopUp((Activity) context, this, startDate, endDate);
  }

  @Override
  public void onResume(LifecycleOwner owner) {
    super.onResume(owner);
  }
}
