package com.valnotor.app.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valnotor.app.domain.bean.AppVersionBean;
import com.valnotor.app.domain.bean.HomeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stub.server.AppServer;

/** The update check: a newer version on the server shows the update dialog, the same one does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppUpdateDialogTest {

    private AppServer server;
    private HomeService homeService;

    @Before
    public void setUp() {
        server = AppServer.start(0);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("X-App-Version", "1.0.0").build()))
                .build();
        homeService = new Retrofit.Builder()
                .baseUrl(server.url())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HomeService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsDialogOnlyForNewerVersion() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);

        server.setVersion("1.0.0", false, "http://downloads.example/app.apk");
        AppVersionBean same = homeService.getAppVersionUpdate().execute().body().getData();
        assertFalse(same.hasNewVersion);
        AppUpdateDialog.showUpdateDialog(activity, same);
        assertNull(ShadowDialog.getLatestDialog());

        server.setVersion("1.1.0", false, "http://downloads.example/app.apk");
        AppVersionBean newer = homeService.getAppVersionUpdate().execute().body().getData();
        AppUpdateDialog.showUpdateDialog(activity, newer);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
