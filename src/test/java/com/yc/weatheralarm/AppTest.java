package com.yc.weatheralarm;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the program as its manifest joins it: the app's own Application, the manifest's content
 * providers, and the backend stand-in on a free local port that the app's API client is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendStub.start(0);
            System.setProperty("weatheralarm.server", backend.baseUrl());
        }
    }

    /**
     * Android creates the manifest's content providers before the first component runs; Robolectric does not, so
     * they are created here (the app-context provider, Firebase's and androidx.startup's initialisers).
     */
    @Before
    @SuppressWarnings("unchecked")
    public void installProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            if (app.getContentResolver().acquireContentProviderClient(provider.authority) == null) {
                Robolectric.setupContentProvider(
                        (Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        }
    }

    /** Each test gets a new Application, whose onCreate starts Koin again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Runs the main looper and its clock (animations, delays) while background work (the API client's io threads) comes back. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
