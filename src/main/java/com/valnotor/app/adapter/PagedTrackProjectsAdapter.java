/*
 * Shows a paged list whose rows are either a collapsible header or a project with a start button.
 * getItemViewType picks the row kind from which field of ProjectHeaderRow is set,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, while
 * placeholder rows get an empty view. The header's expanded flag is kept on the adapter, so it
 * outlives view recycling, and each toggle is reported through HeaderToggleListener. Project and
 * start clicks look the row up by layout position and hand it to projectListener or startListener,
 * and project holders also supply the swipe-to-start icon, text and color.
 */
package com.valnotor.app.adapter;

import android.content.Context;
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
import com.valnotor.app.components.swipe.SwipeToActionCallback;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.framework.components.widget.view.ButtonChipView;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.ProjectHeaderRow;
import tracking.core.ui.widget.swipe.SwipeActionColors;

public class PagedTrackProjectsAdapter extends PagedListAdapter<ProjectHeaderRow, RecyclerView.ViewHolder> {

    private final static int VIEW_TYPE_HEADER = 1;
    private final static int VIEW_TYPE_PROJECT = 2;

    /**
     * The header click handler flips this and onBindViewHolder reads it to choose the arrow, so a
     * header rebound after a toggle keeps the same icon.
     */
    public boolean headerExpanded;

    public Context context;
    public Callback<ProjectHeaderRow> projectListener;
    public Callback<ProjectHeaderRow> startListener;

    /**
     * Header clicks do nothing while this is null: neither the flag nor the icon changes until a
     * listener is set.
     */
    public HeaderToggleListener headerToggleListener;

    public PagedTrackProjectsAdapter(@NonNull Context context) {
        super(new DiffUtil.ItemCallback<ProjectHeaderRow>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProjectHeaderRow oldItem, @NonNull ProjectHeaderRow newItem) {
                // Project rows match by Project.equals; a row without a project, which includes
                // every header, never counts as the same item as another row.
                return oldItem.project != null && newItem.project != null && oldItem.project.equals(newItem.project);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProjectHeaderRow oldItem, @NonNull ProjectHeaderRow newItem) {
                // Project rows with equal ids count as unchanged; otherwise two headers with equal
                // completed values do, and every other pair counts as changed.
                if (oldItem.project != null && newItem.project != null && oldItem.project.getId().equals(newItem.project.getId())) {
                    return true;
                }

                return oldItem.header != null && newItem.header != null && oldItem.header.completed.equals(newItem.header.completed);
            }
        });

        this.context = context;
    }

    @Override
    public int getItemViewType(final int position) {
        // A PagedList placeholder that is not loaded yet comes back as null; type 0 then gets the
        // blank holder from onCreateViewHolder.
        final ProjectHeaderRow item = getItem(position);
        if (item == null) {
            return 0;
        }

        // header is checked before project, so a row with both fields set is shown as a header.
        if (item.header != null) {
            return VIEW_TYPE_HEADER;
        }

        if (item.project != null) {
            return VIEW_TYPE_PROJECT;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectHeaderRow row = getItem(position);
        if (row == null) {
            return;
        }

        final int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                final HeaderViewHolder vhHeader = (HeaderViewHolder) holder;
                vhHeader.ivHeaderIcon.setImageResource(headerExpanded
                        ? R.drawable.ic_arrow_up
                        : R.drawable.ic_arrow_down
                );
                break;
            case VIEW_TYPE_PROJECT:
                final ProjectViewHolder vhProject = (ProjectViewHolder) holder;
                Project project = row.project;

                vhProject.tvProjectName.setText(project.getName());
                vhProject.ivProjectColor.setColorFilter(project.getColor());
                // Kept on the holder because the swipe background reads it back through
                // getBackgroundColor.
                vhProject.color = project.getColor();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_list_header, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case VIEW_TYPE_PROJECT:
                View projectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_project, parent, false);
                viewHolder = new ProjectViewHolder(projectView);
                break;
            default:
                // Blank view for placeholders and any unknown type, so RecyclerView always
                // receives a holder.
                viewHolder = new RecyclerView.ViewHolder(new View(context)) {
                };
        }

        return viewHolder;
    }

    // Static access to getItem for the project row click listener.
    public static Object getItemAt(PagedTrackProjectsAdapter adapter, int index) {
        return adapter.getItem(index);
    }

    // Static access to getItem for the start button click listener.
    public static Object getRowAt(PagedTrackProjectsAdapter adapter, int index) {
        return adapter.getItem(index);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vgHeader) public ViewGroup vgHeader;
        @BindView(R.id.ivHeaderIcon) public ImageView ivHeaderIcon;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgHeader.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    PagedTrackProjectsAdapter adapter = getOuter();
                    if (adapter.headerToggleListener != null) {
                        // The icon on this holder is redrawn at once, before the listener hears
                        // the new state, so the arrow changes even if nothing rebinds the row.
                        adapter.headerExpanded = !adapter.headerExpanded;

                        ivHeaderIcon.setImageResource(adapter.headerExpanded
                                ? R.drawable.ic_arrow_up
                                : R.drawable.ic_arrow_down
                        );

                        adapter.headerToggleListener.onToggled(adapter.headerExpanded);
                    }
                }
            });
        }

        final PagedTrackProjectsAdapter getOuter() {
            return PagedTrackProjectsAdapter.this;
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder implements SwipeToActionCallback.SwipeableItem {

        @BindView(R.id.vgProject) public ViewGroup vgProject;
        @BindView(R.id.tvProjectName) public TextView tvProjectName;
        @BindView(R.id.ivProjectColor) public ImageView ivProjectColor;
        @BindView(R.id.btnStart) public ButtonChipView btnStart;

        public int color;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgProject.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The row is read only for a known position, so no lookup runs for a holder
                    // being removed.
                    ProjectHeaderRow row = getLayoutPosition() == RecyclerView.NO_POSITION ? null
                            : (ProjectHeaderRow) PagedTrackProjectsAdapter.getItemAt(getOuter(), getLayoutPosition());

                    // Both the position and the looked-up row are checked, so a click on a holder
                    // with no position or on a placeholder row is dropped.
                    if (getOuter().projectListener != null
                            && getLayoutPosition() != RecyclerView.NO_POSITION
                            && row != null) {
                        projectListener.accept(row);
                    }
                }
            });

            btnStart.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Same guard as the row click, but the row goes to startListener.
                    ProjectHeaderRow row = getLayoutPosition() == RecyclerView.NO_POSITION ? null
                            : (ProjectHeaderRow) PagedTrackProjectsAdapter.getRowAt(getOuter(), getLayoutPosition());

                    if (getOuter().startListener != null
                            && getLayoutPosition() != RecyclerView.NO_POSITION
                            && row != null) {
                        startListener.accept(row);
                    }
                }
            });
        }

        @Override
        public int getIcon() {
            return R.drawable.ic_swipe_start;
        }

        @Override
        public int getTextRes() {
            return R.string.swipe_start;
        }

        @Override
        public int getBackgroundColor() {
            // The project color stored during binding; 0 before the holder is first bound.
            return this.color;
        }

        @Override
        public int getBackgroundColorRes() {
            return SwipeActionColors.getActionColor(this);
        }

        @Override
        public boolean isSwipeable() {
            // Every project row can be swiped; header holders do not implement SwipeableItem at
            // all.
            return true;
        }

        final PagedTrackProjectsAdapter getOuter() {
            return PagedTrackProjectsAdapter.this;
        }
    }

    /**
     * Called after each header toggle with the new expanded state.
     */
    public interface HeaderToggleListener {
        void onToggled(boolean headerExpanded);
    }
}
