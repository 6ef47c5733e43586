/*
 * Static service locator for the app: it resolves repositories, the session, the database,
 * key-value stores, location and API access, and builds configured Gson instances. Many interface
 * getters return the same object: UserRepository.INSTANCE stands behind six of them and the static
 * weatherDataRepository behind four, so state is shared across those views. Getters that depend on
 * the host app read the application context from WACoreInitProvider. They use a capability only
 * when that context implements the matching interface, and otherwise fall back to a fixed value or
 * to the argument.
 */
package com.yc.weatheralarm.util;

import android.content.Context;
import android.location.Address;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yc.weatheralarm.WACoreInitProvider;
import com.yc.weatheralarm.api.ApiInterface;
import com.yc.weatheralarm.api.SerializableAsNullConverter;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.db.UserDatabase;
import com.yc.weatheralarm.helpers.AddressSerializer;
import com.yc.weatheralarm.helpers.DateSerializer;
import com.yc.weatheralarm.helpers.PushTokenHelper;
import com.yc.weatheralarm.logic.Session;
import com.yc.weatheralarm.logic.SessionHolder;
import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.LanguageCodeProvider;
import com.yc.weatheralarm.repository.KeyValueDataSource;
import com.yc.weatheralarm.repository.LocationProvider;
import com.yc.weatheralarm.repository.PersonalAlarmRepository;
import com.yc.weatheralarm.repository.SearchRepository;
import com.yc.weatheralarm.repository.UserRepository;
import com.yc.weatheralarm.repository.WeatherDataRepository;
import com.yc.weatheralarm.repository.interfaces.personalalarm.IPersonalAlarmRepository;
import com.yc.weatheralarm.repository.interfaces.search.ISearchRepository;
import com.yc.weatheralarm.repository.interfaces.user.IAuthorizeRepository;
import com.yc.weatheralarm.repository.interfaces.user.IEventRepository;
import com.yc.weatheralarm.repository.interfaces.user.IFavoritesRepository;
import com.yc.weatheralarm.repository.interfaces.user.IUserRepository;
import com.yc.weatheralarm.repository.interfaces.weather.IAlarmRepository;
import com.yc.weatheralarm.repository.interfaces.weather.IMapsRepository;
import com.yc.weatheralarm.repository.interfaces.weather.IPoiRepository;
import com.yc.weatheralarm.repository.interfaces.weather.IWaterStationRepository;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class InjectorUtils {

    /**
     * Created once when the class loads and never replaced.
     */
    private static final WeatherDataRepository weatherDataRepository = new WeatherDataRepository();

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private InjectorUtils() {
    }

    /**
     * Other getters null-check this before using a capability interface, but the Google client ID,
     * API key and package-name getters use it directly, so they need the context already set.
     */
    public static Context getAppContext() {
        return WACoreInitProvider.getApplicationContext();
    }

    /**
     * Uses the app's AppVersionProvider when the context implements it, and otherwise a built-in
     * version name.
     */
    @NotNull
    public static String getAppVersionName() {
        return getAppContext() != null
                && getAppContext() instanceof AppVersionProvider
                ? ((AppVersionProvider) getAppContext()).getAppVersionName()
                : "5.18.0";
    }

    /**
     * Follows the same rule as getAppVersionName, with a built-in version code as the fallback.
     */
    public static int getAppVersionCode() {
        return getAppContext() != null
                && getAppContext() instanceof AppVersionProvider
                ? ((AppVersionProvider) getAppContext()).getAppVersionCode()
                : 7000100;
    }

    /**
     * Looks the resource up by name at runtime in the app's own package; if no such resource
     * exists, getIdentifier gives 0 and getString throws Resources.NotFoundException.
     */
    public static String getGoogleWebClientId() {
        int id = getAppContext().getResources()
                .getIdentifier("default_web_client_id", "string", getPackageNameFixed());
        return getAppContext().getString(id);
    }

    public static String getGoogleApiKey() {
        return getAppContext().getString(R.string.google_maps_key);
    }

    /**
     * Package name of the application context, used for runtime resource lookups such as the
     * client ID here and partner names in SponsorHelper.
     */
    public static String getPackageNameFixed() {
        return getAppContext().getApplicationContext().getPackageName();
    }

    /**
     * Returns the context produced by the app's LocaleContextProvider when the app context
     * implements it, and otherwise the given context unchanged.
     */
    public static Context getLocaleContext(Context context) {
        if (getAppContext() != null
                && getAppContext() instanceof LocaleContextProvider) {
            return ((LocaleContextProvider) getAppContext()).onAttachContext(context);
        } else {
            return context;
        }
    }

    /**
     * Falls back to the default language's app language code from WACoreInitProvider when the
     * context isn't a LanguageCodeProvider.
     */
    @NonNull
    public static LanguageCode getLanguageCode() {
        return getAppContext() != null
                && getAppContext() instanceof LanguageCodeProvider
                ? ((LanguageCodeProvider) getAppContext()).getAppLanguageCode()
                : WACoreInitProvider.Companion.getDefaultLanguage().getAppLanguageCode();
    }

    /**
     * Both API getters only delegate to ApiInterfaceProvider.
     */
    @NonNull
    public static ApiInterface getApiInterface() {
        return ApiInterfaceProvider.getApiInterface();
    }

    @NonNull
    public static ApiInterface getApiInterfaceWithNullConverter() {
        return ApiInterfaceProvider.getApiInterfaceWithNullConverter();
    }

    @NonNull
    public static UserRepository getUserRepository() {
        return UserRepository.INSTANCE;
    }

    /**
     * Builds a new Gson on each call with the null-converter factory and the Date and Address
     * adapters; null fields are left out of the output, as Gson does by default.
     */
    @NotNull
    public static Gson buildGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new SerializableAsNullConverter());
        builder.registerTypeAdapter(Date.class, new DateSerializer());
        builder.registerTypeAdapter(Address.class, new AddressSerializer());
        return builder.create();
    }

    /**
     * Same setup as buildGson plus serializeNulls, so null fields are written as JSON null.
     */
    @NotNull
    public static Gson buildGsonWithNullConverter() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.registerTypeAdapterFactory(new SerializableAsNullConverter());
        builder.registerTypeAdapter(Date.class, new DateSerializer());
        builder.registerTypeAdapter(Address.class, new AddressSerializer());
        return builder.create();
    }

    @NonNull
    public static WeatherDataRepository getWeatherDataRepository() {
        return weatherDataRepository;
    }

    /**
     * Delegates to LocationRepositoryProvider, which returns LocationRepository.INSTANCE.
     */
    @NonNull
    public static LocationProvider getLocationProvider() {
        return LocationRepositoryProvider.getLocationProvider();
    }

    /**
     * This getter and getISearchRepository return the same SearchRepository.INSTANCE.
     */
    @NonNull
    public static SearchRepository getSearchRepository() {
        return SearchRepository.INSTANCE;
    }

    @NonNull
    public static IUserRepository getIUserRepository() {
        return UserRepository.INSTANCE;
    }

    @NonNull
    public static ISearchRepository getISearchRepository() {
        return SearchRepository.INSTANCE;
    }

    /**
     * This getter and getIPersonalAlarmRepository return the same
     * PersonalAlarmRepository.INSTANCE.
     */
    @NonNull
    public static PersonalAlarmRepository getPersonalAlarmRepository() {
        return PersonalAlarmRepository.INSTANCE;
    }

    @NonNull
    public static IPersonalAlarmRepository getIPersonalAlarmRepository() {
        return PersonalAlarmRepository.INSTANCE;
    }

    @NonNull
    public static IEventRepository getEventRepository() {
        return UserRepository.INSTANCE;
    }

    @NonNull
    public static IAuthorizeRepository getAuthorizeRepository() {
        return UserRepository.INSTANCE;
    }

    @NonNull
    public static IPoiRepository getPoiRepository() {
        return UserRepository.INSTANCE;
    }

    @NonNull
    public static IFavoritesRepository getFavoritesRepository() {
        return UserRepository.INSTANCE;
    }

    @NonNull
    public static IAlarmRepository getAlarmRepository() {
        return weatherDataRepository;
    }

    @NonNull
    public static IMapsRepository getMapsRepository() {
        return weatherDataRepository;
    }

    @NonNull
    public static IWaterStationRepository getWaterStationRepository() {
        return weatherDataRepository;
    }

    /**
     * Stores the session in the holder from SessionProvider; getSession reads it back from that
     * same holder.
     */
    public static void setSession(@NonNull Session session) {
        getSessionHolder().setSession(session);
    }

    @NonNull
    public static Session getSession() {
        return getSessionHolder().getSession();
    }

    @NonNull
    public static SessionHolder getSessionHolder() {
        return SessionProvider.getSessionHolder();
    }

    @NonNull
    public static UserDatabase getUserDatabase() {
        return UserDatabaseProvider.getDatabase();
    }

    /**
     * The plain store; getSecureKeyValueDataSource gives the secure one, and both come from
     * KeyValueDataProvider.
     */
    public static KeyValueDataSource getKeyValueDataSource() {
        return KeyValueDataProvider.getKeyValueDataSource();
    }

    public static KeyValueDataSource getSecureKeyValueDataSource() {
        return KeyValueDataProvider.getSecureKeyValueDataSource();
    }

    /**
     * Migrate widget data if the app context supports it
     */
    public static boolean migrateWidgetData() {
        // Returns false without migrating when the context doesn't implement MigrationProvider,
        // and otherwise the provider's result.
        return getAppContext() != null
                && getAppContext() instanceof MigrationProvider
                ? ((MigrationProvider) getAppContext()).migrateWidgetData() : false;
    }

    /**
     * Unlike the other getters, creates a new PathProvider on every call.
     */
    @NonNull
    public static IPathProvider getPathProvider() {
        return new PathProvider();
    }

    /**
     * Reads the token from PushTokenHelper.INSTANCE.
     */
    @NotNull
    public static String getPushToken() {
        return PushTokenHelper.INSTANCE.getPushToken();
    }

}
