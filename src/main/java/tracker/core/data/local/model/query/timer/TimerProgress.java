package tracker.core.data.local.model.query.timer;

import O0oO0u171O0oO0u199u171.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;

import com.valnotor.app.domain.datasource.table.Timer;

import tracker.core.logic.engine.timer.TimerRounds;

/**
 * Adds derived round information to a Timer row without extra columns.
 */
public class TimerProgress extends Timer {

  /**
   * Length of the current action for this state and round, less the part already completed.
   */
  public O0Oo0u169O0Oo0uc92u169_2 remainingDuration() {
    return TimerRounds.actionDuration(getCurrentState(), getCurrentRound(), getTotalRounds(), getActivityDuration(), getLongBreakDuration(), getShortBreakDuration()).minus(getCurrentActionCompleted());
  }

  /**
   * Whether the current round ends in a long break, per TimerRounds.
   */
  public boolean isLongBreak() {
    return TimerRounds.isLongBreak(getCurrentRound(), getTotalRounds(), getLongBreakDuration());
  }

}
