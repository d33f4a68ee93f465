/*
 * Feeds pages of project task rows into a RecyclerView, using an empty holder for rows not yet
 * loaded and an inflated task row for loaded ones. getItemViewType picks the holder kind,
 * onCreateViewHolder builds it, and onBindViewHolder fills in the name, check state, text color
 * and chronometer. Each TaskViewHolder wires its listeners once, then on every event looks up the
 * current row by layout position and hands it to the adapter's callbacks or to the task view
 * model. The editable flag is read both when a holder is created and on every bind.
 */
package com.valnotor.app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.holder.EmptyViewHolder;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.ChronometerChip;

import core.base.features.timeline.listeners.ProjectTasksListener;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.ProjectTaskRow;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class PagedProjectTaskListAdapter extends PagedListAdapter<ProjectTaskRow, RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows and resolving colors.
     */
    public final Context context;
    /**
     * Set this before rows are created: listeners are wired only for holders made while it is
     * true, though clickability follows it on each bind.
     */
    public boolean editable = true;
    /**
     * Either may stay null, in which case the matching clicks are ignored.
     */
    public Callback<ProjectTaskRow> itemClickListener, chronoClickListener;
    public TaskListener taskListener;

    // Placeholders of pages that are not loaded yet use the empty view type.
    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? 0 : 1;
    }

    public PagedProjectTaskListAdapter(Context context) {
        // The diff callback lets the paged list work out which rows changed when a new list is
        // submitted.
        super(new DiffUtil.ItemCallback<ProjectTaskRow>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProjectTaskRow oldItem, @NonNull ProjectTaskRow newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProjectTaskRow oldItem, @NonNull ProjectTaskRow newItem) {
                return oldItem.taskId.equals(newItem.taskId);
            }
        });
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new EmptyViewHolder(context);
            case 1:
                return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_task2, parent, false));
        }
        // Only reached for a type other than the 0 and 1 that getItemViewType returns.
        throw new IllegalStateException("Unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectTaskRow data = getItem(position);
        // Placeholder positions are left as they are.
        if (data != null) {
            // A non-null item always gets type 1, so this holder is a TaskViewHolder.
            TaskViewHolder taskHolder = (TaskViewHolder) holder;
            taskHolder.tvTaskName.setText(data.taskName);
            taskHolder.bcbCheckBox.setChecked(data.taskCompleted);

            final int color = data.taskCompleted ? ContextCompat.getColor(context, R.color.colorTertiaryText)
                    : ContextCompat.getColor(context, R.color.colorPrimaryText);
            taskHolder.tvTaskName.setTextColor(color);
            // Both branches set all three properties because recycled holders keep whatever the
            // previous row left.
            if (editable) {
                taskHolder.bcbCheckBox.setClickable(true);
                taskHolder.chronometerChip.getIconView().setClickable(true);
                taskHolder.chronometerChip.getIconView().setVisibility(View.VISIBLE);
            } else {
                taskHolder.bcbCheckBox.setClickable(false);
                taskHolder.chronometerChip.getIconView().setClickable(false);
                taskHolder.chronometerChip.getIconView().setVisibility(View.GONE);
            }
            if (data.info != null) {
                // Backdating the base by today's completed time makes the chip show that time: for
                // 90000 ms the base is 90 s before now, so it reads 1:30 and keeps counting while
                // recording.
                taskHolder.chronometerChip.setBase(SystemClock.elapsedRealtime() - data.info.getCompletedTodayDuration().getMillis());
                if (data.info.isRecordStatus()) taskHolder.chronometerChip.fcvDuration.start();
                else taskHolder.chronometerChip.fcvDuration.stop();
            } else {
                // Without info the chip shows zero and stays stopped.
                taskHolder.chronometerChip.setBase(SystemClock.elapsedRealtime());
                taskHolder.chronometerChip.fcvDuration.stop();
            }
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_task_name) public TextView tvTaskName;
        @BindView(R.id.bcb_checkbox) public BoostedCheckBox bcbCheckBox;
        @BindView(R.id.vg_task) public ViewGroup vgTask;
        @BindView(R.id.chronometer_chip) public ChronometerChip chronometerChip;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            vgTask.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // A position of -1 means the holder has no layout position, for example during
                    // a pending layout, so there is no row to look up.
                    if (itemClickListener != null && getLayoutPosition() != -1) {
                        ProjectTaskRow data = getItem(getLayoutPosition());
                        if (data != null) itemClickListener.accept(data);
                    }
                }
            });

            // Read once per holder, so a holder created while not editable never gets these two
            // listeners.
            if (editable) {
                bcbCheckBox.setOnCheckedChangeListener(new BoostedCheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean oldChecked) {
                        if (taskListener != null && getLayoutPosition() != -1) {
                            ProjectTaskRow data = getItem(getLayoutPosition());
                            // Sends the row's id, together with the box's current checked state,
                            // to setTaskCompleted through the listener's fragment.
                            if (data != null) {
                                ((ProjectTasksListener) taskListener).fragment.taskViewModel.setTaskCompleted(data.taskId, bcbCheckBox.checked);
                            }
                        }
                    }
                });

                chronometerChip.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (chronoClickListener != null && getLayoutPosition() != -1) {
                            ProjectTaskRow data = getItem(getLayoutPosition());
                            if (data != null) chronoClickListener.accept(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Declares no methods; the check listener casts it to ProjectTasksListener to reach the
     * fragment.
     */
    public interface TaskListener {

    }
}
