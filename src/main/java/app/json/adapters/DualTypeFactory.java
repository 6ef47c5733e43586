/*
 * Registers one prebuilt adapter with Gson for two raw types that are fixed at construction.
 * create returns that same adapter when the requested raw type is identical to either class.
 * Otherwise it returns null, and Gson falls through to later factories.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class DualTypeFactory implements TypeAdapterFactory {
  public final Class<?> type;
  public final Class<?> alternateType;
  public final TypeAdapter<?> adapter;

  public DualTypeFactory(Class<?> type, Class<?> alternateType, TypeAdapter<?> adapter) {
    this.type = type;
    this.alternateType = alternateType;
    this.adapter = adapter;
  }

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    if (rawType != type && rawType != alternateType) return null;
    //noinspection unchecked: we type checked this explicitly above.
    return (TypeAdapter<T>) adapter;
  }

  @Override
  public final String toString() {
    // The text names the alternate type first, then the primary type.
    return "Factory[type=" + alternateType.getName() + "+" + type.getName() + ",adapter=" + adapter + "]";
  }
}
