/*
 * Room converters that store UserInfo as a Gson JSON string and DateTime as epoch milliseconds.
 * Each maps null to null in both directions so nullable columns round-trip.
 */
package app.base.billing.converter;

import org.joda.time.DateTime;

import androidx.room.TypeConverter;

import com.valnotor.billing.SignInAccount;
import com.google.gson.Gson;

public class TypeConverters2 {
    @TypeConverter
    public static SignInAccount.UserInfo parseUserInfo(String timesDto) {
        return timesDto == null ? null : new Gson().fromJson(timesDto, SignInAccount.UserInfo.class);
    }

    @TypeConverter
    public static DateTime toDateTime(Long dateTimeMillis) {
        // Only the instant is stored, so the Joda DateTime comes back in the default time zone.
        return dateTimeMillis == null ? null : new DateTime(dateTimeMillis);
    }

    @TypeConverter
    public static Long fromDateTime(DateTime dateTime) {
        return dateTime == null ? null : dateTime.getMillis();
    }

    @TypeConverter
    public static String toJson2(SignInAccount.UserInfo timesDto) {
        return timesDto == null ? null : new Gson().toJson(timesDto);
    }
}
