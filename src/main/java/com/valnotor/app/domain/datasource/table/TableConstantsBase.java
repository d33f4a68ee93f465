/*
 * Gathers the string constants that Room annotations use as table and column names, so entities
 * such as Project and Record refer to them instead of literals. Columns are grouped per table, and
 * several groups reuse one column string, such as name and completed, which works because a column
 * name only has to be unique within its table. Renaming a value renames the column in the
 * generated schema, so stored databases would then need a migration.
 */
package com.valnotor.app.domain.datasource.table;

import lib.core.common.database.TableConstants;

public class
TableConstantsBase extends TableConstants {


    // Core
    public static final String TABLE_NAME = "_boosted-app.db";
    /**
     * Unlike the table names below, TABLE_NAME and this constant carry a .db suffix.
     */
    public static final String TABLE_BILLING_NAME = "_billing.db";

    // Task
    public static final String TASK_TABLE_NAME = "Task";
    public static final String TASK_COMPLETED = "completed";
    public static final String TASK_NAME = "name";
    /**
     * TASK_PROJECT_ID and RECORD_PROJECT_ID hold the same string, projectId, each used in its own
     * table.
     */
    public static final String TASK_PROJECT_ID = "projectId";

    // Task Account
    public static final String TASK_TABLE_ACCOUNT = "SignInAccount";

    // Project
    public static final String PROJECT_COLOR= "color";
    public static final String PROJECT_COMPLETED = "completed";
    public static final String PROJECT_NAME = "name";
    public static final String PROJECT_TABLE_NAME = "Project";

    // Timer
    public static final String TIMER_ACTIVITY_DURATION = "activityDuration";
    public static final String TIMER_AUTO_START_ACTIVITIES = "autoStartActivities";
    public static final String TIMER_AUTO_START_BREAKS = "autoStartBreaks";
    public static final String TIMER_CURRENT_ACTION_COMPLETED_MILLIS = "currentActionCompletedMillis";
    public static final String TIMER_CURRENT_ACTION_START_MILLIS = "currentActionStartMillis";
    public static final String TIMER_CURRENT_PROJECT_ID = "currentProjectId";
    public static final String TIMER_CURRENT_TASK_ID = "currentTaskId";
    public static final String TIMER_CURRENT_ROUND = "currentRound";
    public static final String TIMER_CURRENT_STATE = "currentState";
    public static final String TIMER_LONG_BREAK_DURATION = "longBreakDuration";
    public static final String TIMER_NAME = "name";
    public static final String TIMER_SHORT_BREAK_DURATION = "shortBreakDuration";
    public static final String TIMER_TABLE_NAME = "Timer";
    public static final String TIMER_TOTAL_ROUNDS = "totalRounds";

    // TimerScheme
    public static final String TIMER_SCHEME_ACTIVITY_DURATION = "activityDuration";
    /**
     * TimerScheme reuses the same strings as the matching Timer columns, without the columns whose
     * names start with current.
     */
    public static final String TIMER_SCHEME_AUTO_START_ACTIVITIES = "autoStartActivities";
    public static final String TIMER_SCHEME_AUTO_START_BREAKS = "autoStartBreaks";
    public static final String TIMER_SCHEME_LONG_BREAK_DURATION = "longBreakDuration";
    public static final String TIMER_SCHEME_NAME = "name";
    public static final String TIMER_SCHEME_SHORT_BREAK_DURATION = "shortBreakDuration";
    public static final String TIMER_SCHEME_TABLE_NAME = "TimerScheme";
    public static final String TIMER_SCHEME_TOTAL_ROUNDS = "totalRounds";

    // Record
    public static final String RECORD_DATE = "date";
    /**
     * Record declares its columns and its six single-column indices with these names, so a change
     * here renames both the column and its index target.
     */
    public static final String RECORD_DURATION = "duration";
    public static final String RECORD_PROJECT_ID = "projectId";
    public static final String RECORD_START_DATE_TIME = "startDateTime";
    public static final String RECORD_TASK_ID = "taskId";
    public static final String RECORD_TIME_ZONE_OFFSET = "timeZoneOffset";
    public static final String RECORD_TIMER_ID = "timerId";
    public static final String RECORD_TRACKING = "tracking";
    public static final String RECORD_TABLE_NAME = "Record";
}
