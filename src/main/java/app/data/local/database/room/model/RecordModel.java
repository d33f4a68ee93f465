/*
 * Room-facing subtype of the domain Record table class with no additions.
 */
package app.data.local.database.room.model;

import com.valnotor.app.domain.datasource.table.Record;

public class RecordModel extends Record {


}
