/*
 * Base repository for audited entities that stamps creation and update times and sends each entity
 * to insert or update depending on whether its id is null. Subclasses supply insertAll, and the
 * ids it returns are written back onto the inserted entities by position. save runs this work on a
 * background thread and hands back LiveData that later receives the saved entity.
 */
package app.common.core.repository;

import static org.joda.time.DateTime.now;
import static com.jalravia.android.app.threading.ThreadUtils.runInBackground;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valnotor.framework.respository.AuditedEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseRepository<Entity extends AuditedEntity> implements Repository<Entity> {

    /**
     * A null id means the entity is not stored yet, so it is inserted and the entity returned by
     * insert, now carrying its new id, is posted; otherwise it is updated in place and posted.
     */
    private void saveAndPost(AuditedEntity entity, MutableLiveData liveSavedData) {
        Entity savedEntity;
        if(entity.getId() == null){
            savedEntity = insert((Entity) entity);
            liveSavedData.postValue(savedEntity);
        } else {
            Entity castEntity = (Entity) entity;
            update(castEntity);
            liveSavedData.postValue(castEntity);
        }
    }



    @Override
    public LiveData<Entity> save(Entity entity) {
        MutableLiveData liveSavedData = new MutableLiveData();
        // Returns at once; the LiveData stays empty until the background save posts its value,
        // which is why postValue rather than setValue is used.
        runInBackground(() -> saveAndPost(entity, liveSavedData));

        return liveSavedData;
    }

    public abstract List<Long> insertAll(Collection<Entity> entities);

    public Entity insert(Entity entity) {
        entity.setDateCreated(now());
        entity.setLastUpdated(now());

        List<Entity> entities = Collections.singletonList(entity);
        List<Long> ids = insertAll(entities);

        //Update the ID with the one assigned by the database.
        int inserts = 0;
        for (AuditedEntity ae : entities) {
            // If insertAll returns fewer ids than entities, each leftover entity is given a null
            // id.
            ae.setId(ids.size() > inserts ? ids.get(inserts) : null);
            inserts++;
        }

        ArrayList<Entity> returnList = new ArrayList<>(entities);
        return returnList.get(0);
    }

    public void update(Entity entity) {
        entity.setLastUpdated(now());

        List<Entity> entities = Collections.singletonList(entity);
        updateAll(entities);
    }

    public void updateAll(Collection<Entity> entities) {
        for (Entity entity : entities) {
            entity.setLastUpdated(now());
        }
    }

    public void saveAllInBackground(Collection<Entity> entities) {
        runInBackground(() -> saveAll(entities));
    }

    public void saveAll(Collection entities) {
        ArrayList insert = new ArrayList<>();
        ArrayList update = new ArrayList<>();

        ((Collection<AuditedEntity>)entities).forEach(p->{
            // Every entity gets a fresh lastUpdated; only those with a null id also get
            // dateCreated and are queued for insertion.
            p.setLastUpdated(now());

            if(p.getId() == null){
                p.setDateCreated(now());
                insert.add(p);
            }else {
                update.add(p);
            }
        });

        List<Long> ids = insertAll(insert);

        //Update the IDs with the ones assigned by the database.
        int inserts = 0;
        for (Object ae : insert) {
            ((AuditedEntity) ae).setId(ids.size() > inserts ? ids.get(inserts) : null);
            inserts++;
        }
        updateAll(update);
    }
}
