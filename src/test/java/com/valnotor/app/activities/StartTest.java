/*
 * Drives app start-up under Robolectric. A LauncherActivity is built, the intent it starts is
 * checked, and that intent is then used to build MainActivity, whose navigation host must end on
 * the timeline. A second test sets the run-first preference and compares two launches: the first
 * has a splash view and the second has none. classOf turns an intent's component name back into an
 * activity class for Robolectric.buildActivity. Fixtures.settle runs after each test.
 */
package com.valnotor.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valnotor.app.Fixtures;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.jalravia.android.app.data.preferences.PreferenceKeys;
import com.valnotor.app.fragment.timeline.TimelineFragment;
import com.valnotor.framework.BoostedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.base.common.storage.AppPreferences;

/** A user opens the app: the launcher hands over to the main screen, which shows the timeline. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
    }

    @Test
    public void openingTheAppShowsTheTimeline() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // getNextStartedActivity takes the next intent from the shadow's record of started
        // activities; null would mean the launcher started nothing.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(launcher.isFinishing());
        assertTrue(MainActivity.class.isAssignableFrom(classOf(next)));

        // Passing the launcher's intent lets MainActivity see the extras the launcher put in it;
        // the cast holds because the class was checked just above.
        MainActivity main = (MainActivity) Robolectric.buildActivity(classOf(next), next).setup().get();
        // Runs the main looper's queued tasks so fragment transactions and navigation posted
        // during setup finish before the container's fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager()
                .findFragmentById(com.valnotor.app.R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof TimelineFragment);
        assertTrue(shown.isVisible());
        assertEquals(com.valnotor.app.R.id.timelineFragment, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void onlyTheFirstStartOfTheDayShowsTheSplash() {
        // Setting the flag before either launch makes the first launcher build its splash view;
        // the second launch is expected to skip it and start its next activity at once.
        new AppPreferences(BoostedApplication.instance).put(PreferenceKeys.runFirst, true);

        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNotNull(first.splashContainer);

        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(second.splashContainer);
        assertNotNull(shadowOf(second).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends MainActivity> classOf(Intent intent) {
        try {
            // A missing class becomes an AssertionError, so the test fails instead of passing a
            // checked exception up to the caller.
            return (Class<? extends MainActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
