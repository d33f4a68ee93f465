/*
 * Shows a paged list of timer configurations in a RecyclerView. Each row has the name, the
 * activity, short break and long break durations as text, and a ring chart of how those three
 * durations share the cycle. A position whose item is not loaded yet gets view type 0 and an empty
 * placeholder holder, and a loaded item gets type 1 and a row inflated from item_timer_scheme. Row
 * holders pass debounced taps on the row and on its start button to the adapter's two public
 * callbacks, looking up the item at the holder's current bound position.
 */
package com.valnotor.app.adapter;

import android.content.Context;
import android.util.Pair;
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
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.joda.time.Duration;
import timer.core.core.core.util.AppUtils;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import core.base.features.timeline.listeners.Callback;
import com.jalravia.data.local.model.common.query.TimerConfig;

public class PagedTimerSchemeListAdapter extends PagedListAdapter<TimerConfig, RecyclerView.ViewHolder> {

    /**
     * Receives the item when the row body is tapped, and while it is null those taps do nothing.
     */
    public Callback<TimerConfig> itemClickListener;
    /**
     * Receives the item when the row's start button is tapped, and while it is null those taps do
     * nothing.
     */
    public Callback<TimerConfig> startClickListener;

    /**
     * Used in onCreateViewHolder both to inflate rows and to build placeholder holders.
     */
    public Context context;

    public PagedTimerSchemeListAdapter(Context context) {
        // The paged list uses this diff callback to decide which rows to move or rebind when a new
        // list is submitted.
        super(new DiffUtil.ItemCallback<TimerConfig>() {
            @Override
            public boolean areItemsTheSame(@NonNull TimerConfig oldItem, @NonNull TimerConfig newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TimerConfig oldItem, @NonNull TimerConfig newItem) {
                return oldItem.configId.equals(newItem.configId);
            }
        });
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is a paging placeholder. For example, a position whose page has not loaded
        // gives 0 and an EmptyViewHolder, and after loading gives 1 and a full row.
        return getItem(position) == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimerConfig item = getItem(position);

        // The type check guards the cast below, because a placeholder holder cannot be cast to
        // TimerSchemeViewHolder.
        if (item != null && holder.getItemViewType() == 1) {
            TimerSchemeViewHolder itemHolder = (TimerSchemeViewHolder) holder;
            itemHolder.tvTimerName.setText(item.configName);
            Context context = itemHolder.tvActivity.getContext();

            String activity = DatePatterns.formatDuration(item.activityDuration.getMillis(), context);
            String shortBreak = DatePatterns.formatDuration(item.shortBreakDuration.getMillis(), context);
            // an invalid long break is shown as zero
            if(!AppUtils.isValidCountWithDuration(item.longBreakDuration, item.totalRounds)) {
                // The item is changed in place, so the chart below and any later bind of this same
                // object also see the zeroed value.
                item.longBreakDuration = Duration.ZERO;
            }
            String longBreak = DatePatterns.formatDuration(item.longBreakDuration.getMillis(), context);


            itemHolder.tvActivity.setText(activity);
            itemHolder.tvShortBreak.setText(shortBreak);
            itemHolder.tvLongBreak.setText(longBreak);

            // START Chart setup
            itemHolder.pcChart.highlightValue(null);
            itemHolder.pcChart.setData(null);
            itemHolder.pcChart.setNoDataText(null);
            itemHolder.pcChart.setDescription(null);

            itemHolder.pcChart.getLegend().setEnabled(false);
            itemHolder.pcChart.setRotationEnabled(false);
            itemHolder.pcChart.setHoleColor(ContextCompat.getColor(context, R.color.surface));
            // The hole covers 70 percent of the radius, which turns the pie into a ring.
            itemHolder.pcChart.setHoleRadius(70);
            itemHolder.pcChart.setMinOffset(Utils.FLOAT_EPSILON);
            itemHolder.pcChart.setMinOffset(Utils.FLOAT_EPSILON);

            itemHolder.pcChart.setTransparentCircleRadius(Utils.FLOAT_EPSILON);
            itemHolder.pcChart.setClickable(false);
            itemHolder.pcChart.setFocusable(false);
            itemHolder.pcChart.setHighlightPerTapEnabled(false);


            ArrayList<PieEntry> entries = new ArrayList<>();

            BigDecimal activityTime = BigDecimal.valueOf(item.activityDuration.getMillis());
            BigDecimal shortBreakTime = BigDecimal.valueOf(item.shortBreakDuration.getMillis());
            // The same check as above keeps the chart's long break slice equal to the zero shown
            // in the text.
            if(!AppUtils.isValidCountWithDuration(item.longBreakDuration, item.totalRounds)) {
                item.longBreakDuration = Duration.ZERO;
            }
            BigDecimal longBreakTime = BigDecimal.valueOf(item.longBreakDuration.getMillis());
            // This is the whole cycle total, activity plus both breaks. For 25,
            // 5 and 15 minutes it is 2,700,000 ms.
            BigDecimal totalCycleTime = activityTime.add(shortBreakTime).add(longBreakTime);

            // The float value sets the slice size in milliseconds. The pair keeps the exact part
            // and the cycle total next to it, for example 300,000 of 2,700,000 for a 5 minute
            // short break.
            PieEntry activityEntry = new PieEntry(activityTime.floatValue(), new Pair<>(activityTime, totalCycleTime));
            PieEntry shortBreakEntry = new PieEntry(shortBreakTime.floatValue(), new Pair<>(shortBreakTime, totalCycleTime));
            PieEntry longBreakEntry = new PieEntry(longBreakTime.floatValue(), new Pair<>(longBreakTime, totalCycleTime));


            // Entry order must match the color order below: activity, then short break, then long
            // break.
            entries.add(activityEntry);
            entries.add(shortBreakEntry);
            entries.add(longBreakEntry);

            PieDataSet dataSet = new PieDataSet(entries, null);
            // No value labels are drawn on the slices, only colored segments.
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(true);

            ArrayList<Integer> colors = new ArrayList<>();

            colors.add(ContextCompat.getColor(context, R.color.activity_zone));
            colors.add(ContextCompat.getColor(context, R.color.short_rest_zone));
            colors.add(ContextCompat.getColor(context, R.color.long_rest_zone));

            dataSet.setColors(colors);

            PieData data = new PieData();
            data.addDataSet(dataSet);

            itemHolder.pcChart.setData(data);
            // The chart first recalculates from the new data and is then redrawn.
            itemHolder.pcChart.notifyDataSetChanged();
            itemHolder.pcChart.invalidate();
            itemHolder.pcChart.setVisibility(View.VISIBLE);

            itemHolder.pcChart.setCenterText(null);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets a placeholder that needs no layout, and any type other than 0 or 1 throws
        // below.
        if (viewType == 0) {
            return new EmptyViewHolder(context);
        } else if (viewType == 1) {
            return new TimerSchemeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_timer_scheme, parent, false));
        }

        throw new IllegalStateException("Unknown view type " + viewType);
    }

    /**
     * The class is non-static so its click handlers can reach the adapter's callbacks and items
     * through getAdapter.
     */
    public class TimerSchemeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vg_timer_item)
        public ViewGroup vgTimerItem;

        @BindView(R.id.tv_timer_name)
        public TextView tvTimerName;
        @BindView(R.id.tv_activity)
        public TextView tvActivity;
        @BindView(R.id.tv_short_break)
        public TextView tvShortBreak;
        @BindView(R.id.tv_long_break)
        public TextView tvLongBreak;

        @BindView(R.id.pc_chart)
        public PieChart pcChart;

        @BindView(R.id.fb_start)
        public FloatingBottomButton fbStart;


        public TimerSchemeViewHolder(View view) {
            super(view);
            // Binding has to happen before the listeners are set, because vgTimerItem and fbStart
            // are null until this call fills them.
            ButterKnife.bind(this, view);
            vgTimerItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    PagedTimerSchemeListAdapter adapter = getAdapter();
                    // While the row is being removed or rebound the position can be NO_POSITION,
                    // and the tap is then ignored.
                    int position = getBindingAdapterPosition();
                    if (adapter.itemClickListener != null && position != RecyclerView.NO_POSITION)
                        adapter.itemClickListener.accept(adapter.getItem(position));
                }
            });

            fbStart.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    PagedTimerSchemeListAdapter adapter = getAdapter();
                    int position = getBindingAdapterPosition();
                    // The start button uses the same position rule as the row tap but reports to
                    // the other callback.
                    if (adapter.startClickListener != null && position != RecyclerView.NO_POSITION)
                        adapter.startClickListener.accept(adapter.getItem(position));
                }
            });
        }

        /**
         * Returns the enclosing adapter instance that created this holder.
         */
        final PagedTimerSchemeListAdapter getAdapter() {
            return PagedTimerSchemeListAdapter.this;
        }
    }
}
