/*
 * A bottom sheet for choosing which projects to include: either every project or an explicit set
 * of project ids, plus a flag for including archived ones. On first creation the choice comes from
 * the fragment arguments, and after recreation it comes from saved state. It is then copied into
 * the adapter, which holds the live selection while the user edits it. The view model's paged
 * project LiveData feeds rows into the adapter. collectSelection reads the checkbox and adapter
 * back into the fields; saving state and the Done button both rely on it, and Done hands the
 * result back and dismisses.
 */
package com.valnotor.app.fragment.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.PagedSelectMultipleProjectsAdapter;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

import app.data.local.database.room.model.ProjectHeaderRow;

@SuppressLint("NonConstantResourceId")
public class SelectMultipleProjectsFragment extends BoostedBottomSheetDialogFragment {

    /**
     * Created in onAttach, so it already exists when onCreate writes the starting selection into
     * allSelected, selectedIds and showArchived.
     */
    public PagedSelectMultipleProjectsAdapter adapter;
    public ProjectViewModel viewModel;

    @BindView(R.id.btnDone)
    public TextView btnDone;
    @BindView(R.id.cbSelectAll)
    public CheckBox cbSelectAll;
    @BindView(R.id.rvProjects)
    public RecyclerViewContainer rvProjects;
    @BindView(R.id.tvAllProjects)
    public TextView tvAllProjects;
    @BindView(R.id.vgAllProjects)
    public ViewGroup vgAllProjects;

    // input
    public boolean allProjectsSelected;
    public boolean exportArchived;
    /**
     * May be null when neither the arguments nor the saved state carry the key; it stays null
     * until collectSelection builds an array.
     */
    public long[] selectedProjectIds;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so building the adapter here guarantees onCreate can fill
        // its selection fields.
        adapter = new PagedSelectMultipleProjectsAdapter(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(ProjectViewModel.class);
        // A null bundle means first creation, so the arguments are read. Missing keys default both
        // flags to true, so empty arguments mean all projects including archived.
        if (savedInstanceState == null) {
            allProjectsSelected = getArgsOrEmpty().getBoolean("KEY_ALL_PROJECTS_SELECTED", true);
            exportArchived = getArgsOrEmpty().getBoolean("KEY_EXPORT_ARCHIVED", true);
            selectedProjectIds = getArgsOrEmpty().getLongArray("KEY_SELECTED_PROJECTS");
        } else {
            allProjectsSelected = savedInstanceState.getBoolean("KEY_ALL_PROJECTS_SELECTED", true);
            exportArchived = savedInstanceState.getBoolean("KEY_EXPORT_ARCHIVED", true);
            selectedProjectIds = savedInstanceState.getLongArray("KEY_SELECTED_PROJECTS");
        }
        adapter.allSelected = allProjectsSelected;
        adapter.selectedIds.clear();
        adapter.showArchived = exportArchived;
        adapter.selectedIds.clear();
        // With no id array the adapter's explicit selection stays empty.
        if (selectedProjectIds != null) {
            for (long selectedId : selectedProjectIds) {
                adapter.selectedIds.add(selectedId);
            }
        }
        // the paged projects are loaded only once per view model
        if (viewModel.pagedProjects == null) {
            // The first load uses exportArchived; later archive toggles go through
            // loadPagedProjects instead.
            viewModel.pagedProjects = viewModel.repository.getPagedProjects(exportArchived, null);
        }
        // The fragment is the lifecycle owner, so updates are delivered only while it is active.
        viewModel.pagedProjects
            .observe(this, this::updateProjectList);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The checkbox is null when no view is bound; the fields then keep their last values and
        // are saved as they are.
        if (cbSelectAll != null) {
            collectSelection();
        }
        outState.putBoolean("KEY_ALL_PROJECTS_SELECTED", allProjectsSelected);
        outState.putBoolean("KEY_EXPORT_ARCHIVED", exportArchived);
        outState.putLongArray("KEY_SELECTED_PROJECTS", selectedProjectIds);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.a_select_multiple_projects_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rv
        rvProjects.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProjects.setAdapter(adapter);
        // The label depends on whether archived projects are included.
        tvAllProjects.setText(exportArchived ? R.string.all_and_archived_projects : R.string.all_projects);
        cbSelectAll.setChecked(allProjectsSelected);
        // listeners
        adapter.archiveCallback = this::setSelectAllChecked;
        adapter.archiveListener = this::onArchiveToggled;
        vgAllProjects.setOnClickListener(this::onSelectAllClicked);
        btnDone.setOnClickListener(this::onDoneClicked);
    }

    private void updateProjectList(PagedList<ProjectHeaderRow> pagedList) {
        // For a null or empty list the adapter is not given the list; only the dialog window
        // background is switched to the empty-state drawable.
        if (pagedList == null || pagedList.isEmpty()) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.drawable.sh_background_empty_dialog);
            }
        } else {
            adapter.submitList(pagedList);
        }
    }

    private void setSelectAllChecked(Boolean allSelected) {
        cbSelectAll.setChecked(allSelected);
    }

    private void onArchiveToggled(boolean checked) {
        // The flag is stored on the view model, and a fresh LiveData from loadPagedProjects is
        // observed. The label then follows the new value.
        viewModel.archived = checked;
        viewModel.loadPagedProjects()
            .observe(this, this::updateProjectList);
        tvAllProjects.setText(viewModel.archived
            ? R.string.all_and_archived_projects
            : R.string.all_projects);
    }

    /**
     * Toggling select-all clears the individual ids so the two modes never mix.
     * notifyDataSetChanged rebinds every row to show the new state.
     */
    private void onSelectAllClicked(View v) {
        cbSelectAll.setChecked(!cbSelectAll.isChecked());
        adapter.allSelected = cbSelectAll.isChecked();
        adapter.selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    private void onDoneClicked(View v) {
        // Reads the checkbox and adapter first, so the result reflects what is on screen.
        collectSelection();
        Bundle data = new Bundle();
        data.putBoolean("KEY_ALL_PROJECTS_SELECTED", allProjectsSelected);
        data.putBoolean("KEY_EXPORT_ARCHIVED", exportArchived);
        // Ids are sent only when not everything is selected, so the receiver must treat a missing
        // id array as meaning all projects.
        if (!allProjectsSelected) {
            data.putLongArray("KEY_SELECTED_PROJECTS", selectedProjectIds);
        }
        setResult(Activity.RESULT_OK, data);
        dismiss();
    }

    /**
     * Needs cbSelectAll to be bound, because it reads the checkbox directly. The array is sized to
     * the set, null entries are skipped, and j counts the slots written. For example, selectedIds
     * {3, 7} becomes [3, 7].
     */
    public final void collectSelection() {
        allProjectsSelected = cbSelectAll.isChecked();
        exportArchived = adapter.showArchived;
        long[] selectedProjectIds = new long[adapter.selectedIds.size()];
        int j = 0;
        for (Long selectedId : adapter.selectedIds) {
            if (selectedId == null) continue;
            selectedProjectIds[j] = selectedId;
            j++;
        }
        this.selectedProjectIds = selectedProjectIds;
    }
}
