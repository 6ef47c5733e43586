package location.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestInternalCreator implements Parcelable.Creator {

  public LocationRequestInternalCreator() {
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzeg[size];
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    int end = ed.a_2.y(source);
    LocationRequest request = null;
    long limit = Long.MAX_VALUE;
    ArrayList list = null;
    boolean flag8 = false;
    boolean flag9 = false;
    boolean flag11 = false;
    boolean flag12 = false;
    while (source.dataPosition() < end) {
      int headerInt = source.readInt();
      switch ((char) headerInt) {
        case '\u0001':
          request = (LocationRequest) ed.a_2.e(source, headerInt, LocationRequest.CREATOR);
          break;
        case '\u0005':
          list = ed.a_2.j(source, headerInt, ClientIdentity.CREATOR);
          break;
        case '\b':
          flag8 = ed.a_2.l(source, headerInt);
          break;
        case '\t':
          flag9 = ed.a_2.l(source, headerInt);
          break;
        case '\u000b':
          flag11 = ed.a_2.l(source, headerInt);
          break;
        case '\f':
          flag12 = ed.a_2.l(source, headerInt);
          break;
        case '\r':
          ed.a_2.f(source, headerInt);
          break;
        case '\u000e':
          limit = ed.a_2.u(source, headerInt);
          break;
        default:
          ed.a_2.x(source, headerInt);
          break;
      }
    }
    ed.a_2.k(source, end);
    return new zzeg(request, list, flag8, flag9, flag11, flag12, limit);
  }
}
