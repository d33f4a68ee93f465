package com.valnotor.framework.respository;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.oOoOu15eoOoOue53u15e_2;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/**
 * Room base class. Every subclass has an "id" primary key and two timestamp columns, and Room
 * needs the getter and setter pairs below to map them.
 */
public abstract class AuditedEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private Long id;

    @NonNull
    @ColumnInfo(name = "dateCreated")
    private oOoOu15eoOoOue53u15e_2 dateCreated;

    @NonNull
    @ColumnInfo(name = "lastUpdated")
    private oOoOu15eoOoOue53u15e_2 lastUpdated;

    public oOoOu15eoOoOue53u15e_2 getDateCreated() {
        return dateCreated;
    }

    public Long getId() {
        return id;
    }

    public oOoOu15eoOoOue53u15e_2 getLastUpdated() {
        return lastUpdated;
    }

    public void setDateCreated(oOoOu15eoOoOue53u15e_2 dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdated(oOoOu15eoOoOue53u15e_2 lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
