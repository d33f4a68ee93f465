package app.base.billing.converter;

import O0o00u16cO0o00u339u16c.oOooOu119oOooOu1051u119.oOooOu119oOooOu1051u119.oOoOu15eoOoOue53u15e_2;

import androidx.room.TypeConverter;

import com.valnotor.billing.SignInAccount;
import com.google.gson.Gson;

public class TypeConverters2 {
    @TypeConverter
    public static SignInAccount.UserInfo parseUserInfo(String timesDto) {
        // A null column maps to null user info rather than an empty object.
        return timesDto == null ? null : new Gson().fromJson(timesDto, SignInAccount.UserInfo.class);
    }

    @TypeConverter
    public static oOoOu15eoOoOue53u15e_2 toDateTime(Long dateTimeMillis) {
        // Null millis stay null in both directions, so the stored column must allow nulls.
        return dateTimeMillis == null ? null : new oOoOu15eoOoOue53u15e_2(dateTimeMillis);
    }

    @TypeConverter
    public static Long toMillis(oOoOu15eoOoOue53u15e_2 dateTime) {
        return dateTime == null ? null : dateTime.getMillis();
    }

    @TypeConverter
    public static String toJson2(SignInAccount.UserInfo timesDto) {
        return timesDto == null ? null : new Gson().toJson(timesDto);
    }
}
