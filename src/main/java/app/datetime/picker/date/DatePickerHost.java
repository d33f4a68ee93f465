/*
 * Declares what a date picker host must supply: the current and selected calendars, locale, time
 * zone, year bounds, per-day enabled and range checks, week start, month count and theme flag,
 * plus callbacks to set a date, select a year, attach a date-set listener and dismiss.
 */
package app.datetime.picker.date;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthAdapter;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public interface DatePickerHost {
    Calendar getCalendar();

    Calendar getSelectedCalendar();

    Locale getLocale();

    TimeZone getTimeZone();

    void setDate(int year, int month, int day);

    DatePickerDialog.Version getVersion();

    DatePickerDialog.ScrollOrientation getListener();

    void setListener(DatePickerDialog.OnDateSetListener listener);

    int getMinYear();

    int getMaxYear();

    boolean isDayEnabled(int year, int month, int day);

    boolean isOutOfRange(int year, int month, int day);

    int getWeekStart();

    int getMonthCount();

    boolean isThemeDark();

    MonthAdapter.CalendarDay getAdapter();

    void dismiss();

    void onYearSelected(int year);
}
