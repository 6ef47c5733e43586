/*
 * Builds the list of service settings shown on this screen, hands it to SettingsAdapter, and turns
 * the adapter's callbacks into stored preferences, analytics user properties, dialogs or
 * navigation to other screens. Each row's first on/off state comes from isChecked, which reads the
 * same stores that saveSettings writes, or live app and permission state. When a type is added,
 * both switches need a case for it. The list is filled once in onCreate. onResume and
 * allowLocationService re-bind rows so that state changed elsewhere, such as in device settings,
 * shows up on return.
 */
package com.yc.weatheralarm.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yc.weatheralarm.application.RemoteConfig;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.helpers.AppearanceHelper;
import com.yc.weatheralarm.helpers.AymoHelper;
import com.yc.weatheralarm.helpers.LocaleHelper;
import com.yc.weatheralarm.helpers.SimpleDividerItemDecorator;
import com.yc.weatheralarm.helpers.UIOptimizationHelper;
import com.yc.weatheralarm.location.LocationServiceStatus;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.LanguageCodeHelper;
import com.yc.weatheralarm.model.ServiceSetting;
import com.yc.weatheralarm.model.SettingChangeCallback;
import com.yc.weatheralarm.model.SettingsLanguageItem;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.LocationUtils;
import com.yc.weatheralarm.util.SharePrefUtilKt;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import app.ui.PreferenceHelper;

/**
 * Settings screen listing the app's service settings and storing their changes.
 *
 * @see SettingsAdapter
 */
public class ServiceSettingsActivity extends LocationAwareActivity implements SettingChangeCallback {

    /**
     * Rows in display order. The same list object is passed to the adapter, so the adapter sees
     * changes to it after a notify call.
     */
    private List<ServiceSetting> dataSet = new ArrayList<>();
    /**
     * Set in setUpRecyclerView during onCreate and null before that, which onResume guards
     * against.
     */
    private RecyclerView.Adapter adapter;
    

    /**
     * Reads each setting's state from where it lives: the location permission, app-wide flags, a
     * shared preference or a helper. LANGUAGE and DARK_MODE have no on/off state and fall through
     * to false.
     */
    public boolean isChecked(ServiceSetting.Type type) {
        switch (type) {
            case LOCATION:
                return LocationUtils.isSystemLocationPermissionGranted(this);
            case LIVECAM:
                return WeatherAlarmApplication.Companion.isLivecamEnabled();
            case LIVECAM_SIZE: {
                int mode = PreferenceHelper.PREFERENCES_MODE;
                // Reads the flag from the preferences file named by the string resource, opened
                // with mode 0 (private); a missing key gives false.
                return getSharedPreferences(getString(com.yc.weatheralarm.R.string.preference), 0)
                        .getBoolean("livecam_full_size_enabled", false);
            }
            case BLOG_BADGE:
                return CoreExtensions.isBlogArticleToggleEnabled();
            case LEFT_HAND_MODE:
                return SharePrefUtilKt.INSTANCE.leftHandModeActivated();
            case PUSH:
                return WeatherAlarmApplication.Companion.isPushEnabled();
            case RESIDENCY:
                return WeatherAlarmApplication.Companion.isResidencyToggleEnabled();
            default:
                return false;
        }
    }

    /**
     * Persists a toggle change and, for most toggles, records it as a Firebase user property
     * valued "on" or "off". LOCATION is applied through setLocationServiceStatus instead of a
     * preference, and RESIDENCY is stored without analytics. Types with no on/off state, such as
     * LANGUAGE or DARK_MODE, only log a warning.
     */
    public void saveSettings(ServiceSetting.Type type, boolean checked) {
        final String on = "on";
        final String off = "off";

        switch (type) {
            case LIVECAM:
                PreferenceHelper.saveBoolean(this, "livecam_enabled", checked);
                FirebaseAnalytics.getInstance(this).setUserProperty("Livecam", checked ? on : off);
                break;
            case LIVECAM_SIZE:
                PreferenceHelper.saveBoolean(this, "livecam_full_size_enabled", checked);
                FirebaseAnalytics.getInstance(this).setUserProperty("Livecam_full_size", checked ? on : off);
                break;
            case BLOG_BADGE:
                CoreExtensions.setBlogArticleToggle(checked);
                FirebaseAnalytics.getInstance(this).setUserProperty("Blog", checked ? on : off);
                break;
            case LEFT_HAND_MODE:
                CoreExtensions.setLeftHandeModeToggle(checked);
                FirebaseAnalytics.getInstance(this).setUserProperty("Left_hand_mode", checked ? on : off);
                break;
            case LOCATION:
                final LocationServiceStatus serviceStatus = checked ? LocationServiceStatus.ALLOWED : LocationServiceStatus.DISSALLOWED;
                setLocationServiceStatus(serviceStatus);
                break;
            case RESIDENCY:
                PreferenceHelper.saveBoolean(this, "residency_toggle_enabled", checked);
                break;
            // Nothing is stored here; isChecked and the adapter read push state from
            // WeatherAlarmApplication.isPushEnabled.
            case PUSH:
                break;
            default:
                Timber.w("Don't know hot to store %s type", type);
        }
    }

    @Override
    public void onAppearanceItemClicked() {
        showAppearanceDialog();
    }

    @Override
    public void onLanguageItemClicked() {
        showLanguageDialog();
    }

    @Override
    public void onSettingsItemChanged(ServiceSetting.Type type, boolean checked) {
        saveSettings(type, checked);
    }

    @Override
    public void openLocationSettings() {
        goToDeviceSettings();
    }

    /**
     * The adapter calls this with true when the push switch is turned on while push is disabled,
     * which opens the push dialog. It calls it with false when the switch is turned off while push
     * is enabled, which sends the user to the system notification settings.
     */
    @Override
    public void processAllowPush(Boolean push) {
        if (push) {
            createCustomDialog(Tile.Type.TYPE_PUSHSERVICE_HEADER, com.yc.weatheralarm.core.R.string.Service_PushDialog, com.yc.weatheralarm.R.drawable.bell_alarm_disabled, false, true);
        } else {
            goToDeviceNotificationSettings();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.yc.weatheralarm.R.layout.activity_settings);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setActionBarTitle(getString(com.yc.weatheralarm.core.R.string.MoreList_Settings_HeaderTitle));
        // The rows are built before the adapter is created, so the adapter starts with the full
        // list.
        initData();
        setUpRecyclerView();
        View rootView = getRootView();
        View listView = findViewById(com.yc.weatheralarm.R.id.settings_container);
        UIOptimizationHelper.optimizeNavigationForAndroidQWithPadding(rootView, listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackFirebaseScreenName(this, "settings");
        // Re-binds every row so that state changed on other screens, such as notification or
        // location permission, is shown again; the holders read push and location state live while
        // binding.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * After the base class allows location, marks the first LOCATION row as checked and refreshes
     * only that position; the loop stops at the first match.
     */
    @Override
    public void allowLocationService() {
        super.allowLocationService();
        for (int i = 0; i < dataSet.size(); i++) {
            ServiceSetting setting = dataSet.get(i);
            if (setting.getType() == ServiceSetting.Type.LOCATION) {
                setting.setChecked(true);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Adds the rows in display order. Each row's checked flag is taken from isChecked once, here,
     * and LANGUAGE and DARK_MODE show their current value as the subtitle. RESIDENCY is added only
     * for a logged-in user, so the PUSH row's position shifts by one depending on the session.
     */
    private void initData() {
        dataSet.add(createSettingsItem(ServiceSetting.Type.LANGUAGE,
                getString(com.yc.weatheralarm.core.R.string.Language_View_Title),
                LocaleHelper.getLabel(LanguageCodeHelper.getAppLanguageCode(), this)
        ));
        dataSet.add(createSettingsItem(ServiceSetting.Type.DARK_MODE,
                getString(com.yc.weatheralarm.core.R.string.Settings_Style_View_Title),
                AppearanceHelper.getAppearanceName(this, WeatherAlarmApplication.Companion.getAppearanceStyle())
        ));
        dataSet.add(createSettingsItem(ServiceSetting.Type.LOCATION,
                getString(com.yc.weatheralarm.core.R.string.SettingsScreen_Location_Title),
                getString(com.yc.weatheralarm.core.R.string.SettingsScreen_Location_Label)
        ));
        dataSet.add(createSettingsItem(ServiceSetting.Type.LEFT_HAND_MODE,
                getString(com.yc.weatheralarm.core.R.string.Settings_ContextMenuOnLeft_Toggle_Title),
                getString(com.yc.weatheralarm.core.R.string.Settings_ContextMenuOnLeft_Toggle_Description)
        ));
        dataSet.add(createSettingsItem(ServiceSetting.Type.BLOG_BADGE,
                getString(com.yc.weatheralarm.core.R.string.Settings_BlogBadgeToggle_Title),
                getString(com.yc.weatheralarm.core.R.string.Settings_BlogBadgeToggle_Description)
        ));
        dataSet.add(createSettingsItem(ServiceSetting.Type.LIVECAM,
                getString(2132018139),
                getString(com.yc.weatheralarm.core.R.string.Settings_LivecamsToggle_Description)
        ));
        dataSet.add(createSettingsItem(ServiceSetting.Type.LIVECAM_SIZE,
                getString(com.yc.weatheralarm.core.R.string.Settings_Livecams_Highres_Toggle_Title),
                getString(com.yc.weatheralarm.core.R.string.Settings_Livecams_Highres_Toggle_Description)
        ));

        if (InjectorUtils.getSessionHolder().isUserLoggedIn()) {
            dataSet.add(createSettingsItem(ServiceSetting.Type.RESIDENCY,
                    getString(com.yc.weatheralarm.core.R.string.Settings_ResidencyPinsToggle_Title),
                    getString(com.yc.weatheralarm.core.R.string.Settings_ResidencyPinsToggle_Description))
            );
        }
        dataSet.add(createSettingsItem(ServiceSetting.Type.PUSH,
                getString(com.yc.weatheralarm.core.R.string.SettingsScreen_Push_Title),
                getString(com.yc.weatheralarm.core.R.string.SettingsScreen_Push_Label)
        ));
    }

    /**
     * Builds a row whose checked flag is the current value from isChecked.
     */
    private ServiceSetting createSettingsItem(ServiceSetting.Type type, String title, String subtitle) {
        return createSettingsItem(type, title, subtitle, isChecked(type));
    }

    private ServiceSetting createSettingsItem(ServiceSetting.Type type, String title, String subtitle, boolean subscribe) {
        return new ServiceSetting(type, title, subtitle, subscribe);
    }

    /**
     * The activity is passed as both the change callback and the context, so adapter callbacks
     * land in the methods above.
     */
    private void setUpRecyclerView() {
        RecyclerView rv = findViewById(com.yc.weatheralarm.R.id.idSettingsList);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingsAdapter(dataSet, this, this);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new SimpleDividerItemDecorator(this, true));
    }

    /**
     * Changes the app language to the selected item.
     *
     * @param oldValue the old value
     * @param selected selected value
     */
    private void changeLanguage(String oldValue, SettingsLanguageItem selected) {
        Timber.d("Changing language from %s to %s", oldValue, selected.label);
        FirebaseAnalytics.getInstance(this).setUserProperty("AppLanguage", selected.languageCode.toString());
        // The analytics property and the remote config fetch happen even when the same language is
        // picked again; only the steps below are skipped.
        RemoteConfig.INSTANCE.fetchRemoteConfigData(0);
        if (oldValue.equals(selected.label)) {
            return;
        }
        
        // The label, not the language code, is saved under WALANGUAGE. The locale is then applied
        // and the code is sent to the user repository.
        PreferenceHelper.saveString(this, "WALANGUAGE", selected.label);
        LocaleHelper.setLocale(this);
        InjectorUtils.getUserRepository().dispatchLanguageChange(selected.languageCode.toString());

        //re-initialize Aymo SDK after the language change
        AymoHelper.initAymoSDK();
        // Runs after the locale change, so the title is read again from resources and receivers of
        // action_settings_changed can refresh.
        refreshResources();
    }

    /**
     * Plain intent for this screen with no extras; start below opens the screen for a result
     * instead.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ServiceSettingsActivity.class);
        return intent;
    }


    /**
     * True when the key's first two characters, or the whole key, match getSelectedLocale()
     * ignoring case; for example, "de_CH" matches a selected "de". A key shorter than two
     * characters throws StringIndexOutOfBoundsException.
     */
    private Boolean getLanguageChecked(String locationBundleKey) {
        return locationBundleKey.substring(0, 2).toLowerCase().equals(getSelectedLocale().toLowerCase())
                || locationBundleKey.toLowerCase().equals(getSelectedLocale().toLowerCase());
    }

    private void refreshResources() {
        setActionBarTitle(getString(com.yc.weatheralarm.core.R.string.MoreList_Settings_HeaderTitle));
        sendBroadcast(new Intent("action_settings_changed"));
    }

    /**
     * Language choice happens in its own activity, not in a dialog on this screen.
     */
    private void showLanguageDialog() {
        startActivity(new Intent(ServiceSettingsActivity.this, LanguageSettingsActivityCompose.class));
    }

    private void showAppearanceDialog() {
        startActivity(new Intent(ServiceSettingsActivity.this, AppearanceSettingsActivityCompose.class));
    }

    /**
     * Opened for a result with request code 17, which the calling activity receives in
     * onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ServiceSettingsActivity.class);
        activity.startActivityForResult(intent, 17);
    }
}
