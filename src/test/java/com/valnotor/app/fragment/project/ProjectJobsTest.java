/*
 * Robolectric tests that drive the project screens through the app's own navigation and check the
 * results in the database and on screen. Each test starts a local stub server, opens the launcher
 * and then whatever activity it starts, and takes the dependency graph from the application. Data
 * is made either through the repositories or by tapping the UI. The tests then poll with waitFor,
 * which runs the main looper between short sleeps until a database count or view state matches.
 * Taps go through click, which spaces them out so the app's tap filter accepts each one.
 */
package com.valnotor.app.fragment.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotor.app.Fixtures;
import com.valnotor.app.R;
import com.valnotor.app.activities.CreateTaskActivity;
import com.valnotor.app.activities.LauncherActivity;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.adapter.PagedPickTasksAdapter;
import com.valnotor.app.adapter.PagedRecordListAdapter;
import com.valnotor.app.adapter.PagedTasksAdapter;
import com.valnotor.app.fragment.timeline.ProjectsFragment;
import com.valnotor.app.fragment.timeline.TasksFragment;
import com.valnotor.app.fragment.bottompopup.OptionsBottomDialogFragment;
import com.valnotor.app.fragment.timers.PickProjectBottomSheetFragment;
import com.valnotor.app.fragment.timers.PickTaskBottomSheetFragment;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.ChronometerChip;
import com.valnotor.framework.di.AppGraph;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.base.common.storage.AppPreferences;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import stub.server.AppServer;

/** The project list, creating and editing a project, its detail screen, archive, restore,
 * delete; deleting a task stops its tracking first. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {
    /**
     * Started anew for each test and stopped in the teardown.
     */
    private AppServer server;
    private MainActivity main;
    private AppGraph graph;

    @Before
    public void start() throws Exception {
        // The URL below is built from server.port() and not from the 0 passed here.
        server = AppServer.start(0);
        // Set before any activity is built, so it is already in place for anything read while they
        // are created.
        System.setProperty("app.server.url", "http://localhost:" + server.port() + "/");
        // The launcher is built only to learn which activity it starts next.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The class name from the intent is loaded by reflection. If it is not a MainActivity, the
        // unchecked cast itself passes, and the ClassCastException comes only when the built
        // activity is assigned to main.
        @SuppressWarnings("unchecked")
        Class<? extends MainActivity> cls = (Class<? extends MainActivity>) Class.forName(next.getComponent().getClassName());
        // The launcher's intent is passed on, so the main activity gets the same extras it would
        // in the app.
        main = Robolectric.buildActivity(cls, next).setup().get();
        // Read from the application's static instance, so the tests share the graph of the running
        // app.
        graph = BoostedApplication.instance.graph;
        // Runs the main-looper tasks that the activity setup posted, so every test starts from a
        // settled screen.
        idle();
    }

    @After
    public void stop() throws Exception {
        // Runs while the server is still up.
        Fixtures.settle();
        server.stop();
        // Puts Joda back on the system clock. The yesterday-record test fixes the time, and
        // without this reset later code would see a frozen clock.
        org.joda.time.DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void createTwoProjectsWithColoursShowsThemInTheList() {
        // A null Bundle opens the screen for a new project, not for editing one.
        CreateProjectFragment create = openCreate(null);
        create.etProjectName.setText("   ");
        // A name of spaces only counts as blank.
        assertEquals(View.GONE, create.fbSave.getVisibility()); // a blank name cannot be saved
        // The colour palette comes from an integer-array resource. The saved colours are checked
        // against its entries: the picked position 2 must store palette[2].
        int[] palette = main.getResources().getIntArray(2130903041);
        pickColour(create, 2);
        // picking a colour hides the keyboard; a tap on the hint under the name brings it back to type
        click(Fixtures.clickable(create.tvHint));
        assertTrue(shadowOf(main.getSystemService(android.view.inputmethod.InputMethodManager.class)).isSoftInputVisible());
        create.etProjectName.setText("Alpha");
        assertEquals(View.VISIBLE, create.fbSave.getVisibility());
        click(create.fbSave.cardView);
        // Waits until exactly one row has both the name and the picked colour, which shows the
        // colour was saved along with the name.
        waitFor(() -> count("SELECT COUNT(*) FROM Project WHERE name = ? AND color = ?", "Alpha", palette[2]) == 1);
        // A save must also close the create screen before the next one is opened.
        waitFor(() -> !(current() instanceof CreateProjectFragment));

        create = openCreate(null);
        create.etProjectName.setText("Beta");
        click(create.fbSave.cardView);
        // No colour was picked this time, so the project is expected to carry the palette's first
        // entry.
        waitFor(() -> count("SELECT COUNT(*) FROM Project WHERE name = ? AND color = ?", "Beta", palette[0]) == 1);

        ProjectsFragment sheet = showProjects();
        // Rows follow the order the projects were created in: Alpha at 0, Beta at 1.
        assertEquals("Alpha", nameAt(sheet, 0));
        assertEquals("Beta", nameAt(sheet, 1));
    }

    @Test
    public void editingAProjectFromItsDetailRenamesIt() {
        // An opaque green, not archived.
        long id = project("Old", 0xff00ff00, false);
        ProjectDetailFragment detail = openDetail(id);
        // Waits until the header shows the name. A tap before the project loads opens nothing, as
        // the next test checks.
        waitFor(() -> "Old".contentEquals(detail.tvProjectName.getText()));
        click(detail.rlProjectContainer);
        idle();
        // The header tap should make the editor the current screen, filled in with the stored
        // name.
        CreateProjectFragment edit = (CreateProjectFragment) current();
        assertEquals("Old", edit.etProjectName.getText().toString());
        pickColour(edit, 1);
        edit.etProjectName.setText("New");
        click(edit.fbSave.cardView);
        int colour = main.getResources().getIntArray(2130903041)[1];
        // Matching on the same id shows the edit changed the row and did not insert a new project.
        waitFor(() -> count("SELECT COUNT(*) FROM Project WHERE id = ? AND name = 'New' AND color = ?", id, colour) == 1);
        // After the save the app returns to the detail screen, which must show the new name.
        waitFor(() -> current() instanceof ProjectDetailFragment
                && "New".contentEquals(((ProjectDetailFragment) current()).tvProjectName.getText()));
    }

    @Test
    public void tappingTheHeaderBeforeTheProjectLoadsOpensNoEditor() {
        long id = project("Old", 0xff00ff00, false);
        CountDownLatch slowDisk = new CountDownLatch(1); // the project's query waits behind these
        try {
            // Each task blocks on the latch, so IO work queued after them cannot start until the
            // latch opens.
            for (int i = 0; i < 4; i++) {
                ArchTaskExecutor.getIOThreadExecutor().execute(() -> { try { slowDisk.await(); } catch (InterruptedException e) { } });
            }
            // performClick is called directly, without click's sleep and idle, so the tap lands
            // while the project query is still blocked.
            openDetail(id).rlProjectContainer.performClick();
            idle();
            // Still on the detail screen: no editor was pushed.
            assertTrue(current() instanceof ProjectDetailFragment);
        } finally {
            // Opened in finally so the blocked threads end even when the assertion fails.
            // Otherwise they would keep the executor busy for the tests that follow.
            slowDisk.countDown();
        }
    }

    @Test
    public void startingAProjectFromTheListTracksIt() {
        long id = project("Gamma", 0xff0000ff, false);
        ProjectsFragment sheet = showProjects();
        // The start button inside the first project row.
        click(holder(sheet, 0).itemView.findViewById(R.id.btnStart));
        // One open tracking record for this project shows the tap started tracking it.
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE projectId = ? AND tracking = 1", id) == 1);
    }

    @Test
    public void archivedProjectsShowOnlyWhenTheHeaderIsOpened() {
        // Nothing in the program sets this preference, and it starts as true (see the report).
        new AppPreferences(main).put(PreferenceKeys.projectListShowArchived, false);
        // One active and one archived project. With archived hidden, the list holds the active row
        // plus the collapsed header.
        project("Active", 0xff0000ff, false);
        project("Old", 0xff00ff00, true);
        ProjectsFragment sheet = showProjects();
        assertEquals("Active", nameAt(sheet, 0));
        // The Project table dump is the assertion message, so a wrong count shows what was stored.
        assertEquals(dump("SELECT id, name, color, completed FROM Project"), 2, sheet.projectsAdapter.getItemCount()); // the project and the archived header
        // Position 1 is the archived header. Opening it adds the archived project as a third row.
        click(holder(sheet, 1).itemView.findViewById(R.id.vgHeader));
        waitFor(() -> sheet.projectsAdapter.getItemCount() == 3);
        assertEquals("Old", nameAt(sheet, 2));
    }

    @Test
    public void theFirstTapOnTheArchivedHeaderHidesTheArchivedProjects() {
        project("Active", 0xff0000ff, false);
        project("Old", 0xff00ff00, true);
        ProjectsFragment sheet = showProjects();
        // Without changing the preference, the archived row shows from the start. So the first
        // header tap hides it, the reverse of the test above.
        waitFor(() -> sheet.projectsAdapter.getItemCount() == 3); // archived are shown from the start
        click(holder(sheet, 1).itemView.findViewById(R.id.vgHeader));
        waitFor(() -> sheet.projectsAdapter.getItemCount() == 2);
    }

    @Test
    public void switchingTabsShowsOneListAtATime() {
        ProjectDetailFragment detail = openDetail(project("Home", 0xff0000ff, false));
        // Tasks first, then records, so a tasks view left in the container would show up as a
        // second child.
        click(detail.bottomNavigationView.findViewById(R.id.navigation_tasks));
        click(detail.bottomNavigationView.findViewById(R.id.navigation_records));
        ViewGroup container = detail.getView().findViewById(R.id.project_detail_container);
        // Exactly one child, and it must be the records fragment's view.
        assertEquals(1, container.getChildCount());
        assertEquals(detail.getChildFragmentManager().findFragmentByTag("RECORDS_FRAGMENT").getView(), container.getChildAt(0));
    }

    @Test
    public void startAndStopFromDetailAddsARecord() {
        long id = project("Delta", 0xff0000ff, false);
        ProjectDetailFragment detail = openDetail(id);
        waitFor(() -> "Delta".contentEquals(detail.tvProjectName.getText()));
        waitFor(() -> !detail.chbTask.isShown()); // an untracked project shows no task once its tracking row is read
        click(detail.fbStartButton.cardView);
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE projectId = ? AND tracking = 1", id) == 1);
        waitFor(() -> detail.vTrackingContainer.getVisibility() == View.VISIBLE);
        click(detail.fbStartButton.cardView);
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE projectId = ? AND tracking = 0", id) == 1
                && count("SELECT COUNT(*) FROM Record WHERE tracking = 1") == 0);
        waitFor(() -> detail.vTrackingContainer.getVisibility() == View.GONE);
    }

    @Test
    public void sheetsShowTheirListOrEmptyStateAndNoHeaderTheirOptionsLack() {
        // No project exists yet, so both project sheets must show their empty state.
        ProjectsFragment projects = new ProjectsFragment();
        projects.show(main.getSupportFragmentManager(), "projects");
        PickProjectBottomSheetFragment pickProject = new PickProjectBottomSheetFragment();
        pickProject.show(main.getSupportFragmentManager(), "pickProject");
        waitFor(() -> projects.llNoProjects.isShown() && pickProject.llNoProjects.isShown());
        // The lists are hidden while the empty state shows.
        assertFalse(projects.rvProjects.isShown() || pickProject.rvProjects.isShown());

        // The project is made only after the project sheets opened empty, so the task sheets below
        // have a project and no tasks.
        long id = project("Home", 0xff0000ff, false);
        TasksFragment tasks = TasksFragment.newInstance(id, true);
        tasks.show(main.getSupportFragmentManager(), "tasks");
        PickTaskBottomSheetFragment pickTask = PickTaskBottomSheetFragment.newInstance(id, true);
        pickTask.show(main.getSupportFragmentManager(), "pickTask");
        // Both task sheets keep their project section even with no tasks.
        waitFor(() -> tasks.llNoTasks.isShown() && pickTask.llNoTasks.isShown()
                && tasks.rlProjectSection.isShown() && pickTask.rlProjectSection.isShown());
        assertFalse(tasks.rvTasks.isShown() || pickTask.rvTasks.isShown());
        // The same section shows a name in one sheet and a back button in the other.
        assertTrue(tasks.tvProjectName.isShown() && pickTask.ibBack.isShown());

        ProjectDetailFragment detail = openDetail(id);
        // The more button opens an options sheet in the same fragment manager that holds the
        // detail screen.
        click(detail.actionBar.ibMore);
        // get() throws NoSuchElementException if no options sheet was added.
        OptionsBottomDialogFragment options = (OptionsBottomDialogFragment) detail.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OptionsBottomDialogFragment).findFirst().get();
        assertTrue(options.tvHeader.isShown());
        // For a project the options show their header but none of the colour or task views.
        assertFalse(options.ivColor.isShown() || options.ivProjectColor.isShown() || options.tvTaskName.isShown());
    }

    @Test
    public void archiveRestoreAndDeleteFromTheOptions() {
        long id = project("Epsilon", 0xff0000ff, false);
        // A record for the project is added straight through the repository, so the delete can be
        // checked to remove it too.
        graph.timelineRepository.get().insertRecord(id, null, null, "test");
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE projectId = ?", id) == 1);
        ProjectDetailFragment detail = openDetail(id);
        waitFor(() -> "Epsilon".contentEquals(detail.tvProjectName.getText()));

        // option opens the more menu and taps the row whose text is this string.
        option(detail, R.string.menu_archive_project);
        waitFor(() -> count("SELECT COUNT(*) FROM Project WHERE id = ? AND completed = 1", id) == 1);
        waitFor(() -> detail.tvArchived.getVisibility() == View.VISIBLE);

        option(detail, R.string.menu_restore_project);
        waitFor(() -> count("SELECT COUNT(*) FROM Project WHERE id = ? AND completed = 0", id) == 1);
        waitFor(() -> detail.tvArchived.getVisibility() != View.VISIBLE);

        option(detail, R.string.menu_archive_project);
        waitFor(() -> count("SELECT COUNT(*) FROM Project WHERE id = ? AND completed = 1", id) == 1);
        waitFor(() -> detail.tvArchived.getVisibility() == View.VISIBLE); // delete is offered only for an archived project
        option(detail, R.string.menu_delete_project);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The project and its records must both be gone.
        waitFor(() -> count("SELECT COUNT(*) FROM Project WHERE id = ?", id) == 0
                && count("SELECT COUNT(*) FROM Record WHERE projectId = ?", id) == 0);
    }

    @Test
    public void deletingATaskStopsItsTrackingFirst() {
        long id = project("Home", 0xff0000ff, false);
        // An intent for a new task under this project.
        saveTask(CreateTaskActivity.newProjectIntent(main, id), "Paint");
        waitFor(() -> count("SELECT COUNT(*) FROM Task WHERE projectId = ?", id) == 1);
        // count returns the first column of the first row, so this reads the id of the only task.
        // It holds only while exactly one task exists.
        long task = count("SELECT id FROM Task");
        graph.timelineRepository.get().insertRecord(id, task, null, "test");
        // The record inserted for the task must be open and tracking before the delete.
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE taskId = ? AND tracking = 1", task) == 1);

        // The task editor is opened for the existing task, not through the list.
        CreateTaskActivity edit = Robolectric.buildActivity(CreateTaskActivity.class,
                CreateTaskActivity.newTaskIntent(main, id, task)).setup().get();
        idle();
        click(edit.ivDeleteTask);
        // The task row is gone and nothing is tracking, yet the record still carries the task id:
        // the record is kept, only its tracking is stopped.
        waitFor(() -> count("SELECT COUNT(*) FROM Task") == 0
                && count("SELECT COUNT(*) FROM Record WHERE tracking = 1") == 0
                && count("SELECT COUNT(*) FROM Record WHERE taskId = ?", task) == 1);
    }


    @Test
    public void tasksTabShowsRenamedAndCompletedTasksAndTracksOne() {
        long id = project("Home", 0xff0000ff, false);
        saveTask(CreateTaskActivity.newProjectIntent(main, id), "Paint");
        saveTask(CreateTaskActivity.newProjectIntent(main, id), "Clean");
        ProjectDetailFragment detail = openDetail(id);
        waitFor(() -> "Home".contentEquals(detail.tvProjectName.getText()));
        click(detail.bottomNavigationView.findViewById(R.id.navigation_tasks));
        ProjectTasksListFragment tab = (ProjectTasksListFragment) detail.getChildFragmentManager().findFragmentByTag("TASKS_FRAGMENT");
        // taskNames is null until every row is bound, so the wait also covers binding. Clean comes
        // before Paint here.
        waitFor(() -> "Clean,Paint".equals(taskNames(tab)));

        // Position 1 is Paint. Tapping its name starts the task editor, and the shadow records
        // that intent so it can be run below.
        click(Fixtures.clickable(tab.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_task_name)));
        Intent edit = shadowOf(main).getNextStartedActivity();
        saveTask(edit, "Paint walls");
        waitFor(() -> "Clean,Paint walls".equals(taskNames(tab))); // the renamed row is bound before its neighbour is ticked
        // Ticks Clean, the row at position 0.
        click(tab.rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bcb_checkbox));
        waitFor(() -> "Paint walls,Clean".equals(taskNames(tab))); // a completed task goes last, ticked
        // Clean is now at position 1 and shown as checked.
        assertTrue(((BoostedCheckBox) tab.rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bcb_checkbox)).checked);

        // The chip on the first row, now Paint walls, starts tracking that task.
        click(((ChronometerChip) tab.rvList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chronometer_chip)).vRoot);
        // Joins on the task name so the record is tied to the renamed task of this project.
        waitFor(() -> count("SELECT COUNT(*) FROM Record r JOIN Task t ON r.taskId = t.id WHERE t.name = 'Paint walls' AND r.projectId = ?", id) == 1);
    }

    @Test
    public void swipingAProjectOpensItsTasksAndTheChipTracksOne() throws Exception {
        long id = project("Home", 0xff0000ff, false);
        saveTask(CreateTaskActivity.newProjectIntent(main, id), "Paint");
        ProjectsFragment sheet = showProjects();
        // ItemTouchHelper keeps its callback in a private field, read here by reflection. A
        // different field name in the library would throw NoSuchFieldException.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(sheet.rvProjects.getItemDecorationAt(0))).onSwiped(holder(sheet, 0), ItemTouchHelper.LEFT);
        idle();
        // The swipe opens the tasks sheet in the activity's own fragment manager.
        TasksFragment tasks = (TasksFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TasksFragment).findFirst().get();
        // Waits for a bound task row, since the first position may first hold another holder type
        // or nothing.
        waitFor(() -> tasks.rvTasks.findViewHolderForAdapterPosition(0) instanceof PagedTasksAdapter.TaskViewHolder);
        PagedTasksAdapter.TaskViewHolder row = (PagedTasksAdapter.TaskViewHolder) tasks.rvTasks.findViewHolderForAdapterPosition(0);
        assertEquals("Paint", row.tvTaskName.getText().toString());
        // Tapping the row's chip starts tracking Paint.
        click(row.chcChronometer.vRoot);
        waitFor(() -> count("SELECT COUNT(*) FROM Record r JOIN Task t ON r.taskId = t.id WHERE t.name = 'Paint' AND r.tracking = 1") == 1);
    }

    @Test
    public void aRecordAddedByHandForYesterdayIsListedEditedAndDeleted() {
        // just after midnight, when a period built back from now reaches into yesterday
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(org.joda.time.LocalDate.now().toDateTimeAtStartOfDay().plusMinutes(8).getMillis());
        // Runs eight minutes after midnight, so yesterday's date is still near.
        long id = project("Work", 0xff0000ff, false);
        saveTask(CreateTaskActivity.newProjectIntent(main, id), "Plan");
        // recordsTab opens the detail screen first when it is not current.
        click(recordsTab(id).btnNewRecord);
        RecordFragment record = (RecordFragment) current();
        click(record.getView().findViewById(R.id.vgSelectProject)); // the task is picked from the project's tasks
        PickTaskBottomSheetFragment pick = (PickTaskBottomSheetFragment) record.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PickTaskBottomSheetFragment).findFirst().get();
        waitFor(() -> pick.rvTasks.findViewHolderForAdapterPosition(0) instanceof PagedPickTasksAdapter.TaskViewHolder);
        // Picks the first task in the sheet, Plan, which then shows on the record screen.
        click(Fixtures.clickable(((PagedPickTasksAdapter.TaskViewHolder) pick.rvTasks.findViewHolderForAdapterPosition(0)).tvTaskName));
        assertEquals("Plan", record.tvTaskName.getText().toString());
        // The save check expects yesterday's date, so this tap moves the record's date back one
        // day.
        click(record.btnDateBack);
        // Switches the record to a start and end time, which the two picks below fill in.
        click(record.swTimePeriod);
        pickTime(record, record.tvStartTime, 9, 0);
        // From 9:00 to 10:30 is 90 minutes, which is 5,400,000 ms, the duration the query below
        // expects.
        pickTime(record, record.tvEndTime, 10, 30);
        click(record.fbSave.cardView);
        // The date column must hold the start of yesterday in milliseconds.
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE projectId = ? AND taskId IS NOT NULL AND duration = 5400000 AND date = ?", id,
                org.joda.time.LocalDate.now().minusDays(1).toDateTimeAtStartOfDay().getMillis()) == 1);
        waitFor(() -> "01:30:00".equals(recordDuration(recordsTab(id))));
        // Back to the timeline, the screen under the detail.
        main.getNavController().popBackStack();
        idle();
        View timeline = ((com.valnotor.app.fragment.timeline.TimelineFragment) current()).rvTimeline;
        // Laid out in a tall box so the timeline binds enough rows to read.
        layOut(timeline);
        // texts joins every visible TextView with commas. The timeline must begin with the
        // Yesterday group, its total, then the project, the record's duration and its task. The
        // full text is the message if it does not.
        assertTrue(texts(timeline), texts(timeline).startsWith("Yesterday,1:30:00,Work,01:30:00,Plan,"));

        // Tapping the time span opens the record for editing.
        click(Fixtures.clickable(recordRow(recordsTab(id)).tvStartEndTime));
        RecordFragment edit = (RecordFragment) current();
        // Waits until the stored record is loaded into the screen.
        waitFor(() -> edit.endTime != null);
        assertEquals(View.VISIBLE, edit.vgDate.getVisibility()); // one day, not a multi-day range
        // From 9:00 to 11:00 makes two hours, shown as 02:00:00.
        pickTime(edit, edit.tvEndTime, 11, 0);
        click(edit.fbSave.cardView);
        waitFor(() -> "02:00:00".equals(recordDuration(recordsTab(id))));

        click(recordRow(recordsTab(id)).vgRecord);
        // Deletes through the record screen's own options menu.
        option(current(), ((RecordFragment) current()).actionBar.ibMore, R.string.delete_record);
        // With no records left, the tab must show its empty state.
        waitFor(() -> count("SELECT COUNT(*) FROM Record") == 0 && recordsTab(id).llEmptyRecords.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRecordEndingBeforeItStartsIsRefused() {
        long id = project("Work", 0xff0000ff, false);
        click(recordsTab(id).btnNewRecord);
        RecordFragment record = (RecordFragment) current();
        click(record.swTimePeriod);
        pickTime(record, record.tvStartTime, 10, 30);
        // The end, 9:00, falls before the start, 10:30.
        pickTime(record, record.tvEndTime, 9, 0);
        click(record.fbSave.cardView);
        // The refusal shows as a toast whose view contains this message.
        assertTrue(findText(ShadowToast.getLatestToast().getView(), main.getString(R.string.duration_cannot_be_less_than_one_minute)) != null);
        assertEquals(0, count("SELECT COUNT(*) FROM Record"));
        // the screen stays open with the entry, so the end can be mended and saved
        assertSame(record, current());
        // Moving the end to 11:00 on the same screen gives 30 minutes, which is 1,800,000 ms.
        pickTime(record, record.tvEndTime, 11, 0);
        click(record.fbSave.cardView);
        waitFor(() -> count("SELECT COUNT(*) FROM Record WHERE duration = 1800000") == 1);
    }

    /**
     * Opens the detail screen only when another screen is current, so repeat calls do not push a
     * second copy.
     */
    private ProjectRecordListFragment recordsTab(long id) {
        if (!(current() instanceof ProjectDetailFragment)) openDetail(id);
        ProjectDetailFragment detail = (ProjectDetailFragment) current();
        waitFor(() -> detail.getView() != null);
        // The records tab is found by its tag in the detail screen's child fragments.
        ProjectRecordListFragment tab = (ProjectRecordListFragment) detail.getChildFragmentManager().findFragmentByTag("RECORDS_FRAGMENT");
        waitFor(() -> tab.getView() != null);
        return tab;
    }

    /**
     * Lays out the list first, then returns the first bound row that is a record. Other holder
     * types are skipped. Returns null when no record row is bound.
     */
    private PagedRecordListAdapter.RecordViewHolder recordRow(ProjectRecordListFragment tab) {
        layOut(tab.rvList);
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = tab.rvList.findViewHolderForAdapterPosition(i);
            if (h instanceof PagedRecordListAdapter.RecordViewHolder) return (PagedRecordListAdapter.RecordViewHolder) h;
        }
        return null;
    }

    /**
     * Gives null when no row is bound, which the callers' equals checks against a literal treat as
     * not yet matching.
     */
    private String recordDuration(ProjectRecordListFragment tab) {
        PagedRecordListAdapter.RecordViewHolder row = recordRow(tab);
        return row == null ? null : row.fcvDuration.getText().toString();
    }

    /** The list sits under the project's header, too short in the test's screen for more than two rows. */
    private static void layOut(View list) {
        // Measured and laid out in a fixed 1080 by 4000 pixel box, so the list binds more rows
        // than its own small height allows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private void pickTime(RecordFragment record, View field, int hour, int minute) {
        click(field);
        // Each time field opens its own picker, tagged with the field's view id.
        TimePickerDialog picker = (TimePickerDialog) record.getParentFragmentManager().findFragmentByTag("TimePickerDialog=" + field.getId());
        // The listener is called straight with the hour and minute, seconds 0, and the picker is
        // then closed by hand.
        picker.getOnTimeSetListener().onTimeSet(picker, hour, minute, 0);
        picker.dismiss();
        idle();
    }

    /**
     * Invisible and gone views add nothing. A TextView adds its text and a comma, and groups
     * recurse in child order. For example, a header "Yesterday" above "1:30:00" gives
     * "Yesterday,1:30:00,".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + ",";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Returns null when any row up to the adapter's count is not bound, so a wait on the result
     * keeps polling.
     */
    private String taskNames(ProjectTasksListFragment tab) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = tab.rvList.findViewHolderForAdapterPosition(i);
            if (h == null) return null;
            b.append(i == 0 ? "" : ",").append(((TextView) h.itemView.findViewById(R.id.tv_task_name)).getText());
        }
        return b.toString();
    }

    /**
     * Builds the task editor for the given intent, types the name, saves, and waits until the
     * activity finishes.
     */
    private void saveTask(Intent intent, String name) {
        CreateTaskActivity activity = Robolectric.buildActivity(CreateTaskActivity.class, intent).setup().get();
        idle();
        activity.etTaskName.setText(name);
        click(activity.btnSave);
        waitFor(activity::isFinishing);
    }

    // --- the program's own ways in ---

    private CreateProjectFragment openCreate(Bundle args) {
        // Navigates, runs the queued work, and returns the new current screen.
        main.getNavController().navigate(R.id.createProjectFragment, args);
        idle();
        return (CreateProjectFragment) current();
    }

    private ProjectDetailFragment openDetail(long id) {
        Bundle args = new Bundle();
        // The project id goes to the detail screen under this key.
        args.putLong("KEY_PROJECT_ID", id);
        main.getNavController().navigate(R.id.projectDetailsFragment, args);
        idle();
        return (ProjectDetailFragment) current();
    }

    private ProjectsFragment showProjects() {
        ProjectsFragment sheet = new ProjectsFragment();
        sheet.show(main.getSupportFragmentManager(), "projects");
        // Waits for at least one row and a bound first holder, so with no projects this fails once
        // waitFor runs out of tries.
        waitFor(() -> sheet.projectsAdapter.getItemCount() > 0 && holder(sheet, 0) != null);
        return sheet;
    }

    private void pickColour(CreateProjectFragment create, int position) {
        android.widget.GridView grid = create.gvProjectColors;
        // A fresh view from the grid's adapter is passed, with the position also given as the item
        // id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void option(ProjectDetailFragment detail, int label) {
        option(detail, detail.actionBar.ibMore, label);
    }

    /**
     * Taps the given more button, then looks through the dialogs with a view in the screen's
     * fragment manager. It taps the first view whose text equals the label, and fails when none
     * has it.
     */
    private void option(Fragment screen, View more, int label) {
        click(more);
        idle();
        String text = main.getString(label);
        for (Fragment f : screen.getParentFragmentManager().getFragments()) {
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

    /**
     * Depth-first in child order, returning the first TextView whose text equals the given string.
     */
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
        // Null while that position is not bound.
        return sheet.rvProjects.findViewHolderForAdapterPosition(position);
    }

    private String nameAt(ProjectsFragment sheet, int position) {
        waitFor(() -> holder(sheet, position) != null);
        return ((TextView) holder(sheet, position).itemView.findViewById(R.id.tvProjectName)).getText().toString();
    }

    /**
     * The current screen is the nav host's primary navigation fragment inside the activity's
     * container.
     */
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
        // save's result is observed until it delivers the saved project. The one-element array
        // lets the lambda write the id back.
        graph.projectRepository.get().save(p).observeForever(saved -> id[0] = saved.getId());
        // Waits until the save has given an id. An id of 0 counts as not yet saved.
        waitFor(() -> id[0] != 0);
        return id[0];
    }

    private long count(String sql, Object... args) {
        // Runs raw SQL against the app's database. Only the first column of the first row is read,
        // so the query must return a row.
        try (Cursor c = graph.database.get().query(sql, args)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /** A tap, well after the last one (the app's click listeners drop taps within 500 ms of wall-clock time). */
    private void click(View view) {
        // 600 ms is more than the 500 ms window, so no tap is dropped for following the last one
        // too closely.
        try { Thread.sleep(600); } catch (InterruptedException e) { throw new AssertionError(e); }
        // Runs pending work before the tap, and again after it, so the tap's effects have taken
        // place when click returns.
        idle();
        view.performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier condition) {
        // Up to 200 tries with 25 ms sleeps, about five seconds plus looper time.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // On timeout, the Task, Project and Record tables are dumped into the failure message.
        fail("condition not reached " + dump("SELECT id, name, completed, projectId FROM Task") + dump("SELECT id, name, color, completed FROM Project") + dump("SELECT id, projectId, taskId, tracking, duration FROM Record"));
    }

    private String dump(String sql) {
        // Starts with the query, then puts each row on its own line.
        StringBuilder b = new StringBuilder("\n" + sql + ":");
        try (Cursor c = graph.database.get().query(sql, new Object[0])) {
            while (c.moveToNext()) {
                b.append("\n ");
                // Every column is read as a string and followed by a space.
                for (int i = 0; i < c.getColumnCount(); i++) b.append(c.getString(i)).append(' ');
            }
        }
        return b.toString();
    }
}
