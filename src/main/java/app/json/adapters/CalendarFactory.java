/*
 * Hands Gson one fixed Calendar adapter when the requested raw type is exactly Calendar or
 * GregorianCalendar. For any other type, create returns null, so Gson moves on to its next
 * registered factory.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarFactory implements TypeAdapterFactory {
  public final TypeAdapter<Calendar> adapter;

  public CalendarFactory(TypeAdapter<Calendar> adapter) {
    this.adapter = adapter;
  }

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.getRawType();
    // Raw types are compared by identity, so a subclass of GregorianCalendar does not match and
    // gets null.
    if (rawType != Calendar.class
        && rawType != GregorianCalendar.class) return null;
    return (TypeAdapter<T>) adapter;
  }

  @Override
  public final String toString() {
    return "Factory[type=" + Calendar.class.getName()
        + "+" + GregorianCalendar.class.getName() + ",adapter=" + adapter + "]";
  }
}
