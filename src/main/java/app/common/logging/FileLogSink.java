/*
 * Stores log entries of selected priorities in a Room database and exports them on request as a
 * text file with a device header. The constructor opens the shared database once and then adds the
 * instance to Logger.sinks, so entries start arriving as soon as it is built. log passes each
 * entry to a background thread, which filters by priority and inserts a row. getLogs returns a
 * live result at once. A background task then reads every stored row, writes the header followed
 * by one formatted line per row to a timestamped file, and posts either that file or the
 * IOException.
 */
package app.common.logging;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Room;

import com.valnotor.framework.components.observer.live.LiveResult;
import com.valnotor.logging.database.LoggingDatabase;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import core.framework.core.logging.LogCategory;
import core.framework.core.logging.Logger;
import core.framework.core.db.LogDao;
import app.common.logging.db.PersistedLog;
import app.core.base.common.data.result.ResultLiveData;
import app.core.base.common.data.result.Result;
import com.jalravia.android.app.threading.ThreadUtils;
import com.app.core.common.datetime.UiHelpers;

/**
 * A sink which logs entries to persistence and exports them
 */
public class FileLogSink implements LogsSource, Logger.Sink {

    public final Context context;
    public final LogDao logDatabase;
    public final String crashlyticsId;
    public final String billingId;
    public final int priority;

    /**
     * Building an instance registers it with Logger as a side effect. Because equals is not
     * overridden here, the contains check only catches this same instance being added again.
     */
    public FileLogSink(@NonNull Context context,
                       int priority,
                       @NonNull String billingId,
                       @NonNull String crashlyticsId) {

        this.context = context;
        // Lazily create the shared logging database
        if (LoggingDatabase.instance == null) {
            // The null check is repeated under the lock so that two threads which both pass the
            // outer check still build only one database.
            synchronized (LoggingDatabase.class) {
                if (LoggingDatabase.instance == null) {
                    // Passing the application context keeps the database from holding on to a
                    // shorter-lived context.
                    LoggingDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                            LoggingDatabase.class, "logging.db").build();
                }
            }
        }
        this.logDatabase = LoggingDatabase.instance.logDao();
        this.priority = priority;
        this.billingId = billingId;
        this.crashlyticsId = crashlyticsId;

        if (!Logger.sinks.contains(this)) {
            Logger.sinks.add(this);
        }
    }

    @WorkerThread
    private void logInternal(int priority, String tag, String message, Throwable throwable) {
        // Only these priorities are stored. For example, Log.DEBUG (3) and Log.VERBOSE (2) are not
        // in the list and are dropped, while Log.WARN (5) is inserted.
        List<Integer> listOfDesiredPriorities = Arrays.asList(Log.INFO, Log.WARN, Log.ERROR, 8);

        if (listOfDesiredPriorities.contains(priority)) {
            PersistedLog persistedLog = new PersistedLog(priority, tag, message, throwable);
            logDatabase.insertAll(persistedLog);
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        // The call returns at once. Filtering and the Room insert run later on a background
        // thread, because Room rejects queries on the main thread by default.
        ThreadUtils.runInBackground(() -> logInternal(priority, tag, message, throwable));
    }

    /**
     * @return A {@link LiveResult} which will emit an instance of the produced {@link File} after it is
     * compiled in the background - observe this live result on the main thread.
     */
    @MainThread
    @NonNull
    @Override
    public LiveResult<Result<File>> getLogs() {
        // The empty result is returned before the export finishes, and the background task fills
        // it in later.
        ResultLiveData<Result<File>> result = new ResultLiveData<>();
        ThreadUtils.runInBackground(() -> exportLogs(result));
        return result;
    }

    @NonNull
    @WorkerThread
    public final String formatEntry(PersistedLog log) {
        StringBuilder stringBuilder = new StringBuilder();

        // The timestamp is formatted to the millisecond in the device's default time zone. A line
        // looks like "<time> WARN/Net timeout".
        stringBuilder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE).format(new Date(log.createdMillis)));
        stringBuilder.append(" ");
        // Any level without a case prints DEFAULT. That includes 8, which logInternal stores, so
        // such a row reads "<time> DEFAULT/tag ...".
        switch (log.level) {
            case Log.ERROR:
                stringBuilder.append("ERROR");
                break;
            case Log.WARN:
                stringBuilder.append("WARN");
                break;
            case Log.INFO:
                stringBuilder.append("INFO");
                break;
            case Log.DEBUG:
                stringBuilder.append("DEBUG");
                break;
            default:
                stringBuilder.append("DEFAULT");
                break;
        }
        stringBuilder.append("/").append(log.tag).append(" ");
        if (log.message != null) {
            stringBuilder.append(log.message);
        }
        // A newline goes in only when both a message and a stack trace exist. A row with just a
        // stack trace has the trace straight after the tag and its space.
        if (log.throwableStacktrace != null) {
            if (log.message != null) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(log.throwableStacktrace);
        }
        return stringBuilder.toString();
    }

    @WorkerThread
    private void exportLogs(ResultLiveData<Result<File>> result) {
        try {
            // The name comes from the current time in milliseconds, so each export gets its own
            // file rather than overwriting the previous one.
            String exportFileName = String.format(Locale.CHINESE, "applog-%d.log", System.currentTimeMillis());

            File exportFile = new File(context.getExternalFilesDir(null), exportFileName);
            exportFile.createNewFile();
            // Passing Integer.MAX_VALUE as the limit has the effect of reading all stored rows.
            List<PersistedLog> allLogs = logDatabase.getRecentLogs(Integer.MAX_VALUE);
            writeEntries(allLogs, exportFile);
            // Success or failure is posted once.
            if (!result.hasValue) {
                result.hasValue = true;
                // postValue can be called from this worker thread; observers receive the value on
                // the main thread.
                result.liveData.postValue(new Result<>(exportFile));
            }
        } catch (IOException e) {
            if (!result.hasValue) {
                result.hasValue = true;
                result.liveData.postValue(new Result<>(e));
            }
        }
    }

    @WorkerThread
    public final void writeEntries(List<PersistedLog> logs, File exportFile) {
        try {
            // Opening a PrintWriter on a File truncates it. The header is written first, then the
            // entries in the order the query returned them.
            PrintWriter logOut = new PrintWriter(exportFile);

            // Write the header
            writeHeader(logOut);
            // Write the logs
            for (PersistedLog log : logs) {
                logOut.println(formatEntry(log));
            }
            logOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WorkerThread
    public final void writeHeader(PrintWriter logOut) {
        // If getAppVersion returns null, the line reads "App version: null".
        logOut.println(UiHelpers.newBuilder("App version: ").append(getAppVersion(context.getPackageName())));
        logOut.println("Billing id: " + billingId);
        logOut.println("Crashlytics id: " + crashlyticsId);
        logOut.println("Phone manufacturer: " + Build.MANUFACTURER);
        logOut.println("Phone model: " + Build.MODEL);
        logOut.println("Phone Android version: " + Build.VERSION.SDK_INT);
        // println of "\n" writes two line breaks, which leaves a blank line between the header and
        // the entries.
        logOut.println("\n");
    }

    @Nullable
    public final String getAppVersion(String packageName) {
        try {
            // A flags value of 0 asks for the basic package info only, which is enough to read
            // versionName.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            Logger.errorWithMessage(LogCategory.GENERAL, "Could not read app " + packageName + " version.", e);
            return null;
        }
    }
}
