/*
 * Abstract base for Room entities that supplies a primary key id and creation and update
 * timestamps. Each is stored in a column of the same name.
 */
package com.valnotor.framework.respository;

import org.joda.time.DateTime;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

public abstract class AuditedEntity {

    /**
     * The key is a boxed Long marked non-null, so a value must be set before the entity is stored.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private Long id;

    @NonNull
    @ColumnInfo(name = "dateCreated")
    private DateTime dateCreated;

    @NonNull
    @ColumnInfo(name = "lastUpdated")
    private DateTime lastUpdated;

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public Long getId() {
        return id;
    }

    public DateTime getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Nothing in this class fills or updates the timestamps, so callers have to set both.
     */
    public void setDateCreated(DateTime dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdated(DateTime lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
