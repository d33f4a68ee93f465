/*
 * Declares what a date picker's views ask of their controller: range limits, selectability,
 * locale, time zone, theme, scroll orientation and version. It also lets them report the chosen
 * date and month position back and signal changes.
 */
package app.ui.picker.date;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.MonthAdapter;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public interface DatePickerListener {
    boolean isOutOfRange(int year, int month, int day);

    int getMinYear();


    boolean isThemeDark();

    void notifyChanged();
    int getFirstDayOfWeek();
    int getMaxYear();

    Calendar getMinDate();

    int getMaxMonth();
    boolean isSelectable(int year, int month, int day);
    void setDate(int selectedYear, int selectedMonth, int selectedDay);



    void setMonthPosition(int i);
    DatePickerDialog.ScrollOrientation getScrollOrientation();

    void setListener(DatePickerDialog.OnDateSetListener listener);
    Locale getLocale();

    MonthAdapter.CalendarDay getMonthAdapter();

    TimeZone getTimeZone();
    DatePickerDialog.Version getVersion();

    Calendar getToday();
}
