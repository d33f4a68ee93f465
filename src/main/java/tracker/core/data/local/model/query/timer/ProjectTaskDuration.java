package tracker.core.data.local.model.query.timer;

import O0oO0u171O0oO0u199u171.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;

import androidx.room.ColumnInfo;

/**
 * Time entry joined with its project and task names, colour and summed duration.
 */
public class ProjectTaskDuration extends TimeEntry {

  @ColumnInfo(name = "projectId")
  public Long projectId;

  @ColumnInfo(name = "projectName")
  public String projectName;

  /**
   * Falls back to -1 when no colour is stored.
   */
  @ColumnInfo(name = "projectColor", defaultValue = "-1")
  public Integer projectColor;

  @ColumnInfo(name = "taskId")
  public Long taskId;

  @ColumnInfo(name = "taskName")
  public String taskName;

  @ColumnInfo(name = "totalDuration")
  public O0Oo0u169O0Oo0uc92u169_2 totalDuration;

}
