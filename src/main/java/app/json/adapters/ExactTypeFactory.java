/*
 * Lets Gson use one prebuilt adapter for exactly one raw type. create compares the requested raw
 * type by identity, so subclasses and unrelated types get null and Gson consults its next factory.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ExactTypeFactory implements TypeAdapterFactory {
  public final Class<?> type;
  public final TypeAdapter<?> adapter;

  public ExactTypeFactory(Class<?> type, TypeAdapter<?> adapter) {
    this.type = type;
    this.adapter = adapter;
  }

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    if (rawType != type) return null;
    //noinspection unchecked: we type checked this explicitly above.
    return (TypeAdapter<T>) adapter;
  }

  @Override
  public final String toString() {
    return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
  }
}
