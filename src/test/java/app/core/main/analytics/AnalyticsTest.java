/*
 * Checks that adding a project sends events to MobclickAgent only after the first-start consent
 * dialog is accepted, and nothing after a refusal. Each choice is checked at once and again after
 * a simulated restart that reads the stored settings. startAndGetConsent opens MainActivity and
 * returns its dialog. eventsAfterAddingAProject inserts one project and returns only the events
 * that insert added.
 */
package app.core.main.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valnotor.app.Fixtures;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.framework.BoostedApplication;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.core.data.source.repository.project.ProjectRepositoryImpl;
import com.valnotor.app.domain.datasource.table.Project;

/** Analytics: the app's events reach Umeng only once the user has accepted the first-start consent. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Sets MainActivity up to resumed and drains the main looper so the dialog it posts is
     * showing; the latest dialog is then taken to be the consent.
     */
    private AlertDialog startAndGetConsent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A later start: a new process's application, Umeng not yet started, over the stored settings. */
    private static void startTheAppAgain() {
        // Resetting this static field makes the new application find Umeng not started, as a new
        // process would.
        ReflectionHelpers.setStaticField(UMConfigure.class, "started", null);
        BoostedApplication next = new BoostedApplication();
        // Application.attach is not public, so reflection gives the new application the first
        // one's base context, and with it the same stored settings, before onCreate runs.
        ReflectionHelpers.callInstanceMethod(Application.class, next, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, BoostedApplication.instance.getBaseContext()));
        next.onCreate();
    }

    private java.util.List<String> eventsAfterAddingAProject() {
        // The list's size before the insert marks where this insert's events begin, so events from
        // earlier steps are left out of the result.
        int before = MobclickAgent.sent.size();
        Project project = new Project();
        project.setName("Writing");
        project.setColor(0xff0000ff);
        project.setDateCreated(DateTime.now());
        project.setLastUpdated(DateTime.now());
        ((ProjectRepositoryImpl) BoostedApplication.instance.graph.projectRepository.get()).insertProject(project);
        // The sublist is copied so the result does not change as later events are appended.
        return new java.util.ArrayList<>(MobclickAgent.sent.subList(before, MobclickAgent.sent.size()));
    }

    @After
    public void tearDown() throws Exception {
        // Waits for the app's background work so that no reply posted late runs during the next
        // test's set-up.
        Fixtures.settle();
    }

    @Test
    public void eventsReachUmengOnlyAfterTheConsentIsAccepted() {
        AlertDialog consent = startAndGetConsent();
        assertTrue(eventsAfterAddingAProject().isEmpty());

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, including storing the choice, before the next insert is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(eventsAfterAddingAProject().contains("ENTITY_DELETED"));

        startTheAppAgain();
        assertTrue(eventsAfterAddingAProject().contains("ENTITY_DELETED"));
    }

    @Test
    public void refusingTheConsentSendsNothing() {
        startAndGetConsent().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(eventsAfterAddingAProject().isEmpty());

        // The refusal has to survive the restart too: the new application reads it from the same
        // stored settings.
        startTheAppAgain();
        assertTrue(eventsAfterAddingAProject().isEmpty());
    }
}
