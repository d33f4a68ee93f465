/*
 * Shows paged task rows in a RecyclerView. Each loaded row gets an item_task view with the task
 * name, a completion check box and a chronometer showing the time already recorded. A null item,
 * which is a placeholder the paged list has not loaded yet, gets an empty holder instead. Row
 * clicks and chronometer clicks go through debounced listeners to the callback fields set by the
 * caller. Check box changes go to the task repository, reached through checkListener cast to
 * TasksListener. Each handler re-reads the item at the holder's current layout position, so it
 * acts on whatever row the holder shows at that moment.
 */
package com.valnotor.app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.holder.EmptyViewHolder;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.ChronometerChip;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import com.app.core.common.datetime.UiHelpers;
import core.base.features.timeline.listeners.TasksListener;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.ProjectTaskRow;

public class PagedTasksAdapter extends PagedListAdapter<ProjectTaskRow, RecyclerView.ViewHolder> {

    /**
     * EMPTY marks positions whose item getItem returns as null, that is, placeholders that are not
     * loaded yet.
     */
    public static final int ITEM = 1;
    public static final int EMPTY = 0;

    public final Context context;

    /**
     * These callback fields stay null until the caller sets them, and each handler does nothing
     * while its field is null.
     */
    public Callback<ProjectTaskRow> itemClickListener;
    public Callback<ProjectTaskRow> chronometerClickListener;
    /**
     * When a box changes, this is cast to TasksListener, so any value set here must be a
     * TasksListener.
     */
    public OnTaskCheckListener checkListener;

    public PagedTasksAdapter(Context context) {
        // Both checks use equals. A row whose equals result changes is therefore treated as a
        // different item rather than as the same item with new contents.
        super(new DiffUtil.ItemCallback<ProjectTaskRow>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProjectTaskRow oldItem, @NonNull ProjectTaskRow newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProjectTaskRow oldItem, @NonNull ProjectTaskRow newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? EMPTY : ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectTaskRow task = getItem(position);
        if (task == null) {
            return;
        }

        // The cast holds because only non-null items get type ITEM, and onCreateViewHolder builds
        // a TaskViewHolder for that type.
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        taskViewHolder.tvTaskName.setText(task.taskName);
        taskViewHolder.tcbCheckBox.setChecked(task.taskCompleted);
        // The base is set in the past by the completed duration, so the chip's elapsed time starts
        // at the recorded total. For example, elapsedRealtime 1 000 000 ms with 90 000 ms
        // completed gives base 910 000, and the elapsed time is 90 000 ms.
        final long historyRecordsDurationMillis = task.info.getCompletedRecordsDuration().getMillis();
        taskViewHolder.chcChronometer.setBase(SystemClock.elapsedRealtime() - historyRecordsDurationMillis);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case EMPTY:
                return new EmptyViewHolder(context);
            case ITEM:
                return new TaskViewHolder(UiHelpers.inflateView(parent, R.layout.item_task, parent, false));
            default:
                // Only the two types returned by getItemViewType are expected here.
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    /**
     * This helper and the two like it return the raw item as Object, and callers cast it. The item
     * is null for a placeholder position.
     */
    public static Object getItemForTaskClick(PagedTasksAdapter adapter, int layoutPosition) {
        return adapter.getItem(layoutPosition);
    }

    public static Object getItemForCheckedChange(PagedTasksAdapter adapter, int layoutPosition) {
        return adapter.getItem(layoutPosition);
    }

    /**
     * This interface has no methods. The adapter only uses it as the type of checkListener.
     */
    public interface OnTaskCheckListener {
    }

    /**
     * TaskViewHolder is an inner class so its handlers can read the adapter's listener fields and
     * call getItem.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vg_task)
        public ViewGroup vgTask;
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.tcb_check_box)
        public BoostedCheckBox tcbCheckBox;
        @BindView(R.id.chc_chronometer)
        public ChronometerChip chcChronometer;

        public TaskViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields are filled before the listeners are attached. Listeners are set
            // once per holder, not on each bind.
            ButterKnife.bind(this, itemView);

            vgTask.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // getLayoutPosition is NO_POSITION while the holder has no laid-out position,
                    // and the click is dropped in that case.
                    if (getOuterAdapter().itemClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        ProjectTaskRow item = (ProjectTaskRow) PagedTasksAdapter.getItemForTaskClick(PagedTasksAdapter.this,
                                getLayoutPosition());
                        if (item != null) {
                            PagedTasksAdapter.this.itemClickListener.accept(item);
                        }
                    }
                }
            });
            // The handler ignores isChecked and later reads tcbCheckBox.checked instead.
            tcbCheckBox.setOnCheckedChangeListener(isChecked -> {
                onCheckedChanged(isChecked);
            });
            chcChronometer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getOuterAdapter().chronometerClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        ProjectTaskRow item = (ProjectTaskRow) PagedTasksAdapter.getItemForChronometerClick(PagedTasksAdapter.this,
                                getLayoutPosition());
                        if (item != null) {
                            PagedTasksAdapter.this.chronometerClickListener.accept(item);
                        }
                    }
                }
            });
        }

        private void onCheckedChanged(boolean isChecked) {
            if (PagedTasksAdapter.this.checkListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                ProjectTaskRow item = (ProjectTaskRow) PagedTasksAdapter.getItemForCheckedChange(PagedTasksAdapter.this,
                        getLayoutPosition());
                if (item != null) {
                    // Updates the task's completion state through the handler's fragment.
                    ((TasksListener) PagedTasksAdapter.this.checkListener).fragment.taskViewModel.repository
                            .setTaskCompleted(item.taskId, tcbCheckBox.checked);
                }
            }
        }

        /**
         * Gives the anonymous listener classes a direct reference to the enclosing adapter.
         */
        final PagedTasksAdapter getOuterAdapter() {
            return PagedTasksAdapter.this;
        }
    }

    public static Object getItemForChronometerClick(PagedTasksAdapter adapter, int layoutPosition) {
        return adapter.getItem(layoutPosition);
    }
}
