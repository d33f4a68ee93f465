/*
 * Shows one project's records as a paged list, switching between a loading view, an empty view and
 * the list. The project id goes from newInstance into the argument bundle, is read back in
 * onCreate, and is passed to the record query in onViewCreated. onViewCreated subscribes to that
 * query and routes every delivered list through showRecords. Tapping a record, an adapter item or
 * the new-record button navigates to recordFragment through the host activity's NavController.
 */
package com.valnotor.app.fragment.project;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.PagedRecordListAdapter;
import com.valnotor.app.domain.viewmodel.RecordListViewModel;
import com.valnotor.app.domain.viewmodel.SettingsViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.ButtonChipView;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.core.base.common.navigation.NavControllerProvider;
import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.RecordModel;
import app.data.local.database.room.model.TimelineEntry;

public class ProjectRecordListFragment extends BoostedFragment {

    public static final String KEY_PROJECT_ID = "KEY_PROJECT_ID";
    public RecordListViewModel recordListViewModel;
    public SettingsViewModel settingsViewModel;
    public Long projectId;
    public PagedRecordListAdapter adapter;

    @BindView(R.id.rvRecordList)
    public RecyclerView rvList;

    @BindView(R.id.llEmptyRecords)
    public LinearLayout llEmptyRecords;

    @BindView(R.id.vgLoadingRecords)
    public ViewGroup vgLoadingRecords;

    @BindView(R.id.btnNewRecord)
    public ButtonChipView btnNewRecord;

    public ProjectRecordListFragment() {
    }

    /**
     * projectId must not be null, because putLong unboxes it and a null Long throws
     * NullPointerException.
     */
    public static ProjectRecordListFragment newInstance(Long projectId) {
        ProjectRecordListFragment fragment = new ProjectRecordListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PROJECT_ID, projectId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The view models and the adapter are created in onAttach because onViewCreated
        // observes recordListViewModel and hands the adapter to the list.
        settingsViewModel = getViewModel(SettingsViewModel.class);
        recordListViewModel = getViewModel(RecordListViewModel.class);

        // requireContext() is usable here because super.onAttach has already run, and the adapter
        // is kept across view recreations.
        adapter = new PagedRecordListAdapter(requireContext(), settingsViewModel.isEnabledSetting());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs after onAttach and before onViewCreated, so projectId is set before
        // loadRecords uses it; Bundle.getLong returns 0 when the key is absent.
        projectId = getArgsOrEmpty().getLong(KEY_PROJECT_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_project_record_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Puts the screen in the loading state until the first list arrives from the observer.
        showRecords(null);
        // Observing with the view's lifecycle owner ties the subscription to this view, so each
        // recreated view gets the current list delivered again.
        recordListViewModel.loadRecords(projectId, null).observe(getViewLifecycleOwner(), this::showRecords);
        // Text is 15sp and padding is 12dp horizontally and 5dp vertically, converted to pixels
        // and truncated by the int cast; for example, if dpToPx multiplies by a density of 2.625,
        // 12dp gives 31.5, which becomes 31px.
        btnNewRecord.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        btnNewRecord.getTextView().setPadding(
                (int) AppUtils.dpToPx(12f, btnNewRecord.getContext()),
                (int) AppUtils.dpToPx(5f, btnNewRecord.getContext()),
                (int) AppUtils.dpToPx(12f, btnNewRecord.getContext()),
                (int) AppUtils.dpToPx(5f, btnNewRecord.getContext())
        );

        // The adapter outlives the view, so its listeners are reassigned on each onViewCreated to
        // point at the current fragment.
        adapter.recordClickListener = record -> openRecord(record);
        adapter.itemClickListener = view1 -> openNewRecord(view1);
        // Button clicks go through onDebouncedClick to the same openNewRecord path that adapter
        // item clicks use.
        btnNewRecord.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openNewRecord(v);
            }
        });
    }

    /**
     * Navigation happens only when the host activity implements NavControllerProvider and returns
     * a non-null controller; otherwise the tap does nothing. requireActivity throws
     * IllegalStateException if the fragment is detached.
     */
    private void openRecord(RecordModel record) {
        if (requireActivity() instanceof NavControllerProvider) {
            NavController nc = ((NavControllerProvider) requireActivity()).getNavController();
            if (nc != null) {
                nc.navigate(R.id.recordFragment, RecordFragment.createRecordArgs(record.getId()), AppUtils.createNavOptions());
            }
        }
    }

    /**
     * The view argument is ignored; the new record is tied to this fragment's projectId, and null
     * is passed as the second argument.
     */
    private void openNewRecord(View view) {
        if (requireActivity() instanceof NavControllerProvider) {
            NavController nc = ((NavControllerProvider) requireActivity()).getNavController();
            if (nc != null) {
                nc.navigate(R.id.recordFragment, RecordFragment.createProjectArgs(projectId, null), AppUtils.createNavOptions());
            }
        }
    }

    /**
     * Exactly one of the three views is visible after each call. Null means loading, and a list of
     * zero or one entry shows the empty view without reaching the adapter. Only a list of two or
     * more entries is submitted, so a size of 1 shows llEmptyRecords.
     */
    public final void showRecords(PagedList<TimelineEntry> list) {
        if (list == null) {
            vgLoadingRecords.setVisibility(View.VISIBLE);
            llEmptyRecords.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
        } else if (list.size() <= 1) {
            llEmptyRecords.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            vgLoadingRecords.setVisibility(View.GONE);
        } else {
            llEmptyRecords.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            vgLoadingRecords.setVisibility(View.GONE);
            adapter.submitList(list);
        }
    }
}
