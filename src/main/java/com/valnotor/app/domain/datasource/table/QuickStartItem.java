/*
 * Room entity for a quick-start entry that points at a task, project or timer scheme, identified
 * by a unique stable string key and indexed by the time it was last used.
 */
package com.valnotor.app.domain.datasource.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.joda.time.DateTime;

@Entity(tableName = "QuickStartItem",
        indices = {
                @Index(value = "stableKey", unique = true),
                @Index(value = "lastUsedAt")
        })
public class QuickStartItem {

    public static final String TYPE_TASK = "TASK";
    public static final String TYPE_PROJECT = "PROJECT";
    public static final String TYPE_TIMER_SCHEME = "TIMER_SCHEME";

    @PrimaryKey(autoGenerate = true)
    public Long id;

    @NonNull
    public String stableKey;

    @NonNull
    public String itemType;

    public Long projectId;

    public Long taskId;

    public Long timerSchemeId;

    public boolean favorite;

    @NonNull
    public DateTime lastUsedAt;

    // Fills the non-null columns with defaults: an empty key, the project type, and the current
    // time as last use.
    public QuickStartItem() {
        this.stableKey = "";
        this.itemType = TYPE_PROJECT;
        this.lastUsedAt = DateTime.now();
    }

    // Builds a stable key as type and id joined by a colon, so taskKey(42) gives "TASK:42"; the
    // type prefix stops equal ids of different kinds from colliding under the unique index.
    @NonNull
    public static String taskKey(long taskId) {
        return TYPE_TASK + ":" + taskId;
    }

    @NonNull
    public static String projectKey(long projectId) {
        return TYPE_PROJECT + ":" + projectId;
    }

    @NonNull
    public static String timerSchemeKey(long timerSchemeId) {
        return TYPE_TIMER_SCHEME + ":" + timerSchemeId;
    }
}
