package tracker.core.data.local.model.query.stats;

import O0oO0u171O0oO0u199u171.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0Oo0u169O0Oo0uc92u169_2;
import O0oO0u171O0oO0u199u171.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.O0ooou177O0ooou640u177;

import androidx.room.ColumnInfo;

/**
 * Summed tracked duration for one calendar date.
 */
public class DailyDuration {

  @ColumnInfo(name = "date")
  public O0ooou177O0ooou640u177 date;

  @ColumnInfo(name = "totalDuration")
  public O0Oo0u169O0Oo0uc92u169_2 totalDuration;

}
