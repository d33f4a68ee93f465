/*
 * Declares each app preference as a static Preference constant that holds its storage key string
 * and initial value, grouped by feature. The references are final, but Preference fields are
 * public and mutable. Code that assigns a constant's value therefore changes it for every reader
 * in the process.
 */
package com.jalravia.android.app.data.preferences;

import app.data.local.database.room.model.SortPreferences.WeekDay;
import app.data.local.database.room.model.ThemeMode;

public class PreferenceKeys {
    // ANALYTICS
    public static final Preference<Boolean> analyticsEnabled =  new BooleanPreference("ANALYTICS_ENABLED", true);

    // PROJECTS
    public static final Preference<Boolean> projectListShowArchived =   new BooleanPreference("PROJECT_LIST_SHOW_ARCHIVED", true);

    // INTRO
    public static final Preference<Boolean> startupFinished =   new BooleanPreference("STARTUP_FINISHED", false);
    /**
     * This is a separate stored key from STARTUP_FINISHED, and both start as false.
     */
    public static final Preference<Boolean> runFirst = new BooleanPreference("RUN_FIRST", false);
    // Set once the user has accepted the terms and privacy consent dialog.
    public static final Preference<Boolean> consentShown = new BooleanPreference("CONSENT_SHOWN", false);

    // REPORTS
    public static final Preference<String> reportsDatePeriod = new StringPreference("REPORTS_DATE_PERIOD", "Today");

    // APP RATE
    public static final Preference<Integer> runCount = new IntPreference("RUN_COUNT", 0);
    /**
     * This value starts at 0, and its companion timestamp below also starts at 0.
     */
    public static final Preference<Integer> userRating =  new IntPreference("USER_RATING", 0);
    /**
     * The int literal 0 widens to long when passed to the LongPreference constructor, so this
     * equals the 0L used elsewhere.
     */
    public static final Preference<Long> userRatingTimestamp = new LongPreference("USER_RATING_TIMESTAMP", 0);

    // CALENDAR
    public static final Preference<Integer> calendarNumberOfDays =  new IntPreference("CALENDAR_NUMBER_OF_DAYS", 5);

    // SETTINGS
    public static final Preference<Boolean> use24HourFormat = new BooleanPreference("USE_24_HOUR_FORMAT", true);
    /**
     * This boolean is a separate stored entry from the string THEME key below.
     */
    public static final Preference<Boolean> darkMode = new BooleanPreference("DARK_MODE", false);
    /**
     * Holds the ThemeMode constant's name as text and starts as AUTO.
     */
    public static final Preference<String> theme = new StringPreference("THEME", ThemeMode.AUTO.name());
    public static final Preference<Boolean> premiumPromo = new BooleanPreference("PREMIUM_PROMO", false);

    /**
     * The stored integer starts at 0.
     */
    public static final Preference<Integer> termsOfUseVersion = new IntPreference("TERMS_OF_USE_VERSION", 0);
    public static final Preference<Integer> autoBackupFrequency = new IntPreference("AUTO_BACKUP_FREQUENCY", 0);

    // TIMER
    public static final Preference<Boolean> timerSoundsEnabled = new BooleanPreference("TIMER_SOUNDS_ENABLED", true);
    public static final Preference<Boolean> timerVibrationsEnabled = new BooleanPreference("TIMER_VIBRATIONS_ENABLED", true);
    public static final Preference<Long> batteryOptimizationRequestTimestamp = new LongPreference("BATTERY_OPTIMIZATION_REQUEST_TIMESTAMP", 0L);
    public static final Preference<Integer> batteryOptimizationRequestCount = new IntPreference("BATTERY_OPTIMIZATION_REQUEST_COUNT", 0);
    /**
     * Holds a WeekDay constant's name as text and starts as MONDAY.
     */
    public static final Preference<String> firstDayOfWeek = new StringPreference("FIRST_DAY_OF_WEEK", WeekDay.MONDAY.name());
    public static final Preference<Boolean> timerKeepScreenOn = new BooleanPreference("TIMER_KEEP_SCREEN_ON", false);

    // CRASH REPORTING
    public static final Preference<String> crashReportingId =    new StringPreference("CRASH_REPORTING_ID", "");

    // BILLING
    public static final Preference<String> billingId =    new StringPreference("BILLING_ID", "");
    /**
     * The stored integer starts at 0.
     */
    public static final Preference<Integer> offerVisitedHash =    new IntPreference("OFFER_VISITED_HASH", 0);
}
