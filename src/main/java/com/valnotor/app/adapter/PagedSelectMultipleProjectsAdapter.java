/*
 * Shows a paged list of header and project rows, with checkboxes for picking several projects and
 * a header button that shows or hides archived projects. Each row's type comes from whether its
 * header or its project is set, and that type picks both the layout and how the row is bound.
 * Selection lives in selectedIds and the allSelected flag, which binding, row clicks and header
 * clicks all read and change. Header clicks report the new archive setting to archiveListener, and
 * unchecking a project reports false to archiveCallback.
 */
package com.valnotor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import java.util.HashSet;
import java.util.Set;

import app.functional.ValueConsumer;
import app.data.local.database.room.model.ProjectHeaderRow;
import app.data.local.database.room.model.ProjectModel;
import com.app.core.common.datetime.UiHelpers;

@SuppressLint("NonConstantResourceId")
public class PagedSelectMultipleProjectsAdapter extends PagedListAdapter<ProjectHeaderRow, RecyclerView.ViewHolder> {

    /**
     * True while archived projects are shown; it picks the header icon and is flipped by each
     * header click.
     */
    public boolean showArchived;
    /**
     * Ids of checked projects; binding adds or removes the bound row's id so that the set matches
     * its checkbox.
     */
    public Set<Long> selectedIds = new HashSet<>();
    /**
     * When true, every bound project row is checked and its id is added; unchecking any project
     * sets it back to false.
     */
    public boolean allSelected;
    public Context context;
    public OnArchiveToggleListener archiveListener;
    public ValueConsumer<Boolean> archiveCallback;

    public PagedSelectMultipleProjectsAdapter(Context context) {
        super(new DiffUtil.ItemCallback<ProjectHeaderRow>() {
            @Override
            public boolean areItemsTheSame(@NonNull ProjectHeaderRow oldItem, @NonNull ProjectHeaderRow newItem) {
                // Rows count as the same item only when both carry equal projects, so two header
                // rows are never matched and are treated as a removal plus an insertion.
                return oldItem.project != null && newItem.project != null && oldItem.project.equals(newItem.project);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ProjectHeaderRow oldItem, @NonNull ProjectHeaderRow newItem) {
                // Contents count as equal when both project ids match, or, for headers, when their
                // completed values are equal.
                return (oldItem.project != null && newItem.project != null && oldItem.project.getId().equals(newItem.project.getId()))
                        || (oldItem.header != null && newItem.header != null && oldItem.header.completed.equals(newItem.header.completed));
            }
        });
        this.context = context;
    }

    /**
     * Returns the row at position, or null where the paged list has not loaded that row yet.
     */
    public static Object getItemAt(PagedSelectMultipleProjectsAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        ProjectHeaderRow item = getItem(position);

        // A null row is an unloaded placeholder and gets type 0; the header is tested first, so a
        // row that has both parts counts as a header.
        if (item == null) {
            return 0;
        } else if (item.header != null) {
            return 1;
        } else if (item.project != null) {
            return 2;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeaderViewHolder(UiHelpers.inflateView(parent, R.layout.item_add_tag, parent, false));
        } else if (viewType == 2) {
            return new ProjectViewHolder(UiHelpers.inflateView(parent, R.layout.item_project_selector, parent, false));
        }
        // Type 0 rows get a bare empty view, which onBindViewHolder leaves untouched.
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectHeaderRow item = getItem(position);

        if (item == null) return;

        if (holder.getItemViewType() == 1) {
            ((HeaderViewHolder) holder).ivHeaderIcon.setImageResource(showArchived ? R.drawable.vector_hide_archive : R.drawable.vector_show_archive);
        } else if (holder.getItemViewType() == 2) {
            ProjectViewHolder projectViewHolder = (ProjectViewHolder) holder;
            ProjectModel project = item.project;

            projectViewHolder.tvProjectName.setText(project.getName());
            projectViewHolder.ivProjectColor.setColorFilter(project.getColor());

            // Example: with allSelected true and id 7 not yet in selectedIds, the box is checked
            // and 7 is added below; with allSelected false, an id absent from the set is unchecked
            // and its removal changes nothing.
            boolean checked = allSelected || selectedIds.contains(project.getId());

            projectViewHolder.cbSelectProject.setChecked(checked);

            if (checked) {
                selectedIds.add(project.getId());
            } else {
                selectedIds.remove(project.getId());
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeaderIcon)
        public ImageView ivHeaderIcon;
        @BindView(R.id.btnArchived)
        public ViewGroup btnArchived;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            btnArchived.setOnClickListener(v -> {
                onHeaderClick(v);
            });
        }

        private void onHeaderClick(View v) {
            if (archiveListener != null) {
                // Flips the flag and reads the new value in one step, so the icon shows the new
                // state.
                ivHeaderIcon.setImageResource((showArchived = !showArchived) ? R.drawable.vector_hide_archive : R.drawable.vector_show_archive);

                // Hiding archived projects drops the ids of completed projects found in the
                // current list; showing them leaves the selection as it is.
                if (!showArchived && getCurrentList() != null) {
                    // remove all archived items from selected identifiers
                    for (ProjectHeaderRow item : getCurrentList()) {
                        if (item.project != null && item.project.isCompleted()) {
                            selectedIds.remove(item.project.getId());
                        }
                    }
                }

                // The listener receives the new value only after the icon and the selection have
                // been updated.
                archiveListener.onSelectionChanged(showArchived);
            }
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProjectName)
        public TextView tvProjectName;
        @BindView(R.id.ivProjectColor)
        public ImageView ivProjectColor;
        @BindView(R.id.cbSelectProject)
        public CheckBox cbSelectProject;
        @BindView(R.id.vgProject)
        public ViewGroup vgProject;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgProject.setOnClickListener(v -> {
                onProjectClick(v);
            });
        }

        private void onProjectClick(View v) {
            // Clicks on a holder that has no layout position are ignored.
            if (getLayoutPosition() != RecyclerView.NO_POSITION) {
                ProjectHeaderRow item = (ProjectHeaderRow) getItemAt(PagedSelectMultipleProjectsAdapter.this, getLayoutPosition());
                if (item != null && item.project != null) {
                    // Each click toggles membership: unchecking also clears allSelected and passes
                    // false to archiveCallback, while checking leaves allSelected unchanged and
                    // rebinds every row.
                    if (selectedIds.contains(item.project.getId())) {
                        selectedIds.remove(item.project.getId());
                        cbSelectProject.setChecked(false);
                        allSelected = false;
                        archiveCallback.accept(false);
                    } else {
                        selectedIds.add(item.project.getId());
                        cbSelectProject.setChecked(true);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Receives the archive setting from each header click while a listener is set.
     */
    public interface OnArchiveToggleListener {
        void onSelectionChanged(boolean includeArchived);
    }
}
