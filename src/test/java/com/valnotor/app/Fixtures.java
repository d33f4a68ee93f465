package com.valnotor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.jalravia.android.app.threading.ThreadUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.fragment.bottompopup.MenuBottomSheetFragment;
import com.valnotor.app.services.TrackingForegroundService;
import com.valnotor.app.wxapi.WXEntryActivity;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.di.AppGraph;

import org.joda.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.TimerScheme;

/** Data that several tests store, made as the app's screens make it. */
public final class Fixtures {
    private static final List<ServiceController<TrackingForegroundService>> services = new ArrayList<>();

    private Fixtures() {
    }

    /** An open project with the given name and a blue colour. */
    public static Project project(String name) {
        Project project = new Project();
        project.setName(name);
        project.setColor(0xff3366cc);
        project.setCompleted(false);
        return project;
    }

    /** A pomodoro scheme: 25-minute rounds, 5 and 15 minute breaks, four rounds. */
    public static TimerScheme pomodoro() {
        TimerScheme scheme = new TimerScheme();
        scheme.setName("Pomodoro");
        scheme.setActivityDuration(Duration.standardMinutes(25));
        scheme.setShortBreakDuration(Duration.standardMinutes(5));
        scheme.setLongBreakDuration(Duration.standardMinutes(15));
        scheme.setTotalRounds(4);
        return scheme;
    }

    /** Signs in as the WeChat reply does: the app's request, then WXEntryActivity with the reply. */
    public static SignInAccount signIn() throws Exception {
        AppGraph graph = BoostedApplication.instance.graph;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_boosted";
        // sendReq must be accepted. The next activity the application started is then handed to
        // WXEntryActivity as its reply.
        assertTrue(graph.wxApi.get().sendReq(req));
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(BoostedApplication.instance).getNextStartedActivity()).setup();
        SignInAccount account = null;
        // Read on a pool thread, as Room by default refuses main-thread queries. Up to 200 polls
        // 20 ms apart, about four seconds; returns null if no account came.
        for (int i = 0; i < 200 && (account = CompletableFuture.supplyAsync(graph.signInAccountDao.get()::getAccount).get()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return account;
    }

    /**
     * Builds the app's billing model and lets it read the stored purchases (none), as the app does
     * before its membership check: read later, they would undo a membership the test sets on the server.
     */
    public static void readStoredPurchases() throws Exception {
        BoostedApplication.instance.graph.billingViewModel.get();
        settle();
    }

    /**
     * Lets the app's background work (server calls, its background thread, AsyncTask's queue, the
     * four database threads) end with the test: a reply that it posted to the main thread later
     * would run in the next test's set-up, where Robolectric has no application yet for the screen
     * code it runs.
     */
    public static void settle() throws Exception {
        Dispatcher http = ((OkHttpClient) BoostedApplication.instance.graph.retrofit.get().callFactory()).dispatcher();
        // Five rounds, since one kind of work can start another: a reply may queue a query whose
        // result posts more.
        for (int round = 0; round < 5; round++) {
            // Waits up to 500 x 10 ms, about five seconds, for HTTP calls to end.
            for (int i = 0; i < 500 && http.runningCallsCount() + http.queuedCallsCount() > 0; i++) Thread.sleep(10);
            // A no-op behind the background thread's queue: once it has run, all queued before it
            // has too. It throws after 10 seconds.
            CompletableFuture.runAsync(() -> { }, ThreadUtils.backgroundExecutor).get(10, TimeUnit.SECONDS);
            CompletableFuture.runAsync(() -> { }, AsyncTask.SERIAL_EXECUTOR).get(10, TimeUnit.SECONDS);
            CountDownLatch allHeld = new CountDownLatch(4); // all four at once: no earlier query still runs
            CompletableFuture<?>[] held = new CompletableFuture<?>[4];
            // Each task blocks until all four have started. All four IO threads are then held at
            // once, so no earlier query is still running on any of them.
            for (int i = 0; i < 4; i++) {
                held[i] = CompletableFuture.runAsync(() -> {
                    allHeld.countDown();
                    try { allHeld.await(); } catch (InterruptedException e) { throw new AssertionError(e); }
                }, ArchTaskExecutor.getIOThreadExecutor());
            }
            CompletableFuture.allOf(held).get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the bottom bar's drawer menu and taps the entry with this label; returns the menu. */
    public static MenuBottomSheetFragment tapDrawerEntry(MainActivity main, String label) throws InterruptedException {
        main.findViewById(R.id.drawerMenuButton).performClick();
        idle();
        MenuBottomSheetFragment menu = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuBottomSheetFragment) menu = (MenuBottomSheetFragment) f;
        }
        // Throws NullPointerException if the menu did not open.
        ViewGroup items = menu.llItemsContainer;
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = items.getChildAt(i).findViewById(R.id.tvItem);
            // Every entry with this label is tapped, not just the first.
            if (text != null && label.contentEquals(text.getText())) items.getChildAt(i).performClick();
        }
        idle();
        return menu;
    }

    /** Runs the tracking service with the intent the app started it with, as the system does. */
    public static void runTrackingService(Intent started) {
        ServiceController<TrackingForegroundService> service = Robolectric.buildService(TrackingForegroundService.class, started);
        services.add(service);
        // startCommand with flags 0 and start id 1, as a first start.
        service.create().startCommand(0, 1);
    }

    /** Ends the services the test ran, as the system does: onDestroy drops their observers and ticking timer. */
    public static void endTrackingServices() throws InterruptedException {
        for (ServiceController<TrackingForegroundService> service : services) service.destroy();
        services.clear();
        idle();
    }

    /** What a finger on this view taps: the view itself, or the nearest clickable view that holds it. */
    public static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** FileProvider keeps the roots of the first test that used it; each test has its own folders. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's static map of roots. Clearing it makes the next lookup read
        // this test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void idle() throws InterruptedException {
        // Twenty idles, 5 ms apart, about 100 ms, let work posted from other threads reach the
        // main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
