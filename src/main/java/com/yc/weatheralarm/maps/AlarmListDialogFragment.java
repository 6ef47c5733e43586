/*
 * Shows one location's alarms in a frameless dialog. Each `newInstance` factory packs alarms,
 * region id, title and origin into the argument Bundle. `onCreateView` reads them back, inflates
 * the layout and passes them to `AlarmListBuilder` to build the rows. The cancel button dismisses
 * the dialog, `onDismiss` then notifies the optional callback, and `onResume` stretches the window
 * to full width.
 */
package com.yc.weatheralarm.maps;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin;
import com.yc.weatheralarm.helpers.AlarmListBuilder;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.view.ExtendedTextView;

import java.util.ArrayList;
import java.util.List;

public class AlarmListDialogFragment extends DialogFragment {
    private List<IAlarm> alarms;
    private DismissAlarmsListCallback dismissAlarmsListCallback;
    private String locationTitle;
    private LocationItem locationItem;
    private Boolean showForecastForItem;
    private AlarmPointOfOrigin pointOfOrigin;

    /**
     * Stays "" unless the arguments carry "AlARM_REGION_NAME", which only the title-based factory
     * writes.
     */
    private String regionName = "";

    private void addLocationToDialogTitle(View v) {
        if (!TextUtils.isEmpty(locationTitle)) {
            ExtendedTextView textView = (ExtendedTextView) v.findViewById(R.id.idAlarmTitle);
            textView.setText("" + locationTitle);
        }
    }

    public static interface DismissAlarmsListCallback {
        void alarmsListsDismissed();
    }

    /**
     * Map-origin factory. No "bundle_location_item" is stored, so `onCreateView` passes a null
     * `locationItem` to the list builder. The region-name key must keep exactly this spelling to
     * match the read in `onCreateView`.
     */
    public static AlarmListDialogFragment newInstance(List<IAlarm> alarms, int regionId, String locationTitle) {
        Bundle args = new Bundle();

        AlarmListDialogFragment fragment = new AlarmListDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AlarmDialog);
        setArguments(alarms, regionId, locationTitle, args);
        args.putString("ALARM_POINT_OF_ORIGIN", AlarmPointOfOrigin.MAP.name());
        args.putString("AlARM_REGION_NAME", locationTitle);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Shared by both factories. The list is copied into an `ArrayList` because
     * `putParcelableArrayList` only accepts that type.
     */
    private static void setArguments(List<IAlarm> alarms, int regionId, String locationTitle, Bundle args) {
        args.putParcelableArrayList("bundle_alarms", new ArrayList<>(alarms));
        args.putInt("bundle_region_id", regionId);
        args.putString("bundle_location_title", locationTitle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Touches outside do not close the dialog, so it ends only through the cancel button,
        // back, or a direct `dismiss()`.
        dialog.setCanceledOnTouchOutside(false);
        // A window feature must be requested before content is attached, which is why it happens
        // here rather than in `onCreateView`.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            alarms = getArguments().getParcelableArrayList("bundle_alarms");
            getArguments().getInt("bundle_region_id");
            locationTitle = getArguments().getString("bundle_location_title");
            // Defaults to "" when the key is absent, which selects PUSH below.
            String pointOfOrigin = getArguments().getString("ALARM_POINT_OF_ORIGIN", "");
            regionName = getArguments().getString("AlARM_REGION_NAME", "");

            // No origin given means the list was opened from a push notification
            if (pointOfOrigin.isEmpty()) {
                this.pointOfOrigin = AlarmPointOfOrigin.PUSH;
            } else {
                // `valueOf` throws `IllegalArgumentException` for any string that is not an exact
                // constant name. The factories store `name()`, so their values round-trip.
                this.pointOfOrigin = AlarmPointOfOrigin.valueOf(pointOfOrigin);
            }


            // Null when the fragment came from the title-only factory.
            locationItem = (LocationItem) getArguments().getParcelable("bundle_location_item");
        }

        View view;

        view = inflater.inflate(R.layout.alarm_list_map, container, false);

        AlarmListBuilder listItemListBuilder = (AlarmListBuilder) view.findViewById(R.id.idAlarmFavoriteListView);

        addLocationToDialogTitle(view);

        // The layout's list view is itself the builder, so the rows are created from the arguments
        // just read.
        listItemListBuilder.buildAlarmList(alarms, locationItem, pointOfOrigin, regionName);

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the cancel button. The callback lives only in a
        // field, so a recreated fragment has none until `setDismissAlarmsListCallback` is called
        // again.
        super.onDismiss(dialog);

        if (dismissAlarmsListCallback != null) {
            dismissAlarmsListCallback.alarmsListsDismissed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog.getWindow() != null) {
            // Overrides the default dialog width once the window exists, making the dialog span
            // the screen while keeping its content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    public void setDismissAlarmsListCallback(DismissAlarmsListCallback dismissAlarmsListCallback) {
        this.dismissAlarmsListCallback = dismissAlarmsListCallback;
    }

    /**
     * `locationItem` must be non-null, because its title is read here. The caller supplies the
     * origin, but no region name is stored, so `regionName` stays "".
     */
    public static AlarmListDialogFragment newInstance(List<IAlarm> alarms, int regionId, LocationItem locationItem, AlarmPointOfOrigin pointOfOrigin) {
        Bundle args = new Bundle();

        AlarmListDialogFragment fragment = new AlarmListDialogFragment();
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AlarmDialog);
        setArguments(alarms, regionId, locationItem.getTitle(), args);
        args.putParcelable("bundle_location_item", locationItem);
        args.putString("ALARM_POINT_OF_ORIGIN", pointOfOrigin.name());

        fragment.setArguments(args);

        return fragment;
    }
}
