/*
 * Lists per-project duration summaries in a RecyclerView, one row per entry, and reports row taps
 * as positions through clickListener. Callers set projects, highlightSelected and selectedPosition
 * directly, and binding reads them, so changes show only after the adapter is told to rebind. Each
 * row shows a name, a colour and a value. The value is the formatted total duration for the
 * selected row when highlighting is on, and a percentage otherwise.
 */
package com.valnotor.app.adapter;

import com.valnotor.app.R;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import com.app.core.common.datetime.UiHelpers;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.SortPreferences.ProjectDurationSummary;

public class ProjectsReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ProjectDurationSummary> projects;
    public Callback<Integer> clickListener;
    public boolean highlightSelected;

    /**
     * -1 matches no adapter position, so no row is highlighted until a caller sets a real index.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return projects == null ? 0 : projects.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectViewHolder(UiHelpers.inflateView(parent, R.layout.item_projects_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
        ProjectDurationSummary record = projects.get(position);
        if (record != null) {
            viewHolder.tvProjectName.setText(record.projectName);
            viewHolder.ivProjectColor.setColorFilter(record.projectColor);

            // The selected row shows its total duration instead of its share
            if (highlightSelected && position == selectedPosition) {
                viewHolder.tvProjectValue.setText(DatePatterns.formatElapsed(record.totalProjectDuration));
                // Colour and typeface are set in both branches because holders are recycled;
                // leaving one out would let a previous row's styling carry over.
                UiHelpers.setTextColorRes(viewHolder.tvProjectValue, R.color.text_primary);
                viewHolder.tvProjectValue.setTypeface(null, Typeface.BOLD);

                UiHelpers.setTextColorRes(viewHolder.tvProjectName, R.color.text_primary);
                viewHolder.tvProjectName.setTypeface(null, Typeface.BOLD);
            } else {
                // productivity() is formatted as a percent, so a value of 0.25 shows as 25%, using
                // the number conventions of Locale.CHINESE.
                viewHolder.tvProjectValue.setText(NumberFormat.getPercentInstance(Locale.CHINESE).format(record.productivity()));
                UiHelpers.setTextColorRes(viewHolder.tvProjectValue, R.color.text_secondary);
                viewHolder.tvProjectValue.setTypeface(null, Typeface.NORMAL);

                UiHelpers.setTextColorRes(viewHolder.tvProjectName, R.color.text_secondary);
                viewHolder.tvProjectName.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProjectColor) public ImageView ivProjectColor;
        @BindView(R.id.tvProjectName) public TextView tvProjectName;
        @BindView(R.id.tvProjectValue) public TextView tvProjectValue;
        @BindView(R.id.vgProjectItem) public ViewGroup vgProjectItem;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder and reads the position at tap time, so it
            // stays correct after the holder is rebound to another row.
            vgProjectItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Taps are dropped when no listener is set or when the holder has no layout
                    // position, as while it is being removed.
                    if (getOuter().clickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                        getOuter().clickListener.accept(getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Lets the anonymous listener reach the enclosing adapter, whose clickListener may be
         * replaced after the holder is built.
         */
        final ProjectsReportAdapter getOuter() {
            return ProjectsReportAdapter.this;
        }
    }
}
