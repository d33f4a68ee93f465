/*
 * Declares what a time picker's views ask of their controller: the current hour, AM/PM and seconds
 * display, validity and rounding of time points, enabled state and version.
 */
package app.ui.picker.time;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

public interface TimePickerListener  {
    int getHour() ;

    boolean isEnabled();
    void reset();

    Timepoint roundToValid(Timepoint time, Timepoint.TYPE roundingType);


    boolean isValidFor(Timepoint time, int field);

    boolean isAmPm();

    TimePickerDialog.Version getVersion();

    boolean isSecondsVisible();

    boolean isOutOfRange();
}
