// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not the real library:
// the static entry point the app configures and tracks through. Nothing is sent anywhere: the stand-in keeps
// what it was given (application, log level, registered extension classes, app id, lifecycle state and the
// last tracked state and action) so that a run can read it back through the getters below.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<Class<? extends Extension>> registeredExtensions = new ArrayList<>();
    private static String appId;
    private static boolean lifecycleStarted;
    private static String lastStateName;
    private static Map<String, String> lastStateData;
    private static String lastActionName;
    private static Map<String, String> lastActionData;

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static synchronized LoggingMode getLogLevel() {
        return logLevel;
    }

    /**
     * Records the extension classes (a class given twice is kept once) and then calls the completion
     * callback, with null, on the calling thread.
     */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<?> completionCallback) {
        synchronized (MobileCore.class) {
            if (extensions != null) {
                for (Class<? extends Extension> extension : extensions) {
                    if (extension != null && !registeredExtensions.contains(extension)) {
                        registeredExtensions.add(extension);
                    }
                }
            }
        }
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static synchronized List<Class<? extends Extension>> getRegisteredExtensions() {
        return Collections.unmodifiableList(new ArrayList<>(registeredExtensions));
    }

    public static synchronized void configureWithAppID(String id) {
        appId = id;
    }

    /** The app id last passed to configureWithAppID, or null. */
    public static synchronized String getConfiguredAppId() {
        return appId;
    }

    /**
     * additionalContextData is ignored in this stub, unlike the real MobileCore, which sends it
     * with the lifecycle start.
     */
    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleStarted = true;
    }

    public static synchronized void lifecyclePause() {
        lifecycleStarted = false;
    }

    /** True between lifecycleStart and the next lifecyclePause. */
    public static synchronized boolean isLifecycleStarted() {
        return lifecycleStarted;
    }

    public static synchronized void trackState(String state, Map<String, String> contextData) {
        lastStateName = state;
        lastStateData = copy(contextData);
    }

    public static synchronized void trackAction(String action, Map<String, String> contextData) {
        lastActionName = action;
        lastActionData = copy(contextData);
    }

    public static synchronized String getLastTrackedState() {
        return lastStateName;
    }

    public static synchronized Map<String, String> getLastTrackedStateData() {
        return lastStateData;
    }

    public static synchronized String getLastTrackedAction() {
        return lastActionName;
    }

    public static synchronized Map<String, String> getLastTrackedActionData() {
        return lastActionData;
    }

    private static Map<String, String> copy(Map<String, String> data) {
        return data == null ? null : Collections.unmodifiableMap(new HashMap<>(data));
    }
}
