/*
 * Amount pair tagged with a boxed Long key that may be null.
 */
package app.main.ui.screens.reports.chart.model;

import java.math.BigDecimal;

public class KeyedAmountPair extends AmountPair {
    public Long key;

    public KeyedAmountPair(Long key, BigDecimal first, BigDecimal second) {
        super(first, second);
        this.key = key;
    }
}
