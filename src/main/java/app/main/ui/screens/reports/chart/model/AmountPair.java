/*
 * Mutable pair of amounts, where the second amount is either given directly or built as the sum of
 * a collection.
 */
package app.main.ui.screens.reports.chart.model;

import java.math.BigDecimal;
import java.util.Collection;

public class AmountPair {
    public BigDecimal first;
    public BigDecimal second;

    public AmountPair(BigDecimal first, BigDecimal second) {
        this.first = first;
        this.second = second;
    }

    public AmountPair(BigDecimal first, Collection<BigDecimal> values) {
        this.first = first;
        // Summing starts at zero, so an empty collection gives zero; values 2 and 3.5 give 5.5.
        BigDecimal second = BigDecimal.ZERO;

        for(BigDecimal value: values) {
            second = second.add(value);
        }

        this.second = second;
    }
}
