package com.valnotor.app.fragment.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotor.app.R;
import com.valnotor.app.activities.LauncherActivity;
import com.valnotor.app.activities.CreateTaskActivity;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.fragment.timeline.ProjectsFragment;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.di.AppGraph;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.base.common.storage.AppPreferences;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import stub.server.AppServer;

/** Issue 8: a project's tasks: deleting one stops its tracking first. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    private AppServer server;
    private MainActivity main;
    private AppGraph graph;

    @Before
    public void start() throws Exception {
        server = AppServer.start(0);
        System.setProperty("app.server.url", "http://localhost:" + server.port() + "/");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends MainActivity> cls = (Class<? extends MainActivity>) Class.forName(next.getComponent().getClassName());
        main = Robolectric.buildActivity(cls, next).setup().get();
        graph = BoostedApplication.instance.graph;
        idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void deletingATaskStopsItsTrackingFirst() {
        long id = project("Home", 0xff0000ff, false);
        saveTask(CreateTaskActivity.newProjectIntent(main, id), "Paint");
        waitFor(() -> count("SELECT COUNT(*) FROM Task WHERE projectId = ?", id) == 1);
        long task = count("SELECT id FROM Task");
        graph.timelineRepository.get().insertRecord(id, task, null, "test");
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE taskId = ? AND tracking = 1", task) == 1);

        CreateTaskActivity edit = Robolectric.buildActivity(CreateTaskActivity.class,
                CreateTaskActivity.newTaskIntent(main, id, task)).setup().get();
        idle();
        click(edit.ivDeleteTask);
        waitFor(() -> count("SELECT COUNT(*) FROM Task") == 0
                && count("SELECT COUNT(*) FROM Record WHERE tracking = 1") == 0
                && count("SELECT COUNT(*) FROM Record WHERE taskId = ?", task) == 1);
    }

    private void saveTask(Intent intent, String name) {
        CreateTaskActivity activity = Robolectric.buildActivity(CreateTaskActivity.class, intent).setup().get();
        idle();
        activity.etTaskName.setText(name);
        click(activity.btnSave);
        waitFor(activity::isFinishing);
    }

    // --- the program's own ways in ---

    private CreateProjectFragment openCreate(Bundle args) {
        main.getNavController().navigate(R.id.createProjectFragment, args);
        idle();
        return (CreateProjectFragment) current();
    }

    private ProjectDetailFragment openDetail(long id) {
        Bundle args = new Bundle();
        args.putLong("KEY_PROJECT_ID", id);
        main.getNavController().navigate(R.id.projectDetailsFragment, args);
        idle();
        return (ProjectDetailFragment) current();
    }

    private ProjectsFragment showProjects() {
        ProjectsFragment sheet = new ProjectsFragment();
        sheet.show(main.getSupportFragmentManager(), "projects");
        waitFor(() -> sheet.projectsAdapter.getItemCount() > 0 && holder(sheet, 0) != null);
        return sheet;
    }

    private void pickColour(CreateProjectFragment create, int position) {
        android.widget.GridView grid = create.gvProjectColors;
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void option(ProjectDetailFragment detail, int label) {
        click(detail.actionBar.ibMore);
        idle();
        String text = main.getString(label);
        for (Fragment f : detail.getParentFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null) {
                View row = findText(f.getView(), text);
                if (row != null) {
                    click(row);
                    idle();
                    return;
                }
            }
        }
        fail("no option " + text);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private RecyclerView.ViewHolder holder(ProjectsFragment sheet, int position) {
        return sheet.rvProjects.findViewHolderForAdapterPosition(position);
    }

    private String nameAt(ProjectsFragment sheet, int position) {
        waitFor(() -> holder(sheet, position) != null);
        return ((TextView) holder(sheet, position).itemView.findViewById(R.id.tvProjectName)).getText().toString();
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private long project(String name, int colour, boolean archived) {
        Project p = new Project();
        p.setName(name);
        p.setColor(colour);
        p.setCompleted(archived);
        long[] id = new long[1];
        graph.projectRepository.get().save(p).observeForever(saved -> id[0] = saved.getId());
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    private long count(String sql, Object... args) {
        try (Cursor c = graph.database.get().query(sql, args)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /** A tap, well after the last one (the app's click listeners drop taps within 500 ms of wall-clock time). */
    private void click(View view) {
        try { Thread.sleep(600); } catch (InterruptedException e) { throw new AssertionError(e); }
        idle();
        view.performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            // Lets a frame pass too, so lists lay out their new rows.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        fail("condition not reached " + dump("SELECT id, name, color, completed FROM Project") + dump("SELECT id, projectId, taskId, tracking, duration FROM Record"));
    }

    private String dump(String sql) {
        StringBuilder b = new StringBuilder("\n" + sql + ":");
        try (Cursor c = graph.database.get().query(sql, new Object[0])) {
            while (c.moveToNext()) {
                b.append("\n ");
                for (int i = 0; i < c.getColumnCount(); i++) b.append(c.getString(i)).append(' ');
            }
        }
        return b.toString();
    }
}
