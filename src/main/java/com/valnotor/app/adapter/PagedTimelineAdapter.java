/*
 * Shows a paged timeline of CombinedRecord rows in a RecyclerView. Each row gets one of four
 * layouts, chosen by which parts of the record are set: headers, plain records, timer cards and
 * running tracking cards. getItemViewType returns a layout id, onCreateViewHolder inflates that
 * same layout, and onBindViewHolder dispatches on it to one bind method, so these three switches
 * must stay in step. Listeners set up in the holder constructors read the current item by binding
 * position at click time and forward it to the public host and callback fields. Callers assign
 * those fields after construction; any field left null makes the matching clicks do nothing.
 */
package com.valnotor.app.adapter;

import org.joda.time.Duration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.fragment.timeline.TimelineFragment;
import com.valnotor.framework.components.widget.holder.EmptyViewHolder;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.ChronometerChip;
import com.valnotor.framework.components.widget.view.TimerCardView;
import com.valnotor.framework.components.widget.view.TrackingCardView;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import timer.core.core.core.util.AppUtils;
import core.base.features.timeline.listeners.TimelineAdapterListener;
import core.base.features.timeline.listeners.TimelineCheckListener;
import core.base.features.timeline.listeners.TimelineFragmentListener;
import core.base.features.timeline.listeners.TimelineSelectionListener;
import core.base.features.timeline.listeners.TimerHostListener;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.TrackingInfo;
import com.jalravia.data.local.model.common.query.CombinedRecord;
import com.jalravia.data.local.model.common.query.RecordType;
import com.jalravia.data.local.model.common.query.RecordHeader;
import com.jalravia.data.local.model.common.query.TimerAction;
import com.jalravia.data.local.model.common.query.TimerRecord2;

@SuppressLint("NonConstantResourceId")
public class PagedTimelineAdapter
    extends PagedListAdapter<CombinedRecord, RecyclerView.ViewHolder> {

  /**
   * Used to inflate every row layout, to build header labels and to create the fallback
   * EmptyViewHolder.
   */
  public Context context;

  /**
   * Receives Stop presses on tracking cards. It is cast to TimelineAdapterListener at click time,
   * so whatever is assigned here must be one.
   */
  public TimelineItem trackingHost;
  /**
   * Receives start, pause, resume, skip and end presses on timer cards. It is cast to
   * TimerHostListener to reach its fragment's timer repository.
   */
  public TimerHost timerHost;
  /**
   * Receives task checkbox toggles on timer cards through a cast to TimelineSelectionListener.
   */
  public TimerHost taskToggleHost;
  /**
   * Told a timer's record id after END has been sent to the repository for it.
   */
  public TaskIdCallback timerIdCallback;
  /**
   * Receives checkbox changes from record rows and tracking cards through a cast to
   * TimelineCheckListener.
   */
  public RecordCheckHost recordCheckHost;

  /**
   * Called with the whole item when a record row or a tracking card is tapped.
   */
  public Callback<CombinedRecord> itemClickCallback;
  /**
   * Called with only the timer part of the item when a timer card is tapped.
   */
  public Callback<TimerRecord2> timerClickCallback;

  /**
   * Read by the continue actions of record rows and cast to TimelineFragmentListener to start a
   * new tracking record.
   */
  public TimelineListener timelineListener;

  public PagedTimelineAdapter(@NonNull Context context) {
    // The paging library uses these diff rules to move or rebind rows in place when a new paged
    // list arrives.
    super(new DiffUtil.ItemCallback<CombinedRecord>() {
      // Items match by kind, not by id. Any two headers match, and a new timer row matches an old
      // timer row. Two tracking rows match only when their record status is equal, so an old
      // running row against a new stopped one is treated as a different item. Every other pair,
      // including new project rows with neither timer nor tracking, counts as different.
      @Override
      public boolean areItemsTheSame(
          @NonNull CombinedRecord oldItem,
          @NonNull CombinedRecord newItem) {

        if (newItem.header != null) {
          return oldItem.header != null;

        } else if (oldItem.project != null) {

          if (newItem.timer != null) {
            return oldItem.timer != null;

          } else if (newItem.tracking != null && oldItem.tracking != null) {
            return oldItem.tracking.isRecordStatus() == newItem.tracking.isRecordStatus();
          }
        }
        return false;
      }

      // DiffUtil calls this only for pairs that areItemsTheSame accepted. It returns true for
      // timers whose state, round and durations all match, for running tracking rows of the same
      // project, and for headers of the same type. It returns false otherwise, so the row is
      // rebound.
      @Override
      public boolean areContentsTheSame(
          @NonNull CombinedRecord oldItem,
          @NonNull CombinedRecord newItem) {

        // Different task ids end the check as changed; equal task ids go on to the project, timer
        // and tracking comparisons below.
        if (newItem.task != null
            && oldItem.task != null
            && !newItem.task.getId().equals(oldItem.task.getId())) {
          return false;
        }

        // The timer and tracking checks apply only when both rows carry the same project id.
        if (newItem.project != null
            && oldItem.project != null
            && newItem.project.getId().equals(oldItem.project.getId())) {

          // Timer state is compared by ordinal together with the round and the durations.
          if (newItem.timer != null
              && oldItem.timer != null
              && newItem.timer.currentState.ordinal() == oldItem.timer.currentState.ordinal()) {
            // Objects.equals treats two null fields as equal, so a timer lacking, for example, a
            // long break duration on both sides still counts as unchanged.
            return Objects.equals(newItem.timer.currentRound, oldItem.timer.currentRound)
                && Objects.equals(newItem.timer.totalRounds, oldItem.timer.totalRounds)
                && Objects.equals(newItem.timer.activityDuration, oldItem.timer.activityDuration)
                && Objects.equals(newItem.timer.shortBreakDuration, oldItem.timer.shortBreakDuration)
                && Objects.equals(newItem.timer.longBreakDuration, oldItem.timer.longBreakDuration);
          }

          // Running tracking rows of the same project count as unchanged whatever their recorded
          // duration; their started chronometer keeps advancing without a rebind.
          if (newItem.tracking != null
              && oldItem.tracking != null
              && oldItem.tracking.isRecordStatus()
              && newItem.tracking.isRecordStatus()) {
            return true;
          }
        }

        // Two headers are unchanged when their types are equal; label and duration are not
        // compared.
        if (newItem.header != null && oldItem.header != null) {
          return oldItem.header.type.equals(newItem.header.type);
        }

        // Any pair reaching this point reports changed, which includes plain record rows, so those
        // rows are rebound on every list update.
        return false;
      }
    });

    this.context = context;
  }

  /**
   * Returns a layout resource id as the view type. For project rows the checks run in order:
   * timer, running tracking, then plain record; headers are checked after that. A project row with
   * both a timer and running tracking shows as a timer card because the timer test comes first.
   */
  @Override
  public int getItemViewType(int position) {
    CombinedRecord item = getItem(position);
    // With placeholders, getItem returns null for positions not loaded yet. These rows and rows
    // with neither project nor header map to 0, which onCreateViewHolder turns into an
    // EmptyViewHolder.
    if (item == null || (item.project == null && item.header == null)) {
      return 0;
    }
    if (item.project != null) {
      if (item.timer != null) {
        return R.layout.item_card_timer;
      }
      if (item.tracking != null && item.tracking.isRecordStatus()) {
        return R.layout.item_card_tracking;
      }
      return R.layout.item_list_record;
    }

    if (item.header != null) {
      return R.layout.item_list_header;
    }
    return 0;
  }

  /**
   * Dispatches on the holder's view type rather than on the item, so each cast matches the holder
   * onCreateViewHolder built for that type. Type 0 holders get no binding.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    CombinedRecord item = getItem(position);
    if (item == null) {
      return;
    }
    switch (holder.getItemViewType()) {
      case R.layout.item_card_timer: {
        bindTimer((TimerViewHolder) holder, item);
        break;
      }
      case R.layout.item_card_tracking: {
        bindTrackingCard((TrackingCardViewHolder) holder, item);
        break;
      }
      case R.layout.item_list_header: {
        bindHeader((HeaderViewHolder) holder, item);
        break;
      }
      case R.layout.item_list_record: {
        bindRecord((RecordViewHolder) holder, item);
        break;
      }
    }
  }

  /**
   * Inflates with attachToRoot false so RecyclerView adds the view itself while the parent's
   * layout params still apply. Each case must use the id getItemViewType returns. Any other value,
   * including 0, yields an EmptyViewHolder.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case R.layout.item_list_header: {
        return new HeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_list_header, parent, false));
      }
      case R.layout.item_list_record: {
        return new RecordViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_list_record, parent, false));
      }
      case R.layout.item_card_timer: {
        return new TimerViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_card_timer, parent, false));
      }
      case R.layout.item_card_tracking: {
        return new TrackingCardViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_card_tracking, parent, false));
      }
      default: {
        return new EmptyViewHolder(context);
      }
    }
  }

  /**
   * Fills a header for one of three types. Each branch sets all three views, because a recycled
   * holder may come from another header type; a type outside these three leaves the previous
   * content in place.
   */
  public final void bindHeader(@NonNull HeaderViewHolder holder, CombinedRecord item) {

    RecordHeader header = item.header;

    if (RecordType.DATE.equals(header.type)) {
      holder.tvHeaderTitle.setText(header.getDisplayLabel(context));
      // The base is moved into the past by the day's completed duration so the unstarted
      // chronometer reads that total. For example, 90 minutes completed puts the base 5,400,000 ms
      // before now, and it shows 1:30:00.
      holder.chrTotalDateTime.setBase(
          SystemClock.elapsedRealtime() - header.completedRecordsDuration.getMillis());
      holder.chrTotalDateTime.setVisibility(View.VISIBLE);
      holder.vDelimiter.setVisibility(View.VISIBLE);

    } else if (RecordType.TRACKING.equals(header.type)) {
      holder.tvHeaderTitle.setText(R.string.header_title_tracking);
      holder.chrTotalDateTime.setVisibility(View.GONE);
      // INVISIBLE keeps the delimiter's space in the row, unlike GONE on the chronometer.
      holder.vDelimiter.setVisibility(View.INVISIBLE);

    } else if (RecordType.TIMER.equals(header.type)) {
      holder.tvHeaderTitle.setText(header.getDisplayLabel(context));
      holder.chrTotalDateTime.setVisibility(View.GONE);
      holder.vDelimiter.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shows the project name, a color tint, the optional task and a chronometer chip set to the
   * completed tracking duration. Each branch resets state a recycled holder may carry: the task
   * section is hidden when there is no task, and the chip base goes to now, reading zero, when
   * there is no tracking info.
   */
  public final void bindRecord(@NonNull RecordViewHolder holder, CombinedRecord item) {

    Project project = item.project;
    Task task = item.task;
    TrackingInfo trackingInfo = item.tracking;

    holder.tvProjectName.setText(project.getName());
    // A project without a color gets 0 as its filter color, which is fully transparent.
    holder.ivProjectColor.setColorFilter(
        project.getColor() != null ?
            project.getColor() : 0);

    if (task != null) {
      holder.tvTaskName.setText(task.getName());
      holder.vgTaskSection.setVisibility(View.VISIBLE);
      holder.cbCheckBox.setChecked(task.isCompleted());
    } else {
      holder.vgTaskSection.setVisibility(View.GONE);
    }

    if (trackingInfo != null) {
      // For 2 minutes 5 seconds completed, the base lands 125,000 ms before now and the chip reads
      // 02:05.
      holder.chcChronometer.setBase(
          SystemClock.elapsedRealtime() - trackingInfo.getCompletedRecordsDuration().getMillis());
    } else {
      holder.chcChronometer.setBase(SystemClock.elapsedRealtime());
    }
  }

  /**
   * Paints the card from the project color, shows the optional task, then sets button visibility
   * and the countdown from the timer state. Running states configure the countdown with the
   * completed time and the action start, then start the chronometer. Idle and paused states stop
   * the chronometer before configuring it.
   */
  public final void bindTimer(@NonNull TimerViewHolder holder, CombinedRecord item) {
    TimerCardView cardView = holder.timerCardView;

    if (item.project.getColor() != null) {
      int color = item.project.getColor();
      // The gradient runs from the project color at the top to that color blended by
      // AppUtils.blendColors with a fixed value at the bottom.
      GradientDrawable drawable = new GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM,
          new int[] {
              color, AppUtils.blendColors(color, -1994514397)
          }
      );

      // A 9dp corner radius is converted to pixels using the card's own context.
      drawable.setCornerRadius(AppUtils.dpToPx(9.0F, holder.timerCardView.getContext()));
      drawable.setAlpha(254); // just below fully opaque
      drawable.setDither(true);
      cardView.setCardBackground(drawable);

    } else {
      cardView.setCardBackground(0);
    }

    holder.timerCardView.setProjectName(item.project.getName());

    // TASK
    if (item.task != null) {
      cardView.getTaskNameView().setText(item.task.getName());
      cardView.setTaskCheckBox(item.task.isCompleted());
      cardView.getTaskNameView().setVisibility(View.VISIBLE);
      cardView.getTaskCheckBoxView().setVisibility(View.VISIBLE);
    } else {
      cardView.getTaskNameView().setVisibility(View.GONE);
      cardView.getTaskCheckBoxView().setVisibility(View.GONE);
    }

    // Computed once from the break durations and round count and used only by the three activity
    // states. Break states show skip regardless of it.
    boolean skipEnabled = AppUtils.hasDurationOrCount(
        item.timer.shortBreakDuration, item.timer.longBreakDuration, item.timer.totalRounds);

    switch (item.timer.currentState) {
      case IDLE_ACTIVITY: {
        cardView.ivActionStart.setImageResource(R.drawable.ic_play_circle);
        cardView.tvActionStart.setText(R.string.start);
        cardView.btnStart.setVisibility(View.VISIBLE);
        cardView.btnPause.setVisibility(View.GONE);
        cardView.btnResume.setVisibility(View.GONE);
        // With currentRound 0 the card offers only Start, and skip, end and both delimiters are
        // hidden. currentRound must be non-null here because of the intValue call.
        if (item.timer.currentRound.intValue() == 0) {
          cardView.btnSkip.setVisibility(View.GONE);
          cardView.btnEnd.setVisibility(View.GONE);
          cardView.vDelimiterFirst.setVisibility(View.GONE);
          cardView.vDelimiterSecond.setVisibility(View.GONE);
        } else {
          cardView.btnSkip.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
          if (skipEnabled) {
            cardView.vDelimiterFirst.setVisibility(View.VISIBLE);
          }
          cardView.btnEnd.setVisibility(View.VISIBLE);
          cardView.vDelimiterSecond.setVisibility(View.VISIBLE);
        }
        // Stopping first keeps an idle card from counting on if the recycled holder was last bound
        // to a running timer.
        cardView.cvTimer.chronometer.stop();
        cardView.cvTimer.configure(item.timer.buildTimerState(), null, null);
        break;
      }
      case ACTIVITY: {
        cardView.btnStart.setVisibility(View.GONE);
        cardView.btnPause.setVisibility(View.VISIBLE);
        cardView.btnResume.setVisibility(View.GONE);
        cardView.btnSkip.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
        if (skipEnabled) {
          cardView.vDelimiterFirst.setVisibility(View.VISIBLE);
        }
        cardView.btnEnd.setVisibility(View.VISIBLE);
        cardView.vDelimiterSecond.setVisibility(View.VISIBLE);
        // The completed time plus the current action's start let the countdown continue from the
        // correct point before the chronometer starts.
        cardView.cvTimer.configure(
            item.timer.buildTimerState(),
            item.timer.getCompletedDuration(),
            item.timer.getCurrentActionStart());
        cardView.cvTimer.chronometer.start();
        break;
      }
      case PAUSED_ACTIVITY: {
        cardView.ivActionResume.setImageResource(R.drawable.ic_play_circle);
        cardView.tvActionResume.setText(R.string.resume);
        cardView.btnStart.setVisibility(View.GONE);
        cardView.btnPause.setVisibility(View.GONE);
        cardView.btnResume.setVisibility(View.VISIBLE);
        cardView.btnSkip.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
        if (skipEnabled) {
          cardView.vDelimiterFirst.setVisibility(View.VISIBLE);
        }
        cardView.btnEnd.setVisibility(View.VISIBLE);
        cardView.vDelimiterSecond.setVisibility(View.VISIBLE);
        cardView.cvTimer.chronometer.stop();
        // Paused cards pass the completed duration but null for the action start, and the
        // chronometer stays stopped.
        cardView.cvTimer.configure(
            item.timer.buildTimerState(),
            item.timer.getCompletedDuration(),
            null);
        break;
      }
      // Both idle break states share one branch: Start is relabelled for a break and uses a
      // different icon, and skip is shown unconditionally.
      case IDLE_SHORT_BREAK:
      case IDLE_LONG_BREAK: {
        cardView.ivActionStart.setImageResource(R.drawable.ic_play);
        cardView.tvActionStart.setText(R.string.button_start_break);
        cardView.btnStart.setVisibility(View.VISIBLE);
        cardView.btnPause.setVisibility(View.GONE);
        cardView.btnResume.setVisibility(View.GONE);
        cardView.btnSkip.setVisibility(View.VISIBLE);
        cardView.btnEnd.setVisibility(View.VISIBLE);
        cardView.vDelimiterFirst.setVisibility(View.VISIBLE);
        cardView.vDelimiterSecond.setVisibility(View.VISIBLE);
        cardView.cvTimer.chronometer.stop();
        cardView.cvTimer.configure(item.timer.buildTimerState(), null, null);
        break;
      }
      case SHORT_BREAK:
      case LONG_BREAK: {
        cardView.btnStart.setVisibility(View.GONE);
        cardView.btnPause.setVisibility(View.VISIBLE);
        cardView.btnResume.setVisibility(View.GONE);
        cardView.btnSkip.setVisibility(View.VISIBLE);
        cardView.btnEnd.setVisibility(View.VISIBLE);
        cardView.vDelimiterFirst.setVisibility(View.VISIBLE);
        cardView.vDelimiterSecond.setVisibility(View.VISIBLE);
        cardView.cvTimer.configure(
            item.timer.buildTimerState(),
            item.timer.getCompletedDuration(),
            item.timer.getCurrentActionStart());
        cardView.cvTimer.chronometer.start();
        break;
      }
      case PAUSED_SHORT_BREAK:
      case PAUSED_LONG_BREAK: {
        cardView.ivActionResume.setImageResource(R.drawable.ic_play);
        cardView.tvActionResume.setText(R.string.resume);
        cardView.btnStart.setVisibility(View.GONE);
        cardView.btnPause.setVisibility(View.GONE);
        cardView.btnResume.setVisibility(View.VISIBLE);
        cardView.btnSkip.setVisibility(View.VISIBLE);
        cardView.btnEnd.setVisibility(View.VISIBLE);
        cardView.vDelimiterFirst.setVisibility(View.VISIBLE);
        cardView.vDelimiterSecond.setVisibility(View.VISIBLE);
        cardView.cvTimer.chronometer.stop();
        cardView.cvTimer.configure(
            item.timer.buildTimerState(),
            item.timer.getCompletedDuration(),
            null);
        break;
      }
      // Stopped hides every control, and the countdown is configured with a zero duration.
      case STOPPED: {
        cardView.btnStart.setVisibility(View.GONE);
        cardView.btnPause.setVisibility(View.GONE);
        cardView.btnResume.setVisibility(View.GONE);
        cardView.btnSkip.setVisibility(View.GONE);
        cardView.btnEnd.setVisibility(View.GONE);
        cardView.vDelimiterFirst.setVisibility(View.GONE);
        cardView.vDelimiterSecond.setVisibility(View.GONE);
        cardView.cvTimer.chronometer.stop();
        cardView.cvTimer.configure(Duration.ZERO, null, null);
        break;
      }
    }
  }

  /**
   * Uses the same colored gradient and task handling as bindTimer. While the record status is set,
   * the duration chronometer is based at now minus the completed records duration and then
   * started. Otherwise the base is reset to now, and the chronometer is not stopped in that
   * branch.
   */
  public final void bindTrackingCard(@NonNull TrackingCardViewHolder holder, CombinedRecord item) {
    final Project project = item.project;
    final Task task = item.task;
    final TrackingInfo tracking = item.tracking;

    if (project.getColor() != null) {
      int color = project.getColor();
      GradientDrawable drawable = new GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM,
          new int[] {
              color, AppUtils.blendColors(color, -1994514397)
          }
      );

      drawable.setCornerRadius(AppUtils.dpToPx(9.0F, holder.trackingCardView.getContext()));
      drawable.setAlpha(254); // just below fully opaque
      drawable.setDither(true);
      holder.trackingCardView.setCardBackground(drawable);

    } else {
      holder.trackingCardView.setCardBackground(0);
    }

    holder.trackingCardView.setProjectName(project.getName());

    if (task != null) {
      holder.trackingCardView.setTaskName(task.getName());
      holder.trackingCardView.setTaskCheckBox(task.isCompleted());
      holder.trackingCardView.getTaskNameView().setVisibility(View.VISIBLE);
      holder.trackingCardView.getTaskCheckBoxView().setVisibility(View.VISIBLE);
    } else {
      holder.trackingCardView.getTaskNameView().setVisibility(View.GONE);
      holder.trackingCardView.getTaskCheckBoxView().setVisibility(View.GONE);
    }

    if (tracking != null && tracking.isRecordStatus()) {
      holder.trackingCardView.getDurationView().setBase(
          SystemClock.elapsedRealtime() - tracking.getCompletedRecordsDuration().getMillis());
      holder.trackingCardView.getDurationView().chronometer.start();

    } else {
      holder.trackingCardView.getDurationView().setBase(SystemClock.elapsedRealtime());
    }
  }

  /**
   * Static, unlike the other holders, because it installs no listeners and needs neither getItem
   * nor the adapter's fields.
   */
  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvHeaderTitle)
    public TextView tvHeaderTitle;

    @BindView(R.id.chrTotalDateTime)
    public Chronometer chrTotalDateTime;

    @BindView(R.id.vDelimiter)
    public View vDelimiter;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class. The
      // returned Unbinder is not kept, so these holders are not unbound here.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Inner class so its listeners can reach getItem and the adapter's callback fields. Listeners
   * are attached once at creation and look up the current item at click time, so they stay correct
   * as the holder is recycled.
   */
  public class TimerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.timerCardView)
    public TimerCardView timerCardView;

    public TimerViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      timerCardView.getCardView()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              if (timerClickCallback != null) {
                // NO_POSITION occurs when the holder has been removed or the adapter is
                // mid-update; the click is dropped then.
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                CombinedRecord item = getItem(getBindingAdapterPosition());
                if (item != null) {
                  timerClickCallback.accept(item.timer);
                }
              }
            }
          });

      timerCardView.getStartButton()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              onTimerAction(TimerAction.START);
            }
          });

      timerCardView.getResumeButton()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              onTimerAction(TimerAction.RESUME);
            }
          });

      timerCardView.getPauseButton()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              onTimerAction(TimerAction.PAUSE);
            }
          });

      timerCardView.getSkipButton()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              onTimerAction(TimerAction.SKIP);
            }
          });

      timerCardView.getEndButton()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              onTimerAction(TimerAction.END);
            }
          });

      // Toggles go to taskToggleHost, which must be a TimelineSelectionListener, together with the
      // task id. Rows without a task ignore the toggle.
      timerCardView.getTaskCheckBoxView()
          .setOnCheckedChangeListener(new BoostedCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
              if (taskToggleHost != null) {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                CombinedRecord item = getItem(getBindingAdapterPosition());
                if (item != null && item.task != null) {
                  ((TimelineSelectionListener) taskToggleHost).onItemSelected(item.task.getId(), isChecked);
                }
              }
            }
          });
    }

    /**
     * Maps a button action to a timer manager call.
     */
    public void onTimerAction(TimerAction action) {
      // The action is resolved against the row at click time and sent, with the timer's recordId,
      // to the repository of the fragment held by timerHost, which must be a TimerHostListener.
      // Nothing happens when timerHost is null or the holder has no position.
      if (timerHost != null) {
        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

        CombinedRecord item = getItem(getBindingAdapterPosition());
        if (item != null) {
          // item.timer must be non-null here. That holds for rows whose view type is the timer
          // card.
          Long recordId = item.timer.recordId;
          TimelineFragment fragment = ((TimerHostListener) timerHost).fragment;
          if (action == TimerAction.START) {
            fragment.timerViewModel.repository.startTimer(recordId);
          } else if (action == TimerAction.RESUME) {
            fragment.timerViewModel.repository.resumeTimer(recordId);
          } else if (action == TimerAction.PAUSE) {
            fragment.timerViewModel.repository.pauseTimer(recordId);
          } else if (action == TimerAction.SKIP) {
            fragment.timerViewModel.repository.skipTimer(recordId);
          } else if (action == TimerAction.END) {
            fragment.timerViewModel.repository.stopTimer(recordId);
            // Ending clears the view model's active timer and passes the timer's id to
            // timerIdCallback.
            fragment.timerViewModel.activeTimer = null;
            if (timerIdCallback != null) {
              timerIdCallback.onTimerId(recordId);
            }
          }
        }
      }
    }
  }

  /**
   * Wires a plain record row. Tapping the row reports the item, and tapping the continue view or
   * the chronometer chip starts a new tracking record for the same project and task. The checkbox
   * reports the task's checked state.
   */
  public class RecordViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvProjectName)
    public TextView tvProjectName;

    @BindView(R.id.tvTaskName)
    public TextView tvTaskName;

    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;

    @BindView(R.id.chcChronometer)
    public ChronometerChip chcChronometer;

    @BindView(R.id.cbCheckBox)
    public BoostedCheckBox cbCheckBox;

    @BindView(R.id.vgTaskSection)
    public ViewGroup vgTaskSection;

    @BindView(R.id.vgRecord)
    public ViewGroup vgRecord;

    @BindView(R.id.vContinueProject)
    public View vContinueProject;

    public RecordViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      vgRecord.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          if (itemClickCallback != null) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            CombinedRecord item = getItem(getBindingAdapterPosition());
            if (item != null) {
              itemClickCallback.accept(item);
            }
          }
        }
      });
      // The long click is consumed and does nothing, so a long press does not also fire the
      // debounced click.
      vgRecord.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          return true;
        }
      });

      vContinueProject.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          onContinueClick();
        }
      });
      // The chip is a second target for the same continue action.
      chcChronometer.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
          onContinueClick();
        }
      });

      cbCheckBox.setOnCheckedChangeListener(new BoostedCheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(boolean isChecked) {
          if (recordCheckHost != null) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

            CombinedRecord item = getItem(getBindingAdapterPosition());
            // Rows without a task report nothing, and the id sent is the task's, not the
            // project's.
            if (item != null && item.task != null) {
              ((TimelineCheckListener) recordCheckHost).onItemChecked(item.task.getId(), cbCheckBox.checked);
            }
          }
        }
      });
    }

    /**
     * Inserts a tracking record for the row's project, with the task id when there is one, tagged
     * with the source "timeline". Half a second later it scrolls the timeline to position 0.
     */
    public final void onContinueClick() {
      if (timelineListener != null) {
        if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

        CombinedRecord item = getItem(getBindingAdapterPosition());
        if (item != null) {
          Long taskId = item.task != null ? item.task.getId() : null;
          final TimelineFragment fragment = ((TimelineFragmentListener) timelineListener).fragment;
          Long projectId = item.project.getId();
          // Both calls differ only in the task argument; the first passes null explicitly.
          if (taskId == null) {
            fragment.trackingViewModel.trackingRepository.insertRecord(projectId, null, null, "timeline");
          } else {
            fragment.trackingViewModel.trackingRepository.insertRecord(projectId, taskId, null, "timeline");
          }
          // The no-argument Handler posts to the looper of the calling thread, here the main
          // thread that handled the click. The 500 ms delay lets the updated list arrive before
          // the scroll starts.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              fragment.rvTimeline.smoothScrollToPosition(0);
            }
          }, 500L);
        }
      }
    }
  }

  /**
   * Wires a running tracking card. Its button ends tracking, a tap on the card reports the item,
   * and the task checkbox reports its state.
   */
  public class TrackingCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.timerCardView)
    public TrackingCardView trackingCardView;

    public TrackingCardViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The Stop label is set once at creation; bindTrackingCard never changes it.
      trackingCardView.setButtonText(R.string.action_stop);

      trackingCardView.getButtonView()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              if (trackingHost != null) {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                CombinedRecord item = getItem(getBindingAdapterPosition());
                TimelineFragment fragment = ((TimelineAdapterListener) trackingHost).fragment;
                if (item == null) {
                  return;
                }
                // With a task, the update names both project and task; without one it names only
                // the project. true is passed in both cases.
                if (item.task != null) {
                  fragment.trackingViewModel.trackingRepository.updateRecord(
                      item.project.getId(), item.task.getId(), true, "timeline");
                  return;
                }
                if (item.project != null) {
                  fragment.trackingViewModel.trackingRepository.updateRecord(
                      item.project.getId(), null, true, "timeline");
                }
              }
            }
          });

      trackingCardView.getCardView()
          .setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              if (itemClickCallback != null) {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                CombinedRecord item = getItem(getBindingAdapterPosition());
                if (item != null) {
                  itemClickCallback.accept(item);
                }
              }
            }
          });

      trackingCardView.getTaskCheckBoxView()
          .setOnCheckedChangeListener(new BoostedCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
              if (recordCheckHost != null) {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;

                CombinedRecord item = getItem(getBindingAdapterPosition());
                if (item != null && item.task != null) {
                  ((TimelineCheckListener) recordCheckHost).onItemChecked(item.task.getId(),
                      trackingCardView.getTaskCheckBoxView().checked);
                }
              }
            }
          });
    }
  }

  /**
   * The adapter never calls onItemSelected through this type. It casts timerHost and
   * taskToggleHost to TimerHostListener and TimelineSelectionListener instead.
   */
  public interface TimerHost {
    void onItemSelected(Long id, boolean checked);
  }

  /**
   * Has no members; the adapter only uses it through a cast to TimelineFragmentListener.
   */
  public interface TimelineListener {}

  /**
   * Receives the record id of a timer after END has been sent for it.
   */
  public interface TaskIdCallback {
    void onTimerId(long timerId);
  }

  /**
   * Has no members; trackingHost is cast to TimelineAdapterListener before use.
   */
  public interface TimelineItem {}

  /**
   * The adapter reaches onItemChecked through a TimelineCheckListener cast of recordCheckHost
   * rather than through this type.
   */
  public interface RecordCheckHost {
    void onItemChecked(Long id, boolean checked);
  }
}
