package app.common.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnotor.framework.BoostedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.core.base.common.data.result.Result;
import com.valnotor.framework.components.observer.live.LiveResult;
import core.framework.core.logging.LogCategory;
import core.framework.core.logging.Logger;

/** The app's log: INFO/WARN/ERROR entries are kept in logging.db and exported for customer care; DEBUG is not. */
@RunWith(RobolectricTestRunner.class)
public class FileLogSinkTest {

    @Test
    public void keepsInfoAndUpAndExportsThem() throws Exception {
        // Only this application's sink: earlier tests' applications left theirs in Logger.sinks.
        Logger.sinks.removeIf(s -> ((FileLogSink) s).context != BoostedApplication.instance);
        // Written before anything asks the graph for the sink: the application has made it.
        Logger.info(LogCategory.GENERAL, "kept entry");
        Logger.warn(LogCategory.GENERAL, "kept warning");
        Logger.errorWithMessage(LogCategory.GENERAL, "kept error", new IllegalStateException());
        Logger.debug(LogCategory.GENERAL, "dropped entry");

        // getLogs hands over its file later, through liveData, not on return.
        LiveResult<Result<File>> logs = BoostedApplication.instance.graph.logSink.get().getLogs();
        // Polls up to 250 times, 20 ms apart, which is about five seconds. It runs the main looper
        // each time so the posted result can land in liveData.
        for (int i = 0; i < 250 && logs.liveData.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no result came in time, getValue() is still null and this line throws.
        File file = logs.liveData.getValue().data;
        assertTrue(file.getName().matches("applog-\\d+\\.log"));
        String text = new String(Files.readAllBytes(file.toPath()));
        // The export begins with the app's version line, ahead of the entries.
        assertTrue(text.startsWith("App version: 1.0.0"));
        assertTrue(text.contains("INFO/") && text.contains("kept entry"));
        assertTrue(text.contains("WARN/") && text.contains("kept warning"));
        assertTrue(text.contains("ERROR/") && text.contains("kept error"));
        assertFalse(text.contains("dropped entry"));
    }
}
