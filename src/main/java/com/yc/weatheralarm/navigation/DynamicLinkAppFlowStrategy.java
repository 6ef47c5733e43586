/*
 * Opens a deep link target once onboarding is done. executeFlow checks validity, asks to turn on
 * livecams for livecam and water station links when they are off, and warns that text forecasts
 * are unavailable in English. After that, executeDeeplink fetches the link's data and starts its
 * task stack. It falls back to the stack built without data when there is no observable or the
 * fetch fails. continueFlow does nothing, as there are no pages to advance.
 */
package com.yc.weatheralarm.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.yc.weatheralarm.AlertDialogFunctionExtensionsKt;
import com.yc.weatheralarm.model.LanguageCodeHelper;
import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.navigation.deeplink.DeepLink;
import com.yc.weatheralarm.navigation.deeplink.LivecamDeepLink;
import com.yc.weatheralarm.navigation.deeplink.LivecamListDeepLink;
import com.yc.weatheralarm.navigation.deeplink.LivecamListFilterAllDeepLink;
import com.yc.weatheralarm.navigation.deeplink.LivecamMapDeepLink;
import com.yc.weatheralarm.navigation.deeplink.LivecamMapFilterAllDeepLink;
import com.yc.weatheralarm.navigation.deeplink.TextForecastDeepLink;
import com.yc.weatheralarm.navigation.deeplink.WaterStationsListDeepLink;

import timber.log.Timber;

import io.reactivex.rxjava3.core.Observable;

import app.ui.PreferenceHelper;

import app.lifecycle.disposables.LifecycleDisposables;

public class DynamicLinkAppFlowStrategy implements AppFlowStrategy {

    private DeepLink deepLink;

    private AppStartCallback appStartCallback;

    public DynamicLinkAppFlowStrategy(AppStartCallback callback, DeepLink deepLink) {
        this.appStartCallback = callback;
        this.deepLink = deepLink;
    }

    @Override
    public void continueFlow(AppFlow appFlow) {
    }

    @Override
    public void executeFlow() {
        if (deepLink.isValid()) {
            // Passes when the link is not a livecam-type link or livecams are already enabled;
            // otherwise the enable prompt below is shown.
            if (!(deepLink instanceof LivecamDeepLink
                    || deepLink instanceof LivecamMapDeepLink
                    || deepLink instanceof LivecamListDeepLink
                    || deepLink instanceof WaterStationsListDeepLink
                    || deepLink instanceof LivecamListFilterAllDeepLink
                    || deepLink instanceof LivecamMapFilterAllDeepLink)
                    || WeatherAlarmApplication.Companion.isLivecamEnabled()) {
                if (deepLink instanceof TextForecastDeepLink && LanguageCodeHelper.getAppLanguageCode() == LanguageCode.EN) {
                    // Confirming leads to the link's stack built without data rather than to the
                    // forecast.
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).create();
                    alertDialog.setMessage(getActivity().getString(R.string.Text_Forecast_Not_Available));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getActivity().getString(R.string.ys_ok),
                            (dialog, which) -> buildEmptyTaskBuilder());
                    AlertDialogFunctionExtensionsKt.showWithDisabledOutsideTouch(alertDialog);
                } else {
                    executeDeeplink();
                }
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom).create();
                alertDialog.setMessage(getActivity().getString(R.string.Livecams_Enable_Alert_Text));
                // Cancel opens the dashboard but, unlike the invalid-link path, does not finish
                // this activity.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getActivity().getString(R.string.ys_cancel),
                        (dialog, which) -> goToDashboard());
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getActivity().getString(R.string.ys_continue),
                        (dialog, which) -> {
                            // Continue stores livecam_enabled as true, then proceeds as if
                            // livecams were already on.
                            PreferenceHelper.putBoolean(getActivity(), "livecam_enabled", true);
                            executeDeeplink();
                        });
                AlertDialogFunctionExtensionsKt.showWithDisabledOutsideTouch(alertDialog);
            }
        } else {
            // This goToDashboard only starts the dashboard, so the finish call after it is what
            // closes the start activity.
            goToDashboard();
            appStartCallback.finishActivity();
        }
    }

    private void executeDeeplink() {
        Observable observable = deepLink.getObservable();
        if (observable != null) {
            // The subscription is added to a disposable tied to the host activity's lifecycle, so
            // getActivity() must be an AppCompatActivity.
            LifecycleDisposables.addTo(
                    observable
                            .subscribe(activityData -> {
                                        Timber.i("deep link data fetched");
                                        // Success builds the task stack from the fetched data,
                                        // starts it and finishes the start activity.
                                        deepLink.buildTaskStack(activityData).startActivities();
                                        appStartCallback.finishActivity();
                                    },
                                    new DeepLinkSubscriberBridge(this)),
                    LifecycleDisposables.lifecycleDisposable((AppCompatActivity) appStartCallback.getActivity()));
        } else {
            buildEmptyTaskBuilder();
        }
    }

    /**
     * Package-private so DeepLinkSubscriberBridge can route fetch errors here; any error ends on
     * the data-less stack.
     */
    void onExecuteDeeplinkError(Object error) {
        Timber.e("Error%s", error);
        buildEmptyTaskBuilder();
    }

    private void goToDashboard() {
        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        getActivity().startActivity(intent);
    }

    private Activity getActivity() {
        // Casts the callback itself, so the AppStartCallback implementation must be an Activity or
        // a ClassCastException is thrown.
        return (Activity) appStartCallback;
    }

    /**
     * Shared fallback for a missing observable, a failed fetch and the English text forecast
     * notice.
     */
    private void buildEmptyTaskBuilder() {
        deepLink.buildTaskStack().startActivities();
        appStartCallback.finishActivity();
    }
}
