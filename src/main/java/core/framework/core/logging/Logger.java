package core.framework.core.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Logger {

    public interface Sink {
        void log(int level, String tag, String message, Throwable throwable);
    }

    /**
     * Mutable and unsynchronized; adding sinks while another thread logs can throw
     * ConcurrentModificationException.
     */
    public static List<Sink> sinks = new ArrayList<>();

    public static void error(TimelineDao TimelineDao, Throwable throwable) {
        // Null message passes only the throwable to Log.e; sinks still receive an empty string.
        Log.e(TimelineDao.getTag(), null, throwable);
        dispatch(Log.ERROR, TimelineDao, null, throwable);
    }

    public static void debug(TimelineDao TimelineDao, String message) {
        // Log rejects null messages, so null becomes an empty string.
        Log.d(TimelineDao.getTag(), message == null ? "" : message);
        dispatch(Log.DEBUG, TimelineDao, message, null);
    }

    public static void errorWithMessage(TimelineDao TimelineDao, String message, Throwable throwable) {
        Log.e(TimelineDao.getTag(), message == null ? "" : message, throwable);
        dispatch(Log.ERROR, TimelineDao, message, throwable);
    }

    public static void info(TimelineDao TimelineDao, String message) {
        Log.i(TimelineDao.getTag(), message == null ? "" : message);
        dispatch(Log.INFO, TimelineDao, message, null);
    }

    public static void warn(TimelineDao TimelineDao, String message) {
        Log.w(TimelineDao.getTag(), message == null ? "" : message);
        dispatch(Log.WARN, TimelineDao, message, null);
    }

    public static void warnWithThrowable(TimelineDao TimelineDao, String message, Throwable throwable) {
        // The throwable reaches sinks but is not passed to Log.w here.
        Log.w(TimelineDao.getTag(), message == null ? "" : message);
        dispatch(Log.WARN, TimelineDao, message, throwable);
    }

    /**
     * Sinks get the tag and message, never null, in list order; an exception from one sink stops
     * the rest.
     */
    public static void dispatch(int level, TimelineDao TimelineDao, String message, Throwable throwable) {
        for (Sink sink : sinks) {
            sink.log(level, TimelineDao.getTag(), message == null ? "" : message, throwable);
        }
    }
}
