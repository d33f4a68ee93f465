/*
 * Shows a paged timeline of combined records in a RecyclerView, switching to an empty-state layout
 * when the list is null or empty. The lifecycle order matters: onAttach builds the adapters,
 * onCreate fetches four view models and may open the projects dialog from the arguments,
 * onCreateView binds the views, and onViewCreated wires the bottom bar, the adapter callbacks and
 * the LiveData observer. Taps lead to project details, timer tracking, reports or the full-screen
 * projects dialog. The shared state is the view model's timelineItems LiveData, created lazily
 * once and reused when the view is recreated.
 */
package com.valnotor.app.fragment.timeline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.PagedTimelineAdapter;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.app.domain.viewmodel.TimelineViewModel;
import com.valnotor.app.domain.viewmodel.TimerViewModel;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.bottombars.FloatingButtonBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

import app.core.base.common.navigation.route.RouteIdProvider;
import timer.core.core.core.util.AppUtils;
import core.base.features.timeline.listeners.TimelineFragmentListener;
import core.base.features.timeline.listeners.TimelineAdapterListener;
import core.base.features.timeline.listeners.TimelineCheckListener;
import core.base.features.timeline.listeners.TimelineSelectionListener;
import core.base.features.timeline.listeners.TimerHostListener;
import core.base.features.timeline.listeners.Callback;
import com.jalravia.data.local.model.common.query.TimerRecord2;
import com.jalravia.data.local.model.common.query.CombinedRecord;

@SuppressLint("NonConstantResourceId")
public class TimelineFragment extends BoostedFragment implements RouteIdProvider {

  //region Views
  @BindView(R.id.llEmptyTimeline)
  public LinearLayout llEmptyTimeline;
  @BindView(R.id.rvTimeline)
  public RecyclerViewContainer rvTimeline;
  @BindView(R.id.abActionBar)
  public DefaultActionBar abActionBar;
  @BindView(R.id.floatingButtonBar)
  public FloatingButtonBar floatingButtonBar;
  /**
   * Not bound by ButterKnife: it is created in onAttach, so it already exists when onViewCreated
   * attaches the callbacks.
   */
  public PagedTimelineAdapter timelineAdapter;
  //endregion

  public ConcatAdapter concatAdapter;

  /**
   * The track button does not start tracking directly; it opens the projects dialog.
   */
  public final View.OnClickListener addClickListener = view -> onAddClick(view);
  public final View.OnClickListener rightIconClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Depends on navController having been set in onViewCreated.
      TimelineFragment.getNavController(TimelineFragment.this)
          .navigate(R.id.reportsFragment, null, AppUtils.createNavOptions());
    }
  };
  /**
   * Taken from the view in onViewCreated; the navigation callbacks check it for null before use.
   */
  public NavController navController;
  public TimelineViewModel timelineViewModel;
  public TrackingViewModel trackingViewModel;
  public TimerViewModel timerViewModel;
  public TaskViewModel taskViewModel;

  //region override methods
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // A result of Activity.RESULT_OK is required for codes 13 and 15, while code 2 opens the
    // project list whatever the result.
    if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
      // The scroll runs about 300 ms later, not at once.
      scheduleScrollToTop();
    } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
      showProjects();
    } else if (requestCode == 2) {
      showProjects();
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // View types are shared rather than isolated, and no stable ids are used across the wrapped
    // adapters.
    ConcatAdapter.Config config =
        new ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
    // Built here with the context, so it already exists before onCreate and onViewCreated use it.
    timelineAdapter = new PagedTimelineAdapter(context);
    concatAdapter = new ConcatAdapter(config, timelineAdapter);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each view model is fetched before any view exists; onViewCreated reads timelineViewModel and
    // its repository.
    timelineViewModel = getViewModel(TimelineViewModel.class);
    trackingViewModel = getViewModel(TrackingViewModel.class);
    timerViewModel = getViewModel(TimerViewModel.class);
    taskViewModel = getViewModel(TaskViewModel.class);

    Bundle args = getArguments();
    if (args != null) {
      if (getArguments().getBoolean("showProjectFragment", false)) {
        showProjects();
      }
      // The flag is cleared in the argument bundle, so a recreated fragment that receives the same
      // arguments does not open the dialog a second time.
      args.putBoolean("showProjectFragment", false);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_timeline, container, false);
    // Fills the four @BindView fields through TimelineFragment_ViewBinding.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    navController = Navigation.findNavController(view);
    floatingButtonBar.setRightIconVisibility(View.VISIBLE);
    floatingButtonBar.getFloatingBottomButton().setColor(R.color.colorAccent);
    floatingButtonBar.getFloatingBottomButton().setText(R.string.button_track);
    floatingButtonBar.getFloatingBottomButton().setIcon(R.drawable.ic_add);
    floatingButtonBar.setRightIcon(R.drawable.ic_reports);
    floatingButtonBar.setRightIconClickListener(rightIconClickListener);
    floatingButtonBar.getFloatingBottomButton().setOnClickListener(addClickListener);
    floatingButtonBar.setBottomMenuItemListener(this);

    rvTimeline.setLayoutManager(new LinearLayoutManager(getContext()));
    rvTimeline.setAdapter(concatAdapter);
    rvTimeline.setOnReachTopListener(abActionBar);
    // On first creation, the list and the empty state both stay hidden until the observer delivers
    // data. After recreation, the current LiveData value is shown at once; a null value shows the
    // empty state.
    if (savedInstanceState == null) {
      llEmptyTimeline.setVisibility(View.GONE);
      rvTimeline.setVisibility(View.GONE);
    } else {
      if (timelineViewModel.timelineItems == null) {
        timelineViewModel.timelineItems =
            timelineViewModel.repository.observePagedRecords();
      }

      updateTimelineList(timelineViewModel.timelineItems.getValue());
    }
    // The adapter's hooks are plain fields, so they are assigned again each time a view is
    // created.
    this.timelineAdapter.timerIdCallback = timerId -> navigateToTimer(timerId);
    this.timelineAdapter.timerHost = new TimerHostListener(this);
    this.timelineAdapter.taskToggleHost = new TimelineSelectionListener(this);
    this.timelineAdapter.recordCheckHost = new TimelineCheckListener(this);
    this.timelineAdapter.trackingHost = new TimelineAdapterListener(this);
    this.timelineAdapter.timelineListener = new TimelineFragmentListener(this);

    timelineAdapter.itemClickCallback =
        new Callback<CombinedRecord>() {
          @Override
          public void accept(final CombinedRecord timelineRecord) {
            // A null record is ignored, and a record without a project does nothing.
            if (timelineRecord == null) {
              return;
            }

            if (timelineRecord.project != null) {
              final Bundle bundle = new Bundle();
              bundle.putLong("KEY_PROJECT_ID", timelineRecord.project.getId());
              if (TimelineFragment.getNavController(TimelineFragment.this) != null) {
                TimelineFragment.getNavController(TimelineFragment.this)
                    .navigate(
                        R.id.projectDetailsFragment,
                        bundle,
                        AppUtils.createNavOptions());
              }
            }
          }
        };
    timelineAdapter.timerClickCallback =
        new Callback<TimerRecord2>() {
          @Override
          public void accept(TimerRecord2 timer) {
            if (timer == null) {
              return;
            }
            final Bundle bundle = new Bundle();
            // The timer's recordId travels under KEY_TIMER_ID, the same key navigateToTimer uses
            // for the same destination.
            bundle.putLong("KEY_TIMER_ID", timer.recordId);
            if (TimelineFragment.getNavController(TimelineFragment.this) != null) {
              TimelineFragment.getNavController(TimelineFragment.this)
                  .navigate(
                      R.id.timerTrackingFragment,
                      bundle,
                      AppUtils.createNavOptions());
            }
          }
        };

    if (timelineViewModel.timelineItems == null) {
      timelineViewModel.timelineItems =
          timelineViewModel.repository.observePagedRecords();
    }
    // The observer is bound to the view lifecycle, so it stops after onDestroyView and a fresh one
    // is added on each view creation; every emission passes through updateTimelineList.
    timelineViewModel.timelineItems.observe(
        getViewLifecycleOwner(),
        new Observer<PagedList<CombinedRecord>>() {
          @Override
          public void onChanged(final PagedList<CombinedRecord> timelineItems) {
            updateTimelineList(timelineItems);
          }
        });
  }

  private void onAddClick(@NonNull View view) {
    showProjects();
  }

  @Override
  public int getCode() {
    return R.id.fragment_timeline_v2;
  }

  //endregion

  //region Private methods
  private void scrollToTop() {
    rvTimeline.smoothScrollToPosition(0);
  }

  public final void scheduleScrollToTop() {
    // The no-argument Handler posts to the calling thread's looper, which here is the main thread;
    // nothing cancels the posted scroll.
    final Handler handler = new Handler();
    handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            scrollToTop();
          }
        },
        300L);
  }

  /**
   * Static accessor used by the anonymous callbacks; it returns null until onViewCreated has run.
   */
  public static NavController getNavController(TimelineFragment fragment) {
    return fragment.navController;
  }

  public final void updateTimelineList(PagedList<CombinedRecord> timelineItems) {
    // In the null or empty case the adapter is not given the list, so it keeps whatever it showed
    // before.
    if (timelineItems == null || timelineItems.isEmpty()) {
      llEmptyTimeline.setVisibility(View.VISIBLE);
      rvTimeline.setVisibility(View.GONE);
    } else {
      llEmptyTimeline.setVisibility(View.GONE);
      rvTimeline.setVisibility(View.VISIBLE);
      timelineAdapter.submitList(timelineItems);
      // Every non-empty update, including each new page of data, also scrolls back to the top.
      scheduleScrollToTop();
    }
  }

  public final void showProjects() {
    // A new dialog instance is built on each call; its style must be set before show.
    ProjectsFragment projectsFragment = new ProjectsFragment();
    projectsFragment.setStyle(
        DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog);
    // Registers this fragment as the dialog's target with request code 0.
    projectsFragment.setTargetFragment(this, 0);
    projectsFragment.show(getParentFragmentManager(), "");
  }

  private void navigateToTimer(long timerId) {
    // If the controller is not set yet, the tap is dropped.
    if (navController != null) {
      Bundle bundle = new Bundle();
      bundle.putLong("KEY_TIMER_ID", timerId);
      navController.navigate(R.id.timerTrackingFragment, bundle, AppUtils.createNavOptions());
    }
  }

  //endregion
}
