/*
 * Static logging front end: each call writes to Android's Log at the matching priority, then
 * forwards the level, the category's tag, the message and any throwable to every registered Sink
 * in list order. Sinks are held in one shared static list that callers fill before logging.
 */
package core.framework.core.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Logger {

    public interface Sink {
        void log(int level, String tag, String message, Throwable throwable);
    }

    /**
     * Shared by all callers; dispatch iterates it on the calling thread, so each sink's log runs
     * synchronously inside the Logger call.
     */
    public static List<Sink> sinks = new ArrayList<>();

    public static void error(TimelineDao category, Throwable throwable) {
        Log.e(category.getTag(), null, throwable);
        dispatch(Log.ERROR, category, null, throwable);
    }

    public static void debug(TimelineDao category, String message) {
        Log.d(category.getTag(), message == null ? "" : message);
        dispatch(Log.DEBUG, category, message, null);
    }

    public static void errorWithMessage(TimelineDao category, String message, Throwable throwable) {
        Log.e(category.getTag(), message == null ? "" : message, throwable);
        dispatch(Log.ERROR, category, message, throwable);
    }

    public static void info(TimelineDao category, String message) {
        Log.i(category.getTag(), message == null ? "" : message);
        dispatch(Log.INFO, category, message, null);
    }

    public static void warn(TimelineDao category, String message) {
        Log.w(category.getTag(), message == null ? "" : message);
        dispatch(Log.WARN, category, message, null);
    }

    public static void warnWithThrowable(TimelineDao category, String message, Throwable throwable) {
        Log.w(category.getTag(), message == null ? "" : message);
        dispatch(Log.WARN, category, message, throwable);
    }

    public static void dispatch(int level, TimelineDao category, String message, Throwable throwable) {
        for (Sink sink : sinks) {
            // Sinks never see a null message, since it becomes an empty string here; throwable may
            // still be null.
            sink.log(level, category.getTag(), message == null ? "" : message, throwable);
        }
    }
}
