/*
 * Checked exception that joins a message and an optional cause text, and carries over the wrapped
 * throwable's stack trace.
 */
package app.main.common.host;

import com.app.core.common.datetime.UiHelpers;

public class HostException extends Exception {


  public HostException(String message, String cause, Throwable tr) {
    super(cause != null
            ? UiHelpers.concatThree(message, ": ", cause)
            : message, tr);
    // With no throwable, the trace recorded at construction is kept.
    if (tr != null) {
      StackTraceElement[] stackTrace = tr.getStackTrace();
      setStackTrace(stackTrace);
    }

  }
}
