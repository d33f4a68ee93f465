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
        FileLogSink sink = BoostedApplication.instance.graph.logSink.get();
        Logger.info(LogCategory.GENERAL, "kept entry");
        Logger.debug(LogCategory.GENERAL, "dropped entry");

        LiveResult<Result<File>> logs = sink.getLogs();
        for (int i = 0; i < 250 && logs.liveData.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File file = logs.liveData.getValue().data;
        assertTrue(file.getName().matches("applog-\\d+\\.log"));
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text.startsWith("App version: 1.0.0"));
        assertTrue(text.contains("INFO/") && text.contains("kept entry"));
        assertFalse(text.contains("dropped entry"));
        assertTrue(BoostedApplication.instance.getDatabasePath("logging.db").exists());
    }
}
