/*
 * Shows a project's statistics screen: a header bar with the project's name and color, and one of
 * three child panels chosen by three floating buttons. onCreate reads the project id and any saved
 * selection. onViewCreated binds the views, starts observing the project, wires the buttons and
 * opens the selected panel. Each show method swaps its panel into the container by tag, highlights
 * its own button and label, and records the choice in selectedFragment, which onSaveInstanceState
 * writes out so a recreated fragment reopens the same panel.
 */
package com.valnotor.app.fragment.project.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.ProjectActionBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.app.core.common.datetime.UiHelpers;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.data.local.database.room.model.ProjectModel;

public class ProjectStatisticsFragment extends BoostedFragment {

    /**
     * Bundle key for the selected panel number. The other three constants are the tags used to
     * find a child panel that is already shown.
     */
    public static final String KEY_SELECTED_FRAGMENT = "KEY_SELECTED_FRAGMENT";
    public static final String DURATION_PER_FRAGMENT = "DURATION_PER_FRAGMENT";
    public static final String ACTIVITY_PER_FRAGMENT = "ACTIVITY_PER_FRAGMENT";
    public static final String STATS_FRAGMENT = "STATS_FRAGMENT";
    @BindView(R.id.actionBar)
    public ProjectActionBar actionBar;
    @BindView(R.id.fab_activity_per_day)
    public FloatingActionButton fabActivityPerDay;
    @BindView(R.id.fab_duration_per_period)
    public FloatingActionButton fabDurationPerPeriod;
    @BindView(R.id.fab_duration_stats)
    public FloatingActionButton fabDurationStats;
    @BindView(R.id.tv_activity_per_day)
    public TextView tvActivityPerDay;
    @BindView(R.id.tv_duration_per_period)
    public TextView tvDurationPerPeriod;
    @BindView(R.id.tv_duration_stats)
    public TextView tvDurationStats;
    public ProjectViewModel projectViewModel;
    /**
     * Read from the "projectId" argument. A value of -1 means that no id was passed.
     */
    public long projectId;
    // 1 = duration per period, 2 = activity per day, 3 = duration stats
    public int selectedFragment = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched here, before any view exists, so onViewCreated can observe the
        // project from it.
        projectViewModel = getViewModel(ProjectViewModel.class);
        projectId = getArgsOrEmpty().getLong("projectId", -1);
        if (savedInstanceState != null) {
            // Only a restored instance overrides the field default of 1, and a missing key also
            // falls back to 1.
            this.selectedFragment = savedInstanceState.getInt(KEY_SELECTED_FRAGMENT, 1);
        }
        // -1 is the default for a missing "projectId" argument, so this leaves the screen when no
        // project was passed. Execution still continues and the view later observes project -1.
        if (projectId == -1) {
            requireActivity().onBackPressed();
        }

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the last chosen panel so onCreate can select it again after the fragment is
        // recreated.
        outState.putInt(KEY_SELECTED_FRAGMENT, selectedFragment);
    }

    /**
     * Runs on each project emission. A null value, such as when no project matches the id, leaves
     * the bar as it was.
     */
    private void bindProject(ProjectModel p) {
        if (p != null) {
            actionBar.setProjectName(p.getName());
            actionBar.setProjectColor(p.getColor());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_project_statsitics, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every view field used below stays null until this call
        // fills it.
        ButterKnife.bind(this, view);
        // Observing with the view lifecycle as owner delivers the current project to each new view.
        projectViewModel.getProject(projectId).observe(getViewLifecycleOwner(), this::bindProject);
        // Tints the bar's back and more icons and its title white, then removes the project
        // container's background and makes it fully opaque.
        actionBar.getBackButton().setColorFilter(ContextCompat.getColor(actionBar.getContext(), R.color.colorWhiteText));
        actionBar.getMoreButton().setColorFilter(ContextCompat.getColor(actionBar.getContext(), R.color.colorWhiteText));
        actionBar.getTitleView().setTextColor(ContextCompat.getColor(actionBar.getContext(), R.color.colorWhiteText));
        actionBar.getProjectContainer().setBackground(null);
        actionBar.vProjectContainer.setAlpha(1F);

        // Each button calls its show method, which swaps the panel and also moves the highlight.
        fabDurationPerPeriod.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDurationPerPeriod();
            }
        });
        fabActivityPerDay.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showActivityPerDay();
            }
        });
        fabDurationStats.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDurationStats();
            }
        });
        // After recreation the child manager has already restored the shown panel under its tag,
        // so this call only reapplies the colors; on first creation it adds the panel. Any value
        // outside 1 to 3 falls back to duration per period.
        switch (selectedFragment) {
            case 1:
                showDurationPerPeriod();
                break;
            case 2:
                showActivityPerDay();
                break;
            case 3:
                showDurationStats();
                break;
            default:
                showDurationPerPeriod();
                break;
        }
    }

    /**
     * Opens the duration panel in daily mode. If that panel is already in the container, the tag
     * check skips the transaction, so a repeat tap or a restored panel keeps its state. Once
     * another panel has replaced it, the tag is gone and a new instance is built.
     */
    public final void showDurationPerPeriod() {
        if (getChildFragmentManager().findFragmentByTag(DURATION_PER_FRAGMENT) == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentContainer, ProjectDurationPerPeriodFragment.newInstance(projectId,
                            ProjectDurationPerPeriodFragment.Mode.DAILY),
                    DURATION_PER_FRAGMENT);
            // A plain commit throws IllegalStateException once state is saved, so in that case the
            // swap is committed even though it may be lost from the saved state.
            if (getChildFragmentManager().isStateSaved()) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
        // The chosen button and label turn the primary color and the other two turn black. All
        // colors are resolved through the first button's and the first label's contexts.
        fabDurationPerPeriod.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorPrimary));
        UiHelpers.setTextColorRes(tvDurationPerPeriod, R.color.colorPrimary);

        fabActivityPerDay.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorBlack));
        tvActivityPerDay.setTextColor(ContextCompat.getColor(tvDurationPerPeriod.getContext(), R.color.colorBlack));

        fabDurationStats.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorBlack));
        tvDurationStats.setTextColor(ContextCompat.getColor(tvDurationPerPeriod.getContext(), R.color.colorBlack));
        // Recorded so that onSaveInstanceState keeps this panel as the selection.
        selectedFragment = 1;
    }

    /**
     * Same steps as showDurationPerPeriod, but for the activity per day panel, which takes only
     * the project id. Records 2.
     */
    public final void showActivityPerDay() {
        if (getChildFragmentManager().findFragmentByTag(ACTIVITY_PER_FRAGMENT) == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentContainer, ProjectActivityPerDayFragment.newInstance(projectId),
                    ACTIVITY_PER_FRAGMENT);
            if (getChildFragmentManager().isStateSaved()) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
        fabDurationPerPeriod.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorBlack));
        UiHelpers.setTextColorRes(tvDurationPerPeriod, R.color.colorBlack);

        fabActivityPerDay.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorPrimary));
        tvActivityPerDay.setTextColor(ContextCompat.getColor(tvDurationPerPeriod.getContext(), R.color.colorPrimary));

        fabDurationStats.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorBlack));
        tvDurationStats.setTextColor(ContextCompat.getColor(tvDurationPerPeriod.getContext(), R.color.colorBlack));
        selectedFragment = 2;
    }

    /**
     * Same steps for the duration statistics panel, with its own button and label highlighted.
     * Records 3.
     */
    public final void showDurationStats() {
        if (getChildFragmentManager().findFragmentByTag(STATS_FRAGMENT) == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentContainer, ProjectDurationStatsFragment.newInstance(projectId),
                    STATS_FRAGMENT);
            if (getChildFragmentManager().isStateSaved()) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
        fabDurationPerPeriod.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorBlack));
        UiHelpers.setTextColorRes(tvDurationPerPeriod, R.color.colorBlack);

        fabActivityPerDay.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorBlack));
        tvActivityPerDay.setTextColor(ContextCompat.getColor(tvDurationPerPeriod.getContext(), R.color.colorBlack));

        fabDurationStats.setColorFilter(ContextCompat.getColor(fabDurationPerPeriod.getContext(), R.color.colorPrimary));
        tvDurationStats.setTextColor(ContextCompat.getColor(tvDurationPerPeriod.getContext(), R.color.colorPrimary));
        selectedFragment = 3;
    }
}
