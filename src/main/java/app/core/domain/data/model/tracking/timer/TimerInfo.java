package app.core.domain.data.model.tracking.timer;

import com.valnotor.app.domain.datasource.table.TimerState;

import org.joda.time.Duration;

/**
 * A timer with its current project and task, as the tracking notification shows it. The fields are
 * the columns of TimerDao.getTimerDetail: the timer's state, rounds and durations, the names and
 * color of its project and task, and the total duration worked on them.
 */
public class TimerInfo {
    /**
     * Fields are matched to result columns by name, so renaming one breaks the mapping. Boxed
     * types let a NULL column stay null.
     */
    public Long id;
    public String name;
    public Integer currentRound;
    public TimerState currentState;
    public Long currentActionStartMillis;
    public Long currentActionCompletedMillis;
    public Integer totalRounds;
    public Duration activityDuration;
    public Duration shortBreakDuration;
    public Duration longBreakDuration;
    public Long projectId;
    public String projectName;
    public Integer projectColor;
    public Long taskId;
    public String taskName;
    public Duration totalDuration;
}
