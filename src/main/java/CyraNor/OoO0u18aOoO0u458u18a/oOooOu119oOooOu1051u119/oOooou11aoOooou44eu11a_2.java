package CyraNor.OoO0u18aOoO0u458u18a.oOooOu119oOooOu1051u119;

import O0Oo0u169O0Oo0uc92u169.Oo0oOu186Oo0oOu842u186;
import O0Oo0u169O0Oo0uc92u169.OoOou192OoOou924u192;

import O0Ooou16bO0Ooou6d0u16b.O00oou165O00oou4c2u165_2;

import CyraNor.O0OOou168O0OOoua9au168_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class oOooou11aoOooou44eu11a_2<T> implements O0OOou168O0OOoua9au168_2<T, OoOou192OoOou924u192> {
  /**
   * The media type declares UTF-8. It must stay in step with the charset below, because that
   * charset encodes the body bytes.
   */
  public static final Oo0oOu186Oo0oOu842u186 oOooOęoOooOၑę = Oo0oOu186Oo0oOu842u186.O00ooťO00ooӂť("application/json; charset=UTF-8");
  public static final Charset oOoooĚoOoooюĚ = Charset.forName("UTF-8");

  public final Gson oOoOŞoOoO๓Ş;
  public final TypeAdapter<T> oOOooşoOOooವş;

  public oOooou11aoOooou44eu11a_2(Gson gson, TypeAdapter<T> adapter) {
    this.oOoOŞoOoO๓Ş = gson;
    this.oOOooşoOOooವş = adapter;
  }

  @Override public OoOou192OoOou924u192 convert(T value) throws IOException {
    O00oou165O00oou4c2u165_2 buffer = new O00oou165O00oou4c2u165_2();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.OoooOƟOoooOˡƟ(), oOoooĚoOoooюĚ);
    JsonWriter jsonWriter = oOoOŞoOoO๓Ş.newJsonWriter(writer);
    oOOooşoOOooವş.write(jsonWriter, value);
    // Closing the JsonWriter also closes the OutputStreamWriter, which flushes any buffered
    // characters into the buffer. Without this, the body read on the next line could be short or
    // empty.
    jsonWriter.close();
    return OoOou192OoOou924u192.create(oOooOęoOooOၑę, buffer.O0oO0űO0oO0ƙű());
  }
}
