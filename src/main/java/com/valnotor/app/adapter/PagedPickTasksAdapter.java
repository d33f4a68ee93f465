/*
 * Shows a paged list of task rows, each with a name and a completion checkbox, and null rows that
 * are not loaded yet. getItemViewType marks a loaded row as 1 and a null one as 0.
 * onCreateViewHolder builds a TaskViewHolder or an EmptyViewHolder to match. A debounced tap on a
 * row passes the whole row to taskClickListener. Toggling the checkbox writes that task's
 * completion state through the task pick listener's fragment view model. Both handlers look up the
 * row again by the holder's current layout position at the moment of the event.
 */
package com.valnotor.app.adapter;

import android.content.Context;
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

import com.app.core.common.datetime.UiHelpers;
import core.base.features.timeline.listeners.PickTaskListener;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.ProjectTaskRow;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class PagedPickTasksAdapter extends PagedListAdapter<ProjectTaskRow, RecyclerView.ViewHolder> {

    public Callback<ProjectTaskRow> taskClickListener;
    public final Context context;
    public TaskPickListener taskPickListener;

    public PagedPickTasksAdapter(Context context) {
        super(new DiffUtil.ItemCallback<ProjectTaskRow>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProjectTaskRow oldItem, @NonNull ProjectTaskRow newItem) {
                // Identity and content both use the row's equals, so a row that differs in any
                // compared field counts as a new item rather than an updated one.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProjectTaskRow oldItem, @NonNull ProjectTaskRow newItem) {
                return oldItem.equals(newItem);
            }
        });

        this.context = context;
    }

    /**
     * Both static helpers give the inner holder access to the protected getItem by position.
     */
    public static Object getTaskAt(PagedPickTasksAdapter pagedPickTasksAdapter, int position) {
        return pagedPickTasksAdapter.getItem(position);
    }

    public static Object getTaskAtPosition(PagedPickTasksAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Any null item is a placeholder for a page that has not loaded yet.
        return getItem(position) == null ? 0 : 1;
    }

    public interface TaskPickListener {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectTaskRow row = getItem(position);
        // A null row is a placeholder with an EmptyViewHolder, so returning here keeps the cast
        // below to rows that have loaded.
        if (row == null) return;

        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        taskViewHolder.tvTaskName.setText(row.taskName);
        taskViewHolder.tcbCheckBox.setChecked(row.taskCompleted);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new TaskViewHolder(UiHelpers.inflateView(parent, R.layout.item_pick_task, parent, false));
            case 0:
                return new EmptyViewHolder(context);
            default:
                // Only 0 and 1 come from getItemViewType, so any other type is rejected.
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tcbCheckBox)
        public BoostedCheckBox tcbCheckBox;

        @BindView(R.id.vgTask)
        public ViewGroup vgTask;

        @BindView(R.id.tvTaskName)
        public TextView tvTaskName;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgTask.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Nothing is reported without a listener, or while the holder has no position
                    // (NO_POSITION, -1) during removal or relayout.
                    if (PagedPickTasksAdapter.this.taskClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        ProjectTaskRow projectTaskRow  = (ProjectTaskRow) getTaskAtPosition(PagedPickTasksAdapter.this, getLayoutPosition());
                        if(projectTaskRow != null){
                            taskClickListener.accept(projectTaskRow);
                        }
                    }
                }
            });
            // The checkbox listener is set once, here, and reads its row at event time.
            tcbCheckBox.setOnCheckedChangeListener(checked -> onTaskChecked(checked));
        }

        private void onTaskChecked(boolean checked) {
            // The same guards as the row click apply, so a toggle on a detached holder or with no
            // listener set is dropped.
            if (taskPickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                ProjectTaskRow row = (ProjectTaskRow) getTaskAt(PagedPickTasksAdapter.this, getLayoutPosition());
                // A null row here means the page at that position is not loaded, and nothing is
                // written.
                if(row != null){
                    ((PickTaskListener) taskPickListener).fragment.taskViewModel.setTaskCompleted(row.taskId, tcbCheckBox.checked);
                }
            }
        }
    }

}
