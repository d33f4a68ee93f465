/*
 * Plain mutable row object that Room reads and writes through the getters and setters below;
 * nothing is validated, so any name or project id is accepted.
 */
package com.valnotor.app.domain.datasource.table;

import static com.valnotor.app.domain.datasource.table.TableConstantsBase.*;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.valnotor.framework.respository.AuditedEntity;

/**
 * Stored in the Task table; columns completed, name and projectId, then those of AuditedEntity.
 */
@Entity(tableName = TASK_TABLE_NAME, indices = {@Index(value = TASK_PROJECT_ID)})
public class Task extends AuditedEntity {

    // Primitive, so it reads false until set.
    @ColumnInfo(name = TASK_COMPLETED)
    private boolean completed;

    @ColumnInfo(name = TASK_NAME)
    private String name;

    // Boxed Long, so a task may have no project (null); the column is indexed, which serves
    // lookups of tasks by project.
    @ColumnInfo(name = TASK_PROJECT_ID)
    private Long projectId;

    public boolean isCompleted() {
        return completed;
    }

    public String getName() {
        return name;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
