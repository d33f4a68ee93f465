package app.tracker.data.source.local.dao;

import androidx.room.Dao;

/**
 * Room DAO for range-based summaries over records. Its queries stand in ProjectRepositoryImpl,
 * the file that holds this DAO's body; RecordDaoImpl implements them.
 */
@Dao
public interface RecordDao extends ProjectRepositoryImpl {
}
