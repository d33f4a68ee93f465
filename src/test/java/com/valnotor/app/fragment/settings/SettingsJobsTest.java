package com.valnotor.app.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.framework.BoostedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.base.common.storage.AppPreferences;
import core.shared.shared.shared.navigation.NavigationHelper;

/** The settings hub and its rows, opened from the bottom bar's menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private ActivityController<MainActivity> controller;

    private MainActivity main() {
        if (controller == null) controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main().getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private SettingsFragment openSettings() {
        NavigationHelper.navigate(R.id.nav_settings, main().getNavController(), null);
        return (SettingsFragment) shown();
    }

    private void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppPreferences prefs() {
        return new AppPreferences(BoostedApplication.instance);
    }

    @Test
    public void settingsHubOpensFromTheMenu() {
        SettingsFragment settings = openSettings();
        assertTrue(settings.isVisible());
        assertEquals(R.id.settingsFragment, main().getNavController().getCurrentDestination().getId());
    }

    @Test
    public void twentyFourHourSwitchIsStored() {
        boolean before = prefs().get(PreferenceKeys.use24HourFormat);
        tap(openSettings().switchHourFormat);
        assertEquals(!before, prefs().get(PreferenceKeys.use24HourFormat));
    }

    @Test
    public void firstDayOfWeekChoiceIsStored() {
        SettingsFragment settings = openSettings();
        tap(settings.vgFirstDayOfWeekRow);
        SelectDayOfWeekFragment sheet = (SelectDayOfWeekFragment) settings.getParentFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SelectDayOfWeekFragment).findFirst().get();
        tap(sheet.tvSunday);
        assertEquals("SUNDAY", prefs().get(PreferenceKeys.firstDayOfWeek));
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
    public void optingOutOfUsageReportingIsKept() {
        prefs().put(PreferenceKeys.startupFinished, true);
        tap(openSettings().rrUsageRow);
        UsageAndCrashReportingFragment usage = (UsageAndCrashReportingFragment) shown();
        usage.switchReportsOptIn.setChecked(true);
        usage.switchReportsOptIn.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().get(PreferenceKeys.analyticsEnabled));
    }
}
