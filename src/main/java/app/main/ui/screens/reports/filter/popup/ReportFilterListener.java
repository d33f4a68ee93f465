package app.main.ui.screens.reports.filter.popup;

import thirdparty.dates.time.CalendarDate;

import app.main.ui.screens.reports.filter.RangePreset;

public interface ReportFilterListener {
    /**
     * Gives the chosen preset with its start and end dates.
     */
    void onRangeSelected(RangePreset preset, CalendarDate start, CalendarDate end);

    void onDismiss();
}
