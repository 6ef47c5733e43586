/*
 * Renders the activity's shared list of ServiceSetting rows, choosing one of three holder kinds
 * per row: a switch row, a row that opens another screen, or the location permission row. The view
 * type is the setting type's ordinal, so RecyclerView reuses a holder only for rows of the same
 * type. Listeners never write preferences themselves. They update the row's checked flag and
 * report to SettingChangeCallback, which stores the change or opens dialogs and device settings.
 */
package com.yc.weatheralarm.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.model.ServiceSetting;
import com.yc.weatheralarm.model.SettingChangeCallback;
import com.yc.weatheralarm.util.LocationUtils;
import com.yc.weatheralarm.view.ExtendedTextView;

import java.util.List;

import app.ui.ViewUtils;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's own list object, held by reference, so the caller must notify the adapter after
     * changing it.
     */
    private final List<ServiceSetting> dataSet;
    private final SettingChangeCallback settingChangeCallback;

    public SettingsAdapter(List<ServiceSetting> dataSet, SettingChangeCallback settingChangeCallback, Context context) {
        this.dataSet = dataSet;
        this.settingChangeCallback = settingChangeCallback;
        this.context = context;
    }

    /**
     * Common binding entry. Every holder returned by onCreateViewHolder implements it, and the
     * cast in onBindViewHolder relies on that.
     */
    public interface SettingsItemHolder {
        void setData(ServiceSetting model);
    }

    @Override
    public int getItemViewType(int position) {
        return dataSet.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceSetting serviceSetting = dataSet.get(position);
        SettingsItemHolder settingsItemHolder = ((SettingsItemHolder) holder);
        settingsItemHolder.setData(serviceSetting);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType by turning the ordinal back into the enum constant, so both
        // methods must keep using the same enum.
        ServiceSetting.Type type = ServiceSetting.Type.values()[viewType];

        switch (type) {
            case LOCATION:
                return new LocationViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.settings_location_item, parent, false)
                );
            case RESIDENCY:
            case PUSH:
            case LIVECAM:
            case LIVECAM_SIZE:
            case LEFT_HAND_MODE:
            case BLOG_BADGE:
                return new SwitchViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.settings_item, parent, false)
                );
            // LANGUAGE, DARK_MODE and any type without a case above get the arrow row that opens
            // another screen.
            case LANGUAGE:
            case DARK_MODE:
            default:
                return new DialogViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.settings_item, parent, false)
                );
        }
    }

    public class DialogViewHolder extends SwitchViewHolder {

        public DialogViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(ServiceSetting serviceSetting) {
            // super.setData runs first and installs a switch listener on the container. Replacing
            // that listener afterwards is what makes a tap open the language or appearance screen
            // instead of toggling.
            super.setData(serviceSetting);
            switchButton.setVisibility(View.GONE);
            itemContainer.setOnClickListener(new DialogClickListener(serviceSetting));
            arrowImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title, subtitle and switch row for on/off settings; it is also the base of DialogViewHolder.
     */
    public class SwitchViewHolder extends RecyclerView.ViewHolder implements SettingsItemHolder {

        TextView title;
        TextView subtitle;
        CompoundButton switchButton;
        View itemContainer;
        ImageView arrowImageView;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleTextView);
            subtitle = itemView.findViewById(R.id.subtitleTextView);
            switchButton = itemView.findViewById(R.id.cbSetting);
            itemContainer = itemView.findViewById(R.id.settings_item_container);
            arrowImageView = itemView.findViewById(R.id.arrowImageView);
        }

        @Override
        public void setData(ServiceSetting serviceSetting) {
            arrowImageView.setVisibility(View.GONE);
            title.setText(serviceSetting.getTitle());
            subtitle.setText(serviceSetting.getText());
            switchButton.setVisibility(View.VISIBLE);
            // Clearing the old listener before setChecked stops a recycled holder from firing the
            // previous row's listener and saving the wrong setting.
            switchButton.setOnCheckedChangeListener(null);
            // Push is shown from the live app state rather than the row's stored flag, so it stays
            // correct after a change made in notification settings.
            if (serviceSetting.getType() == ServiceSetting.Type.PUSH) {
                switchButton.setChecked(WeatherAlarmApplication.Companion.isPushEnabled());
            } else {
                switchButton.setChecked(serviceSetting.isChecked());
            }
            // One listener handles both a tap anywhere on the row and a direct toggle of the
            // switch.
            SwitchChangeCheckListener listener = new SwitchChangeCheckListener(serviceSetting, switchButton);
            itemContainer.setOnClickListener(listener);
            switchButton.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * A row with no switch. It shows one of two layouts depending on the system location
     * permission, which is checked again on each bind.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder implements SettingsItemHolder {

        View itemContainer;
        View emptyContainer;

        ExtendedTextView locationSettingsButton;

        public LocationViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.noLocationLayout);
            emptyContainer = itemView.findViewById(R.id.emptyStateLayout);
            locationSettingsButton = itemView.findViewById(R.id.locationSettingsButton);
        }

        @Override
        public void setData(ServiceSetting serviceSetting) {
            if (LocationUtils.isSystemLocationPermissionGranted(context)) {
                emptyContainer.setVisibility(View.VISIBLE);
                itemContainer.setVisibility(View.GONE);
            } else {
                emptyContainer.setVisibility(View.GONE);
                itemContainer.setVisibility(View.VISIBLE);
            }
            // The button only asks the callback to open device location settings; the activity's
            // onResume re-binds the row on return.
            locationSettingsButton.setOnClickListener(view -> settingChangeCallback.openLocationSettings());
        }
    }

    public class DialogClickListener implements View.OnClickListener {
        private final ServiceSetting setting;

        public DialogClickListener(ServiceSetting setting) {
            this.setting = setting;
        }

        @Override
        public void onClick(View view) {
            // Only LANGUAGE and DARK_MODE rows get this listener; any other type does nothing.
            switch (setting.getType()) {
                case LANGUAGE:
                    settingChangeCallback.onLanguageItemClicked();
                    break;
                case DARK_MODE:
                    settingChangeCallback.onAppearanceItemClicked();
                    break;
            }
        }
    }

    /**
     * Decides whether a requested switch state may take effect and reports the result. LOCATION
     * without permission, and PUSH in either direction, are reverted and handed to the callback's
     * location flow, push dialog or notification settings; other types take the requested state.
     */
    public class SwitchChangeCheckListener implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        private final ServiceSetting setting;
        private CompoundButton switchButton;

        public SwitchChangeCheckListener(ServiceSetting setting, CompoundButton switchButton) {
            this.setting = setting;
            this.switchButton = switchButton;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == null) {
                return;
            }

            // Example: turning on the PUSH switch while push is disabled leaves the switch and row
            // off and calls processAllowPush(true). setChecked fires this listener when the state
            // changes, so a revert here re-enters onCheckedChanged with the reverted value before
            // this call finishes.
            if (isChecked && setting.getType() == ServiceSetting.Type.LOCATION && !LocationUtils.isSystemLocationPermissionGranted(WeatherAlarmApplication.Companion.getContext())) {
                buttonView.setChecked(false);
                setting.setChecked(false);
                settingChangeCallback.processAllowLocation();
            } else if (isChecked && !WeatherAlarmApplication.Companion.isPushEnabled() && setting.getType() == ServiceSetting.Type.PUSH) {
                buttonView.setChecked(false);
                setting.setChecked(false);
                settingChangeCallback.processAllowPush(true);
            } else if (!isChecked && WeatherAlarmApplication.Companion.isPushEnabled() && setting.getType() == ServiceSetting.Type.PUSH) {
                buttonView.setChecked(true);
                setting.setChecked(true);
                settingChangeCallback.processAllowPush(false);
            } else if (setting.getType() == ServiceSetting.Type.PUSH) {
                setting.setChecked(WeatherAlarmApplication.Companion.isPushEnabled());
                buttonView.setChecked(WeatherAlarmApplication.Companion.isPushEnabled());
            } else {
                setting.setChecked(isChecked);
                buttonView.setChecked(isChecked);
            }

            // Every path reports the row's final flag, not the requested state.
            settingChangeCallback.onSettingsItemChanged(setting.getType(), setting.isChecked());
        }

        @Override
        public void onClick(View view) {
            // Briefly disables the row against double taps, then requests the opposite of the
            // switch's current state. The switch itself moves only when a branch above calls
            // setChecked.
            ViewUtils.disableClickBriefly(view);
            onCheckedChanged(switchButton, !switchButton.isChecked());
        }
    }
}
