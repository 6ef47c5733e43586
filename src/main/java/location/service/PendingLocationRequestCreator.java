package location.service;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzee;

public final class PendingLocationRequestCreator implements Parcelable.Creator {

  public PendingLocationRequestCreator() {
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzee[size];
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    int end = ed.a_2.y(source);
    int i = 0;
    String str = null;
    IBinder handle = null;
    IBinder otherHandle = null;
    PendingIntent pendingIntent = null;
    while (source.dataPosition() < end) {
      int headerInt = source.readInt();
      switch ((char) headerInt) {
        case '\u0001':
          i = ed.a_2.s(source, headerInt);
          break;
        case '\u0002':
          handle = ed.a_2.r(source, headerInt);
          break;
        case '\u0003':
          otherHandle = ed.a_2.r(source, headerInt);
          break;
        case '\u0004':
          pendingIntent = (PendingIntent) ed.a_2.e(source, headerInt, PendingIntent.CREATOR);
          break;
        case '\u0006':
          str = ed.a_2.f(source, headerInt);
          break;
        default:
          ed.a_2.x(source, headerInt);
          break;
      }
    }
    ed.a_2.k(source, end);
    return new zzee(i, handle, otherHandle, pendingIntent, str);
  }
}
