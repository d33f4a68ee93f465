/*
 * Converts LocalDate values to and from ISO date strings for Gson. The empty string stands for
 * null in both directions, so a null date survives a round trip.
 */
package app.shared.common.support.json;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RecordValueAdapter implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {
    /**
     * ISO calendar date pattern yyyy-MM-dd, shared by parsing and printing.
     */
    public static final DateTimeFormatter converter = ISODateTimeFormat.date();

    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String asString = json.getAsString();

        // Empty text is read back as null, matching serialize, which writes "" for a null date.
        if (asString.length() == 0) {
            return null;
        }

        // Text that does not match yyyy-MM-dd makes the parser throw IllegalArgumentException.
        return converter.parseLocalDate(asString);
    }

    @Override
    public JsonElement serialize(LocalDate src, Type typeOfSrc, JsonSerializationContext context) {
        String encoded;

        if (src == null) {
            encoded = "";
        } else {
            encoded = converter.print(src);
        }

        return new JsonPrimitive(encoded);
    }
}
