package app.shared.common.support.json;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ValueObjectAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // An empty or null string yields a null DateTime and skips the parser.
        return json.getAsString() != null && !json.getAsString().isEmpty() ?
                ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(json.getAsString()) : null;
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Null is not handled here, so print receives it as is; deserialize reads an empty string
        // as null.
        return new JsonPrimitive(ISODateTimeFormat.dateTime().print(src));
    }
}
