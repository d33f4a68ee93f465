/*
 * Supplies an exported log file asynchronously, wrapped in a result that can carry a failure
 * instead.
 */
package app.common.logging;

import com.valnotor.framework.components.observer.live.LiveResult;

import java.io.File;

import app.core.base.common.data.result.Result;

public interface LogsSource {

    LiveResult<Result<File>> getLogs();
}
