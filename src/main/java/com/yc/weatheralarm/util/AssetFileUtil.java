/*
 * Reads a JSON file from the app's assets and deserialises it into a given class with Gson.
 */
package com.yc.weatheralarm.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.reflect.TypeToken;

import timber.log.Timber;

public class AssetFileUtil {

    public static <T> T loadObjectFromAssets(Context context, String assetsFileName, Class<T> clazz,
                                             Gson gson) {
        // A null context or file name returns null without reading anything.
        if (context == null || assetsFileName == null) {
            return null;
        }
        // A null Gson is replaced by a default instance.
        if (gson == null) {
            gson = new Gson();
        }
        AssetManager am = context.getAssets();
        T object = null;
        // Try-with-resources closes the reader and the asset stream under it, even when parsing
        // fails.
        try (Reader reader = new InputStreamReader(am.open(assetsFileName))) {
            object = gson.fromJson(reader, TypeToken.get(clazz));
        } catch (Exception e) {
            Timber.w(e);
        }
        return object;
    }

    /**
     * Reads T object from json that is stored in assets, using a new {@link Gson} instance.
     */
    public static <T> T loadObjectFromAssets(Context context, String assetsFileName, Class<T> clazz) {
        return loadObjectFromAssets(context, assetsFileName, clazz, new Gson());
    }

}
