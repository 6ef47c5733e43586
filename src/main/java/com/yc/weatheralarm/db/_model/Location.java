/*
 * Stores a place with its original name, its German, French and Italian names, a remote location
 * id and one combined normalized name string, all read through LocationSource. The same fields
 * travel three ways. Gson uses the @SerializedName keys, Java serialization uses Serializable, and
 * Android parcels use writeToParcel paired with the Parcel constructor. normalizeData has to run
 * after the four name fields are set, or value_normalized will not reflect them. The linked
 * LocationZip collection takes part in equals, hashCode and toString, but it is not written to or
 * read from a parcel.
 */
package com.yc.weatheralarm.db._model;

import android.os.Parcel;
import android.os.Parcelable;

import com.yc.weatheralarm.db.masterdata.LocationSource;

import java.io.Serializable;
import java.util.Collection;

import com.google.gson.annotations.SerializedName;

import app.ui.StringUtils;

/**
 * Location is a synthetic entity storing all kinds of locations in the database. A location element
 * has names in different languages. The entity additionally stores a normalized version of names as
 * a single pipe separated string. <br/>
 * If more than one zip code is associated with a specific location, there's going to be more than
 * one entry in LocationZip table for this location.
 *
 * @see LocationZip
 */
public class Location implements Serializable, LocationSource, Parcelable {
    private static final long serialVersionUID = -1333397767845105236L;

    public static final String COLUMN_ID = "id";

    /**
     * Original location name.
     */
    public static final String COLUMN_ORIG = "value_orig";

    /**
     * German translation of a location name.
     */
    public static final String COLUMN_DE = "value_de";

    /**
     * French translation of a location name.
     */
    public static final String COLUMN_FR = "value_fr";

    /**
     * Italian translation of a location name.
     */
    public static final String COLUMN_IT = "value_it";

    /**
     * Id used by remote data source.
     */
    public static final String COLUMN_LOCATION_ID = "location_id";

    /**
     * Normalized version of all location names.
     */
    public static final String COLUMN_NORMALIZED = "value_normalized";

    private static final String NORMALIZATION_DIVIDER = "|";


    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, four strings, long,
     * string. If one side changes, the other must change with it, or every later field is read
     * wrongly. locationZips stays null.
     */
    public Location(Parcel in) {

        this.id = in.readInt();
        this.value_orig = in.readString();
        this.value_de = in.readString();
        this.value_fr = in.readString();
        this.value_it = in.readString();
        this.locationID = in.readLong();
        this.value_normalized = in.readString();

    }

    /**
     * Android uses this CREATOR to rebuild Location objects from a parcel. newArray only allocates
     * a typed array of nulls.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * The JSON key "db_id" fills the local database id, while the JSON key "id" fills locationID,
     * the remote id. The two names are crossed.
     */
    @SerializedName("db_id")
    public int id;
    @SerializedName("value_orig")
    public String value_orig;
    @SerializedName("value_de")
    public String value_de;
    @SerializedName("value_fr")
    public String value_fr;
    @SerializedName("value_it")
    public String value_it;

    /**
     * The remote id is held as a long, but getLocationId narrows it to an int.
     */
    @SerializedName("id")
    public long locationID;
    public String value_normalized;

    public Collection<LocationZip> locationZips;

    public Location() {
        super();
    }

    /**
     * Sets only the remote locationID. The local id stays 0 and every name is null.
     */
    public Location(long id) {
        super();
        this.locationID = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Location location = (Location) o;

        if (id != location.id) return false;
        if (locationID != location.locationID) return false;
        if (value_orig != null ? !value_orig.equals(location.value_orig) : location.value_orig != null) {
            return false;
        }
        if (value_de != null ? !value_de.equals(location.value_de) : location.value_de != null) {
            return false;
        }
        if (value_fr != null ? !value_fr.equals(location.value_fr) : location.value_fr != null) {
            return false;
        }
        if (value_it != null ? !value_it.equals(location.value_it) : location.value_it != null) {
            return false;
        }
        if (value_normalized != null ? !value_normalized.equals(location.value_normalized)
                : location.value_normalized != null) {
            return false;
        }
        // The result depends on the collection type's own equals; for example, two Lists must hold
        // equal elements in the same order.
        return locationZips != null ? locationZips.equals(location.locationZips)
                : location.locationZips == null;
    }

    @Override
    public int getLocationId() {
        // The narrowing cast keeps the low 32 bits. For example, 2147483648L comes back as
        // -2147483648.
        return (int) locationID;
    }

    

    @Override
    public String getValueDe() {
        return value_de;
    }

    @Override
    public String getValueFr() {
        return value_fr;
    }

    @Override
    public String getValueIt() {
        return value_it;
    }

    
    @Override
    public String getValueNormalized() {
        return value_normalized;
    }

    @Override
    public String getValueOrig() {
        return value_orig;
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (value_orig != null ? value_orig.hashCode() : 0);
        result = 31 * result + (value_de != null ? value_de.hashCode() : 0);
        result = 31 * result + (value_fr != null ? value_fr.hashCode() : 0);
        result = 31 * result + (value_it != null ? value_it.hashCode() : 0);
        // Folds the 64-bit remote id into 32 bits by XOR-ing its high and low halves, the same
        // scheme Long.hashCode uses.
        result = 31 * result + (int) (locationID ^ (locationID >>> 32));
        result = 31 * result + (value_normalized != null ? value_normalized.hashCode() : 0);
        result = 31 * result + (locationZips != null ? locationZips.hashCode() : 0);
        return result;
    }

    /**
     * Normalizes given location values into a single pipe separated string.
     */
    public void normalizeData() {
        // Strips accents from each name in the fixed order original, German, French, Italian, then
        // joins the four results. This overwrites any value_normalized read from JSON or a parcel.
        value_normalized = StringUtils.joinWithPipe(
                StringUtils.removeAccents(value_orig),
                StringUtils.removeAccents(value_de),
                StringUtils.removeAccents(value_fr),
                StringUtils.removeAccents(value_it)
        );
    }

    @Override
    public String titleForLocation() {
        // Only the original name is used for the title; the translated names are ignored here.
        return StringUtils.nullToEmpty(value_orig);
    }

    @Override
    public String toString() {
        // Includes locationZips, so printing a Location also prints each linked LocationZip
        // through its own toString.
        return "Location{" +
                "id=" + id +
                ", value_orig='" + value_orig + '\'' +
                ", value_de='" + value_de + '\'' +
                ", value_fr='" + value_fr + '\'' +
                ", value_it='" + value_it + '\'' +
                ", locationID=" + locationID +
                ", value_normalized='" + value_normalized + '\'' +
                ", locationZips=" + locationZips +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay aligned with the Parcel constructor: int id, original, German,
        // French and Italian names, long locationID, then the normalized string.
        dest.writeInt(this.id);
        dest.writeString(this.value_orig);
        dest.writeString(this.value_de);
        dest.writeString(this.value_fr);
        dest.writeString(this.value_it);
        dest.writeLong(this.locationID);
        dest.writeString(this.value_normalized);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no special objects such as file descriptors.
        return 0;
    }
}
