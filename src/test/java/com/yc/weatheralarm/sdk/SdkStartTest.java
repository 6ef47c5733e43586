/*
 * Checks, once the application has started under Robolectric, that each SDK the app sets up
 * reports itself initialised. The Firebase app id matches the resource value, MobileCore holds
 * both extensions and the configured app id, remote config returns a non-empty value, and Koin and
 * WorkManager hand out instances. idle() runs first so start-up work queued on the main looper has
 * finished before any static state is read.
 */
package com.yc.weatheralarm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkManager;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension;
import com.adobe.marketing.mobile.assurance.AssuranceExtension;
import com.google.firebase.FirebaseApp;
import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.api.ApiInterface;
import com.yc.weatheralarm.application.RemoteConfig;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

/** The program's start initialises each SDK through its served package or its stand-in (stubs/README.md). */
public class SdkStartTest extends AppTest {

    @Test
    public void startInitialisesEverySdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idle();
        // Firebase from the manifest's init provider, with the app's google-services values
        assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().getOptions().getApplicationId());
        // the marketing SDK: the extensions registered, then configured with the app's id
        assertTrue(MobileCore.getRegisteredExtensions().contains(AnalyticsExtension.class));
        assertTrue(MobileCore.getRegisteredExtensions().contains(AssuranceExtension.class));
        assertEquals(app.getString(R.string.adobe_file_id), MobileCore.getConfiguredAppId());
        // remote config answers from the bundled defaults xml
        assertFalse(RemoteConfig.INSTANCE.getAppsFlyerShareAppLink().isEmpty());
        // Koin's module and WorkManager (androidx.startup) are up
        assertNotNull(GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ApiInterface.class), null, null));
        assertNotNull(WorkManager.getInstance(app));
    }
}
