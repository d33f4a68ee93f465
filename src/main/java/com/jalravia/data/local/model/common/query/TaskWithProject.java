/*
 * Maps a joined row: task columns prefixed "task_", project columns prefixed "project_", and an
 * unprefixed "name" column that fills taskName.
 */
package com.jalravia.data.local.model.common.query;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import app.data.local.database.room.model.ProjectModel;
import app.data.local.database.room.model.TaskModel;

public class TaskWithProject {
    @Embedded(prefix = "task_")
    public TaskModel task;

    @ColumnInfo(name = "name")
    public String taskName;

    @Embedded(prefix = "project_")
    public ProjectModel project;
}
