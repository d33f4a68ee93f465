package com.valnotor.app.domain.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.valnotor.app.components.CheckInCounter;
import com.valnotor.app.domain.bean.NotificationPageBean;
import com.valnotor.app.domain.bean.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.data.source.client.api.LiveDataCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stub.server.AppServer;

/** Notices from the server: the list shows them unread, opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotificationViewModelTest {

    private AppServer server;
    private NotificationViewModel viewModel;

    @Before
    public void setUp() {
        server = AppServer.start(0);
        NotificationService service = new Retrofit.Builder()
                .baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build()
                .create(NotificationService.class);
        viewModel = new NotificationViewModel(RuntimeEnvironment.getApplication(), service);
        CheckInCounter.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsNoticesUnreadAndMarksOneRead() throws Exception {
        server.addNotice("First", "<p>one</p>");
        long second = server.addNotice("Second", "<p>two</p>");

        viewModel.loadNotifications(1, 20);
        NotificationPageBean page = await(viewModel.pageLiveData);
        assertEquals(2, page.total);
        assertEquals("Second", page.rows.get(0).title);
        assertFalse(page.rows.get(0).read || page.rows.get(1).read);

        viewModel.reload();
        awaitCount(2);

        viewModel.markRead(second);
        assertEquals(Long.valueOf(second), await(viewModel.lastReadId));
        assertEquals(1, CheckInCounter.getCheckInCount());
        assertTrue(server.notices().stream().anyMatch(n -> n.notificationId == second && n.read));
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static void awaitCount(long count) throws InterruptedException {
        for (int i = 0; i < 200 && CheckInCounter.getCheckInCount() != count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, CheckInCounter.getCheckInCount());
    }
}
