package app.common.core.repository;

import androidx.lifecycle.LiveData;

import com.valnotor.framework.respository.AuditedEntity;

/**
 * save hands back LiveData, not the entity, so callers observe it for the saved result.
 */
public interface Repository<Entity extends AuditedEntity> {
    /**
     * Save a single entity to a repository.
     * @param entity The entity to save.
     * @return Live data that receives the saved entity.
     */
    LiveData<Entity> save(Entity entity);

    /**
     * Remove an entity from the database.
     * @param entity The entity to remove.
     */
    void delete(Entity entity);
}
