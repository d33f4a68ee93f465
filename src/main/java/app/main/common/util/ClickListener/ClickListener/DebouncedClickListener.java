package app.main.common.util.ClickListener.ClickListener;

import android.view.View;

/**
 * A reusable click listener that prevents rapid, repeated clicks (debouncing).
 * It ensures that the onDebouncedClick method is only called once per time window.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

  // Tracks the last time the click was successfully registered (in milliseconds)
  public long lastClickTime = 0;


  /**
   * Handles the actual click action.
   * @param view The view that was clicked.
   */
  public abstract void onDebouncedClick(View view);

  /**
   * Checks the time difference since the last click. If the difference is greater
   * than MIN_CLICK_INTERVAL_MILLIS, it calls the developer's custom implementation.
   * @param view The view that received the click.
   */
  @Override
  public void onClick(View view) {
    // Wall-clock time is used, so a system clock change can shift the window; a clock set
    // backwards blocks clicks until the gap exceeds the interval again.
    long currentTime = System.currentTimeMillis();

    // Check if the time elapsed since the last click exceeds the minimum interval
    if ((currentTime - lastClickTime) > MIN_CLICK_INTERVAL_MILLIS) {
      // The timestamp is updated only for accepted clicks, so rejected taps do not extend the
      // window: clicks at 0, 400 and 600 ms fire at 0 and 600.
      lastClickTime = currentTime; // Update the time and proceed
      // The handler runs after the timestamp is set, so a click that arrives while it is running
      // is already measured against this one.
      onDebouncedClick(view);
    }
  }

  /**
   * The minimum time (in milliseconds) required between successive clicks.
   */
  private static final long MIN_CLICK_INTERVAL_MILLIS = 500;
}
