/*
 * Keeps every TimerScheme field unchanged under a separate query-result type.
 */
package tracker.core.data.local.model.query.timer;

import com.valnotor.app.domain.datasource.table.TimerScheme;

public class TimerSchemeEntry extends TimerScheme {

}
