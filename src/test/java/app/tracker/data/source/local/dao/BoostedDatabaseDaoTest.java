/*
 * Runs the Room DAOs of BoostedDatabase and BillingDatabase against in-memory databases. A fresh
 * BoostedDatabase is opened before each test and closed after it. The project and record helpers
 * insert rows and return ids. value() reads a LiveData result synchronously, so each test seeds a
 * few rows and checks what a query derives from them: joined task details, the project list with
 * its completed header, the timeline's headers and rows, daily totals, timer schemes and a stored
 * sign-in account.
 */
package app.tracker.data.source.local.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.paging.LimitOffsetDataSource;
import org.robolectric.RuntimeEnvironment;

import com.jalravia.data.local.model.common.query.CombinedRecord;
import com.jalravia.data.local.model.common.query.RecordType;
import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.domain.datasource.table.TimerScheme;
import com.valnotor.billing.SignInAccount;
import com.valnotor.billing.database.BillingDatabase;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.billing.data.dao.SignInAccountDao;
import app.data.local.database.room.model.ProjectHeaderRow;
import app.data.local.database.room.model.SortPreferences.ProjectDailyDuration;
import app.data.local.database.room.model.TaskCountRow;
import tracker.core.data.local.model.query.timer.TimerSchemeEntry;

import static org.robolectric.Shadows.shadowOf;

/**
 * The queries the jobs rest on, against in-memory copies of the app's Room databases.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoostedDatabaseDaoTest {
    private BoostedDatabase db;
    private final LocalDate today = LocalDate.now();

    @Before
    public void open() {
        // Queries run directly on the calling thread through Runnable::run, so a LiveData's value
        // is computed when the main looper is drained and is not left on a background executor.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BoostedDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Observing starts the LiveData's query; idling the main looper delivers the result to the
     * reference. The method returns null if no value was delivered.
     */
    private static <T> T value(LiveData<T> data) {
        AtomicReference<T> ref = new AtomicReference<>();
        data.observeForever(ref::set);
        shadowOf(Looper.getMainLooper()).idle();
        return ref.get();
    }

    private long project(String name, boolean completed) {
        Project p = new Project();
        p.setName(name);
        p.setColor(7);
        p.setCompleted(completed);
        p.setDateCreated(DateTime.now());
        p.setLastUpdated(DateTime.now());
        // Returns the generated row id, which tests use as the foreign key for tasks and records.
        return db.projectDao().insertProjects(p).get(0);
    }

    private Record record(long projectId, Long taskId, LocalDate date, Duration duration, boolean tracking) {
        Record r = new Record();
        r.setProjectId(projectId);
        r.setTaskId(taskId);
        r.setDate(date);
        // Every record starts at 09:00 on its date.
        r.setStartDateTime(date.toDateTimeAtStartOfDay().plusHours(9));
        r.setDuration(duration);
        r.setTracking(tracking);
        r.setDateCreated(DateTime.now());
        r.setLastUpdated(DateTime.now());
        // The generated id is written back on the returned Record so tests can read it again by
        // id.
        r.setId(db.recordDao2().insertRecords(r).get(0));
        return r;
    }

    @Test
    public void projectsTasksAndRecordsAreStoredAndReadBack() {
        long projectId = project("Writing", false);
        Task task = new Task();
        task.setName("Chapter 1");
        task.setProjectId(projectId);
        task.setDateCreated(DateTime.now());
        task.setLastUpdated(DateTime.now());
        long taskId = db.taskDao().insertTasks(task).get(0);
        Record r = record(projectId, taskId, today, Duration.standardMinutes(90), false);

        assertEquals("Writing", db.projectDao().getProjectById(projectId).getName());
        assertEquals("Chapter 1", db.taskDao().getTask(taskId).getName());
        Record read = db.recordDao2().getRecordById(r.getId());
        assertEquals(today, read.getDate());
        assertEquals(Duration.standardMinutes(90), read.getDuration());
        assertEquals(r.getStartDateTime().getMillis(), read.getStartDateTime().getMillis());

        // One 90-minute finished record today gives a record count of 1 and 90 minutes completed
        // today, with the task's project joined in.
        TaskCountRow details = value(db.taskDao().getTaskDetails(taskId));
        assertEquals(Integer.valueOf(1), details.recordCount);
        assertEquals("Writing", details.project.getName());
        assertEquals(Duration.standardMinutes(90), details.info.completedTodayDuration);
    }

    @Test
    public void projectListPutsOpenProjectsFirstThenACompletedHeader() {
        project("Open", false);
        project("Done", true);
        List<ProjectHeaderRow> rows = ((LimitOffsetDataSource<ProjectHeaderRow>)
                db.projectDao().getProjectListItems(null, true).create()).loadRange(0, 10);
        // Two projects give three rows: the open project, a header row with no project that marks
        // the completed section, then the completed project.
        assertEquals(3, rows.size());
        assertEquals("Open", rows.get(0).project.getName());
        assertTrue(rows.get(1).header.completed);
        assertNull(rows.get(1).project);
        assertEquals("Done", rows.get(2).project.getName());
    }

    @Test
    public void timelineCombinesTrackingHeaderDayHeadersAndRows() {
        long projectId = project("Reading", false);
        record(projectId, null, today.minusDays(1), Duration.standardHours(1), false);
        record(projectId, null, today, null, true);
        List<CombinedRecord> rows = ((LimitOffsetDataSource<CombinedRecord>)
                db.recordDao2().getCombinedRecords().create()).loadRange(0, 10);

        // Expected order: the tracking header, the running record's row, yesterday's date header
        // carrying its 1-hour finished total, and then yesterday's record, which makes four rows.
        assertEquals(RecordType.TRACKING, rows.get(0).header.type);
        assertEquals("Reading", rows.get(1).project.getName());
        assertNotNull(rows.get(1).tracking.trackedRecordStart);
        assertEquals(RecordType.DATE, rows.get(2).header.type);
        assertEquals(today.minusDays(1), rows.get(2).header.date);
        assertEquals(Duration.standardHours(1), rows.get(2).header.completedRecordsDuration);
        assertEquals(4, rows.size());
    }

    @Test
    public void durationsAreSummedPerDayAndProjectLeavingTrackingOut() {
        long a = project("A", false);
        long b = project("B", false);
        record(a, null, today, Duration.standardMinutes(30), false);
        record(a, null, today, Duration.standardMinutes(15), false);
        record(b, null, today, Duration.standardMinutes(10), false);
        record(b, null, today, null, true);

        // Today's rows: A has 30 + 15 = 45 minutes and B has 10 minutes. B's running record has a
        // null duration and adds nothing, so two totals come back, A first.
        List<ProjectDailyDuration> totals = value(db.recordDao2().getProjectTotals(today.minusDays(1), today));
        assertEquals(2, totals.size());
        assertEquals("A", totals.get(0).projectName);
        assertEquals(Duration.standardMinutes(45), totals.get(0).totalDuration);
        assertEquals(Duration.standardMinutes(10), totals.get(1).totalDuration);
        // With null for the project, the total covers every project: 45 + 10 = 55 minutes.
        assertEquals(Duration.standardMinutes(55), value(db.recordDao2().getTotalDuration(null, today)));
        // B's running record is still found as its tracking record, even though it was left out of
        // the totals.
        assertNotNull(db.recordDao2().getTrackingRecord(b, null));
    }

    @Test
    public void aProjectWithTwoRunningRecordsCountsItsFinishedTimeOnce() {
        long projectId = project("Writing", false);
        record(projectId, null, today, Duration.standardMinutes(30), false);
        record(projectId, null, today, null, true);
        record(projectId, null, today, null, true);
        // The expected value is 30 minutes, not 60 as it would be if the finished record were
        // counted once per running record.
        assertEquals(Duration.standardMinutes(30),
                value(db.recordDao2().getTrackedTaskRow(projectId)).info.completedRecordsDuration);
    }

    @Test
    public void timerSchemesAreStoredAndPaged() {
        TimerScheme scheme = new TimerScheme();
        scheme.setName("Pomodoro");
        scheme.setActivityDuration(Duration.standardMinutes(25));
        scheme.setShortBreakDuration(Duration.standardMinutes(5));
        scheme.setTotalRounds(4);
        scheme.setDateCreated(DateTime.now());
        scheme.setLastUpdated(DateTime.now());
        long id = db.timerSchemeDao().insertTimerSchemes(scheme).get(0);

        TimerSchemeEntry read = db.timerSchemeDao().getTimerScheme(id);
        assertEquals(Duration.standardMinutes(25), read.getActivityDuration());
        assertEquals(Integer.valueOf(4), read.getTotalRounds());
        // The paged list reads the scheme back as a TimerConfig row, whose configName carries the
        // scheme's name.
        assertEquals("Pomodoro", ((LimitOffsetDataSource<com.jalravia.data.local.model.common.query.TimerConfig>)
                db.timerSchemeDao().getTimerSchemesFactory().create()).loadRange(0, 10).get(0).configName);
    }

    @Test
    public void signInAccountIsKeptWithItsUserInfo() {
        // A separate in-memory database, closed at the end of this test because the @After method
        // only closes the BoostedDatabase.
        BillingDatabase billing = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
                BillingDatabase.class).allowMainThreadQueries().build();
        SignInAccountDao dao = billing.signInAccountDao();
        SignInAccount account = new SignInAccount();
        account.openid = "open-1";
        account.setDateCreated(DateTime.now());
        account.setLastUpdated(DateTime.now());
        dao.insert(account);
        SignInAccount.UserInfo info = new SignInAccount.UserInfo();
        info.memberStatus = 1;
        // The update is keyed by openid, so it reaches the account inserted above; getAccount then
        // returns it with the new member status.
        dao.updateUserInfo("open-1", info);

        assertEquals(1, dao.getAccount().getUserInfo().memberStatus);
        billing.close();
    }
}
