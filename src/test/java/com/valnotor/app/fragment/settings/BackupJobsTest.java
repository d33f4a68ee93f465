/*
 * Drives cloud backup from the settings screen against a local stub server, whose address reaches
 * the app through the app.server.url system property. Helpers insert projects on a background
 * executor, open the backup page through settings, and tap rows with a pause before each tap.
 * Tests then poll with await() until the server stores a backup key, a view shows the expected
 * text or a database count changes, and assert that state afterwards. The auto-backup worker is
 * built and run directly through the app's worker factory instead of waiting for WorkManager to
 * schedule it.
 */
package com.valnotor.app.fragment.settings;

import com.valnotor.app.Fixtures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.app.core.common.datetime.DatePatterns;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.components.BackupNotificationActionReceiver;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.di.AppGraph;
import com.valnotor.framework.work.backup.AutoBackupWorker;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stub.server.AppServer;

/** Cloud backup, its listing, restore, auto backup and the backup notification, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    private AppServer server;
    private AppGraph graph;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub server take a free port; its URL is published as the property
        // before any test builds an activity.
        server = AppServer.start(0);
        System.setProperty("app.server.url", server.url());
        graph = BoostedApplication.instance.graph;
        Fixtures.readStoredPurchases();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes setUp in reverse order: fixtures settle, then the server stops, and only then is
        // the property cleared.
        Fixtures.settle();
        server.stop();
        System.clearProperty("app.server.url");
    }

    private Project project(String name) {
        Project p = new Project();
        p.setName(name);
        p.setColor(7);
        p.setCompleted(false);
        p.setDateCreated(DateTime.now());
        p.setLastUpdated(DateTime.now());
        // The generated id is written back onto the Project, so the same object can later be
        // passed to deleteProjects.
        p.setId(bg(() -> graph.projectDao.get().insertProjects(p).get(0)));
        return p;
    }

    private Fragment shown() {
        // Runs pending main-thread work first, so a navigation or tap just made has committed its
        // fragment before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private BackupRestoreFragment openBackupPage() throws Exception {
        // Each call builds a new activity, reaches settings by navigation and the backup page by
        // tapping its row.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getNavController().navigate(R.id.settingsFragment);
        tap(((SettingsFragment) shown()).rrBackupRestoreRow);
        return (BackupRestoreFragment) shown();
    }

    private void tap(View v) throws InterruptedException {
        Thread.sleep(600); // the rows ignore a second tap within their debounce interval
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stored keys have the form backup/<openid>/<millis>, so the third segment is parsed as the
     * backup time and formatted the way the page does it, using the setting from its view model.
     * The page waits for premium status and the no-backups text first, so the backup tap is not
     * made before the page is ready.
     */
    @Test
    public void backupNowUploadsAndIsListedWithItsTime() throws Exception {
        SignInAccount account = Fixtures.signIn();
        project("Writing");
        project("Reading");
        assertTrue(server.setMember(account.openid, true));
        BackupRestoreFragment page = openBackupPage();
        await(() -> Boolean.TRUE.equals(page.getPremiumStatus().getValue())
                && main.getString(R.string.no_backups).equals(page.tvLastBackup.getText().toString()));
        tap(page.fbBackupButton.cardView);
        await(() -> !server.storedKeys("boosted").isEmpty());
        String key = server.storedKeys("boosted").get(0);
        assertTrue(key.startsWith("backup/" + account.openid + "/"));

        // To the list of backups and back: the page is shown again.
        tap(Fixtures.clickable(page.tvLastBackup));
        assertTrue(shown() instanceof RestoreFragment);
        main.onBackPressed();
        // Back from the restore list must return the very same page instance.
        assertEquals(page, shown());
        String expected = main.getString(R.string.last_backup_date, DatePatterns.formatDateTime(
                new DateTime(Long.parseLong(key.split("/")[2])), page.settingsViewModel.isEnabledSetting()));
        await(() -> expected.equals(page.tvLastBackup.getText().toString()));
        assertEquals(expected, page.tvLastBackup.getText().toString());
    }

    /**
     * The backup is made while both projects exist. Deleting Reading afterwards leaves one
     * project, and restoring the stored key brings the count back to two.
     */
    @Test
    public void premiumUserRestoresADeletedProject() throws Exception {
        SignInAccount account = Fixtures.signIn();
        project("Writing");
        Project reading = project("Reading");
        graph.backupRepository.get().createBackup(account);
        await(() -> !server.storedKeys("boosted").isEmpty());
        bg(() -> { graph.projectDao.get().deleteProjects(reading); return null; });

        assertTrue(server.setMember(account.openid, true));
        BackupRestoreFragment page = openBackupPage();
        await(() -> Boolean.TRUE.equals(page.getPremiumStatus().getValue()));
        tap(Fixtures.clickable(page.tvLastBackup));
        RestoreFragment restore = (RestoreFragment) shown();
        await(() -> restore.restoreBackupAdapter.getItemCount() > 0);
        restore.restoreBackupAdapter.clickListener.accept(server.storedKeys("boosted").get(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> bg(() -> graph.projectDao.get().getAllProjects().size()) == 2);
        // Repeated as an assertion because await() only stops polling and never fails by itself.
        assertEquals(Integer.valueOf(2), bg(() -> graph.projectDao.get().getAllProjects().size()));
    }

    /**
     * Restoring a JSON object with no lists reports FALSE and leaves both projects in place.
     */
    @Test
    public void aRestoreThatFailsKeepsTheProjects() throws Exception {
        project("Writing");
        project("Reading");
        // a backup without its lists cannot be restored
        MutableLiveData<Boolean> restored = graph.backupRepository.get().restoreBackup("{}");
        await(() -> restored.getValue() != null);
        assertEquals(Boolean.FALSE, restored.getValue());
        assertEquals(Integer.valueOf(2), bg(() -> graph.projectDao.get().getAllProjects().size()));
    }

    /**
     * Checking the daily option enqueues unique work named AUTO_BACKUP_WORK. The worker is then
     * run by hand, succeeds, and uploads exactly one backup for the premium account.
     */
    @Test
    public void autoBackupIsScheduledAndItsWorkerUploads() throws Exception {
        SignInAccount account = Fixtures.signIn();
        project("Writing");
        assertTrue(server.setMember(account.openid, true));
        BackupRestoreFragment page = openBackupPage();
        await(() -> Boolean.TRUE.equals(page.getPremiumStatus().getValue()));
        tap(Fixtures.clickable(page.tvAutoBackupFrequency));
        AutoBackupFragment auto = (AutoBackupFragment) shown();
        auto.rgFrequencies.check(R.id.rb_auto_backup_daily);
        List<WorkInfo> work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("AUTO_BACKUP_WORK").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertEquals(1, server.storedKeys("boosted").size());
    }

    /**
     * Without a signed-in account the worker fails and posts notification 102. Its content intent
     * is handed straight to the receiver, and the activity intent it starts builds a new
     * MainActivity. That activity must show the backup page with every other fragment in the same
     * manager hidden.
     */
    @Test
    public void signedOutAutoBackupNotifiesAndItsActionOpensTheBackupPage() throws Exception {
        assertEquals(ListenableWorker.Result.failure(), runWorker());
        NotificationManager nm = (NotificationManager) BoostedApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(nm).getNotification(102) != null);
        assertNotNull(shadowOf(nm).getNotification(102));

        PendingIntent open = shadowOf(nm).getNotification(102).contentIntent;
        new BackupNotificationActionReceiver().onReceive(BoostedApplication.instance, shadowOf(open).getSavedIntent());
        Intent next = shadowOf(BoostedApplication.instance).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment page = shown();
        assertTrue(page instanceof BackupRestoreFragment);
        assertTrue(page.getParentFragmentManager().getFragments().stream().allMatch(f -> f == page || f.isHidden()));
    }

    private ListenableWorker.Result runWorker() throws Exception {
        // Worker parameters are assembled by hand with empty input and tags and the application's
        // worker factory. createWorkerWithDefaultFallback builds the worker from its class name,
        // and the future from startWork is polled until done before its result is read.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
                BoostedApplication.instance.workerFactory, null, null);
        ListenableWorker worker = BoostedApplication.instance.workerFactory.createWorkerWithDefaultFallback(
                BoostedApplication.instance, AutoBackupWorker.class.getName(), params);
        java.util.concurrent.Future<ListenableWorker.Result> result = worker.startWork();
        await(result::isDone);
        return result.get();
    }

    /**
     * Runs database work on one new background thread, waits for it, and rethrows any failure as
     * an AssertionError.
     */
    private static <T> T bg(java.util.concurrent.Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 150 times with a 20 ms sleep, about three seconds, draining the main looper each
     * round. On timeout it simply returns, so callers follow it with an assertion of their own.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
