/*
 * Names the seven weekdays with a zero-based index and a day-of-week number, and finds dates on or
 * around a reference date for a given weekday.
 */
package app.data.local.database.room.model.SortPreferences;

import org.joda.time.LocalDate;

public enum WeekDay {
    MONDAY(0, 1),
    TUESDAY(1, 2),
    WEDNESDAY(2, 3),
    THURSDAY(3, 4),
    FRIDAY(4, 5),
    SATURDAY(5, 6),
    SUNDAY(6, 7);

    public int weekday;
    /**
     * Runs 1 for Monday to 7 for Sunday, the numbering Joda-Time's withDayOfWeek takes.
     */
    public int dayOfWeek;

    WeekDay(int weekday, int dayOfWeek) {
        this.weekday = weekday;
        this.dayOfWeek = dayOfWeek;
    }

    public static LocalDate toLocalDate(LocalDate referenceDate, WeekDay weekDay) {
        // The switch maps each constant to the day before it, so TUESDAY (ordinal 1) becomes
        // MONDAY, and MONDAY (ordinal 0) falls through to the SUNDAY default.
        WeekDay day = SUNDAY;
        switch (weekDay.ordinal()) {
            case 1:
                day = MONDAY;
                break;
            case 2:
                day = TUESDAY;
                break;
            case 3:
                day = WEDNESDAY;
                break;
            case 4:
                day = THURSDAY;
                break;
            case 5:
                day = FRIDAY;
                break;
            case 6:
                day = SATURDAY;
                break;
            default:
                break;
        }
        LocalDate day1 = referenceDate.withDayOfWeek(day.dayOfWeek);
        // withDayOfWeek stays inside the reference date's Monday-to-Sunday week, so a day already
        // past is moved one week ahead, keeping the result on or after referenceDate.
        if (day1.isBefore(referenceDate))
            day1 = day1.plusWeeks(1);
        return day1;
    }

    public static LocalDate toStartDate(LocalDate referenceDate, WeekDay weekDay) {
        LocalDate day1 = referenceDate.withDayOfWeek(weekDay.dayOfWeek);
        // Keeps the result on or before referenceDate; e.g. a Wednesday reference with FRIDAY
        // first gives that week's Friday, which is later, so it moves back to the Friday five days
        // earlier.
        if (day1.isAfter(referenceDate))
            day1 = day1.minusWeeks(1);
        return day1;
    }
}
