/*
 * Runs the service-permission step of app start with a location button and a notification button.
 * The location button delegates to a LocationAwareActivity host. The notification button, on API
 * 33 and up, requests POST_NOTIFICATIONS or opens device notification settings once the user has
 * already declined. Callers report outcomes through updateButtons, which records them, restyles
 * the button and advances once both results are known. Tapping the subtitle advances at once.
 */
package com.yc.weatheralarm.fragments.appstart;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.AppStartActivity;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.LocationAwareActivity;
import com.yc.weatheralarm.navigation.AppFlow;
import com.yc.weatheralarm.util.LocationUtils;

import androidx.core.content.ContextCompat;

import app.ui.DisplayUtils;
import app.ui.ViewUtils;

public class AppStartFragment2 extends Fragment implements View.OnClickListener {
    /**
     * Request code for the notification permission request. The byte is widened to int when passed
     * to requestPermissions.
     */
    public static final byte NOTIFICATIONS_PERMISSIONS_REQUEST = 99;

    public AppStartFragment2() {

    }

    private Button btnLocation;
    private Button btnPush;

    /**
     * Never reassigned, so every navigation from this screen passes APP_START_SERVICE_PERMISSION
     * to showNextScreen.
     */
    private AppFlow currentScreen = AppFlow.APP_START_SERVICE_PERMISSION;

    /**
     * Null means no result has been reported yet. Navigation waits until both fields are non-null.
     */
    Boolean locationAllowed;
    Boolean pushAllowed;

    /**
     * Restyles the location button from the actual system permission before advancing, whatever
     * result was reported.
     */
    private void goToDashboard(){

        updateLocButton();

        if (getActivity() != null) {
            ((AppStartActivity) getActivity()).showNextScreen(currentScreen);
        }
    }

    public static AppStartFragment2 newInstance(){
        return new AppStartFragment2();
    }

    /**
     * A null state throws NullPointerException when unboxed. The false branch changes the icon and
     * background but does not clear the selected flag.
     */
    private void setButtonSelected(Button b, Boolean state){
        if(state){
            b.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.servicebutton_enabled,0);
            b.setSelected(true);
        }else{
            b.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.servicebutton_disabled,0);
            b.setBackground(requireContext().getDrawable(R.drawable.red_20_appstart_overlay));
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to a 40dp square first.
     * A null drawable leaves the end slot empty.
     */
    private void setButtonServiceDisabled(Button b) {
        b.setBackground(requireActivity().getDrawable(R.drawable.appstart_btn_red));
        Drawable drawable = requireActivity().getDrawable(R.drawable.servicebutton_disabled);
        if (drawable != null) {
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(40), DisplayUtils.dpToPx(40));
        }
        b.setCompoundDrawables(null, null, drawable, null);
    }

    private void setButtonServiceEnabled(Button b) {
        b.setBackground(requireActivity().getDrawable(R.drawable.appstart_btn_green));
        Drawable drawable = requireActivity().getDrawable(R.drawable.servicebutton_enabled);
        if (drawable != null) {
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(40), DisplayUtils.dpToPx(40));
        }
        b.setCompoundDrawables(null, null, drawable, null);
    }

    private void updateLocButton(){
        // Chooses the green or red style from the live permission check rather than from
        // locationAllowed.
        if (LocationUtils.isSystemLocationPermissionGranted(requireContext())) {
            setButtonServiceEnabled(btnLocation);
        } else {
            setButtonServiceDisabled(btnLocation);
        }
    }

    @Override
    public void onClick(View view) {
        ViewUtils.disableClickBriefly(view);
        // The subtitle skips waiting for either permission result.
        if(view.getId() == R.id.appstart_Subtitle){
            if (getActivity() != null) {
                ((AppStartActivity) getActivity()).showNextScreen(currentScreen);
            }
        }
        else if(view.getId() == R.id.idButtonLoc){
            // Hosts that are not a LocationAwareActivity make this tap do nothing.
            if (getActivity() instanceof LocationAwareActivity) {
                ((LocationAwareActivity) getActivity()).processAllowLocation();
            }
        }
        else if(view.getId() == R.id.idButtonPush){
        if (Build.VERSION.SDK_INT >= 33) {
            boolean permissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                // An already granted permission returns without calling updateButtons, so
                // pushAllowed stays null until someone reports it.
                return;
            }

            // A rationale flag means the user has declined before, so the device settings screen
            // is opened instead of another request.
            boolean hasDeniedBefore = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS);
            if (hasDeniedBefore) {
                if (requireActivity() instanceof BasicActivity) {
                    ((BasicActivity) requireActivity()).goToDeviceNotificationSettings();
                }
            } else {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                }, NOTIFICATIONS_PERMISSIONS_REQUEST);
            }
        }

        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.appstart_fragment2, container, false);

        TextView tvs = view.findViewById(R.id.appstart_Subtitle);
        tvs.setOnClickListener(this);

        btnLocation = view.findViewById(R.id.idButtonLoc);
        btnPush = view.findViewById(R.id.idButtonPush);

        // Notification permission is requested at runtime only from API 33. Below that, push
        // counts as allowed and only the location result is awaited.
        if (Build.VERSION.SDK_INT >= 33) {
            btnPush.setOnClickListener(this);
            btnPush.setVisibility(View.VISIBLE);
        }else{
            pushAllowed = true;
            btnPush.setVisibility(View.INVISIBLE);
        }

        btnLocation.setOnClickListener(this);

        return view;
    }

    /**
     * Code 61 records location and code 62 records push. Any other code only re-runs the
     * completion check. Below API 33, for example, pushAllowed is already true, so a call with 61
     * and false stores false and still navigates.
     */
    public void updateButtons(int requestCode, Boolean allowed) {
        if (requestCode == 61) {
            locationAllowed = allowed;
            setButtonSelected(btnLocation, allowed);
        }

        if (requestCode == 62) {
            pushAllowed = allowed;
            setButtonSelected(btnPush, allowed);
        }

        // Navigation does not depend on the values being true. After both are set, every later
        // call navigates again.
        if (locationAllowed != null && pushAllowed != null) {
            goToDashboard();
        }
    }
}
