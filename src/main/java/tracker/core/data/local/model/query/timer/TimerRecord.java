/*
 * Maps one row of a timer query: a header kind, a timer id and a nested record. Room reads the
 * record's columns under a record_ prefix. The record holds the tracking start, the completed
 * duration, project and task details, and two flags. Both classes define value equality over all
 * of their fields.
 */
package tracker.core.data.local.model.query.timer;

import org.joda.time.Duration;
import org.joda.time.DateTime;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;

import java.util.Objects;

public class TimerRecord {

  /**
   * Room fills these fields from columns named record_trackingRecordStart, record_projectId and so
   * on. The prefix keeps them apart from any same-named columns elsewhere in the query.
   */
  @Embedded(prefix = "record_")
  public Record record;

  @ColumnInfo(name = "header")
  public Header header;

  @ColumnInfo(name = "timerId")
  public Long timerId;

  public static class Record {

    @ColumnInfo(name = "trackingRecordStart")
    public DateTime trackingRecordStart;

    @ColumnInfo(name = "totalCompletedDuration")
    public Duration totalCompletedDuration;

    @ColumnInfo(name = "projectId")
    public Long projectId;

    @ColumnInfo(name = "projectName")
    public String projectName;

    @ColumnInfo(name = "projectColor", defaultValue = "-1")
    public Integer projectColor;

    @ColumnInfo(name = "tracking")
    public boolean tracking;

    @ColumnInfo(name = "taskId")
    public Long taskId;

    @ColumnInfo(name = "taskName")
    public String taskName;

    @ColumnInfo(name = "taskCompleted")
    public boolean taskCompleted;

    @Override
    public boolean equals(Object o) {
      if (this == o)
        return true;
      // The exact class check means an instance of a subclass never equals a Record, even when
      // every field matches.
      if (o == null || Record.class != o.getClass())
        return false;
      Record record = (Record) o;
      return tracking == record.tracking && taskCompleted == record.taskCompleted && Objects.equals(totalCompletedDuration, record.totalCompletedDuration) && Objects.equals(trackingRecordStart, record.trackingRecordStart) && Objects.equals(projectId, record.projectId) && Objects.equals(projectName, record.projectName) && Objects.equals(projectColor, record.projectColor) && Objects.equals(taskId, record.taskId) && Objects.equals(taskName, record.taskName);
    }

    @Override
    public int hashCode() {
      // Hashes the same nine fields that equals compares, so equal records always give equal
      // hashes.
      return Objects.hash(totalCompletedDuration, trackingRecordStart, projectId, projectName, projectColor, tracking, taskId, taskName, taskCompleted);
    }

  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || TimerRecord.class != o.getClass())
      return false;
    TimerRecord timerRecord = (TimerRecord) o;
    // header is an enum, so comparing by identity is enough. The nested Record is compared with
    // its own field-by-field equals.
    return Objects.equals(timerId, timerRecord.timerId) && header == timerRecord.header && Objects.equals(record, timerRecord.record);
  }

  @Override
  public int hashCode() {
    return Objects.hash(timerId, header, record);
  }

  public enum Header {
    TRACKING, WORKED
  }

}
