/*
 * Models one entry of search output, which can be a location, live cam, water station, event or
 * map. It also holds flags that the result list uses for headers, selection and bold text.
 * Instances come from the constructors or createMapSearchResult. They are written to a Parcel and
 * rebuilt from one through writeToParcel and CREATOR, and are rendered with getText and
 * getSubtitleForLocation. Localized labels come from whichever of the de, fr, en or it
 * LanguageItem fields matches the language code returned by InjectorUtils.
 */
package com.yc.weatheralarm.model.helper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.db.favorites.FavoriteEntity;
import com.yc.weatheralarm.db.masterdata.LocationSource;
import com.yc.weatheralarm.db.masterdata.ZipSource;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.LanguageItem;
import com.yc.weatheralarm.model.LocationZip;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;
import com.yc.weatheralarm.util.InjectorUtils;

import java.util.Date;
import java.util.Objects;

/**
 * This is the basic class for all different Entities/Types that the search can return.
 *
 */
public class SearchResult implements Searchable, Measurable, Parcelable, Favoriteable {

    /**
     * Always rebuilds a plain SearchResult, so a subclass instance such as FavoriteResult comes
     * back without its own fields.
     */
    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    /**
     * Left at 0 by the no-argument constructor; getText treats only -1 as missing.
     */
    public int zipCode;
    public double latitude, longitude;
    public LanguageItem de, fr, it, en;
    public boolean hasLivecam;
    /**
     * International
     */
    public boolean isInternational;
    public String countryLabel;
    public String geoSubdivisionLabel;

    /**
     * Type of search result, e.g. Location or CurrentLocation
     */
    public SearchEntityType type;
    public String canton;
    /**
     * Title of search result.
     */
    private String title;

    /**
     * Value reported through Measurable.getDistance.
     */
    public double distance;
    public LocationSource location;
    public ZipSource zip;
    public String timeZone;
    public boolean isHeader;
    public boolean isEmpty;
    public MapType mapType;
    public boolean isNearbyItem;
    public boolean isSelected;
    /**
     * An int kept separately from the double distance that getDistance returns, and not written to
     * a Parcel.
     */
    public int distanceToCurrentLocation;
    private String locationName;
    private Date endDate;
    private Date startDate;
    /**
     * -1 means no resource. It is set by resolveTitleFromEntityInfo or setTitleResource and is not
     * carried through a Parcel.
     */
    private int titleResource = -1;
    private boolean boldText;
    private WOFavoriteItem favoriteItem;
    private EntityInfo entityInfo;
    private boolean isFavourite;
    private FavoriteEntity favoriteEntity;
    private String detailsInfo;

    /**
     * Must read fields in exactly the order writeToParcel writes them. Any change on one side has
     * to be mirrored on the other, or every later value is read from the wrong position. Fields
     * that writeToParcel does not write keep their defaults, among them hasLivecam, countryLabel,
     * geoSubdivisionLabel, distanceToCurrentLocation and favoriteEntity.
     */
    public SearchResult(Parcel in) {
        int tmpType = in.readInt();
        // -1 stands for a null type. Any other value is an ordinal, so it indexes values() and
        // depends on the enum order being the same on the writing side.
        type = tmpType == -1 ? null : SearchEntityType.values()[tmpType];
        title = in.readString();
        locationName = in.readString();
        distance = in.readDouble();
        location = in.readParcelable(LocationSource.class.getClassLoader());
        zip = in.readParcelable(ZipSource.class.getClassLoader());
        timeZone = in.readString();
        zipCode = in.readInt();
        isHeader = in.readByte() != 0;
        isEmpty = in.readByte() != 0;
        int tmpMapType = in.readInt();
        // Uses the same -1 or ordinal scheme as type, applied to MapType.
        mapType = tmpMapType == -1 ? null : MapType.values()[tmpMapType];
        isNearbyItem = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        boldText = in.readByte() != 0;
        entityInfo = in.readParcelable(EntityInfo.class.getClassLoader());
        isFavourite = in.readByte() != 0;
        favoriteItem = in.readParcelable(WOFavoriteItem.class.getClassLoader());
        // entityInfo appears twice in the stream, matching the second write in writeToParcel; this
        // second read is the value that is kept.
        entityInfo = in.readParcelable(EntityInfo.class.getClassLoader());
        latitude = in.readDouble();
        longitude = in.readDouble();
        de = in.readParcelable(LanguageItem.class.getClassLoader());
        fr = in.readParcelable(LanguageItem.class.getClassLoader());
        it = in.readParcelable(LanguageItem.class.getClassLoader());
        en = in.readParcelable(LanguageItem.class.getClassLoader());
        isInternational = in.readByte() != 0;
        canton = in.readString();
        // Dates travel as Serializable and are cast back here; a null that was written is read
        // back as null.
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
        detailsInfo = in.readString();
    }

    public SearchResult() {
    }

    /**
     * Derives type from the entity type through CoreExtensions and copies the entity title;
     * entityInfo must be non-null.
     */
    public SearchResult(EntityInfo entityInfo) {
        this.type = CoreExtensions.toSearchEntityType(entityInfo.getEntityType());
        this.title = entityInfo.getTitle();
        this.entityInfo = entityInfo;
    }

    /**
     * mapType must be non-null, because its entity id is read to build the EntityInfo; the labels
     * start empty.
     */
    public static SearchResult createMapSearchResult(MapType mapType, String title, boolean isHeader, boolean isEmpty, boolean isNearbyItem) {
        SearchResult searchResult = new SearchResult();
        searchResult.setTitle(title);
        searchResult.isHeader = isHeader;
        searchResult.isEmpty = isEmpty;
        searchResult.mapType = mapType;
        searchResult.type = SearchEntityType.Map;
        searchResult.isNearbyItem = isNearbyItem;

        searchResult.entityInfo = new EntityInfo(EntityTypes.Map, mapType.getEntityId(), new LabelsHolder());
        return searchResult;
    }

    public String getDetailsInfo() {
        return detailsInfo;
    }

    public void setDetailsInfo(String detailsInfo) {
        this.detailsInfo = detailsInfo;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    public int getDistanceToCurrentLocation() {
        return distanceToCurrentLocation;
    }

    public void setDistanceToCurrentLocation(int distanceToCurrentLocation) {
        this.distanceToCurrentLocation = distanceToCurrentLocation;
    }

    /**
     * Event endDate.
     *
     * @return end endDate.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public EntityInfo getEntityInfo() {
        return entityInfo;
    }

    public void setEntityInfo(EntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    public FavoriteEntity getFavoriteEntity() {
        return this.favoriteEntity;
    }

    public void setFavoriteEntity(FavoriteEntity favoriteEntity) {
        this.favoriteEntity = favoriteEntity;
    }

    public WOFavoriteItem getFavoriteItem() {
        return favoriteItem;
    }

    /**
     * @deprecated remove WOFavoriteItem!!!
     */
    @Deprecated
    public void setFavoriteItem(WOFavoriteItem item) {
        this.favoriteItem = item;
    }

    public boolean getFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    /**
     * Returns label Country depending on app's language.
     *
     * @return label Country
     */
    public String getLanguageCountryLabel() {
        // Picks the LanguageItem that matches the app language. If that field is null the call
        // throws, which getSubtitleForLocation catches. Any other language yields an empty string.
        LanguageCode languageCode = InjectorUtils.getLanguageCode();
        if (languageCode == LanguageCode.DE) {
            return this.de.getCountryLabel();
        } else if (languageCode == LanguageCode.FR) {
            return this.fr.getCountryLabel();
        } else if (languageCode == LanguageCode.EN) {
            return this.en.getCountryLabel();
        } else if (languageCode == LanguageCode.IT) {
            return this.it.getCountryLabel();
        } else {
            return "";
        }
    }

    public String getLanguageGeoSubdivisionLabel() {
        // Uses the same language selection as getLanguageCountryLabel, applied to the subdivision
        // label.
        LanguageCode languageCode = InjectorUtils.getLanguageCode();
        if (languageCode == LanguageCode.DE) {
            return this.de.getGeoSubdivisionLabel();
        } else if (languageCode == LanguageCode.FR) {
            return this.fr.getGeoSubdivisionLabel();
        } else if (languageCode == LanguageCode.EN) {
            return this.en.getGeoSubdivisionLabel();
        } else if (languageCode == LanguageCode.IT) {
            return this.it.getGeoSubdivisionLabel();
        } else {
            return "";
        }
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public MapType getMapType() {
        return mapType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartdate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns Subtitle for Location
     */
    public String getSubtitleForLocation() {
        // Only location, live cam and water station results get a subtitle; every other type
        // returns an empty string.
        if (isLocation() || isLivecam() || isWaterStation()) {
            try {
                StringBuilder subTitleBuilder = new StringBuilder();
                // The subdivision and a following comma are added only when both labels exist and
                // differ: "Bern" and "Switzerland" give "Bern, Switzerland", while two equal
                // labels give just the country once.
                if (getLanguageGeoSubdivisionLabel() != null && getLanguageCountryLabel() != null && !Objects.equals(getLanguageGeoSubdivisionLabel(), getLanguageCountryLabel())) {
                    if (getLanguageGeoSubdivisionLabel() != null) {
                        subTitleBuilder.append(getLanguageGeoSubdivisionLabel());
                    }
                    if (getLanguageGeoSubdivisionLabel() != null && getLanguageCountryLabel() != null) {
                        subTitleBuilder.append(", ");
                    }
                }
                // With a null country the result is empty even if a subdivision exists, because
                // the branch above also requires the country.
                if (getLanguageCountryLabel() != null) {
                    subTitleBuilder.append(getLanguageCountryLabel());
                }

                return subTitleBuilder.toString();
            } catch (Exception e) {
                // Any exception, for instance from a missing LanguageItem, falls back to the
                // canton in brackets, so "BE" gives "(BE)"; with no canton the result is an empty
                // string.
                return TextUtils.isEmpty(canton) ? "" : "(" + canton + ")";
            }
        }
        return "";
    }

    /**
     * @return String (Title) to be displayed in search results List / DropDown.
     */
    public Spannable getText() {
        String name = getTitle();

        // The span path applies only to Location results whose zipCode is not -1 and whose canton
        // is set; all others are returned as unstyled text.
        if (type == SearchEntityType.Location && zipCode != -1 && canton != null) {
            String fullName = getTitle();
            SpannableString spannableStringName = new SpannableString(fullName);
            spannableStringName.setSpan(new ForegroundColorSpan(InjectorUtils.getAppContext().getColor(R.color.textSecondary)), name.length(), fullName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringName;
        } else {
            return new SpannableString(name);
        }
    }

    /**
     * Returns Title to be displayed
     *
     * @return Title
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleResource() {
        return titleResource;
    }

    /**
     * Returns the title of the entity info, or, if it is empty, the string resolved from its entity id
     * (which is also stored as title resource).
     */
    public String resolveTitleFromEntityInfo(@NonNull EntityInfo entityInfo) {
        String result;
        // The lookup branch overwrites titleResource each time it runs, so a later
        // getTitleResource reflects the last entity resolved this way; a non-empty title leaves
        // titleResource untouched.
        if (TextUtils.isEmpty(entityInfo.getTitle())) {
            this.titleResource = MapType.resolveTitleFromEntityId(entityInfo.getEntityId());
            result = InjectorUtils.getAppContext().getString(this.titleResource);
        } else {
            result = entityInfo.getTitle();
        }
        return result;
    }

    public void setTitleResource(int titleResource) {
        this.titleResource = titleResource;
    }

    /**
     * -1 signals that no zip source is attached.
     */
    public int getZipId() {
        return zip != null ? zip.getZipId() : -1;
    }

    public boolean isBoldText() {
        return boldText;
    }

    public void setBoldText(boolean boldText) {
        this.boldText = boldText;
    }

    public boolean isEvent() {
        return type == SearchEntityType.Event;
    }

    public boolean isFavorite() {
        return isFavourite;
    }

    public boolean isLivecam() {
        return type == SearchEntityType.LiveCam;
    }

    public boolean isLocation() {
        return type == SearchEntityType.Location;
    }

    public boolean isMapType() {
        return type == SearchEntityType.Map;
    }

    public boolean isWaterStation() {
        return type == SearchEntityType.WaterMeasurementStation;
    }

    @Override
    public SearchResult getSearchResult() {
        return this;
    }

    @Override
    public String toString() {
        // Lists only a subset of the fields; coordinates, language labels, canton and dates are
        // left out.
        return "SearchResult{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", locationName='" + locationName + '\'' +
                ", distance=" + distance +
                ", location=" + location +
                ", zipCode=" + zipCode +
                ", timeZone=" + timeZone +
                ", isHeader=" + isHeader +
                ", isEmpty=" + isEmpty +
                ", mapType=" + mapType +
                ", isNearbyItem=" + isNearbyItem +
                ", isSelected=" + isSelected +
                ", boldText=" + boldText +
                ", favoriteItem=" + favoriteItem +
                ", entityInfo=" + entityInfo +
                ", isFavourite=" + isFavourite +
                '}';
    }

    // Parcelable Implementations


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null type and otherwise its ordinal; the reading constructor reverses
        // this.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(title);
        dest.writeString(locationName);
        dest.writeDouble(distance);
        dest.writeParcelable(location, flags);
        dest.writeParcelable(zip, flags);
        dest.writeString(timeZone);
        dest.writeInt(zipCode);
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        // Uses the same -1 or ordinal encoding for mapType.
        dest.writeInt(mapType == null ? -1 : mapType.ordinal());
        dest.writeByte((byte) (isNearbyItem ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (boldText ? 1 : 0));
        dest.writeParcelable(entityInfo, flags);
        dest.writeByte((byte) (isFavourite ? 1 : 0));
        dest.writeParcelable(favoriteItem, flags);
        // entityInfo is written a second time here, matching the second read in the Parcel
        // constructor; removing only one of the two shifts all later fields.
        dest.writeParcelable(entityInfo, flags);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeParcelable(de, flags);
        dest.writeParcelable(fr, flags);
        dest.writeParcelable(it, flags);
        dest.writeParcelable(en, flags);
        dest.writeByte((byte) (isInternational ? 1 : 0));
        dest.writeString(canton);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
        dest.writeString(detailsInfo);

    }

    /**
     * Leaves type and entityInfo null. The type checks such as isLocation are therefore false,
     * getSubtitleForLocation returns an empty string and getText returns the plain title.
     */
    public SearchResult(LocationZip location) {
        locationName = location.getTitle();
        title = location.getTitle();
        zipCode = location.getZip();
    }


}
