/*
 * Callback for a filter popup: it receives the chosen preset with its start and end dates, or a
 * dismissal.
 */
package app.main.ui.screens.reports.filter.popup;

import org.joda.time.LocalDate;

import app.main.ui.screens.reports.filter.RangePreset;

public interface ReportFilterListener {
    void onRangeSelected(RangePreset preset, LocalDate start, LocalDate end);

    void onDismiss();
}
