package CyraNor.OoO0u18aOoO0u458u18a.oOooOu119oOooOu1051u119;

import O0Oo0u169O0Oo0uc92u169.OoOoou194OoOoou493u194;

import CyraNor.O0OOou168O0OOoua9au168_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class oOoOu15eoOoOue53u15e_2<T> implements O0OOou168O0OOoua9au168_2<OoOoou194OoOoou493u194, T> {
  public final Gson oOooOęoOooOၑę;
  public final TypeAdapter<T> oOoooĚoOoooюĚ;

  public oOoOu15eoOoOue53u15e_2(Gson gson, TypeAdapter<T> adapter) {
    this.oOooOęoOooOၑę = gson;
    this.oOoooĚoOoooюĚ = adapter;
  }

  @Override public T convert(OoOoou194OoOoou493u194 value) throws IOException {
    JsonReader jsonReader = oOooOęoOooOၑę.newJsonReader(value.charStream());
    try {
      T result = oOoooĚoOoooюĚ.read(jsonReader);
      // Anything left after the first value is rejected, so a body holding two JSON values fails
      // instead of quietly yielding the first one.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
