/*
 * Room query row that extends TimeEntry with a project's id, name and color, a task's id and name,
 * and their summed duration.
 */
package tracker.core.data.local.model.query.timer;

import org.joda.time.Duration;

import androidx.room.ColumnInfo;

import app.data.local.database.room.model.SortPreferences.TimeEntry;

public class ProjectTaskDuration extends TimeEntry {

  /**
   * The ids and the color are boxed types, so these fields can hold null.
   */
  @ColumnInfo(name = "projectId")
  public Long projectId;

  @ColumnInfo(name = "projectName")
  public String projectName;

  @ColumnInfo(name = "projectColor", defaultValue = "-1")
  public Integer projectColor;

  @ColumnInfo(name = "taskId")
  public Long taskId;

  @ColumnInfo(name = "taskName")
  public String taskName;

  @ColumnInfo(name = "totalDuration")
  public Duration totalDuration;

}
