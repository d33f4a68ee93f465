/*
 * Room entity for the project table, holding a colour, a name and a completed flag alongside
 * whatever AuditedEntity supplies, with table and column names taken from TableConstantsBase.
 */
package com.valnotor.app.domain.datasource.table;

import static com.valnotor.app.domain.datasource.table.TableConstantsBase.*;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.valnotor.framework.respository.AuditedEntity;

@Entity(tableName = PROJECT_TABLE_NAME)
public class
Project extends AuditedEntity {

    @NonNull
    @ColumnInfo(name = PROJECT_COLOR)
    public Integer color;

    @NonNull
    @ColumnInfo(name = PROJECT_NAME)
    public String name;

    @NonNull
    @ColumnInfo(name = PROJECT_COMPLETED)
    public Boolean completed;


    public Integer getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public Boolean isCompleted() {
        return completed;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setName(String name) {
        this.name = name;
    }

}
