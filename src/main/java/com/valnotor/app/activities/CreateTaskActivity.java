/*
 * Shows a dialog-style screen that either creates a new task under a project or renames and moves
 * an existing one, and reports the outcome to the caller through the activity result. The project
 * and task ids arrive as intent extras from the two factory methods and are kept across recreation
 * in the saved-instance bundle, with -1 meaning "not set". On start it observes the project and,
 * when editing, the task, and fills the dialog's views as that data arrives. A successful save, a
 * delete and a background tap each leave through animateOutAndFinish, which finishes the activity
 * only after the background fade ends.
 */
package com.valnotor.app.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.domain.viewmodel.ProjectViewModel;
import com.valnotor.app.domain.viewmodel.TaskViewModel;
import com.valnotor.framework.components.BoostedActivity;
import com.valnotor.framework.components.widget.view.ActionEditText;
import com.github.mikephil.charting.utils.Utils;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import timer.core.core.core.util.AppUtils;
import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskCountRow;

public class CreateTaskActivity extends BoostedActivity {
    /**
     * Key for the owning project id, used both as an intent extra and as the saved-state key in
     * onSaveInstanceState.
     */
    private static final String KEY_PROJECT_ID = "KEY_PROJECT_ID";
    /**
     * Result extras are set only when a new task is saved; an edited task returns RESULT_OK with
     * no data.
     */
    public static final String KEY_CREATED_TASK_NAME = "KEY_CREATED_TASK_NAME";
    public static final String KEY_CREATED_TASK_ID = "KEY_CREATED_TASK_ID";
    private static final String KEY_TASK_ID = "KEY_TASK_ID";

    /**
     * No task id is put, so onCreate reads -1 and the screen opens in create mode with the delete
     * icon hidden.
     */
    public static Intent newProjectIntent(final Context context, final long projectId) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra(KEY_PROJECT_ID, projectId);
        return intent;
    }

    /**
     * A task id other than -1 shows the delete icon and starts observing that task in onCreate.
     */
    public static Intent newTaskIntent(final Context context, final long projectId, final long taskId) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra(KEY_PROJECT_ID, projectId);
        intent.putExtra(KEY_TASK_ID, taskId);
        return intent;
    }

    @BindView(R.id.etTaskName)
    public ActionEditText etTaskName;
    @BindView(R.id.vDialog)
    public View vDialog;
    @BindView(R.id.vgProjectRow)
    public ViewGroup vgProjectRow;
    @BindView(R.id.vDialogBackground)
    public View vDialogBackground;
    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;
    @BindView(R.id.tvProjectName)
    public TextView tvProjectName;
    @BindView(R.id.btnSave)
    public TextView btnSave;
    @BindView(R.id.ivDeleteTask)
    public ImageView ivDeleteTask;

    public ProjectViewModel projectViewModel;
    public TaskViewModel taskViewModel;

    /**
     * Both ids use -1 for "not set"; taskId chooses create or edit mode, and bindTask may fill in
     * projectId later.
     */
    public long projectId;
    public long taskId;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyNightMode(this, isSettingsEnabled());
        projectViewModel = getViewModel(ProjectViewModel.class);
        taskViewModel = getViewModel(TaskViewModel.class);
        setContentView(R.layout.activity_create_task);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);

        // A fresh start reads the intent extras, while recreation reads the bundle, so a projectId
        // that bindTask filled in survives a rotation.
        if (savedInstanceState == null) {
            projectId = getIntent().getLongExtra(KEY_PROJECT_ID, -1);
            taskId = getIntent().getLongExtra(KEY_TASK_ID, -1);
        } else {
            projectId = savedInstanceState.getLong(KEY_PROJECT_ID, -1);
            taskId = savedInstanceState.getLong(KEY_TASK_ID, -1);
        }

        AppUtils.fadeInView(vDialogBackground, 200).start();
        vDialog.startAnimation(AppUtils.createDecelerateAnimation(vDialog.getContext(), 200));
        AppUtils.focusAndShowKeyboard(etTaskName);

        ivDeleteTask.setVisibility(taskId == -1 ? View.GONE : View.VISIBLE);

        // bindProject ignores null values, so the project row keeps its layout state until a
        // project is delivered.
        projectViewModel.getProject(projectId).observe(this, new Observer<ProjectModel>() {
            @Override
            public void onChanged(ProjectModel projectModel) {
                bindProject(projectModel);
            }
        });

        if (taskId != -1) {
            taskViewModel.loadTask(taskId).observe(this, new Observer<TaskCountRow>() {
                @Override
                public void onChanged(TaskCountRow taskCountRow) {
                    bindTask(taskCountRow);
                }
            });
        }

        vDialogBackground.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                setResult(RESULT_CANCELED);
                animateOutAndFinish();
            }
        });

        vgProjectRow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {

            }
        });

        btnSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // A null or empty name ends the click without saving, and the dialog stays open.
                if (!(etTaskName.getText() != null && !AppUtils.isNullOrEmpty(etTaskName.getText().toString()))) {
                    return;
                }
                if (projectId == -1 || etTaskName.getText() == null) return;

                // Edit mode: one repository call updates the name and the project together, then
                // the dialog closes.
                if (taskId != -1 && projectId != -1) {
                    taskViewModel.repository.moveTask(taskId, projectId, etTaskName.getText().toString());
                    setResult(RESULT_OK);
                    animateOutAndFinish();
                } else {
                    String taskTitle = etTaskName.getText().toString();
                    LiveData<Task> taskLiveData = new MutableLiveData<>();

                    if (projectId != -1) {
                        final Task task = new Task();
                        task.setName(taskTitle);
                        task.setProjectId(projectId);
                        task.setCompleted(false);
                        taskLiveData = taskViewModel.repository.save(task);
                    }

                    // The new task comes back asynchronously through the repository's LiveData, so
                    // the result carries the stored id and the activity finishes only once that
                    // value is delivered.
                    taskLiveData.observe(CreateTaskActivity.this, new Observer<Task>() {
                        @Override
                        public void onChanged(final Task taskData) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_CREATED_TASK_NAME, taskData.getName());
                            intent.putExtra(KEY_CREATED_TASK_ID, taskData.getId());
                            setResult(RESULT_OK, intent);
                            animateOutAndFinish();
                        }
                    });
                }
            }
        });

        // The delete listener is attached only in edit mode, matching the icon's visibility set
        // above.
        if (taskId != -1) {
            ivDeleteTask.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(final View v) {
                    deleteTask();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the ids lets onCreate restore create or edit mode after recreation instead of
        // reading the intent again.
        outState.putLong(KEY_PROJECT_ID, projectId);
        outState.putLong(KEY_TASK_ID, taskId);
    }

    /**
     * Plays the dialog's slide-down and a 200 ms background fade to near-zero alpha together.
     * finish runs from the fade's end callback, so the activity closes only after the fade, and
     * the keyboard is hidden first.
     */
    public final void animateOutAndFinish() {
        Animation animation = AnimationUtils.loadAnimation(vDialog.getContext(), R.anim.bottom_down);
        animation.setDuration(200);
        vDialog.startAnimation(animation);
        ObjectAnimator alphaAnimator = AppUtils.createAlphaAnimator(vDialogBackground, 1f, Utils.FLOAT_EPSILON, 200, new AccelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                AppUtils.hideKeyboard(etTaskName);
                finish();
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        });
        alphaAnimator.start();
    }

    /**
     * The repository removal happens only in edit mode; in either mode the dialog then animates
     * out.
     */
    public final void deleteTask() {
        if (taskId != -1) {
            taskViewModel.repository.removeTaskById(taskId);
        }
        animateOutAndFinish();
    }

    /**
     * Null values are skipped; otherwise the project row is made visible, tinted with the
     * project's colour and labelled with its name.
     */
    public final void bindProject(ProjectModel projectModel) {
        if (projectModel != null) {
            vgProjectRow.setVisibility(View.VISIBLE);
            ivProjectColor.setColorFilter(projectModel.getColor());
            tvProjectName.setText(projectModel.getName());
        }
    }

    /**
     * Fills the name field and puts the cursor at its end. The colour comes from the task's joined
     * project, and the task's project id is adopted only when none was passed in.
     */
    public final void bindTask(TaskCountRow taskCountRow) {
        if (taskCountRow != null) {
            etTaskName.setText(taskCountRow.getName());
            etTaskName.setSelection(etTaskName.getText().length());
            ivProjectColor.setColorFilter(taskCountRow.project.getColor());
            if (projectId == -1) {
                projectId = taskCountRow.getProjectId();
            }
        }
    }
}
