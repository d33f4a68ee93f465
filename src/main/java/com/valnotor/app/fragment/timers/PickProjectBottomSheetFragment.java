/*
 * Shows a bottom sheet of paged projects and reports which one the user chose. The project
 * LiveData from ProjectViewModel feeds showProjects, which switches between the list and an empty
 * state. Tapping a row returns the project through sendResult, swiping a row hands off to
 * PickTaskBottomSheetFragment for that project, and the add button navigates to project creation.
 * Each of these paths sets selectionMade before dismiss, so onDismiss reports project id -1 only
 * when the sheet closes without a choice. Three swipe-hint arrows pulse from onStart until onStop.
 */
package com.valnotor.app.fragment.timers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.valnotor.app.adapter.PagedPickProjectsAdapter;
import com.valnotor.app.components.swipe.SwipeToActionCallback;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.core.base.common.navigation.NavControllerProvider;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.ProjectHeaderRow;

@SuppressLint("NonConstantResourceId")
public class PickProjectBottomSheetFragment extends BoostedBottomSheetDialogFragment {

    @BindView(R.id.lay_picker_project_list_fb_add_project)
    public FloatingBottomButton fbAddProject;
    @BindView(R.id.lay_picker_project_list_ll_no_projects)
    public LinearLayout llNoProjects;
    @BindView(R.id.lay_picker_project_list_rv_projects)
    public RecyclerViewContainer rvProjects;
    @BindView(R.id.lay_picker_project_list_tv_project_list_title)
    public TextView tvProjects;
    @BindView(R.id.lay_picker_project_list_v_empty_bottom)
    public View vEmptyBottom;
    @BindView(R.id.lay_picker_project_list_vg_swipe_container)
    public LinearLayout vgSwipeContainer;
    @BindView(R.id.lay_picker_project_list_rl_content)
    public RelativeLayout rlContent;
    @BindViews({R.id.lay_picker_project_list_v_swipe_arrow_1, R.id.lay_picker_project_list_v_swipe_arrow_2, R.id.lay_picker_project_list_v_swipe_arrow_3})
    public List<ImageView> vSwipeArrows;

    public ProjectViewModel projectViewModel;
    public PagedPickProjectsAdapter adapter;
    public SwipeToActionCallback swipeCallback;

    // Set once the sheet is closed by a choice, so onDismiss does not report an empty pick
    public boolean selectionMade = false;

    // Arrow pulse running between onStart and onStop
    private AnimatorSet arrowAnimatorSet;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created in onAttach, which runs before onCreate, so the adapter already exists when the
        // observer and onViewCreated hand it data and listeners.
        adapter = new PagedPickProjectsAdapter(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectViewModel = getViewModel(ProjectViewModel.class);
        // LiveData delivers only while this fragment is at least started, which comes after
        // onViewCreated, so showProjects runs once the bound views exist.
        projectViewModel.getPagedProjects().observe(this, this::showProjects);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_picker_project_list, container, false);
        // Fills the @BindView fields through PickProjectBottomSheetFragment_ViewBinding; until
        // this call they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Choice paths set the flag before calling dismiss, so only a close without a choice
        // reaches this branch.
        if (!selectionMade) {
            Bundle wrapperBundle = new Bundle();
            // -1 stands for "no project" in the same keyed bundle that returnSelectedProject fills
            // with a real id.
            wrapperBundle.putInt("KEY_PICK_PROJECT_ID", -1);
            sendResult(Activity.RESULT_OK, wrapperBundle);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The arrows start at 0, 300 and 600 ms. The delay only applies before the first run, so
        // the offset holds across repeats and the arrows pulse one after another.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                createArrowAnimator(vSwipeArrows.get(0), 0),
                createArrowAnimator(vSwipeArrows.get(1), 300),
                createArrowAnimator(vSwipeArrows.get(2), 600)
        );
        set.start();
        arrowAnimatorSet = set;
    }

    @Override
    public void onStop() {
        if (arrowAnimatorSet != null) {
            // The animators repeat forever, so they must be cancelled here or they keep running
            // while the sheet is stopped; onStart builds a fresh set.
            arrowAnimatorSet.cancel();
            arrowAnimatorSet = null;
        }
        super.onStop();
    }

    public final ObjectAnimator createArrowAnimator(View view, long startDelay) {
        ObjectAnimator animator = AppUtils.createAlphaAnimator(view, Utils.FLOAT_EPSILON, .7f, 900, new LinearInterpolator());
        animator.setStartDelay(startDelay);
        // With INFINITE and REVERSE, each 900 ms fade plays forward and then backward, so the
        // arrow brightens and dims until cancelled.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        return animator;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the list and the empty state stay hidden but keep their layout space until the
        // first showProjects call decides which one to show.
        llNoProjects.setVisibility(View.INVISIBLE);
        rlContent.setVisibility(View.INVISIBLE);

        rvProjects.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProjects.setAdapter(adapter);

        swipeCallback = new SwipeToActionCallback(getContext());
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(rvProjects);
        // The swipe callback reports the swiped row's adapter position, which openTaskPicker looks
        // up in the adapter's current list.
        swipeCallback.swipeListener = this::openTaskPicker;

        tvProjects.setText(R.string.task_picker_create_prompt);
        tvProjects.setTextSize(23);

        // The adapter calls observeProjects with an archived flag to switch which projects are
        // listed.
        adapter.projectPickListener = this::observeProjects;
        adapter.projectClickListener = this::returnSelectedProject;

        fbAddProject.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Navigation only happens when the host activity implements NavControllerProvider
                // and returns a controller; the sheet still closes either way.
                if (requireActivity() instanceof NavControllerProvider) {
                    NavController navController = ((NavControllerProvider) requireActivity()).getNavController();
                    if(navController != null) {
                        navController.navigate(R.id.createProjectFragment, null, AppUtils.createNavOptions());
                    }
                }

                // Set before dismiss so that onDismiss does not also send the -1 result.
                selectionMade = true;
                dismiss();
            }
        });
    }

    private void openTaskPicker(int adapterPosition) {
        // No list has been submitted yet, so there is no row to resolve.
        if (adapter.getCurrentList() == null) return;

        ProjectHeaderRow item = adapter.getCurrentList().get(adapterPosition);
        // PagedList.get returns null for placeholders that are not yet loaded, and a row may have
        // no project; either case ignores the swipe.
        if (item == null || item.project == null) return;

        PickTaskBottomSheetFragment fragment = PickTaskBottomSheetFragment.newInstance(item.project.getId(), true);
        // Passes on this sheet's target and request code, so the task sheet's results go to the
        // same receiver as this sheet's would.
        fragment.setTargetFragment(getTargetFragment(), getTargetRequestCode());
        fragment.show(getParentFragmentManager(), null);

        selectionMade = true;
        dismiss();
    }

    private void observeProjects(boolean archived) {
        // The view model reads this flag when it loads. The new LiveData feeds the same
        // showProjects callback.
        projectViewModel.archived = archived;
        projectViewModel.loadPagedProjects().observe(this, this::showProjects);
    }

    public final void showProjects(PagedList<ProjectHeaderRow> projects) {
        // A null or empty list shows the empty state and swaps the dialog window background to a
        // plain white drawable.
        if (projects == null || projects.isEmpty()) {
            rlContent.setVisibility(View.GONE);
            tvProjects.setVisibility(View.GONE);
            llNoProjects.setVisibility(View.VISIBLE);
            vEmptyBottom.setVisibility(View.VISIBLE);
            if(getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_bottom_sheet_white_r20);
            }
        } else {
            rlContent.setVisibility(View.VISIBLE);
            tvProjects.setVisibility(View.VISIBLE);
            llNoProjects.setVisibility(View.GONE);
            vEmptyBottom.setVisibility(View.GONE);
            // Only a non-empty list reaches the adapter, so the adapter never receives an empty
            // list from this method.
            adapter.submitList(projects);
        }
    }

    private void returnSelectedProject(ProjectModel project) {
        Bundle wrapperBundle = new Bundle();
        wrapperBundle.putLong("KEY_PICK_PROJECT_ID", project.getId());
        wrapperBundle.putInt("KEY_PICK_PROJECT_COLOR", project.getColor());
        wrapperBundle.putString("KEY_PICK_PROJECT_NAME", project.getName());

        sendResult(Activity.RESULT_OK, wrapperBundle);
        // Set after the result is sent but before dismiss, so onDismiss does not overwrite this
        // choice with -1.
        selectionMade = true;
        dismiss();
    }
}
