/*
 * Rebuilds StreetViewPanoramaOptions from a parcel laid out as tagged fields. createFromParcel
 * reads the header to find where the object ends, then loops over field headers and dispatches on
 * the field id. It reads the camera, panorama id, position, radius, five byte flags and source,
 * and skips unknown ids. The collected values are then copied onto a new options object. newArray
 * supplies typed arrays for Parcelable.
 */
package app.map.listener;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;

import parcel.ParcelReader;
import remote.ByteBooleanConverter;

public final class StreetViewOptionsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the parcel position where this object's data stops, and the loop must not read past
      // it.
      int end = ParcelReader.readHeader(parcel);
      StreetViewPanoramaCamera camera = null;
      LatLng position = null;
      Integer radius = null;
      StreetViewSource source = null;
      // Flags that are never read stay 0, and absent objects stay null when copied onto the
      // options.
      byte firstFlag = 0;
      byte secondFlag = 0;
      byte thirdFlag = 0;
      byte fourthFlag = 0;
      byte fifthFlag = 0;
      String panoramaId = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits as the field id; for example, header 0x00080005
         // gives id 5, the radius.
         switch((char)header) {
         case 2:
            camera = ParcelReader.readParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
            break;
         case 3:
            panoramaId = ParcelReader.readString(parcel, header);
            break;
         case 4:
            position = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
            break;
         case 5:
            radius = ParcelReader.readIntegerObject(parcel, header);
            break;
         case 6:
            firstFlag = ParcelReader.readByte(parcel, header);
            break;
         case 7:
            secondFlag = ParcelReader.readByte(parcel, header);
            break;
         case 8:
            thirdFlag = ParcelReader.readByte(parcel, header);
            break;
         case 9:
            fourthFlag = ParcelReader.readByte(parcel, header);
            break;
         case 10:
            fifthFlag = ParcelReader.readByte(parcel, header);
            break;
         case 11:
            source = ParcelReader.readParcelable(parcel, header, StreetViewSource.CREATOR);
            break;
         // Unknown ids are passed to skipField, so the loop steps over fields it does not read.
         default:
            ParcelReader.skipField(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      StreetViewPanoramaOptions options = new StreetViewPanoramaOptions(0);
      // m, v, w, x and z get defaults first; the assignments below replace each of them with the
      // parsed values.
      Boolean enabled = Boolean.TRUE;
      options.m = enabled;
      options.v = enabled;
      options.w = enabled;
      options.x = enabled;
      options.z = StreetViewSource.d;
      options.c = camera;
      options.e = position;
      options.i = radius;
      options.d = panoramaId;
      options.m = ByteBooleanConverter.toBoolean(firstFlag);
      options.v = ByteBooleanConverter.toBoolean(secondFlag);
      options.w = ByteBooleanConverter.toBoolean(thirdFlag);
      options.x = ByteBooleanConverter.toBoolean(fourthFlag);
      options.y = ByteBooleanConverter.toBoolean(fifthFlag);
      options.z = source;
      return options;
   }

   /**
    * Allocates a typed array of the requested size for Parcelable array creation.
    */
   @Override
   public final Object[] newArray(int size) {
      return new StreetViewPanoramaOptions[size];
   }
}
