package core.base.feature.model.export;

public enum ExportColumn {
	PROJECT_NAME(2131951979),
	TASK_NAME(2131952049),
	DATE(2131951985),
	START_TIME(2131951989),
	END_TIME(2131951988),
	DURATION(2131951987),
	TIME_ZONE(2131951990),
	PROJECT_ARCHIVED(2131951977),
	TASK_COMPLETED(2131952048);

	/**
	 * Holds the resource id passed to the constructor for this column.
	 */
	public int resIds;

	ExportColumn(int resId) {
		this.resIds = resId;
	}
}
