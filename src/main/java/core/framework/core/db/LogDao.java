/*
 * Room data-access contract for persisted log rows: a bulk insert that overwrites conflicting
 * rows, and a newest-first read capped by a row count.
 */
package core.framework.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.common.logging.db.PersistedLog;

@Dao
public interface LogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(PersistedLog... logs);

    @Query("SELECT * FROM PersistedLog ORDER BY createdMillis DESC LIMIT :limit")
    List<PersistedLog> getRecentLogs(int limit);
}
