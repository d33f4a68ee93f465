/*
 * Converts LocalTime values to and from ISO time strings for Gson. The empty string stands for
 * null in both directions, so a null time survives a round trip.
 */
package app.shared.common.support.json;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringValueAdapter implements JsonDeserializer<LocalTime>, JsonSerializer<LocalTime> {
    /**
     * Pattern HH:mm:ss.SSS, so 9:05:30.250 prints as "09:05:30.250".
     */
    public static final DateTimeFormatter converter = ISODateTimeFormat.hourMinuteSecondMillis();

    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String asString = json.getAsString();

        // Empty text is read back as null, mirroring serialize, which emits "" for a null time.
        if (asString.length() == 0) {
            return null;
        }

        // Text not matching the full hour-minute-second-millis pattern makes the parser throw
        // IllegalArgumentException.
        return converter.parseLocalTime(asString);
    }

    @Override
    public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
        String encoded;

        if (src == null) {
            encoded = "";
        } else {
            encoded = converter.print(src);
        }

        return new JsonPrimitive(encoded);
    }
}
