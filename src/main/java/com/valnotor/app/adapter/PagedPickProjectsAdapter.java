/*
 * Shows a paged list of project picker rows, where each row is a collapsible header, a project or
 * a not-yet-loaded placeholder. getItemViewType sorts every row into one of three view types, and
 * onCreateViewHolder and onBindViewHolder switch on that same number. The holders read the
 * adapter's public listener fields when they are clicked. The expanded flag is shared adapter
 * state: the header click flips it and reports it, and every later header bind draws its arrow
 * from it. Clicks are debounced and resolve the row from the holder's current layout position.
 */
package com.valnotor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import core.base.features.timeline.listeners.Callback;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.ProjectHeaderRow;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class PagedPickProjectsAdapter extends PagedListAdapter<ProjectHeaderRow, RecyclerView.ViewHolder> {
    /**
     * Receives the project of a clicked project row; while it is null, project clicks do nothing.
     */
    public Callback<ProjectModel> projectClickListener;
    /**
     * While this is null, header clicks are ignored entirely and expanded never changes.
     */
    public PagedTrackProjectsAdapter.HeaderToggleListener projectPickListener;
    public Context context;
    /**
     * True draws the up arrow on headers, false the down arrow; it starts false.
     */
    public boolean expanded;

    public PagedPickProjectsAdapter(Context context) {
        super(new DiffUtil.ItemCallback<ProjectHeaderRow>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProjectHeaderRow oldItem, @NonNull ProjectHeaderRow newItem) {
                // Rows without a project, such as headers, never match, so the diff treats a
                // header as removed and inserted rather than as the same item.
                return oldItem.project != null && newItem.project != null && oldItem.project.getId().equals(newItem.project.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProjectHeaderRow oldItem, @NonNull ProjectHeaderRow newItem) {
                // Contents are judged by id, name and color, so a renamed or recoloured project
                // is rebound by a diff.
                return oldItem.project != null && newItem.project != null && oldItem.project.getId().equals(newItem.project.getId())
                        && Objects.equals(oldItem.project.getName(), newItem.project.getName())
                        && Objects.equals(oldItem.project.getColor(), newItem.project.getColor());
            }
        });
        this.context = context;
    }

    /**
     * Static route to the protected getItem, so the inner holders can look up a row by position.
     */
    public static Object getProjectAt(PagedPickProjectsAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes: 0 is a placeholder for a null row (not loaded yet) or a row with neither
        // part, 1 is a header, 2 is a project. The header is checked first, so a row carrying both
        // is shown as a header.
        ProjectHeaderRow row = getItem(position);
        if (row == null) {
            return 0;
        } else if (row.header != null) {
            return 1;
        } else if (row.project != null) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectHeaderRow row = getItem(position);
        // Placeholders get nothing to bind.
        if (row == null) return;

        switch (getItemViewType(position)) {
            case 1:
                HeaderViewHolder vh = (HeaderViewHolder) holder;
                // The arrow is taken from the shared flag, so a header recycled after a toggle
                // shows the current state.
                vh.ivHeaderIcon.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                break;

            case 2:
                ProjectViewHolder vHolder = (ProjectViewHolder) holder;
                Project project = row.project;

                vHolder.tvProjectName.setText(project.getName());
                vHolder.ivProjectColor.setColorFilter(project.getColor());
                // The raw color is kept on the holder along with the tint applied to the icon.
                vHolder.projectColor = project.getColor();
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_list_header, parent, false));
            case 2:
                return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_project, parent, false));
            default:
                // Any other type, here 0, gets an empty View built from the adapter's context, so
                // a placeholder takes no space or content.
                return new RecyclerView.ViewHolder(new View(context)) {
                };
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vgProject)
        public ViewGroup vgProject;
        @BindView(R.id.tvProjectName)
        public TextView tvProjectName;
        @BindView(R.id.ivProjectColor)
        public ImageView ivProjectColor;
        public int projectColor;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgProject.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // getLayoutPosition is NO_POSITION (-1) while the holder is being removed or
                    // laid out again, so the lookup is skipped in that case and the row stays
                    // null.
                    ProjectHeaderRow row = getLayoutPosition() != RecyclerView.NO_POSITION
                            ? (ProjectHeaderRow) getProjectAt(PagedPickProjectsAdapter.this, getLayoutPosition()) : null;
                    // Only the project of the row now at this position is reported, not one
                    // captured at bind time.
                    if (PagedPickProjectsAdapter.this.projectClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION && row != null) {
                        projectClickListener.accept(row.project);
                    }
                }
            });
        }

    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vgHeader)
        public ViewGroup vgHeader;

        @BindView(R.id.ivHeaderIcon)
        public ImageView ivHeaderIcon;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgHeader.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    PagedPickProjectsAdapter adapter = PagedPickProjectsAdapter.this;
                    if (adapter.projectPickListener != null) {
                        // The flag is flipped and the icon redrawn right away, without a rebind,
                        // before the listener hears the new state.
                        expanded = !expanded;
                        ivHeaderIcon.setImageResource(expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
                        projectPickListener.onToggled(expanded);
                    }
                }
            });
        }
    }
}
