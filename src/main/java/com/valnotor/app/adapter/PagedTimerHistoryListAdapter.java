/*
 * Lists timer records as a paged list of section headers and record rows. Each TimerRecord item
 * carries a header, a record, or neither. getItemViewType maps these to HEADER, ITEM or EMPTY, and
 * onCreateViewHolder and onBindViewHolder rely on the same mapping. A record row shows its project
 * name and color, then either a chronometer of completed time or a select-activity icon when there
 * is no project, plus a task section with a completion box when the record has a task. Record
 * clicks go through a debounced listener to recordClickListener, and box changes go to
 * checkListener. Both look up the item at the holder's current layout position.
 */
package com.valnotor.app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.valnotor.framework.components.widget.view.FormattedChronometerView;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import core.base.features.timeline.listeners.Callback;
import tracker.core.data.local.model.query.timer.TimerRecord;

public class PagedTimerHistoryListAdapter extends PagedListAdapter<TimerRecord, RecyclerView.ViewHolder> {

    /**
     * The values only need to differ from each other. Adding a type also needs a case in
     * onCreateViewHolder.
     */
    public static final int ITEM = 2;
    public static final int HEADER = 1;
    public static final int EMPTY = 0;

    /**
     * This callback receives the inner Record, not the TimerRecord wrapper.
     */
    public Callback<TimerRecord.Record> recordClickListener;

    public Context context;

    public OnRecordCheckListener checkListener;

    public PagedTimerHistoryListAdapter(Context context) {
        // Both checks use equals. A changed item is therefore treated as removed and re-inserted
        // rather than updated in place.
        super(new DiffUtil.ItemCallback<TimerRecord>() {
            @Override
            public boolean areItemsTheSame(@NonNull TimerRecord oldItem, @NonNull TimerRecord newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TimerRecord oldItem, @NonNull TimerRecord newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        TimerRecord item = getItem(position);
        // The header check comes first, so an item with both a header and a record is shown as a
        // header.
        if (item != null && item.header != null) {
            return HEADER;
        }
        if (item != null && item.record != null) {
            return ITEM;
        }
        // A null placeholder and an item with neither field both get the empty holder.
        return EMPTY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimerRecord item = getItem(position);
        if (item == null) {
            return;
        }

        // The switch uses the holder's own type, so EMPTY holders match no case and stay as
        // created.
        switch (holder.getItemViewType()) {
            case HEADER:
                HeaderViewHolder sectionHeaderViewHolder = (HeaderViewHolder) holder;
                // Only TRACKING shows the tracking title. Any other header value shows tracked.
                sectionHeaderViewHolder.tvTitle.setText(TimerRecord.Header.TRACKING.equals(item.header) ?
                        R.string.tracking : R.string.tracked);
                break;
            case ITEM:
                RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
                TimerRecord.Record record = item.record;
                recordViewHolder.tvProjectName.setText(record.projectName);
                // A null project color is passed on as color 0.
                recordViewHolder.ivProjectColor.setColorFilter(record.projectColor == null ? 0 : record.projectColor);
                // Both branches set both visibilities because holders are recycled. Without this,
                // a row could keep the chronometer or icon state of a previously bound record.
                if (record.projectId == null) {
                    recordViewHolder.chronometer.setVisibility(View.GONE);
                    recordViewHolder.ivSelectActivity.setVisibility(View.VISIBLE);
                } else {
                    recordViewHolder.chronometer.setVisibility(View.VISIBLE);
                    recordViewHolder.ivSelectActivity.setVisibility(View.GONE);
                    // For example, with elapsedRealtime 500 000 ms and 120 000 ms completed, the
                    // base is 380 000, so the chronometer starts from 120 000 ms elapsed.
                    recordViewHolder.chronometer.setBase(SystemClock.elapsedRealtime() - record.totalCompletedDuration.getMillis());
                }
                if (record.taskId != null) {
                    recordViewHolder.tvTaskName.setText(record.taskName);
                    recordViewHolder.vgTaskSection.setVisibility(View.VISIBLE);
                    recordViewHolder.cbCheckBox.setChecked(record.taskCompleted);
                } else {
                    // When there is no task, the whole section is hidden. The task name and box
                    // keep their old values but are not visible.
                    recordViewHolder.vgTaskSection.setVisibility(View.GONE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            return new EmptyViewHolder(context);
        }
        if (viewType == HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_header_title, parent, false));
        }
        if (viewType == ITEM) {
            return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_record, parent, false));
        }
        // Only the three types from getItemViewType are expected.
        throw new IllegalStateException("Unknown view type " + viewType);
    }

    public interface OnRecordCheckListener {
        /**
         * taskId identifies the task, and check is the box's new checked state.
         */
        void onRecordCheckChanged(Long taskId, boolean check);
    }

    /**
     * HeaderViewHolder is static because it needs nothing from the adapter.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * RecordViewHolder is an inner class so its handlers can read the adapter's listener fields.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vg_record)
        public ViewGroup vgRecord;
        @BindView(R.id.iv_project_color)
        public ImageView ivProjectColor;
        @BindView(R.id.tv_project_name)
        public TextView tvProjectName;
        @BindView(R.id.chronometer)
        public FormattedChronometerView chronometer;
        @BindView(R.id.vg_task_section)
        public ViewGroup vgTaskSection;
        @BindView(R.id.cb_check_box)
        public BoostedCheckBox cbCheckBox;
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.iv_select_activity)
        public ImageView ivSelectActivity;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields are filled before the listeners are attached. Listeners are set
            // once per holder, not on each bind.
            ButterKnife.bind(this, itemView);
            vgRecord.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getOuterAdapter().recordClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        TimerRecord item = (TimerRecord) PagedTimerHistoryListAdapter.getItemForRecordClick(getOuterAdapter(),
                                getLayoutPosition());
                        // After list updates, the item at the current position may be a header or
                        // a placeholder, so only an item with a record is passed on.
                        if (item != null && item.record != null) {
                            PagedTimerHistoryListAdapter.this.recordClickListener.accept(item.record);
                        }
                    }
                }
            });
            // The handler ignores isChecked and later reads cbCheckBox.checked instead.
            cbCheckBox.setOnCheckedChangeListener(isChecked -> {
                onCheckChanged(isChecked);
            });
        }

        private void onCheckChanged(boolean isChecked) {
            if (PagedTimerHistoryListAdapter.this.checkListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                TimerRecord item = (TimerRecord) PagedTimerHistoryListAdapter.getItemForCheck(PagedTimerHistoryListAdapter.this,
                        getLayoutPosition());
                if (item != null && item.record != null) {
                    // Only records that carry a task are forwarded, because the listener needs a
                    // task id.
                    if (item.record.taskId != null) {
                        PagedTimerHistoryListAdapter.this.checkListener.onRecordCheckChanged(item.record.taskId, cbCheckBox.checked);
                    }
                }
            }
        }

        final PagedTimerHistoryListAdapter getOuterAdapter() {
            return PagedTimerHistoryListAdapter.this;
        }
    }

    /**
     * This helper and getItemForRecordClick return the raw item as Object, and callers cast it.
     * The item is null for a placeholder position.
     */
    public static Object getItemForCheck(PagedTimerHistoryListAdapter adapter, int layoutPosition) {
        return adapter.getItem(layoutPosition);
    }

    public static Object getItemForRecordClick(PagedTimerHistoryListAdapter adapter, int layoutPosition) {
        return adapter.getItem(layoutPosition);
    }
}
