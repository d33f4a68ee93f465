package CyraNor.OoO0u18aOoO0u458u18a.oOooOu119oOooOu1051u119;

import O0Oo0u169O0Oo0uc92u169.OoOou192OoOou924u192;
import O0Oo0u169O0Oo0uc92u169.OoOoou194OoOoou493u194;

import CyraNor.O0OOou168O0OOoua9au168_2;
import CyraNor.OOoOu17dOOoOu8d7u17d;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** A {@linkplain O0OOou168O0OOoua9au168_2.oOooOu119oOooOu1051u119_2 converter} which uses Gson for JSON. */
public final class oOooOu119oOooOu1051u119_2 extends O0OOou168O0OOoua9au168_2.oOooOu119oOooOu1051u119_2 {
  /** Create an instance using a default {@link Gson} instance for conversion. */
  public static oOooOu119oOooOu1051u119_2 O00ooťO00ooӂť() {
    // Uses a plain Gson with default settings, so no custom type adapters or naming policies
    // apply.
    return O0O0oŦO0O0oࢼŦ(new Gson());
  }

  /** Create an instance using {@code gson} for conversion. */
  @SuppressWarnings("ConstantConditions")
  public static oOooOu119oOooOu1051u119_2 O0O0oŦO0O0oࢼŦ(Gson gson) {
    // Rejects null at creation, so the convert methods can use the Gson without a null check.
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    return new oOooOu119oOooOu1051u119_2(gson);
  }

  public final Gson oOooOęoOooOၑę;

  public oOooOu119oOooOu1051u119_2(Gson gson) {
    this.oOooOęoOooOၑę = gson;
  }

  /**
   * Builds a body reader for any type. No type is refused here; whether a type can be read is left
   * to the adapter Gson returns.
   */
  @Override
  public O0OOou168O0OOoua9au168_2<OoOoou194OoOoou493u194, ?> oOOooşoOOooವş(Type type,
      Annotation[] annotations, OOoOu17dOOoOu8d7u17d retrofit) {
    // The adapter is looked up by the full Type, so generic types such as a list of some element
    // type keep their type arguments.
    TypeAdapter<?> adapter = oOooOęoOooOၑę.getAdapter(TypeToken.get(type));
    return new oOoOu15eoOoOue53u15e_2<>(oOooOęoOooOၑę, adapter);
  }

  @Override public O0OOou168O0OOoua9au168_2<?, OoOou192OoOou924u192> oOoOŞoOoO๓Ş(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, OOoOu17dOOoOu8d7u17d retrofit) {
    // The same lookup as for response bodies, but it builds the writer side. Annotations are
    // ignored by both methods.
    TypeAdapter<?> adapter = oOooOęoOooOၑę.getAdapter(TypeToken.get(type));
    return new oOooou11aoOooou44eu11a_2<>(oOooOęoOooOၑę, adapter);
  }
}
