/*
 * Exercises the account and premium flows of MainActivity against an AppServer started for each
 * test, whose url is set as the app.server.url system property. Sign-in taps the backup page's
 * account row and then builds WXEntryActivity from the intent the app starts, playing WeChat's
 * reply; payment replies go through WXPayEntryActivity the same way. Results are checked on both
 * sides: the server's users and orders, the stored SignInAccount read off the main thread, and the
 * billing view model's purchased and status LiveData. await gives up silently after about two
 * seconds, so each await is followed by the assertion it was waiting for.
 */
package com.valnotor.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalravia.android.app.threading.ThreadUtils;
import com.valnotor.app.Fixtures;
import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.fragment.promo.BuyPremiumFragment;
import com.valnotor.app.fragment.timers.TimersListFragment;
import com.valnotor.billing.SignInAccount;
import com.valnotor.billing.work.BillingPeriodicRefreshWorker;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.di.AppGraph;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stub.server.AppServer;

/** WeChat sign-in and sign-out on the backup page, buying premium, and the membership read at start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AppServer server;
    private AppGraph graph;

    @Before
    public void setUp() throws Exception {
        // A new server is started for every test, so users, orders and products never carry over
        // from one test to the next.
        server = AppServer.start(0);
        System.setProperty("app.server.url", server.url());
        graph = BoostedApplication.instance.graph;
        Fixtures.readStoredPurchases();
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
        server.stop();
        System.clearProperty("app.server.url");
        // Payment acceptance is turned off again, so a test that turned it on does not pass it to
        // the next one.
        StandInWXAPI.acceptPayments(false);
    }

    /** Opens the backup page and taps its account row; WeChat's reply goes to WXEntryActivity. */
    private MainActivity signInOnBackupPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getNavController().navigate(R.id.backupRestoreFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // Before sign-in, neither the backup button nor the log-out button is shown.
        assertFalse(main.findViewById(R.id.fb_backup_button).isShown());
        assertFalse(main.findViewById(R.id.fb_log_out).isShown());
        Fixtures.clickable(main.findViewById(R.id.tv_account_button)).performClick();
        // The account row's tap starts an activity, and its intent must target WXEntryActivity.
        Intent reply = shadowOf(BoostedApplication.instance).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        // Building WXEntryActivity from that intent plays WeChat's reply to the sign-in request.
        Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
        // Sign-in is complete once an account is stored.
        await(() -> account() != null);
        return main;
    }

    @Test
    public void signInShowsTheServerUserAndSignOutClearsIt() throws Exception {
        MainActivity main = signInOnBackupPage();
        // The server's first user is the one created by this sign-in.
        AppServer.User user = server.users().get(0);
        assertEquals(user.wxId, account().openid);
        TextView name = main.findViewById(R.id.tv_account_email);
        // The nickname comes from the server, so the page shows it only after that call returns.
        await(() -> user.nickname.equals(name.getText().toString()));
        assertEquals(user.nickname, name.getText().toString());
        assertTrue(main.findViewById(R.id.fb_backup_button).isShown());

        Thread.sleep(600); // the row ignores a second tap within its debounce interval
        Fixtures.clickable(name).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's positive button confirms the sign-out.
        await(() -> account() == null);
        assertNull(account());
        await(() -> !main.findViewById(R.id.fb_log_out).isShown());
        assertFalse(main.findViewById(R.id.fb_log_out).isShown());
    }

    @Test
    public void buyingPremiumPlacesAnOrderButPayFailsAndPremiumStaysOff() throws Exception {
        // Added before sign-in, so the premium page has this product to show in its purchase
        // button.
        server.addProduct("Premium", "30", 365);
        MainActivity main = signInOnBackupPage();
        main.getNavController().navigate(R.id.premiumFragment);
        shadowOf(Looper.getMainLooper()).idle();
        FloatingBottomButton purchase = main.findViewById(R.id.fb_purchase);
        await(() -> purchase.tvActionText.getText().toString().contains("Premium"));

        // The purchase places an order on the server and starts the pay reply activity.
        purchase.cardView.performClick();
        await(() -> shadowOf(BoostedApplication.instance).peekNextStartedActivity() != null);
        Intent payReply = shadowOf(BoostedApplication.instance).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), payReply.getComponent().getClassName());
        // WXPayEntryActivity has already finished by the end of setup.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, payReply).setup().get().isFinishing());

        // The billing view model's account id is the order's outTradeNo.
        assertEquals(server.orders().get(0).outTradeNo, graph.billingViewModel.get().getAccountId());
        assertEquals(0, server.orders().get(0).payStatus);
        assertFalse(graph.billingViewModel.get().purchased.getValue());
        // A declined pay leaves the order unpaid, purchased false and the stored membership at 0.
        assertEquals(0, account().userInfo.memberStatus);
    }

    @Test
    public void menuSendsAnUnpaidUserToPremiumWhichOrdersTheServersOwnProduct() throws Exception {
        MainActivity main = signInOnBackupPage();
        // Back leaves the backup page; for an unpaid user, Menu in the drawer ends on the premium
        // page.
        main.onBackPressed();
        Fixtures.tapDrawerEntry(main, "Menu");
        assertEquals(R.id.premiumFragment, main.getNavController().getCurrentDestination().getId());
        FloatingBottomButton purchase = main.findViewById(R.id.fb_purchase);
        await(() -> purchase.tvActionText.getText().toString().contains("\u00a530"));

        purchase.cardView.performClick();
        await(() -> shadowOf(BoostedApplication.instance).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(),
                shadowOf(BoostedApplication.instance).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.orders().get(0).proId);
        assertEquals(0, server.orders().get(0).payStatus);
        assertEquals(0, account().userInfo.memberStatus);
    }

    @Test
    public void anAcceptedPayMakesPremiumAtOnceOnlyWhenTheServerHasTheOrderPaid() throws Exception {
        // With acceptance on, the pay reply succeeds, but premium still depends on the server's
        // order.
        StandInWXAPI.acceptPayments(true);
        MainActivity main = signInOnBackupPage();
        main.onBackPressed();
        Fixtures.tapDrawerEntry(main, "Menu");
        BuyPremiumFragment page = openPremiumPage(main);
        await(() -> page.fbPurchase.tvActionText.getText().toString().contains("\u00a530"));
        page.fbPurchase.cardView.performClick();
        await(() -> shadowOf(BoostedApplication.instance).peekNextStartedActivity() != null);
        Intent payReply = shadowOf(BoostedApplication.instance).getNextStartedActivity();

        Robolectric.buildActivity(WXPayEntryActivity.class, payReply).setup();
        // The dispatcher belongs to the app's Retrofit OkHttp client. Waiting for it to have no
        // running or queued calls means every request started by the pay reply has finished.
        Dispatcher http = ((OkHttpClient) graph.retrofit.get().callFactory()).dispatcher();
        await(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        assertFalse(graph.billingViewModel.get().purchased.getValue()); // WeChat's notice has not reached the server

        // Once the server marks the order paid, the same reply intent is built again, and the
        // app's check now finds the order paid.
        assertTrue(server.markPaid(server.orders().get(0).outTradeNo));
        Robolectric.buildActivity(WXPayEntryActivity.class, payReply).setup();
        String expiry = server.users().get(0).expireTime;
        // The membership line shows the expiry time the server now holds for the user.
        await(() -> page.tvMemberTime.isShown() && page.tvMemberTime.getText().toString().contains(expiry));
        assertTrue(page.tvMemberTime.getText().toString().contains(expiry));
        assertTrue(graph.billingViewModel.get().purchased.getValue());
        assertFalse(page.fbPurchase.isShown());
        Fixtures.tapDrawerEntry(main, "Menu");
        // For a paid user, Menu leads to the timers list instead of the premium page.
        assertEquals(R.id.timersListFragment, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void thePremiumPageShowsThePromoUnpaidAndOnlyTheMembershipPaid() throws Exception {
        // The fixture stores a signed-in account without going through the backup page.
        SignInAccount signedIn = Fixtures.signIn();
        BuyPremiumFragment page = openPremiumPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(page.fbPurchase.isShown());
        assertFalse(page.tvMemberTime.isShown() || page.tvProcessingFirst.isShown());

        assertTrue(server.setMember(signedIn.openid, true));
        // A new MainActivity reads the membership at start, so the second page shows the
        // membership set on the server.
        BuyPremiumFragment paid = openPremiumPage(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> paid.tvMemberTime.isShown());
        assertTrue(paid.tvMemberTime.isShown());
        assertFalse(paid.fbPurchase.isShown() || paid.tvProcessingFirst.isShown());
    }

    private static BuyPremiumFragment openPremiumPage(MainActivity main) {
        main.getNavController().navigate(R.id.premiumFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // The container's primary navigation fragment is the page currently shown.
        return (BuyPremiumFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theDrawersProfileOpensTheAccountPageAloneAndMenuAPaidUsersTimers() throws Exception {
        assertTrue(server.setMember(Fixtures.signIn().openid, true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Membership is read at start; the drawer is used only after purchased turns true.
        await(() -> Boolean.TRUE.equals(graph.billingViewModel.get().purchased.getValue()));

        Fixtures.tapDrawerEntry(main, "Settings");
        Fixtures.tapDrawerEntry(main, "Profile");
        assertEquals(R.id.backupRestoreFragment, main.getNavController().getCurrentDestination().getId());
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Every other fragment in the container is hidden, so the account page is the only one
        // shown.
        assertTrue(host.getChildFragmentManager().getFragments().stream().allMatch(f -> f == page || f.isHidden()));

        main.onBackPressed();
        Fixtures.tapDrawerEntry(main, "Menu");
        assertEquals(R.id.timersListFragment, main.getNavController().getCurrentDestination().getId());
        // Menu again, on the timers list itself, leaves a working timers list shown.
        Fixtures.tapDrawerEntry(main, "Menu");
        TextView addTimer = ((TimersListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .floatingButtonBar.getFloatingBottomButton().tvActionText;
        assertTrue(addTimer.isShown());
        // The button must keep its Add timer label after the second Menu tap.
        assertEquals("Add timer", addTimer.getText().toString());
    }

    @Test
    public void thePremiumPagesBackupButtonOpensTheBackupPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getNavController().navigate(R.id.premiumFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ((FloatingBottomButton) main.findViewById(R.id.fb_backup)).cardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The premium page's backup button leads to the backup page even without a signed-in
        // account.
        assertEquals(R.id.backupRestoreFragment, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void membershipRefreshAtStartReadsTheServer() throws Exception {
        signInOnBackupPage();
        // The membership changes on the server only after sign-in, so only a later refresh can
        // pick it up.
        assertTrue(server.setMember(account().openid, true));

        // A new activity's start triggers the refresh read below.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> Boolean.TRUE.equals(graph.billingViewModel.get().purchased.getValue()));
        assertTrue(graph.billingViewModel.get().purchased.getValue());
        // The refresh also writes the membership to the stored account.
        assertEquals(1, account().userInfo.memberStatus);
    }

    @Test
    public void dailyRefreshWorkerSetsTheStoredMembership() throws Exception {
        signInOnBackupPage();
        assertTrue(server.setMember(account().openid, true));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> account().userInfo.memberStatus == 1);
        // After the start refresh the view model's status is 0; the worker below changes it to 3.
        assertEquals(Integer.valueOf(0), graph.billingViewModel.get().status.getValue());

        // The parameters are built by hand; Runnable::run is their background executor, so the
        // worker's tasks run on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        // The worker is created by class name through the app's worker factory, as WorkManager
        // would create it.
        Worker worker = (Worker) graph.workerFactory.get().createWorker(BoostedApplication.instance,
                BillingPeriodicRefreshWorker.class.getName(), params);
        // doWork runs synchronously here, and it must report success.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        await(() -> Integer.valueOf(3).equals(graph.billingViewModel.get().status.getValue()));
        assertEquals(Integer.valueOf(3), graph.billingViewModel.get().status.getValue());
    }

    /** The stored account, read on the app's background thread (Room refuses the main one). */
    private SignInAccount account() throws Exception {
        // The DAO read is queued on the app's background executor. get blocks without idling the
        // main looper.
        FutureTask<SignInAccount> read = new FutureTask<>(graph.signInAccountDao.get()::getAccount);
        ThreadUtils.backgroundExecutor.execute(read);
        return read.get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 100 polls, 20 ms apart, idling the main looper after each sleep; it returns
        // without failing when time runs out.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
