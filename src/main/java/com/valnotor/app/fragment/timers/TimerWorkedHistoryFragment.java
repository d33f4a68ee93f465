/*
 * Shows the paged work history of one timer, whose id comes from the fragment arguments, in a
 * RecyclerView. The adapter is created on attach, and the history LiveData is fetched once and
 * observed on create. The list is bound and wired when the view is created. Checking a task
 * forwards the change to the task view model. Tapping a record that has a project opens that
 * project's details.
 */
package com.valnotor.app.fragment.timers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.PagedTimerHistoryListAdapter;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.app.domain.viewmodel.TimerViewModel;
import com.valnotor.framework.components.BoostedFragment;

import tracker.core.data.local.model.query.timer.TimerRecord;
import timer.core.core.core.util.AppUtils;

public class TimerWorkedHistoryFragment extends BoostedFragment {
  public NavController navController;

  @BindView(R.id.rvHistoryList)
  public RecyclerView rvHistoryList;

  /**
   * Read from KEY_TIMER_ID; Bundle.getLong yields 0 when that key is absent.
   */
  public Long timerId;

  public TimerViewModel timerViewModel;
  public TaskViewModel taskViewModel;

  public PagedTimerHistoryListAdapter historyAdapter;

  @Override
  public void onAttach(@androidx.annotation.NonNull final Context context) {
    super.onAttach(context);
    // Created on attach so it already exists when onViewCreated sets it on the list.
    this.historyAdapter = new PagedTimerHistoryListAdapter(context);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.timerViewModel = getViewModel(TimerViewModel.class);
    this.taskViewModel = getViewModel(TaskViewModel.class);

    final Bundle args = getArgsOrEmpty();
    this.timerId = args.getLong("KEY_TIMER_ID");
    // The history list is created only once per view model
    if (timerViewModel.tasks == null) {
      // Later creations reuse this stored LiveData, so it stays tied to the timer id given the
      // first time.
      timerViewModel.tasks = timerViewModel.repository.observeTimerHistory(this.timerId);
    }

    // With the fragment as lifecycle owner, delivery stops when the fragment is destroyed. Views
    // recreated in between share this one observer.
    timerViewModel.tasks.observe(this, this::submitHistory);
  }

  @Nullable
  @Override
  public View onCreateView(@androidx.annotation.NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    // attachToRoot is false because the fragment attaches the returned view to the container
    // itself.
    final View view = inflater.inflate(R.layout.fragment_timer_history, container, false);
    // Fills rvHistoryList through TimerWorkedHistoryFragment_ViewBinding, which onViewCreated
    // depends on.
    ButterKnife.bind(this, view);
    // Keeps the device screen from turning off while this view is shown.
    view.setKeepScreenOn(true);
    return view;
  }

  @Override
  public void onViewCreated(@androidx.annotation.NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view must sit inside a navigation host, or this lookup throws.
    this.navController = Navigation.findNavController(view);

    rvHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));
    rvHistoryList.setAdapter(historyAdapter);
    // A new view shows the history already delivered, since the observer, kept from onCreate, does
    // not deliver unchanged data again.
    this.historyAdapter.submitList(timerViewModel.tasks.getValue());

    this.historyAdapter.checkListener = this::onTaskCheckChanged;
    this.historyAdapter.recordClickListener = this::onRecordClick;
  }

  private void submitHistory(final PagedList pagedList) {
    this.historyAdapter.submitList(pagedList);
  }

  private void onTaskCheckChanged(final Long taskId, final boolean completed) {
    taskViewModel.setTaskCompleted(taskId, completed);
  }

  private void onRecordClick(@Nullable final TimerRecord.Record record) {
    // A record without a project has nowhere to navigate, so the tap is ignored.
    if (record == null || record.projectId == null) return;
    final Bundle args = new Bundle();
    // projectId is unboxed into a long here, which is why it must be null-checked first.
    args.putLong("KEY_PROJECT_ID", record.projectId);
    navController.navigate(R.id.projectDetailsFragment, args, AppUtils.createNavOptions());
  }
}
