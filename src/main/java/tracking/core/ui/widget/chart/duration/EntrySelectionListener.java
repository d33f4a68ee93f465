/*
 * Listens for chart value selections and gathers every entry in the entries list whose x equals
 * the selected entry's x. Each match becomes a key/amount pair, and the list goes to the handler.
 * A cleared selection sends an empty list. Both the entries list and the callback must be set
 * before any selection, and the callback must be a DurationSelectionHandler because it is cast to
 * one.
 */
package tracking.core.ui.widget.chart.duration;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import timer.core.core.core.util.AppUtils;
import app.main.ui.screens.reports.chart.model.KeyedAmountPair;

public class EntrySelectionListener implements OnChartValueSelectedListener {

    public SelectionCallback callback;

    public List<Entry> entries;

    public EntrySelectionListener(SelectionCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

        List<KeyedAmountPair> selected = new ArrayList<>();

        for (Entry entry : entries) {
            // Exact float equality groups all entries that share the selected x.
            if (entry.getX() == e.getX()) {
                // The key is taken only when the entry's data is a KeyedAmountPair, otherwise it
                // is null.
                selected.add(new
                        KeyedAmountPair(
                        KeyedAmountPair.class.isAssignableFrom(entry.getData().getClass()) ? ((KeyedAmountPair) entry.getData()).key : null,
                        AppUtils.getEntryValue(entry, true),
                        AppUtils.getEntryValue(entry, false)
                        )
                );
            }
        }

        ((DurationSelectionHandler) this.callback).updateSelection(selected);
    }

    /**
     * The handler ignores an empty list, so clearing the selection keeps the last text shown.
     */
    @Override
    public void onNothingSelected() {
        ((DurationSelectionHandler) this.callback).updateSelection(new ArrayList<>());
    }

    /**
     * Has no methods and is used only as the callback's declared type.
     */
    public interface SelectionCallback {
    }

}
