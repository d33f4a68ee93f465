/*
 * Declares the operations shared code asks of its host: error display, event and timing logging,
 * key-value storage, an enabled flag, asynchronous timer and file queries, screen navigation and
 * fragment display.
 */
package app.main.common.host;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.core.base.common.data.result.Result;

public interface HostCallbacks {
  void showError(String message);
  void logEvent(String event);
  void logScreen(String screen);
  void trackTiming(int ms, String category);

  void storeValue(String key, String value);
  void putPreference(String key, String value);

  boolean isEnabled();
  void setEnabled(boolean enabled);

  /**
   * The outcome is handed in as a Result rather than returned.
   */
  void queryTimerRunning(Result<Boolean> callback);
  /**
   * Like the timer query, the file is delivered through the callback rather than returned.
   */
  void exportFile(Result<File> callback);
  void navigateTo(String map);
  void showFragment(Fragment f);
}
