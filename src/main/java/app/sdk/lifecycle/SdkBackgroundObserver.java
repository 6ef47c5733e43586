/*
 * Turns lifecycle ON_STOP and ON_START into the SDK manager's background and foreground calls,
 * logging each transition first. The methods fire only once this observer is added to a Lifecycle.
 */
package app.sdk.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.AppLog;

import ch.dordario.apgconnect.APGSDKManager;

import org.jetbrains.annotations.NotNull;

public final class SdkBackgroundObserver implements LifecycleObserver {

    @NotNull
    public final APGSDKManager sdkManager;

    public SdkBackgroundObserver(APGSDKManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onEnterBackground() {
        AppLog.log(AppLog.LogCategory.SYSTEM, "LL: Did enter background");
        this.sdkManager.onEnterBackground();
    }

    /**
     * ON_START also fires on the first start, so a foreground call is made then too.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onEnterForeground() {
        AppLog.log(AppLog.LogCategory.SYSTEM, "LL: Did enter foreground");
        this.sdkManager.onEnterForeground();
    }
}
