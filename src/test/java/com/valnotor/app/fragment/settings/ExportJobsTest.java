/*
 * Exercises the settings export page, from choosing an interval and projects to the CSV file and
 * share intent it produces, against the app's database and a stub server at app.server.url.
 * recordOn() adds a new project with one record today on a background thread, and openExportPage()
 * reaches the page through settings. export() taps the export button and waits until an activity
 * has started or a toast has appeared, which covers both a successful share and the nothing-found
 * message. sheet() and word() find the picker fragments and the exact words on them that the tests
 * tap.
 */
package com.valnotor.app.fragment.settings;

import com.valnotor.app.Fixtures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.di.AppGraph;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.common.core.repository.BaseRepository;
import stub.server.AppServer;

/** Export of the records of the last seven days to a CSV file shared through the FileProvider; the interval and project pickers. */
@RunWith(RobolectricTestRunner.class)
public class ExportJobsTest {
    /**
     * Read once when the test instance is built, from the same application graph the screens use.
     */
    private final AppGraph graph = BoostedApplication.instance.graph;
    private MainActivity main;
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        Fixtures.forgetFileProviderRoots();
        server = AppServer.start(0);
        System.setProperty("app.server.url", server.url());
        Fixtures.readStoredPurchases();
    }

    @After
    public void stopServer() throws Exception {
        Fixtures.settle();
        server.stop();
        System.clearProperty("app.server.url");
    }

    /**
     * Each call makes a new project under the given name, so two calls with the same name give two
     * projects. The record starts at 09:00 today and lasts the given minutes, and get() waits for
     * the inserts and rethrows any failure.
     */
    private void recordOn(String projectName, int minutes) throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> {
            Project p = new Project();
            p.setName(projectName);
            p.setColor(7);
            p.setCompleted(false);
            p.setDateCreated(DateTime.now());
            p.setLastUpdated(DateTime.now());
            long projectId = graph.projectDao.get().insertProjects(p).get(0);
            Record r = new Record();
            r.setProjectId(projectId);
            r.setDate(LocalDate.now());
            r.setStartDateTime(LocalDate.now().toDateTimeAtStartOfDay().plusHours(9));
            r.setDuration(Duration.standardMinutes(minutes));
            r.setTracking(false);
            r.setDateCreated(DateTime.now());
            r.setLastUpdated(DateTime.now());
            return graph.recordDao2.get().insertRecords(r);
        }).get();
    }

    private ExportDataFragment openExportPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getNavController().navigate(R.id.settingsFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // Both screens are the primary navigation fragment inside the host in R.id.container; the
        // looper is drained after each step so the transaction has committed before the lookup.
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        settings.rrExportDataRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExportDataFragment exportPage = (ExportDataFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return exportPage;
    }

    private void export() throws Exception {
        openExportPage().fbExportButton.cardView.performClick();
        // Stops on whichever outcome comes first. peek leaves the started activity queued, so a
        // test can still take it afterwards.
        await(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
    }

    /**
     * The share goes through a chooser, so the real share intent is the chooser's EXTRA_INTENT.
     * The file holds a header and one line per record, three lines in all. Fields are quoted, the
     * field after Writing is left empty, dates use yyyy-MM-dd, and the quotes inside the second
     * project's name are doubled inside its quoted field.
     */
    @Test
    public void recordsOfTwoProjectsAreExportedToASharedCsv() throws Exception {
        recordOn("Writing", 90);
        recordOn("Say \"hi\", then", 30);
        export();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.valnotor.app.sharefileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/boosted.csv"));
        // The file behind the shared URI is read from the app's external files directory.
        String csv = new String(Files.readAllBytes(new File(main.getExternalFilesDir(null), "boosted.csv").toPath()),
                StandardCharsets.UTF_8);
        String[] lines = csv.split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[0].startsWith("\"" + main.getString(2131951979) + "\",\"" + main.getString(2131952049) + "\""));
        assertTrue(csv.contains("\"Writing\",,\"" + LocalDate.now().toString("yyyy-MM-dd") + "\""));
        assertTrue(csv.contains("\"Say \"\"hi\"\", then\","));
    }

    /**
     * With no records the export starts no activity and shows the nothing-found toast, whose text
     * is read from the message view in the toast's layout.
     */
    @Test
    public void aRangeWithoutRecordsSaysNothingToExport() throws Exception {
        export();
        assertNull(shadowOf(main).getNextStartedActivity());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(main.getString(R.string.export_failed_nothing_found), message.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theIntervalAndProjectPickersRowsAnswerATapOnTheirWords() throws Exception {
        // The account is made a server member first, and the page waits for premium status before
        // any row is tapped. The archived project is inserted through the repository, cast to
        // BaseRepository<Project>.
        assertTrue(server.setMember(Fixtures.signIn().openid, true));
        recordOn("Writing", 30);
        Project archived = Fixtures.project("Old");
        archived.setCompleted(true);
        Executors.newSingleThreadExecutor().submit(() -> ((BaseRepository<Project>) graph.projectRepository.get()).insert(archived)).get();
        ExportDataFragment page = openExportPage();
        await(() -> Boolean.TRUE.equals(page.getPremiumStatus().getValue()));

        page.vgIntervalRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the lifetime word inside the interval sheet; that option answers with a placeholder
        // toast.
        Fixtures.clickable(word(sheet(ExportIntervalFragment.class).getView(), main.getString(R.string.lifetime))).performClick();
        assertEquals("Implement lifetime option", ShadowToast.getTextOfLatestToast());

        // the project picker opens with all selected; a tap on "All projects" unticks select-all, one on the archived header adds the archived
        page.vgProjectsRow.performClick();
        SelectMultipleProjectsFragment pick = sheet(SelectMultipleProjectsFragment.class);
        assertTrue(pick.cbSelectAll.isChecked());
        Fixtures.clickable(pick.tvAllProjects).performClick();
        assertFalse(pick.cbSelectAll.isChecked());
        await(() -> word(pick.rvProjects, "Archived projects") != null);
        Fixtures.clickable(word(pick.rvProjects, "Archived projects")).performClick();
        assertEquals(main.getString(R.string.all_and_archived_projects), pick.tvAllProjects.getText().toString());
    }

    @Test
    public void archivedProjectsAreExportedWhenChosenWithAllProjects() throws Exception {
        // Old gets its record first and is then marked completed with raw SQL, so it is archived
        // while its record remains. Choosing archived projects together with all projects must put
        // both names into the CSV.
        assertTrue(server.setMember(Fixtures.signIn().openid, true));
        recordOn("Writing", 30);
        recordOn("Old", 45);
        Executors.newSingleThreadExecutor().submit(() -> graph.database.get().getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE Project SET completed = 1 WHERE name = ?", new Object[]{"Old"})).get();
        ExportDataFragment page = openExportPage();
        await(() -> Boolean.TRUE.equals(page.getPremiumStatus().getValue()));
        page.vgProjectsRow.performClick();
        SelectMultipleProjectsFragment pick = sheet(SelectMultipleProjectsFragment.class);
        await(() -> word(pick.rvProjects, "Archived projects") != null);
        Fixtures.clickable(word(pick.rvProjects, "Archived projects")).performClick();
        // Done closes the picker and writes the choice back to the page's selected-projects label.
        Fixtures.clickable(pick.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.all_caps_all_projects_and_archived), page.tvSelectedProjects.getText().toString());

        page.fbExportButton.cardView.performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        String csv = new String(Files.readAllBytes(new File(main.getExternalFilesDir(null), "boosted.csv").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains("\"Writing\","));
        assertTrue(csv, csv.contains("\"Old\","));
    }

    private <T extends Fragment> T sheet(Class<T> type) {
        // Drains the looper so a sheet just requested is present, then returns the first fragment
        // of the type among the navigation host's children, or fails the test if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown text view under root that reads word, or null. */
    private static View word(View root, String word) {
        // Depth-first search: a TextView matches only when it is shown and its text equals word
        // exactly. Otherwise each child of a ViewGroup is searched in order, and the first hit
        // wins.
        if (root instanceof TextView && root.isShown() && word.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = word(((ViewGroup) root).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls up to 150 rounds of 20 ms, draining the main looper each time, and returns silently on
     * timeout; the caller's following assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
