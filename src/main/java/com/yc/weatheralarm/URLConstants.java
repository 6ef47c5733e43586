/*
 * Holds cache paths for weather overlays and backgrounds and HTTP header names, plus helpers that
 * build a map frame's cached image path from its URL's extension.
 */
package com.yc.weatheralarm;

import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.util.InjectorUtils;

import org.jetbrains.annotations.NotNull;

import app.ui.BuildFlags;

import timber.log.Timber;

public class URLConstants {

    /**
     * These static paths are computed once at class load, so InjectorUtils' path provider must be
     * available before this class is first touched.
     */
    public static final String sdPathOverlaysOldDir = InjectorUtils.getPathProvider().getExternalCacheDirectoryPath() + "/" + "weather_overlays" + "/";
    public static final String sdDeprecatedPathOverlays = getFileDir();
    /**
     * Must stay declared above the paths built from it; reassigning it later does not change the
     * strings already computed.
     */
    public static String CACHE_DIR_PATH = InjectorUtils.getPathProvider().getCacheDirectoryPath();
    public static final String sdPathOverlays = CACHE_DIR_PATH + "/" + "weather_overlays" + "/";
    public static final String sdBackgrounds = CACHE_DIR_PATH + "/" + ".backgrounds" + "/";
    public static final String sdBackgroundsOldDir = CACHE_DIR_PATH + "/" + "backgrounds" + "/";
    public static final String LIVECAM_SHOT_CACHE_CONTROL_HEADER = "public, max-age=3600";
    public static final String WEAL_API_KEY = "Weal-Api-Key";
    public static final String WEAL_DEVICE_KIND = "Weal-Device-Kind";

    public static final String WEAL_DEVICE_ID = "Weal-Device-ID";

    public static final String WEAL_CLIENT_UUID = "Weal-Client-UUID";

    @Deprecated
    public static String generateMapFrameImagePath(MapFrame frame) {
        return
            sdPathOverlays +
            frame.getFrameType().getRawValue() +
            "/" +
            frame.getCategory().getRawValue() +
            "_" +
            frame.getPositionForMapType() +
            resolveExtension(frame.getUrl())
        ;
    }

    @NotNull
    private static String getFileDir() {
        // With build flags off, the deprecated overlay path is the empty string.
        if (!BuildFlags.isEnabled()) {
            return "";
        }
        return InjectorUtils.getAppContext().getExternalFilesDir(null) + "/weather_overlays/";
    }

    public static String resolveExtension(String url) {
        String extension = null;
        if (url == null) return null;
        try {
            // Takes the last path segment and then its last dot, e.g. ".../tiles/frame.png" gives
            // ".png"; a segment with no dot throws, and the exception is logged and the method
            // yields "".
            String s = url.substring(url.lastIndexOf('/') + 1);
            extension = s.substring(s.lastIndexOf('.'));
        } catch (Exception e) {
            Timber.e(e);
        }
        return extension == null ? "" : extension;
    }
}
