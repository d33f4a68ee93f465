/*
 * Drives the settings page of MainActivity under Robolectric the way a user would: each test
 * navigates there, clicks rows and sheet entries, and idles the main looper so that posted work
 * runs. It then checks the navigation destination, stored preferences, the clipboard, the intents
 * started, or the calendar of a newly built activity. The activity is created lazily and shared
 * through the controller field. A test that clears the field gets a new MainActivity from the next
 * main() call. tearDown hands leftover background work to Fixtures.settle.
 */
package com.valnotor.app.fragment.settings;

import com.valnotor.app.Fixtures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.fragment.calendar.CalendarFragment;
import com.valnotor.app.fragment.reports.ReportsTest;
import com.valnotor.app.fragment.settings.customercare.CustomerCareFragment;
import com.valnotor.framework.BoostedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.base.common.storage.AppPreferences;
import core.shared.shared.shared.navigation.NavigationHelper;

/** The settings hub and its rows, opened from the bottom bar's menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Null until the first main() call. Tests set it back to null so that the next main() builds a
     * new activity. The old activity is not destroyed here.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity main() {
        // setup() takes the activity through create, start and resume, so its views and nav host
        // exist before any lookup.
        if (controller == null) controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private Fragment shown() {
        // Idling first lets pending navigation and fragment transactions commit, so the lookup
        // sees the page just opened rather than the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return main().getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private SettingsFragment openSettings() {
        NavigationHelper.navigate(R.id.nav_settings, main().getNavController(), null);
        // The cast throws ClassCastException if navigation landed anywhere other than
        // SettingsFragment.
        return (SettingsFragment) shown();
    }

    private void tap(View v) {
        v.performClick();
        // Idling after the click runs whatever the click posted, such as showing a sheet or saving
        // a preference, before the caller inspects the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> T sheet(Fragment host, Class<T> type) {
        // Sheets are siblings of the host, so the search runs over the host's parent manager.
        // get() throws NoSuchElementException when no fragment of that type is present.
        return type.cast(host.getParentFragmentManager().getFragments()
                .stream().filter(type::isInstance).findFirst().get());
    }

    private AppPreferences prefs() {
        // Builds a new wrapper over the application instance on each call, so reads go to the
        // stored values.
        return new AppPreferences(BoostedApplication.instance);
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
    }

    @Test
    public void settingsHubOpensFromTheMenu() {
        SettingsFragment settings = openSettings();
        assertTrue(settings.isVisible());
        assertEquals(R.id.settingsFragment, main().getNavController().getCurrentDestination().getId());
    }

    @Test
    public void mondayChosenAsFirstDayLeadsTheCalendarWeek() {
        // Starting from Sunday means that choosing Monday is a real change.
        prefs().put(PreferenceKeys.firstDayOfWeek, "SUNDAY");
        SettingsFragment settings = openSettings();
        tap(settings.vgFirstDayOfWeekRow);
        tap(sheet(settings, SelectDayOfWeekFragment.class).tvMonday);
        // Dropping the controller makes the calendar below come from a newly built activity rather
        // than the one the choice was made in.
        controller = null;
        main().getNavController().navigate(R.id.calendarFragment);
        assertEquals(java.util.Calendar.MONDAY, ((CalendarFragment) shown()).vCalendar.getFirstDayOfWeek());
    }

    @Test
    public void darkThemeIsAppliedWhenTheScreenStartsAgain() throws Exception {
        // The default night mode is static and outlives this test, so it is saved here and
        // restored in finally.
        int before = AppCompatDelegate.getDefaultNightMode();
        // Clears registrations left by earlier activities, so only this test's screen is recreated
        // by the theme change.
        forgetOtherScreens();
        try {
            SettingsFragment settings = openSettings();
            tap(Fixtures.clickable(settings.tvTheme));
            sheet(settings, SelectThemeFragment.class).tvDark.performClick();
            // The choice recreates the screen; Robolectric does not give the new screen the night
            // configuration a device would, and AppCompat would then recreate it endlessly.
            RuntimeEnvironment.setQualifiers("+night");
            SettingsFragment restarted = (SettingsFragment) shown();
            assertEquals(main().getString(R.string.settings_theme_dark), restarted.tvTheme.getText().toString());
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // Destroys the activity, clears registrations again and restores the saved mode, so
            // later tests in the same sandbox start in the previous theme.
            controller.pause().stop().destroy();
            forgetOtherScreens();
            AppCompatDelegate.setDefaultNightMode(before);
        }
    }

    /** Screens of earlier tests in this sandbox stay registered with AppCompat, which recreates them on a night-mode change. */
    private static void forgetOtherScreens() throws Exception {
        // Reads a private static field of AppCompat by reflection. getDeclaredField throws
        // NoSuchFieldException if the AppCompat in use has no field of that name.
        java.lang.reflect.Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((java.util.Collection<?>) screens.get(null)).clear();
    }

    @Test
    public void twelveHourChoiceShowsCalendarHoursInTwelveHours() {
        // Starting in 24-hour mode makes the single tap on the switch select 12-hour display.
        prefs().put(PreferenceKeys.use24HourFormat, true);
        tap(openSettings().switchHourFormat);
        controller = null;
        main().getNavController().navigate(R.id.calendarFragment);
        // Asks the calendar for the label of hour 14. In 12-hour form it should start with "2:00
        // ".
        String hour = ((CalendarFragment) shown()).vCalendar.getDateTimeInterpreter().interpretTime(14);
        assertTrue(hour, hour.startsWith("2:00 ")); // with the locale's am/pm marker, not "14:00"
    }

    @Test
    public void customerCareShowsTheIdsAndMailsTheLog() throws Exception {
        Fixtures.forgetFileProviderRoots();
        NavigationHelper.navigate(R.id.nav_help, main().getNavController(), null);
        CustomerCareFragment care = (CustomerCareFragment) shown();
        assertEquals(prefs().get(PreferenceKeys.crashReportingId), care.tvCrashReportingId.getText().toString());
        // Tapping the billing row is expected to put the billing id on the clipboard, which the
        // next lines check.
        tap(care.vgBillingIdRow);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                main().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(prefs().get(PreferenceKeys.billingId), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(care.fbSendLogs.cardView);
        Intent next = null;
        // Sending logs completes asynchronously, so this polls up to 100 settle rounds for a
        // started activity. If none starts, next stays null and the next line throws
        // NullPointerException.
        for (int i = 0; i < 100 && next == null; i++) {
            ReportsTest.settle();
            next = shadowOf(main()).getNextStartedActivity();
        }
        // The started intent is a chooser; the send intent it wraps is carried in EXTRA_INTENT.
        Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("logs@support.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The attached URI's last path segment is the log file's name, which must start with the
        // expected prefix.
        assertTrue(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment().startsWith("applog-"));
    }

    @Test
    public void termsRowOpensTheBrowser() {
        tap(openSettings().rrTermsOfUse);
        Intent next = shadowOf(main()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://legal.example/service.html", next.getDataString());
    }

    @Test
    public void shareRowSendsTheAppLink() {
        tap(openSettings().rrShareToFriends);
        // The intent is read from the application's shadow, and the next line accepts either a
        // chooser wrapping the send or the send itself.
        Intent next = shadowOf(BoostedApplication.instance).getNextStartedActivity();
        Intent send = next.getAction().equals(Intent.ACTION_CHOOSER) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example"));
    }

    @Test
    public void contactingTheAuthorCopiesTheWeChatId() {
        tap(openSettings().rrContactAuthor);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the clipboard write posted by the dialog's positive button before reading the
        // clipboard.
        shadowOf(Looper.getMainLooper()).idle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                main().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("demo-user-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void licencesRowShowsTheLicences() {
        tap(openSettings().rrThirdSoftRow);
        assertTrue(shown() instanceof ThirdPartyLicencesFragment);
    }

    @Test
    public void optingOutOfUsageReportingIsKept() throws Exception {
        // The activity's consent dialog is accepted first so that it does not stay over the pages
        // opened next.
        tap(main().consentDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        SettingsFragment settings = openSettings();
        tap(settings.rrUsageRow);
        UsageAndCrashReportingFragment usage = (UsageAndCrashReportingFragment) shown();
        // Switching on and then off makes the change listener see a change to off, whatever state
        // the switch started in.
        usage.switchReportsOptIn.setChecked(true);
        usage.switchReportsOptIn.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().get(PreferenceKeys.analyticsEnabled));

        // Leaves and reopens the page, so the final check reads the switch as rebuilt from stored
        // state.
        main().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the page's exit animation
        Thread.sleep(600); // the row ignores a second tap within its debounce interval
        tap(settings.rrUsageRow);
        assertFalse(((UsageAndCrashReportingFragment) shown()).switchReportsOptIn.isChecked());
    }
}
