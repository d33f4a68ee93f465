/*
 * Hosts the app's navigation: onCreate builds the nav graph with a custom fragment navigator, then
 * opens the page a launching intent names. It also starts tracking in the background when a record
 * or timer is stored, shows a one-time consent dialog, and refreshes the member status from the
 * server off the main thread. That refresh posts the purchased flag on the billing view model and
 * stores a changed status in the sign-in account.
 */
package com.valnotor.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.NavHostFragment;
import com.valnotor.app.R;

import com.valnotor.app.domain.http.bean.ApiResponse;
import com.valnotor.app.domain.http.bean.UserBean;
import com.valnotor.app.domain.viewmodel.TrackingViewModel;
import com.valnotor.app.fragment.settings.BackupRestoreFragment;
import com.valnotor.app.fragment.timers.TimerTrackingFragment;
import com.valnotor.app.services.TrackingForegroundService;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.BoostedApplication;
import com.valnotor.framework.components.BoostedActivity;
import com.valnotor.framework.components.navigation.FixFragmentNavigator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.core.base.common.navigation.NavControllerProvider;
import com.jalravia.android.app.data.preferences.PreferenceKeys;
import app.core.base.common.storage.AppPreferences;
import timer.core.core.core.util.AppUtils;
import com.jalravia.android.app.threading.ThreadUtils;
import app.core.data.source.client.api.ServerApi;
import app.core.data.source.client.util.PreferenceUtils;
import core.base.billing.BillingViewModel;
import app.billing.data.dao.SignInAccountDao;

 public class MainActivity extends BoostedActivity implements NavControllerProvider
 {
  public static final String TAG = MainActivity.class.getSimpleName();

  public AppPreferences settingsStore;
  public ServerApi apiService;
  public SignInAccountDao signInClient;

  public NavController navController;

  public TrackingViewModel trackingViewModel;
  /**
   * Kept so the Accept and Decline handlers can dismiss the dialog built in onCreate.
   */
  public AlertDialog consentDialog;

  /**
   * Its purchased LiveData is fed with postValue because refreshMemberStatus runs on a background
   * thread.
   */
  public BillingViewModel subscriptionModel;

  @Override
  public NavController getNavController()
  {
   // Null when onCreate found no container fragment.
   return this.navController;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data)
  {
   super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttachedToWindow()
  {
   super.onAttachedToWindow();

   Window window = getWindow();
   window.setFormat(PixelFormat.RGBA_8888);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
   super.onCreate(savedInstanceState);

   this.trackingViewModel = this.getViewModel(TrackingViewModel.class);

   AppUtils.applyNightMode(this, isSettingsEnabled());
   setContentView(R.layout.activity_main);
   // init nav
   Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
   if (fragment != null)
   {
    this.navController = NavHostFragment.findNavController(fragment);
    // Registered on the provider before the graph is built from that same provider and navigator.
    FixFragmentNavigator fragmentNavigator = new FixFragmentNavigator(this, fragment.getChildFragmentManager(), fragment.getId());
    NavigatorProvider provider = this.navController.getNavigatorProvider();
    provider.addNavigator(fragmentNavigator);
    NavGraph appNavGraph = AppUtils.createAppNavGraph(provider, fragmentNavigator);
    navController.setGraph(appNavGraph);
    // The start screen is added now, so a page the intent asks for below covers it.
    fragment.getChildFragmentManager().executePendingTransactions();
   }

   // Runs on a background thread, so the service may start after onCreate returns.
   ThreadUtils.runInBackground(this::startTrackingService);

   // open the page requested by the launching intent, if any
   Intent intent = this.getIntent();
   if (intent != null)
   {
    // The extra holds a fragment class; only TimerTrackingFragment and BackupRestoreFragment are
    // acted on, and any other class or no extra leaves the start screen showing.
    Class<?> page = (Class<?>) intent.getSerializableExtra("INITIAL_FRAGMENT");
    if (page != null)
    {
     if (page == TimerTrackingFragment.class)
     {

      // -1 marks a missing id: TIMER_ID 42 opens timer tracking with KEY_TIMER_ID 42, while no
      // TIMER_ID navigates nowhere.
      long timerId = intent.getLongExtra("TIMER_ID", -1);
      if (timerId != -1)
      {
       if (navController != null)
       {
        Bundle arguments = new Bundle();
        arguments.putLong("KEY_TIMER_ID", timerId);
        navController.navigate(R.id.timerTrackingFragment, arguments);
       }
      }
     }

     if (page == BackupRestoreFragment.class)
     {
      if (navController != null)
      {
       navController.navigate(R.id.backupRestoreFragment);
      }
     }
    }
   }

   // The flag is stored before the dialog shows, so it appears at most once even if the screen
   // closes unanswered.
   if (!(boolean) this.settingsStore.get(PreferenceKeys.consentShown))
   {
    this.settingsStore.put(PreferenceKeys.consentShown, true);

    final View transparencyView = getLayoutInflater().inflate(R.layout.dialog_consent, null);
    transparencyView.findViewById(R.id.tvServiceTerms).setOnClickListener(this::openServiceTerms);
    transparencyView.findViewById(R.id.tvPrivacyPolicy).setOnClickListener(this::openPrivacyPolicy);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(transparencyView);
    // Back and outside touches cannot dismiss it; only Accept or Decline close it.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.button_accept, this::onAcceptClicked);
    builder.setNegativeButton(R.string.button_decline, this::onDeclineClicked);
    this.consentDialog = builder.create();
    this.consentDialog.show();
   }

   // check member status
   this.refreshMemberStatusAsync();
  }

  // open browser service terms

  private void openServiceTerms(final View view)
  {
   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://project.example/service.html")));
  }

  // open browser privacy
  private void openPrivacyPolicy(final View view)
  {
   startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://project.example/privacy2.html")));
  }

  private void onAcceptClicked(final DialogInterface dialog, final int which)
  {
   // Answering the consent finishes the startup; the application reads the answer at later starts.
   this.settingsStore.put(PreferenceKeys.startupFinished, true);
   // Turns analytics on through the application instance; Decline stores analyticsEnabled as false
   // instead.
   BoostedApplication.instance.setAnalyticsAllowed();
   this.consentDialog.dismiss();
  }

  private void onDeclineClicked(final DialogInterface dialog, final int which)
  {
   // Declining closes the main screen; analytics stay off, at this start and later ones.
   this.settingsStore.put(PreferenceKeys.startupFinished, true);
   this.settingsStore.put(PreferenceKeys.analyticsEnabled, false);
   this.consentDialog.dismiss();
   finish();
  }

  private void startTrackingService()
  {
   Long recordId = this.trackingViewModel.trackingRepository.getSelectedId();
   Long timerId = this.trackingViewModel.trackingRepository.getCurrentTimerId();
   // Either id alone starts the foreground service; a null one is passed on as it is.
   if (recordId != null || timerId != null)
   {
    TrackingForegroundService.startTracking(this.trackingViewModel.getApplication(), timerId, recordId);
   }
  }

  private void refreshMemberStatus()
  {
   try
   {
    // A missing client, API service, account or user info is reported as not purchased.
    if (this.signInClient == null || this.apiService == null)
    {
     this.subscriptionModel.purchased.postValue(Boolean.FALSE);
     return;
    }

    SignInAccount account = this.signInClient.getAccount();
    if (account == null || account.userInfo == null)
    {
     this.subscriptionModel.purchased.postValue(Boolean.FALSE);
     return;
    }

    Map<String, Object> fields = new HashMap<>();
    fields.put("soleMark", PreferenceUtils.getString("soleMark", ""));
    // Blocking network call; this method is reached only through refreshMemberStatusAsync, which
    // runs it on a background thread.
    ApiResponse<UserBean> userResponse = (ApiResponse<UserBean>) this.apiService.getUserInfoCall(fields).execute().body();
    // An unchanged status posts nothing, leaving purchased as it was; only a change is published
    // and stored.
    if (userResponse.getData().getMemberStatus() == account.userInfo.memberStatus)
    {
     return;
    }

    account.userInfo.memberStatus = userResponse.getData().getMemberStatus();
    // Status 1 posts true; any other value, such as 0, posts false.
    this.subscriptionModel.purchased.postValue(account.userInfo.memberStatus == 1);
    this.signInClient.update(account);
   }
   catch (IOException e)
   {
    // A network failure counts as not purchased and is logged.
    this.subscriptionModel.purchased.postValue(Boolean.FALSE);
    Log.e(TAG, e.getMessage(), e);
   }
  }

  public final void refreshMemberStatusAsync()
  {
   // Public so the status can be rechecked after onCreate; each call starts another background
   // refresh.
   ThreadUtils.runInBackground(this::refreshMemberStatus);
  }
 }
