package app.main.common.host;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.main.common.util.callback.result.ResultCallback;

/**
 * Operations a repository or screen can ask of its hosting environment.
 */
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
   * The result arrives through the callback rather than as a return value.
   */
  void queryTimerRunning(ResultCallback<Boolean> callback);
  void exportFile(ResultCallback<File> callback);
  void navigateTo(String map);
  void showFragment(Fragment f);
}
