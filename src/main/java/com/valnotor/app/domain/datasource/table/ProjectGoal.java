/*
 * Room entity for a per-project goal: a target duration in milliseconds, a weekly or daily type,
 * reminder and enabled flags, and created and updated times.
 */
package com.valnotor.app.domain.datasource.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.joda.time.DateTime;

/**
 * The unique index on projectId permits at most one goal row per project.
 */
@Entity(tableName = "ProjectGoal",
        indices = {@Index(value = "projectId", unique = true)})
public class ProjectGoal {

    public static final String TYPE_WEEKLY = "WEEKLY";
    public static final String TYPE_DAILY = "DAILY";

    @PrimaryKey(autoGenerate = true)
    public Long id;

    public long projectId;

    @NonNull
    public String goalType = TYPE_WEEKLY;

    public long targetDurationMillis;

    public boolean reminderEnabled;
    public boolean enabled = true;

    @NonNull
    public DateTime dateCreated = DateTime.now();

    @NonNull
    public DateTime dateUpdated = DateTime.now();
}
