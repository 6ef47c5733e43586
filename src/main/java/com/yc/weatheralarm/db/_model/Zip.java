/*
 * Represents a postal code entry: its numeric value, coordinates, canton string, remote zip id and
 * local database id, read through ZipSource. Gson fills it using the keys "db_id", "value", "lat",
 * "long", "id" and "kanton". Android parcels carry the same scalar fields through writeToParcel
 * and the Parcel constructor in matching order, but the linked LocationZip collection stays out of
 * the parcel. equals and hashCode cover every field, locations included, so two zips that differ
 * only in their linked locations are unequal.
 */
package com.yc.weatheralarm.db._model;

import android.os.Parcel;
import android.os.Parcelable;

import com.yc.weatheralarm.db.masterdata.ZipSource;

import java.io.Serializable;
import java.util.Collection;

import com.google.gson.annotations.SerializedName;

public class Zip implements Serializable, ZipSource, Parcelable {
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_ZIP_ID = "zipid";
    public static final String COLUMN_KANTON = "kanton";

    private static final long serialVersionUID = -5538484377496201873L;

    /**
     * Android uses this CREATOR to rebuild Zip objects from a parcel. newArray only allocates a
     * typed array of nulls.
     */
    public static final Creator<Zip> CREATOR = new Creator<Zip>() {
        public Zip createFromParcel(Parcel source) {
            return new Zip(source);
        }

        public Zip[] newArray(int size) {
            return new Zip[size];
        }
    };

    /**
     * Local database id, filled from the JSON key "db_id". The JSON key "id" fills the remote
     * zipID instead.
     */
    @SerializedName("db_id")
    public int id;

    @SerializedName("value")
    private int value;

    @SerializedName("lat")
    public double latitude;

    @SerializedName("long")
    public double longitude;

    /**
     * The remote id is held as a long, but getZipId narrows it to an int.
     */
    @SerializedName("id")
    public long zipID;

    public Collection<LocationZip> locations;

    @SerializedName("kanton")
    public String kanton;

    /**
     * Reads fields in the exact order writeToParcel writes them: int, int, double, double, long,
     * string. locations stays null after unparceling.
     */
    public Zip(Parcel in) {
        this.id = in.readInt();
        this.value = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.zipID = in.readLong();
        this.kanton = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.value);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.zipID);
        dest.writeString(this.kanton);
    }

    public Zip() {
        super();
    }

    /**
     * Sets only the remote zipID. The local id and value stay 0, and kanton stays null.
     */
    public Zip(long zipId) {
        super();
        this.zipID = zipId;
    }

    /**
     * The long value is cast to an int and keeps only its low 32 bits. The local id stays 0, and
     * kanton and locations stay null.
     */
    public Zip(long value, double latitude, double longitude, long zipId) {
        super();
        this.value = (int) value;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zipID = zipId;
    }

    /**
     * Copies value, zip id and coordinates from the given zip.
     */
    @Deprecated
    public void copy(Zip fromObject) {
        // Leaves id, kanton and locations untouched. A null fromObject throws NullPointerException
        // on this first read.
        this.value = fromObject.value;
        this.zipID = fromObject.zipID;
        this.longitude = fromObject.longitude;
        this.latitude = fromObject.latitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Zip zip = (Zip) o;

        if (id != zip.id) return false;
        if (value != zip.value) return false;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which keeps
        // equals consistent with the doubleToLongBits hashing.
        if (Double.compare(zip.latitude, latitude) != 0) return false;
        if (Double.compare(zip.longitude, longitude) != 0) return false;
        if (zipID != zip.zipID) return false;
        if (locations != null ? !locations.equals(zip.locations) : zip.locations != null) {
            return false;
        }
        return kanton != null ? kanton.equals(zip.kanton) : zip.kanton == null;
    }

    @Override
    public String getKanton() {
        return kanton;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public int getZipId() {
        // The narrowing cast keeps the low 32 bits of zipID. For example, 4294967301L (2^32 + 5)
        // returns 5.
        return (int) zipID;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + value;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        // Each coordinate's 64-bit pattern is folded into 32 bits by XOR-ing its halves before
        // being mixed in with the multiplier 31.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (zipID ^ (zipID >>> 32));
        result = 31 * result + (locations != null ? locations.hashCode() : 0);
        result = 31 * result + (kanton != null ? kanton.hashCode() : 0);
        return result;
    }

    /**
     * @param value the value to set
     */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // For example, new Zip(8000, 47.0, 8.5, 12) prints Zip{id=0, value=8000, latitude=47.0,
        // longitude=8.5, zipID=12, locations=null, kanton='null'}.
        return (new StringBuilder())
                .append("Zip{")
                .append("id=")
                .append(id)
                .append(", value=")
                .append(value)
                .append(", latitude=")
                .append(latitude)
                .append(", longitude=")
                .append(longitude)
                .append(", zipID=")
                .append(zipID)
                .append(", locations=")
                .append(locations)
                .append(", kanton='")
                .append(kanton)
                .append("'}")
                .toString();
    }
}
