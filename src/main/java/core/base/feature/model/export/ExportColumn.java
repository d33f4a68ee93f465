/*
 * Export columns, each paired with the string resource of its header; declaration order sets each
 * column's position in exported rows.
 */
package core.base.feature.model.export;

import com.valnotor.app.R;

public enum ExportColumn {
	PROJECT_NAME(R.string.export_column_project_name),
	TASK_NAME(R.string.export_column_task_name),
	DATE(R.string.export_column_date),
	START_TIME(R.string.export_column_start_time),
	END_TIME(R.string.export_column_end_time),
	DURATION(R.string.export_column_duration),
	TIME_ZONE(R.string.export_column_time_zone),
	PROJECT_ARCHIVED(R.string.export_column_project_archived),
	TASK_COMPLETED(R.string.export_column_task_completed);

	/**
	 * String resource id of the column header.
	 */
	public int resIds;

	ExportColumn(int resId) {
		this.resIds = resId;
	}
}
