/*
 * Runs the notices flow against a local stub server. Two notices are added, an account is signed
 * in, and MainActivity is opened and taken through its drawer entry to the notification list. The
 * test polls until the list shows two rows and checks their order and unread markers. It then
 * clicks the first row to open its detail and polls the server until that notice is marked read.
 * CheckInCounter is reset in setUp so its count covers only this test.
 */
package com.valnotor.app.fragment.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotor.app.Fixtures;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.components.CheckInCounter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.AppServer;

/** Notices from the server, opened from the drawer: the list shows them unread, opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start(0);
        System.setProperty("app.server.url", server.url());
        CheckInCounter.reset();
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
        server.stop();
        System.clearProperty("app.server.url");
    }

    @Test
    public void drawerEntryListsNoticesUnreadAndOpeningOneMarksItRead() throws Exception {
        server.addNotice("First", "<p>one</p>");
        // Only the second id is kept, since that notice is the one later expected to be marked
        // read.
        long second = server.addNotice("Second", "<p>two</p>");
        Fixtures.signIn(); // the list leaves when no account is signed in
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fixtures.tapDrawerEntry(main, "Notifications");

        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        NotificationListFragment list = (NotificationListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView rows = list.recyclerView;
        // Rows appear only after the server answers, so this waits up to 200 rounds of 20 ms plus
        // idle() before the count is asserted.
        for (int i = 0; i < 200 && (rows.getChildCount() < 2); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(2, rows.getChildCount());
        // The later-added notice, Second, is expected in the first row, and both rows start with
        // their unread marker visible.
        assertEquals("Second", ((TextView) rows.getChildAt(0).findViewById(R.id.textTitle)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.unreadIndicator).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.unreadIndicator).getVisibility());

        rows.getChildAt(0).performClick();
        idle();
        NotificationDetailFragment detail = (NotificationDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The detail shows the notice's HTML body as text: "<p>two</p>" is expected to read "two"
        // once surrounding whitespace is trimmed.
        assertEquals("two", ((TextView) detail.requireView().findViewById(R.id.notification_detail_content)).getText().toString().trim());
        // The read mark reaches the server from another thread, so the server's notice list is
        // polled the same way the rows were.
        for (int i = 0; i < 200 && !server.notices().stream().anyMatch(n -> n.notificationId == second && n.read); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(server.notices().stream().anyMatch(n -> n.notificationId == second && n.read));
        // Exactly one check-in is expected over the whole flow.
        assertEquals(1, CheckInCounter.getCheckInCount());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
