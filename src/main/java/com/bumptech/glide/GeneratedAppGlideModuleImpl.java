/*
 * Adapts the app's `MyGlideModule` to the `GeneratedAppGlideModule` form that Glide expects.
 * Options, component registration and the manifest-parsing switch are passed straight to the app
 * module.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.application.MyGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Hands the app's MyGlideModule to Glide, which looks this class up by name when it is first
 * used (the class Glide's annotation processor generates for an app module).
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule;

    /**
     * The context is not used. The app module is created once, with the adapter.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library Glide module is excluded.
        return Collections.emptySet();
    }
}
