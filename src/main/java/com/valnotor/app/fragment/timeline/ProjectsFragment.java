/*
 * Shows a bottom sheet that lists projects as a paged list, with an empty state, three pulsing
 * swipe-hint arrows and a button to create a project. The project view model's paged rows arrive
 * through LiveData and pass through updateProjectList, which switches between the list and the
 * empty views and hands the rows to the adapter. The adapter and swipe helper report user actions
 * through method references set in onViewCreated. Swiping opens TasksFragment, tapping a row opens
 * project details, starting a row logs time, and toggling the header reloads with the archived
 * flag. All of these except the header toggle dismiss this sheet once they act.
 */
package com.valnotor.app.fragment.timeline;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.adapter.PagedTrackProjectsAdapter;
import com.valnotor.app.components.swipe.SwipeToActionCallback;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

import app.core.base.common.navigation.NavControllerProvider;
import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.ProjectHeaderRow;

public class ProjectsFragment extends BoostedBottomSheetDialogFragment {

    public TrackingViewModel trackingViewModel;
    public ProjectViewModel projectViewModel;

    /**
     * Built in onAttach, which runs before onCreate and onViewCreated, so it exists when the view
     * is wired up and when the first rows arrive.
     */
    public PagedTrackProjectsAdapter projectsAdapter;

    @BindView(R.id.vEmptyBottom)
    public View vEmptyBottom;

    @BindView(R.id.vgSwipeContainer)
    public LinearLayout vgSwipeContainer;

    /**
     * Exactly three arrows are bound, in this order; onStart indexes them 0 to 2 to stagger their
     * fades.
     */
    @BindViews({R.id.vSwipeArrow1, R.id.vSwipeArrow2, R.id.vSwipeArrow3})
    public List<ImageView> vSwipeArrows;

    @BindView(R.id.tvProjects)
    public TextView tvProjects;

    @BindView(R.id.llNoProjects)
    public LinearLayout llNoProjects;

    @BindView(R.id.rlContent)
    public RelativeLayout rlContent;

    @BindView(R.id.rvProjects)
    public RecyclerViewContainer rvProjects;

    @BindView(R.id.fbAddProject)
    public FloatingBottomButton fbAddProject;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        projectsAdapter = new PagedTrackProjectsAdapter(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackingViewModel = getViewModel(TrackingViewModel.class);

        projectViewModel = getViewModel(ProjectViewModel.class);
        // With the fragment as lifecycle owner, rows are delivered only once it is started, which
        // is after onCreateView has bound the views that updateProjectList touches.
        projectViewModel.getPagedProjects().observe(this, this::updateProjectList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.projects_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Holds the running arrow animation between onStart and onStop so it can be cancelled; null
     * while stopped.
     */
    private AnimatorSet arrowAnimSet;

    @Override
    public void onStart() {
        super.onStart();
        // The three animators share one set but start 0, 300 and 600 ms apart, so the arrows pulse
        // in sequence; for example, the second arrow first fades in from 300 ms to 1200 ms.
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                // arrow animations
                createArrowAnimator(vSwipeArrows.get(0), 0L),
                createArrowAnimator(vSwipeArrows.get(1), 300L),
                createArrowAnimator(vSwipeArrows.get(2), 600L)
        );
        animSet.start();
        arrowAnimSet = animSet;
    }

    @Override
    public void onStop() {
        // The arrow animators repeat forever, so they must be cancelled here; clearing the field
        // lets the next onStart build a fresh set.
        if (arrowAnimSet != null) {
            arrowAnimSet.cancel();
            arrowAnimSet = null;
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both states stay hidden but keep their layout space until the first rows arrive and
        // updateProjectList picks one to show.
        llNoProjects.setVisibility(View.INVISIBLE);
        rlContent.setVisibility(View.INVISIBLE);

        rvProjects.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProjects.setAdapter(projectsAdapter);

        SwipeToActionCallback swipeHandler = new SwipeToActionCallback(getContext());
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeHandler);
        touchHelper.attachToRecyclerView(rvProjects);
        // Receives the swiped row's adapter position, which openTasks uses as an index into the
        // adapter's current list.
        swipeHandler.swipeListener = this::openTasks;

        projectsAdapter.headerToggleListener = this::observeProjects;
        // The header starts in the archived state the view model already holds, so it matches the
        // rows being loaded.
        projectsAdapter.headerExpanded = projectViewModel.isShowArchived();
        projectsAdapter.projectListener = this::navigateToProject;
        projectsAdapter.startListener = this::selectProject;

        fbAddProject.setOnClickListener(this::openCreateProject);
    }

    /**
     * Null and empty lists both switch to the empty state; in that case nothing is submitted, so
     * the adapter keeps its previous rows while hidden.
     */
    public final void updateProjectList(PagedList<ProjectHeaderRow> rows) {
        if (rows != null && !rows.isEmpty()) {
            rlContent.setVisibility(View.VISIBLE);
            tvProjects.setVisibility(View.VISIBLE);
            llNoProjects.setVisibility(View.GONE);
            vEmptyBottom.setVisibility(View.GONE);
            projectsAdapter.submitList(rows);
        } else {
            rlContent.setVisibility(View.GONE);
            tvProjects.setVisibility(View.GONE);
            llNoProjects.setVisibility(View.VISIBLE);
            vEmptyBottom.setVisibility(View.VISIBLE);
        }
    }

    private void openTasks(int pos) {
        if (projectsAdapter.getCurrentList() == null)
            return;

        // A paged list may hold null placeholders for rows not loaded yet; those, and rows without
        // a project, are ignored and the sheet stays open.
        ProjectHeaderRow row = projectsAdapter.getCurrentList().get(pos);
        if (row == null || row.project == null)
            return;

        TasksFragment tasksFragment = TasksFragment.newInstance(row.project.getId(), true);
        // The tasks sheet is given this sheet's own target rather than this sheet, because this
        // sheet is dismissed right after; its results go to whoever opened the projects list, with
        // request code 13.
        tasksFragment.setTargetFragment(getTargetFragment(), 13);
        tasksFragment.show(getParentFragmentManager(), null);

        dismiss();
    }

    private void observeProjects(boolean archived) {
        // The flag is set before loadPagedProjects is called, and the LiveData it returns feeds
        // the same updateProjectList handler.
        projectViewModel.archived = archived;
        projectViewModel.loadPagedProjects().observe(this, this::updateProjectList);
    }

    private void navigateToProject(@Nullable ProjectHeaderRow projectRow) {
        // Navigation happens only when the host activity exposes a NavController and the row has a
        // project; the sheet is dismissed in every case.
        if (requireActivity() instanceof NavControllerProvider) {
            NavController navController = ((NavControllerProvider) requireActivity()).getNavController();
            if (navController != null && projectRow != null && projectRow.project != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_PROJECT_ID", projectRow.project.getId());
                navController.navigate(R.id.projectDetailsFragment, bundle, AppUtils.createNavOptions());
            }
        }

        dismiss();
    }

    private void selectProject(@Nullable ProjectHeaderRow projectRow) {
        // Logs time against the chosen project tagged "projects", then reports RESULT_OK with
        // request code 13 to the target fragment if one is set.
        trackingViewModel.logTime(projectRow.project.getId(), "projects");

        if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(13, Activity.RESULT_OK, null);

        dismiss();
    }

    private void openCreateProject(@Nullable View _view) {
        if (requireActivity() instanceof NavControllerProvider) {
            NavController navController = ((NavControllerProvider) requireActivity()).getNavController();
            if (navController != null) {
                Bundle bundle = new Bundle();
                // Tells the create screen it was opened from here by passing this class's simple
                // name under "form"; as above, the sheet closes even when no NavController is
                // available.
                bundle.putString("form", ProjectsFragment.class.getSimpleName());
                navController.navigate(R.id.createProjectFragment, bundle, AppUtils.createNavOptions());
            }
        }

        dismiss();
    }

    public final ObjectAnimator createArrowAnimator(View view, long delay) {
        // Fades linearly between near-zero and 0.7 alpha over 900 ms; with infinite REVERSE
        // repeats, one fade in and back out takes 1800 ms.
        ObjectAnimator anim = AppUtils.createAlphaAnimator(view, Utils.FLOAT_EPSILON, 0.7F, 900L, new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        return anim;
    }

}
