/*
 * Defines the livecam record that Gson fills from JSON (through the @SerializedName keys) and that
 * Android passes between components as a Parcelable. Parcel writing and reading must follow one
 * fixed field order, with a zero sentinel for missing dates. Several getters pick the language
 * item (de, fr, en, it) that matches InjectorUtils.getLanguageCode() to build localized labels.
 * getSubtitleForLocation joins those labels and falls back to the canton if building them throws.
 * Status checks go through getStatusV2, which maps a missing status to NOT_WORKING.
 * nameNormalized, distance, isPinned and requestTimestamp are filled locally rather than taken
 * from the JSON keys.
 */
package com.yc.weatheralarm.db._model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.Constants;
import com.yc.weatheralarm.model.CountryBoundingBox;
import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.LivecamLanguageItem;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.TimeUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.ui.StringUtils;

public class Livecam implements Serializable, Parcelable
{

    /**
     * A fixed serialVersionUID keeps Java serialization of stored instances compatible while the
     * field set stays the same.
     */
    private static final long serialVersionUID = -5709384448946145122L;

    private static final String NORMALIZATION_DIVIDER = "|";

    @SerializedName("id")
    private int id;
    private Integer poiId;
    @SerializedName("name")
    private String name;
    @SerializedName("altitude")
    private String altitude;
    @SerializedName("category")
    private String category;
    @SerializedName("canton")
    private String canton;
    @SerializedName("interval")
    private int interval;
    @SerializedName("zip_value")
    private int zipValue;
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("town")
    private String town;
    @SerializedName("website")
    private String website;
    @SerializedName("customer_address")
    private String customerAddress;
    /**
     * Stays null when the JSON has no status_v2 key; callers should read it through getStatusV2,
     * which substitutes NOT_WORKING.
     */
    @SerializedName("status_v2")
    private LivecamStatusV2 statusV2;
    @SerializedName("score")
    private double score;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("long")
    private double longitude;
    @SerializedName("published")
    private boolean published;
    @SerializedName("active")
    private boolean active;
    @SerializedName("nightly")
    private boolean nightly;
    @SerializedName("images")
    private LivecamImages images;

    /**
     * There is one localized item per language. The label methods dereference the item for the
     * current app language without a null check, so that item must be present when they are
     * called.
     */
    @SerializedName("en")
    private LivecamLanguageItem en;
    @SerializedName("de")
    private LivecamLanguageItem de;
    @SerializedName("fr")
    private LivecamLanguageItem fr;
    @SerializedName("it")
    private LivecamLanguageItem it;

    @SerializedName("angle")
    private double angle;

    @SerializedName("image_alignment")
    private double imageAlignment;

    /**
     * Both collections are cast to Serializable in writeToParcel, so the runtime collection type
     * Gson or a setter supplies must be serializable for parceling to succeed.
     */
    @SerializedName("primary")
    private Collection<LivecamPrimaryDistance> primary;
    @SerializedName("secondary")
    private Collection<LivecamSecondaryDistance> secondary;

    @SerializedName("country_bounding_box")
    private CountryBoundingBox countryBoundingBox;

    /**
     * Set only by normalizeData or its setter, never by a JSON key. It takes part in equals and
     * hashCode, so normalizing an instance changes its equality.
     */
    private String nameNormalized;

    /**
     * Held only in memory: it is set through setDistance, is not written to the Parcel and is not
     * copied by the copy constructor.
     */
    private double distance;

    /**
     * Boxed Boolean that starts as FALSE; setPinned accepts null, so getPinned can return null
     * afterwards. It is neither parceled nor copied.
     */
    private Boolean isPinned = Boolean.FALSE;

    /**
     * The moment the data was requested, in milliseconds, which isStaleData compares against the
     * refresh window. It is parceled but not copied by the copy constructor.
     */
    private long requestTimestamp;

    @SerializedName("roundshot_id")
    private String roundshotId;

    @SerializedName("time_zone")
    private String timeZone;

    /**
     * Package-private and nullable. A null value is written to the Parcel as 0 and read back as
     * null.
     */
    @SerializedName("shot_timestamp")
    Date shotTimestamp;

    @SerializedName("published_at")
    Date publishedAt;

    /***
     * Constructor.
     */
    public Livecam()
    {
    }

    /**
     * Copy constructor. Does nothing if the given livecam is null.
     */
    public Livecam(Livecam livecam)
    {
        // The copy is shallow: images, the language items, the bounding box, the dates and both
        // collections are shared with the source. poiId, distance, isPinned and requestTimestamp
        // keep their defaults.
        if (livecam == null)
            return;

        this.id = livecam.id;
        this.name = livecam.name;
        this.altitude = livecam.altitude;
        this.category = livecam.category;
        this.canton = livecam.canton;
        this.interval = livecam.interval;
        this.zipValue = livecam.zipValue;
        this.customerName = livecam.customerName;
        this.town = livecam.town;
        this.website = livecam.website;
        this.customerAddress = livecam.customerAddress;
        this.statusV2 = livecam.statusV2;
        this.score = livecam.score;
        this.latitude = livecam.latitude;
        this.longitude = livecam.longitude;
        this.published = livecam.published;
        this.countryBoundingBox = livecam.countryBoundingBox;
        this.active = livecam.active;
        this.nightly = livecam.nightly;
        this.shotTimestamp = livecam.shotTimestamp;
        this.publishedAt = livecam.publishedAt;
        this.images = livecam.images;

        this.de = livecam.de;
        this.en = livecam.en;
        this.fr = livecam.fr;
        this.it = livecam.it;

        this.angle = livecam.angle;
        this.imageAlignment = livecam.imageAlignment;
        this.primary = livecam.primary;
        this.secondary = livecam.secondary;
        this.nameNormalized = livecam.nameNormalized;
        this.roundshotId = livecam.roundshotId;
        this.timeZone = livecam.timeZone;
    }

    /***
     * It is called internally in the Parcelable-conversion by Android.
     * @return A bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /***
     * Conversion from the Livecam-DTO to the Parcelable.
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here must match the read order in Livecam(Parcel) exactly. Adding,
        // removing or reordering a field on one side only shifts every later read and corrupts the
        // object or throws.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.altitude);
        dest.writeString(this.category);
        dest.writeString(this.canton);
        dest.writeInt(this.interval);
        dest.writeInt(this.zipValue);
        dest.writeString(this.customerName);
        dest.writeString(this.town);
        dest.writeString(this.website);
        dest.writeString(this.customerAddress);
        // Writes the status through the getter, so a null status goes into the Parcel as
        // NOT_WORKING and never as null, which keeps valueOf on the reading side from failing.
        dest.writeString(this.getStatusV2().name());
        dest.writeDouble(this.score);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // Booleans go into the Parcel as one byte each, 1 for true and 0 for false; the reader
        // treats any non-zero byte as true.
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.nightly ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.angle);
        dest.writeDouble(this.imageAlignment);
        // The cast makes writeSerializable accept the collection; it throws ClassCastException if
        // the runtime collection does not implement Serializable.
        dest.writeSerializable((Serializable) this.primary);
        dest.writeSerializable(this.images);
        dest.writeSerializable(this.en);
        dest.writeSerializable(this.de);
        dest.writeSerializable(this.fr);
        dest.writeSerializable(this.it);
        dest.writeSerializable((Serializable) this.secondary);
        dest.writeSerializable(this.countryBoundingBox);
        dest.writeString(this.nameNormalized);
        dest.writeLong(this.requestTimestamp);
        dest.writeString(this.roundshotId);
        dest.writeString(this.timeZone);

        // A Date goes into the Parcel as epoch milliseconds, with 0 standing for null, so the
        // reader always finds two longs at the end.
        if (this.shotTimestamp != null)
            dest.writeLong(this.shotTimestamp.getTime());
        else
            dest.writeLong(0);

        if (this.publishedAt != null)
            dest.writeLong(this.publishedAt.getTime());
        else
            dest.writeLong(0);

    }

    /***
     * Constructor. It is called internally in the transformation from the Parcelable to the Livecam-DTO of Android.
     *
     * @param in The Parcel in which the object been written.
     */
    public Livecam(Parcel in)
    {
        this.id = in.readInt();
        this.name = in.readString();
        this.altitude = in.readString();
        this.category = in.readString();
        this.canton = in.readString();
        this.interval = in.readInt();
        this.zipValue = in.readInt();
        this.customerName = in.readString();
        this.town = in.readString();
        this.website = in.readString();
        this.customerAddress = in.readString();
        // Enum.valueOf throws IllegalArgumentException if the stored name is not a LivecamStatusV2
        // constant; writeToParcel always writes a constant name.
        this.statusV2 = LivecamStatusV2.valueOf(in.readString());
        this.score = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.published = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.nightly = in.readByte() != 0;
        this.angle = in.readDouble();
        this.imageAlignment = in.readDouble();
        // Unchecked cast: the element types are not verified here, only that the deserialized
        // object is a Collection.
        this.primary = (Collection<LivecamPrimaryDistance>) in.readSerializable();
        this.images = (LivecamImages) in.readSerializable();
        this.en = (LivecamLanguageItem) in.readSerializable();
        this.de = (LivecamLanguageItem) in.readSerializable();
        this.fr = (LivecamLanguageItem) in.readSerializable();
        this.it = (LivecamLanguageItem) in.readSerializable();
        this.secondary = (Collection<LivecamSecondaryDistance>) in.readSerializable();
        this.countryBoundingBox = (CountryBoundingBox) in.readSerializable();
        this.nameNormalized = in.readString();
        this.requestTimestamp = in.readLong();
        this.roundshotId = in.readString();
        this.timeZone = in.readString();

        // Only positive values become a Date, so the 0 sentinel restores null. A real timestamp at
        // or before the epoch would also come back as null.
        long shotTimestampMillis = in.readLong();
        if (shotTimestampMillis > 0)
            this.shotTimestamp = new Date(shotTimestampMillis);

        long publishedAtTimestampMillis = in.readLong();

        if (publishedAtTimestampMillis > 0)
            this.publishedAt = new java.util.Date(publishedAtTimestampMillis);
    }

    /***
     * To create and initialize a new object of the type Livecam in the read-process.
     */
    public static final Parcelable.Creator<Livecam> CREATOR = new Parcelable.Creator<Livecam>()
    {
        // Android calls this through the public static CREATOR field to rebuild a Livecam from a
        // Parcel written by writeToParcel.
        @Override
        public Livecam createFromParcel(Parcel in)
        {
            return new Livecam(in);
        }

        @Override
        public Livecam[] newArray(int size)
        {
            return new Livecam[size];
        }
    };

    /**
     * Getter
     **/
    public String getAltitude()
    {
        return this.altitude;
    }

    /***
     * Formats the altitude with its unit, wrapped in parentheses if requested.
     */
    public String getAltitudeLabelValue(boolean areAltitudeUnitsOff)
    {
        // With altitude "1200" a true flag gives " (1200 m)" (leading space, for appending to
        // another label) and a false flag gives "1200 m". A null altitude gives "" or "-- m".
        if (areAltitudeUnitsOff)
        {
            return this.altitude != null ? " (" + this.altitude + " m)" : "";
        }
        else
        {
            return this.altitude != null ? this.altitude + " m" : "-- m";
        }
    }

    /**
     * Getter
     **/
    public double getAngle()
    {
        return this.angle;
    }

    /**
     * Getter
     **/
    public String getCanton()
    {
        return this.canton;
    }

    /**
     * Getter
     **/
    public String getCategory()
    {
        return this.category;
    }

    /**
     * Getter
     **/
    public CountryBoundingBox getCountryBoundingBox()
    {
        return this.countryBoundingBox;
    }

    /**
     * Getter
     **/
    public String getCustomerAddress()
    {
        return this.customerAddress;
    }

    /**
     * Getter
     **/
    public String getCustomerName()
    {
        return this.customerName;
    }

    /**
     * Getter
     **/
    public LivecamLanguageItem getDe()
    {
        return this.de;
    }

    /**
     * Getter
     **/
    public double getDistance()
    {
        return this.distance;
    }

    /**
     * Getter
     **/
    public LivecamLanguageItem getEn()
    {
        return this.en;
    }

    /**
     * Getter
     **/
    public LivecamLanguageItem getFr()
    {
        return this.fr;
    }

    /**
     * Getter
     **/
    public int getId()
    {
        return this.id;
    }

    /**
     * Getter
     **/
    public double getImageAlignment()
    {
        return this.imageAlignment;
    }

    /**
     * Getter
     **/
    public LivecamImages getImages()
    {
        return this.images;
    }

    /**
     * Getter
     **/
    public int getInterval()
    {
        return this.interval;
    }

    /**
     * Getter
     **/
    public LivecamLanguageItem getIt()
    {
        return this.it;
    }

    /***
     * @return The region of the livecam in the current app language, or an empty string.
     */
    public String getLanguageCountryLabel()
    {
        // Any language code other than the four handled leaves the result as "". If the matching
        // language item is null, the call throws NullPointerException, which
        // getSubtitleForLocation catches.
        String f = "";

        LanguageCode lc = InjectorUtils.getLanguageCode();
        if (lc == LanguageCode.DE)
            f = this.de.getRegion();
        else if (lc == LanguageCode.FR)
            f = this.fr.getRegion();
        else if (lc == LanguageCode.EN)
            f = this.en.getRegion();
        else if (lc == LanguageCode.IT)
            f = this.it.getRegion();

        return f;
    }

    /***
     * @return The geo subdivision label in the current app language, or an empty string.
     */
    public String getLanguageGeoSubdivisionLabel()
    {
        String f = "";

        LanguageCode lc = InjectorUtils.getLanguageCode();
        if (lc == LanguageCode.DE)
            f = this.de.getGeoSubdivisionLabel();
        else if (lc == LanguageCode.FR)
            f = this.fr.getGeoSubdivisionLabel();
        else if (lc == LanguageCode.EN)
            f = this.en.getGeoSubdivisionLabel();
        else if (lc == LanguageCode.IT)
            f = this.it.getGeoSubdivisionLabel();

        return f;
    }

    /**
     * Getter
     **/
    public double getLatitude()
    {
        return this.latitude;
    }

    /**
     * Getter
     **/
    public double getLongitude()
    {
        return this.longitude;
    }

    /**
     * Getter
     **/
    public String getName()
    {
        return this.name;
    }

    /**
     * Getter
     **/
    public String getNameNormalized()
    {
        return this.nameNormalized;
    }

    /**
     * Getter
     **/
    public boolean getNightly()
    {
        return this.nightly;
    }

    /**
     * Getter
     **/
    public Boolean getPinned()
    {
        return this.isPinned;
    }

    /**
     * Getter
     **/
    public Integer getPoiId()
    {
        return this.poiId;
    }

    /**
     * Getter
     **/
    public Collection<LivecamPrimaryDistance> getPrimary()
    {
        return this.primary;
    }

    /**
     * Getter
     **/
    public Date getPublishedAt()
    {
        // Never returns null: a missing value becomes the epoch, new Date(0), so callers can
        // compare or sort without null checks. The stored Date itself is returned, not a copy.
        if (this.publishedAt == null)
            return new Date(0);
        else
            return publishedAt;
    }

    /**
     * Getter
     **/
    public String getRegionLocalized()
    {
        // Uses the same language selection as getLanguageCountryLabel and returns the same region
        // string.
        String f = "";

        LanguageCode lc = InjectorUtils.getLanguageCode();
        if (lc == LanguageCode.DE)
            f = this.de.getRegion();
        else if (lc == LanguageCode.FR)
            f = this.fr.getRegion();
        else if (lc == LanguageCode.EN)
            f = this.en.getRegion();
        else if (lc == LanguageCode.IT)
            f = this.it.getRegion();

        return f;
    }

    /**
     * Getter
     **/
    @NonNull
    public long getRequestTimestamp()
    {
        return this.requestTimestamp;
    }

    /**
     * Getter
     **/
    public String getRoundshotId()
    {
        return this.roundshotId;
    }

    /**
     * Getter
     **/
    public double getScore()
    {
        return this.score;
    }

    /**
     * Getter
     **/
    public Collection<LivecamSecondaryDistance> getSecondary()
    {
        return this.secondary;
    }

    /**
     * Getter
     **/
    public Date getShotTimestamp()
    {
        return shotTimestamp;
    }

    /**
     * Getter
     **/
    public LivecamStatusV2 getStatusV2()
    {
        // Treats a missing status as NOT_WORKING, which makes hasValidStatus false and
        // isLivecamImageInvalid true for such cams.
        return this.statusV2 == null ? LivecamStatusV2.NOT_WORKING : this.statusV2;
    }

    /***
     * @return The localized subdivision and region, separated by a comma; on failure the canton in parentheses.
     */
    public String getSubtitleForLocation()
    {
        try
        {
            String regionOut;

            StringBuilder stringBuilder = new StringBuilder();

            // The subdivision and a comma are added only when both labels are non-null and differ.
            // For example "Bern" and "Switzerland" give "Bern, Switzerland", "Bern" and "Bern"
            // give "Bern", "Bern" and "" give "Bern", and a null region gives "".
            if (this.getLanguageGeoSubdivisionLabel() != null
                    && this.getLanguageCountryLabel() != null
                    && !Objects.equals(this.getLanguageGeoSubdivisionLabel(), this.getLanguageCountryLabel()))
            {
                if (this.getLanguageGeoSubdivisionLabel() != null)
                {
                    stringBuilder.append(this.getLanguageGeoSubdivisionLabel());
                }

                if (this.getLanguageGeoSubdivisionLabel() != null
                        && !this.getLanguageGeoSubdivisionLabel().isEmpty()
                        && !this.getLanguageCountryLabel().isEmpty())
                {
                    stringBuilder.append(", ");
                }
            }

            // The region is appended in every case where it is non-null, including when the
            // subdivision was skipped for being equal to it.
            if (this.getLanguageCountryLabel() != null)
            {
                stringBuilder.append(this.getLanguageCountryLabel());
            }

            regionOut = stringBuilder.toString();

            return regionOut;
        }
        catch (Exception ex)
        {
            // Fallback path used when any exception occurs above. A null or empty canton yields "".
            return this.canton == null || this.canton.isEmpty() ? "" : "(" + this.canton + ")";
        }
    }

    /**
     * Getter
     **/
    public int getTimeDifferenceInMills()
    {
        DateTime dateTime = DateTime.now().withZone(DateTimeZone.forID(this.timeZone));
        DateTime shotTimestampDateTime = new DateTime(this.getShotTimestamp()).withZone(DateTimeZone.forID(this.timeZone));
        long nowMillis = dateTime.getMillis();
        long previousReadMillis = shotTimestampDateTime.getMillis();

        // The millis difference is clamped to the int range, which only holds about 24.8 days
        // (2^31 ms ≈ 2,147,483 s), so older shots give Integer.MAX_VALUE. The zone conversions do
        // not change the millis, only their display fields. A null shot timestamp makes Joda use
        // the current instant, giving roughly 0.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, nowMillis - previousReadMillis));
    }

    /**
     * Getter
     **/
    public String getTimeZone()
    {
        // Falls back to "Europe/Zurich" when no zone is set. getTimeDifferenceInMills reads the
        // field directly and does not use this default.
        return this.timeZone == null ? "Europe/Zurich" : this.timeZone;
    }

    /**
     * Getter
     **/
    public String getTitle()
    {
        return this.name;
    }

    /**
     * Getter
     **/
    public String getTown()
    {
        return this.town;
    }

    /**
     * Getter
     **/
    public String getWebsite()
    {
        return this.website;
    }

    /**
     * Getter
     **/
    public int getZipValue()
    {
        return this.zipValue;
    }

    public Boolean hasRegion(String region)
    {
        // True if any one of the four language items holds exactly this region string.
        // Objects.equals allows null regions, but a null language item throws
        // NullPointerException.
        return Objects.equals(this.de.getRegion(), region)
                || Objects.equals(this.fr.getRegion(), region)
                || Objects.equals(this.en.getRegion(), region)
                || Objects.equals(this.it.getRegion(), region);
    }

    /**
     * @return Returns true if and only if a livecam has a non-empty full size image URL.
     */
    public boolean hasShots()
    {
        // A null images object or an empty full-size URL gives false; the URL itself must not be
        // null, since equals is called on it.
        if (getImages() == null || getImages().getFullSizeImageUrl().equals(""))
        {
            return false;
        }
        return !getImages().getFullSizeImageUrl().equals("");
    }

    public boolean hasValidStatus()
    {
        // Only NOT_WORKING, which includes a missing status, and STALE are rejected; every other
        // status counts as valid.
        if (getStatusV2() == LivecamStatusV2.NOT_WORKING)
            return false;
        else if (getStatusV2() == LivecamStatusV2.STALE)
            return false;
        else
            return true;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // The getClass comparison means a subclass instance never equals a plain Livecam, even if
        // all compared fields match.
        if (o == null || getClass() != o.getClass())
            return false;

        Livecam livecam = (Livecam) o;

        if (this.id != livecam.id)
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with the doubleToLongBits hashing below.
        if (Double.compare(livecam.score, this.score) != 0)
            return false;
        if (Double.compare(livecam.latitude, this.latitude) != 0)
            return false;
        if (Double.compare(livecam.longitude, this.longitude) != 0)
            return false;
        if (this.published != livecam.published)
            return false;
        if (this.active != livecam.active)
            return false;
        if (this.nightly != livecam.nightly)
            return false;
        if (Double.compare(livecam.angle, this.angle) != 0)
            return false;
        if (Double.compare(livecam.imageAlignment, this.imageAlignment) != 0)
            return false;
        if (this.name != null ? !this.name.equals(livecam.name) : livecam.name != null)
            return false;
        if (this.altitude != null ? !this.altitude.equals(livecam.altitude) : livecam.altitude != null)
            return false;
        if (this.category != null ? !this.category.equals(livecam.category) : livecam.category != null)
            return false;
        if (this.canton != null ? !this.canton.equals(livecam.canton) : livecam.canton != null)
            return false;
        if (this.statusV2 != null ? !this.statusV2.equals(livecam.statusV2) : livecam.statusV2 != null)
            return false;
        if (this.getStatusV2() != null ? !this.getStatusV2().equals(livecam.getStatusV2()) : livecam.getStatusV2() != null)
            return false;
        if (this.primary != null ? !this.primary.equals(livecam.primary) : livecam.primary != null)
            return false;
        if (this.secondary != null ? !this.secondary.equals(livecam.secondary) : livecam.secondary != null)
            return false;
        return this.nameNormalized != null ? this.nameNormalized.equals(livecam.nameNormalized) : livecam.nameNormalized == null;
    }

    @Override
    public int hashCode()
    {
        // Builds the hash by multiplying by 31 at each step. Each double is folded into an int by
        // XOR-ing the high and low 32 bits of its doubleToLongBits value, and each boolean adds 1
        // or 0.
        int result = this.id;
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.altitude != null ? this.altitude.hashCode() : 0);
        result = 31 * result + (this.category != null ? this.category.hashCode() : 0);
        result = 31 * result + (this.canton != null ? this.canton.hashCode() : 0);
        result = 31 * result + (this.statusV2 != null ? this.getStatusV2().hashCode() : 0);
        result = 31 * result + (this.statusV2 != null ? this.getStatusV2().hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(this.score);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (this.published ? 1 : 0);
        result = 31 * result + (this.active ? 1 : 0);
        result = 31 * result + (this.nightly ? 1 : 0);
        temp = Double.doubleToLongBits(this.angle);
        temp = Double.doubleToLongBits(this.imageAlignment);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (this.primary != null ? this.primary.hashCode() : 0);
        result = 31 * result + (this.secondary != null ? this.secondary.hashCode() : 0);
        result = 31 * result + (this.nameNormalized != null ? this.nameNormalized.hashCode() : 0);
        return result;
    }

    /**
     * @return True if and only if angle of a camera is 360 degrees.
     */
    public boolean is360Camera()
    {
        // An exact comparison of doubles, so an angle of 359.9 or 360.0001 is not treated as a 360
        // camera.
        return getAngle() == 360.0;
    }

    public boolean isActive()
    {
        return active;
    }

    /***
     * Return if the camera is marked as fresh.
     *
     * @return Return TRUE if the status of the live cam is FRESH.
     */
    public Boolean isLivecamFresh()
    {
        // Reads the field directly rather than the getter, so a null status gives false here.
        return this.statusV2 == LivecamStatusV2.FRESH;
    }

    public boolean isLivecamImageInvalid()
    {
        return !hasValidStatus();
    }

    public boolean isNightly()
    {
        return this.nightly;
    }

    /**
     * @return True if and only if the livecam status is STALE.
     */
    public boolean isOlderThan3Hours()
    {
        // Answers from the status alone via getStatusV2, without looking at shotTimestamp or any
        // clock.
        return getStatusV2() == LivecamStatusV2.STALE;
    }

    public boolean isPublished()
    {
        return published;
    }

    /**
     * Decides whether livecam data is stale.
     *
     * @return TRUE if and only if livecam data is older than a concrete time frame in milliseconds.
     */
    public boolean isStaleData()
    {
        // Converts the refresh window from seconds to milliseconds and passes it to
        // TimeUtil.isOlderThen together with requestTimestamp, so the result depends on the
        // request time set through setRequestTimestamp or read from a Parcel.
        return TimeUtil.isOlderThen(requestTimestamp, TimeUnit.SECONDS.toMillis(Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC));
    }

    /**
     * Executes normalization for properties.
     */
    public void normalizeData()
    {
        // First removes accents from name, then passes the result to StringUtils.joinWithPipe. It
        // must be called again after setName for nameNormalized to match the new name.
        this.nameNormalized = StringUtils.joinWithPipe(StringUtils.removeAccents(this.name));
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Setter
     **/
    public void setAltitude(String altitude)
    {
        this.altitude = altitude;
    }

    /**
     * Setter
     **/
    public void setAngle(double angle)
    {
        this.angle = angle;
    }

    /**
     * Setter
     **/
    public void setCanton(String canton)
    {
        this.canton = canton;
    }

    /**
     * Setter
     **/
    public void setCategory(String category)
    {
        this.category = category;
    }

    /**
     * Setter
     **/
    public void setCountryBoundingBox(CountryBoundingBox countryBoundingBox)
    {
        this.countryBoundingBox = countryBoundingBox;
    }

    /**
     * Setter
     **/
    public void setCustomerAddress(String customerAddress)
    {
        this.customerAddress = customerAddress;
    }

    /**
     * Setter
     **/
    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    /**
     * Setter
     **/
    public void setDe(LivecamLanguageItem de)
    {
        this.de = de;
    }

    /**
     * Setter
     **/
    public void setDistance(double distance)
    {
        this.distance = distance;
    }

    /**
     * Setter
     **/
    public void setEn(LivecamLanguageItem en)
    {
        this.en = en;
    }

    /**
     * Setter
     **/
    public void setFr(LivecamLanguageItem fr)
    {
        this.fr = fr;
    }

    /**
     * Setter
     **/
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Setter
     **/
    public void setImageAlignment(double imageAlignment)
    {
        this.imageAlignment = imageAlignment;
    }

    /**
     * Setter
     **/
    public void setImages(LivecamImages images)
    {
        this.images = images;
    }

    /**
     * Setter
     **/
    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    /**
     * Setter
     **/
    public void setIt(LivecamLanguageItem it)
    {
        this.it = it;
    }

    /**
     * Setter
     **/
    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    /**
     * Setter
     **/
    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    /**
     * Setter
     **/
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Setter
     **/
    public void setNameNormalized(String nameNormalized)
    {
        this.nameNormalized = nameNormalized;
    }

    /**
     * Setter
     **/
    public void setNightly(boolean nightly)
    {
        this.nightly = nightly;
    }

    /**
     * Setter
     **/
    public void setPinned(Boolean isPinned)
    {
        // Accepts null, which getPinned then returns as it is.
        this.isPinned = isPinned;
    }

    /**
     * Setter
     **/
    public void setPoiId(Integer poiId)
    {
        this.poiId = poiId;
    }

    /**
     * Setter
     **/
    public void setPrimary(Collection<LivecamPrimaryDistance> primary)
    {
        this.primary = primary;
    }

    /**
     * Setter
     **/
    public void setPublished(boolean published)
    {
        this.published = published;
    }

    /**
     * Setter
     **/
    public void setPublishedAt(Date publishedAt)
    {
        this.publishedAt = publishedAt;
    }

    /**
     * Setter
     **/
    public void setRequestTimestamp(long requestTimestamp)
    {
        this.requestTimestamp = requestTimestamp;
    }

    /**
     * Setter
     **/
    public void setRoundshotId(String roundshotId)
    {
        this.roundshotId = roundshotId;
    }

    /**
     * Setter
     **/
    public void setScore(double score)
    {
        this.score = score;
    }

    /**
     * Setter
     **/
    public void setSecondary(Collection<LivecamSecondaryDistance> secondary)
    {
        this.secondary = secondary;
    }

    /**
     * Setter
     **/
    public void setShotTimestamp(Date shotTimestamp)
    {
        this.shotTimestamp = shotTimestamp;
    }

    /**
     * Setter
     **/
    public void setStatusV2(LivecamStatusV2 statusV2)
    {
        this.statusV2 = statusV2;
    }

    /**
     * Setter
     **/
    public void setTimeZone(String timeZone)
    {
        this.timeZone = timeZone;
    }

    /**
     * Setter
     **/
    public void setTown(String town)
    {
        this.town = town;
    }

    /**
     * Setter
     **/
    public void setWebsite(String website)
    {
        this.website = website;
    }

    /**
     * Setter
     **/
    public void setZipValue(int zipValue)
    {
        this.zipValue = zipValue;
    }

    @NotNull
    @Override
    public String toString()
    {
        // Prints only id and name, for example "Id=7, name=Foo", which keeps log lines short
        // whatever the other fields hold.
        return "Id=" + this.getId() + ", name=" + this.getName();
    }
}
