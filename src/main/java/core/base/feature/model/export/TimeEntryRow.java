/*
 * Turns one task time row into the string cells of an export line, using ExportColumn's order.
 * Values are first gathered in a map keyed by column and then read out by position, so any column
 * left unset comes out as null.
 */
package core.base.feature.model.export;

import org.joda.time.DateTimeZone;

import java.util.HashMap;
import java.util.Map;

import app.data.local.database.room.model.TaskTimeRow;
import app.main.common.host.HostCallbacks;
import app.core.base.common.storage.AppPreferences;
import com.app.core.common.datetime.DatePatterns;

public class TimeEntryRow {
	public final HostCallbacks tracker;
	public final AppPreferences preferences;

	public TimeEntryRow(HostCallbacks tracker, AppPreferences preferences) {
		this.tracker = tracker;
		this.preferences = preferences;
	}

	public final String[] toCells(TaskTimeRow timelineEntry, boolean format24HoursMode) {
		Map<ExportColumn, String> cells = new HashMap<>();
		cells.put(ExportColumn.PROJECT_NAME, timelineEntry.projectName);
		cells.put(ExportColumn.TASK_NAME, timelineEntry.taskName);
		cells.put(ExportColumn.DATE, timelineEntry.date.toString(DatePatterns.DATE_FORMAT));
		cells.put(ExportColumn.DURATION, DatePatterns.formatDurationHms(timelineEntry.duration));
		// Built from the fixed offset alone, so the id is an offset such as +02:00 for 7200000 ms,
		// never a region name.
		cells.put(ExportColumn.TIME_ZONE, DateTimeZone.forOffsetMillis(timelineEntry.timeZoneOffset).getID());
		if (timelineEntry.projectCompleted != null) {
			cells.put(ExportColumn.PROJECT_ARCHIVED, timelineEntry.projectCompleted.toString());
		}
		if (timelineEntry.taskCompleted != null) {
			cells.put(ExportColumn.TASK_COMPLETED, timelineEntry.taskCompleted.toString());
		}
		// Without a start time both time cells stay null. The end is the local start plus the
		// duration, or null when the duration is null. Both use the 12- or 24-hour mode passed in.
		if (timelineEntry.startDateTime != null) {
			cells.put(ExportColumn.START_TIME, DatePatterns.formatTimeWithSeconds(timelineEntry.getLocalStartTime(), format24HoursMode));
			cells.put(ExportColumn.END_TIME, DatePatterns.formatTimeWithSeconds(timelineEntry.startDateTime != null && timelineEntry.duration != null ? timelineEntry.getLocalStartTime().plus(timelineEntry.duration.toPeriod()) : null, format24HoursMode));
		}

		// One cell per export column, in declaration order
		ExportColumn[] exportColumns = ExportColumn.values();
		// This length must equal the number of ExportColumn constants.
		String[] strings = new String[9];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = cells.get(exportColumns[i]);
		}
		return strings;
	}
}
