/*
 * Holds the url and title query parameters of a web link for callers. It builds neither a
 * destination intent nor a task stack, returning null for both. It is valid only when its url
 * parameter is a well-formed URL.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.core.app.TaskStackBuilder;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;

/**
 * the url parameter is mandatory
 */
public class WebDeepLink implements DeepLink {
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_URL = "url";

    private Uri uri;
    private transient String url;
    private transient String title;

    public WebDeepLink(Uri uri) {
        this.uri = uri;
        parseUri(uri);
    }

    private void parseUri(Uri uri) {
        // A null uri throws inside the try and is logged, leaving url and title null.
        try {
            title = uri.getQueryParameter(PARAM_TITLE);
            url = uri.getQueryParameter(PARAM_URL);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        // no destination intent for web links
        return null;
    }

    @Override
    public TaskStackBuilder buildTaskStack() {
        return null;
    }

    @Override
    @NotNull
    public Bundle getAnalyticsParams() {
        Bundle params = new Bundle();
        // Each value is null when its parameter is absent.
        params.putString("url", getUrl());
        params.putString("title", getTitle());
        return params;
    }

    @Override
    public String getPath() {
        return "web";
    }


    public String getTitle() {
        return title;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isValid() {
        // A missing url gives null, which URLUtil rejects, so such a link is invalid.
        return URLUtil.isValidUrl(getUrl());
    }

}
