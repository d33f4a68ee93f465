/*
 * Shows a paged timeline in a RecyclerView, turning each entry into one of four rows: a new-record
 * button, a day header, a record row, or an empty row for null placeholders and unknown types.
 * getItemViewType maps each entry to a number, onCreateViewHolder inflates the layout for that
 * number, and onBindViewHolder fills the holder by the same number, so the three must agree. A
 * DiffUtil callback lets the paging list compare old and new entries. Taps on the button and on
 * record rows go out through two public listener fields, read at click time and allowed to be
 * null.
 */
package com.valnotor.app.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.framework.components.widget.holder.EmptyViewHolder;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.ButtonChipView;
import com.valnotor.framework.components.widget.view.FormattedChronometerView;

import com.app.core.common.datetime.DatePatterns;
import timer.core.core.core.util.AppUtils;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.TimelineEntry;
import app.data.local.database.room.model.RecordModel;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class PagedRecordListAdapter
        extends PagedListAdapter<TimelineEntry, RecyclerView.ViewHolder> {

    /**
     * Receives the record of a tapped record row; holders read it only when a click happens, so it
     * can be set at any time, and null makes record taps do nothing.
     */
    public Callback<RecordModel> recordClickListener;
    /**
     * Receives taps on the new-record button, with the button row's root view as the argument
     * rather than the button itself; null disables the button.
     */
    public View.OnClickListener itemClickListener;

    public Context context;

    /**
     * Passed to every time formatter when record rows are bound, so changing it affects only rows
     * bound afterwards.
     */
    public boolean compactTime;

    public PagedRecordListAdapter(Context context, boolean compactTime) {
        // Two entries are the same item only when equal as whole objects; only then are their
        // contents compared below.
        super(new DiffUtil.ItemCallback<TimelineEntry>() {
            @Override
            public boolean areItemsTheSame(@NonNull TimelineEntry oldItem, @NonNull TimelineEntry newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TimelineEntry oldItem, @NonNull TimelineEntry newItem) {

                // A new-record entry has no date or record to compare, so matching types is
                // enough.
                if (TimelineEntry.EntryType.NEW_RECORD.equals(oldItem.type)){
                    return TimelineEntry.EntryType.NEW_RECORD.equals(newItem.type);
                }

                // Header entries compare by their date; an old entry with a null headerDate falls
                // through to the record check.
                if (oldItem.headerDate != null){
                    return oldItem.headerDate.equals(newItem.headerDate);
                }

                // Record entries match when both records exist and share an id; a missing record
                // on either side reports the contents as changed.
                return oldItem.record != null && newItem.record != null && oldItem.record.getId().equals(newItem.record.getId());
            }
        });
        this.context = context;
        this.compactTime = compactTime;
    }

    @Override
    public int getItemViewType(int position) {

        // getItem returns null for positions whose page is not loaded yet; those get the empty
        // type 0 until the data arrives.
        TimelineEntry item = getItem(position);
        if (item == null) {
            return 0; //view_type empty
        }

        if (TimelineEntry.EntryType.RECORD.equals(item.type)) {
            return 3; // view_type item
        } else if (TimelineEntry.EntryType.HEADER.equals(item.type)) {
            return 2; // view_type section
        } else if (TimelineEntry.EntryType.NEW_RECORD.equals(item.type)) {
            return 1; //view_type new record button
        } else {
            return 0; //view_type empty
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against the parent but not attached, since RecyclerView attaches them
        // itself; any type other than 1 to 3 gets an EmptyViewHolder.
        if (viewType == 1) {
            return new PagedRecordListAdapter.NewRecordButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_list_new_button, parent, false));
        } else if (viewType == 2) {
            return new PagedRecordListAdapter.HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_list_header, parent, false));
        } else if (viewType == 3) {
            return new PagedRecordListAdapter.RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_list_record, parent, false));
        } else {
            return new EmptyViewHolder(context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimelineEntry item = getItem(position);

        if (item == null) return;

        // The switch uses the holder's own view type, so each cast matches the holder built for
        // it; type 0 has no case, and type 1 needs no data because its click is wired in the
        // holder.
        switch (holder.getItemViewType()) {
            case 1:
                break;
            case 2:
                PagedRecordListAdapter.HeaderViewHolder headerViewHolder = ((PagedRecordListAdapter.HeaderViewHolder) holder);
                headerViewHolder.tvHeaderTitle.setText(DatePatterns.formatRelativeDay(context,item.headerDate));
                break;
            case 3:
                PagedRecordListAdapter.RecordViewHolder recordViewHolder = ((PagedRecordListAdapter.RecordViewHolder) holder);
                // A RECORD entry is expected to carry a record, since its getters are called
                // without a null check; the task may be null.
                Record record = item.record;
                Task task = item.task;

                // StartEndTime Making
                if (record.getStartTime() == null) {
                    recordViewHolder.tvStartEndTime.setText(R.string.record_no_start_time);
                } else {
                    if (record.getEndTime() != null) {
                        recordViewHolder.tvStartEndTime.setText(DatePatterns.formatTimeRange(record.getStartTime(), record.getEndTime(),compactTime));
                    } else {
                        recordViewHolder.tvStartEndTime.setText(new StringBuffer(DatePatterns.formatTime(record.getStartTime(),compactTime) + " -  ..."));
                    }
                }

                // View Setting due to record status
                if (record.isTracking()){
                    recordViewHolder.tvTracking.setVisibility(View.VISIBLE);
                    recordViewHolder.fcvDuration.setVisibility(View.GONE);
                }else {
                    recordViewHolder.tvTracking.setVisibility(View.GONE);
                    recordViewHolder.fcvDuration.setVisibility(View.VISIBLE);
                    // The base is placed so the time elapsed since it equals the record's total
                    // duration; a total of 90,000 ms puts the base 90 seconds before the current
                    // elapsed-realtime clock.
                    recordViewHolder.fcvDuration.setBase(SystemClock.elapsedRealtime() - (record.getTotalDuration().getMillis()));
                }

                // Task Info
                if (task == null){
                    recordViewHolder.vgTaskInfo.setVisibility(View.GONE);
                }else {
                    recordViewHolder.vgTaskInfo.setVisibility(View.VISIBLE);
                    recordViewHolder.tvTaskName.setText(task.getName());
                    recordViewHolder.cbTaskState.setChecked(task.isCompleted());
                }
                break;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeaderTitle)
        public TextView tvHeaderTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NewRecordButtonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnNewRecord)
        public ButtonChipView btnNewRecord;

        public NewRecordButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Size and padding are set in code: 15 sp text, 12 dp left and right and 5 dp top and
            // bottom, converted to pixels and truncated to int.
            btnNewRecord.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            btnNewRecord.getTextView().setPadding(
                    (int)AppUtils.dpToPx(12,btnNewRecord.getContext()),
                    (int)AppUtils.dpToPx(5,btnNewRecord.getContext()),
                    (int)AppUtils.dpToPx(12,btnNewRecord.getContext()),
                    (int)AppUtils.dpToPx(5,btnNewRecord.getContext())
            );

            // The field is copied to a local before the null check and read at click time, so a
            // listener set after the holder is built still receives taps.
            btnNewRecord.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    View.OnClickListener clickListener = itemClickListener;
                    if (clickListener != null){
                        clickListener.onClick(itemView);
                    }
                }
            });
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTracking ) public TextView tvTracking;
        @BindView(R.id.cbTaskState) public BoostedCheckBox cbTaskState;
        @BindView(R.id.tvTaskName) public TextView tvTaskName;
        @BindView(R.id.tvStartEndTime) public TextView tvStartEndTime;
        @BindView(R.id.fcvDuration) public FormattedChronometerView fcvDuration;
        @BindView(R.id.vgRecord) public ViewGroup vgRecord;
        @BindView(R.id.vgTaskInfo) public ViewGroup vgTaskInfo;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Checked and unchecked use the same colour, so the box's colour does not change with
            // the task's completion.
            cbTaskState.setCheckedColor(0xFFAAAAAA);
            cbTaskState.setUncheckedColor(0xFFAAAAAA);

            // A tap passes on only when a listener is set, the holder still has a layout position,
            // the entry there is loaded and it carries a record; otherwise it is ignored.
            vgRecord.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (recordClickListener != null){
                        if (getLayoutPosition() != RecyclerView.NO_POSITION) {
                            TimelineEntry entry = getOuterAdapter().getItem(getLayoutPosition());
                            if (entry != null){
                                RecordModel record = entry.record;
                                if (record != null){
                                    recordClickListener.accept(record);
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Gives the click handler the enclosing adapter, so it can look up the entry at the
         * holder's current position.
         */
        final PagedRecordListAdapter getOuterAdapter() {
            return PagedRecordListAdapter.this;
        }

    }

}
