/*
 * Report date-range presets, each carrying a string label that toValueOf maps back to its
 * constant.
 */
package app.main.ui.screens.reports.filter;

public enum RangePreset {
    TODAY("Today"),
    LAST_7_DAYS("7_days"),
    LAST_30_DAYS("30_days"),
    LAST_180_DAYS("180_days"),
    LAST_365_DAYS("365_days"),
    LIFETIME("Lifetime"),
    CUSTOM("Custom");

    public String name;

    RangePreset(String name) {
        this.name = name;
    }

    public static RangePreset toValueOf(String name) {
        for(RangePreset period: RangePreset.values()) {
            // The match is exact and case-sensitive on the label, not on the constant name:
            // "7_days" gives LAST_7_DAYS, while "LAST_7_DAYS" gives null, as does a null argument.
            if(period.name.equals(name)) {
                return period;
            }
        }
        return null;
    }
}
