/*
 * Checks the update dialog against a local stub server. Each step sets the version the server
 * reports, fetches it through the app's own Retrofit HomeService, and passes the result to
 * AppUpdateDialog.showUpdateDialog. A version equal to the app's yields no dialog, while a higher
 * one yields a showing AlertDialog.
 */
package com.valnotor.app.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valnotor.app.Fixtures;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valnotor.app.domain.bean.AppVersionBean;
import com.valnotor.app.domain.bean.HomeService;
import com.valnotor.framework.BoostedApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.AppServer;

/** The update check: a newer version on the server shows the update dialog, the same one does not. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest {

    private AppServer server;
    private HomeService homeService;

    @Before
    public void setUp() {
        server = AppServer.start(0);
        // System properties are JVM-wide, so the address is set before the client is created below
        // and cleared in tearDown, which keeps it out of later tests.
        System.setProperty("app.server.url", server.url());
        // The app's own client, which names the app's version (1.0.0 in the manifest) on every call.
        homeService = BoostedApplication.instance.graph.retrofit.get().create(HomeService.class);
    }

    @After
    public void tearDown() throws Exception {
        Fixtures.settle();
        server.stop();
        System.clearProperty("app.server.url");
    }

    @Test
    public void showsDialogOnlyForNewerVersion() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppCompat's AlertDialog needs an AppCompat theme on the context it is built with.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);

        server.setVersion("1.0.0", false, "http://downloads.example/app.apk");
        AppVersionBean same = homeService.getAppVersionUpdate().execute().body().getData();
        assertFalse(same.hasNewVersion);
        AppUpdateDialog.showUpdateDialog(activity, same);
        // No dialog has been created in this test yet, so a null latest dialog shows that the
        // equal version produced none.
        assertNull(ShadowDialog.getLatestDialog());

        server.setVersion("1.1.0", false, "http://downloads.example/app.apk");
        AppVersionBean newer = homeService.getAppVersionUpdate().execute().body().getData();
        AppUpdateDialog.showUpdateDialog(activity, newer);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
