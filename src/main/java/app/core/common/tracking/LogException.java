package app.core.common.tracking;

/**
 * An error-level log entry sent to crash reporting as an exception: its message is the entry's
 * tag and message, its cause the entry's throwable.
 */
public class LogException extends Exception {

    /**
     * The message reads tag, colon, message: "Sync" and "timeout" give "Sync: timeout".
     */
    public LogException(String tag, String message, Throwable cause) {
        super(tag + ": " + message, cause);
    }
}
