/*
 * Shows a web view that plays an event video. The YouTube id and start time are taken from the
 * link through `UrlUtil`. An embed URL is loaded when an id is found; otherwise the link itself is
 * loaded.
 */
package com.yc.weatheralarm.activities.compose.event.views

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.application.UrlUtil

/**
 * Plays the event's YouTube video in an embedded player, in the space the event image takes
 * otherwise. A link without a YouTube id is loaded as it is.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun EventWebView(videoUrl: String = "") {
    // `factory` runs only when the view is created, and there is no update block, so a later
    // `videoUrl` does not reload the view.
    AndroidView(
        factory = { context: Context ->
            WebView(context).apply {
                // JavaScript must be on for the embedded player to run.
                settings.javaScriptEnabled = true
                // With a `WebViewClient` set, links open inside this view instead of in a browser.
                webViewClient = WebViewClient()
                webChromeClient = WebChromeClient()
                val videoId = UrlUtil.getYoutubeVideoId(videoUrl)
                val start = UrlUtil.getYoutubeVideoStartPosition(videoUrl)
                if (videoId != null) {
                    loadUrl("https://www.youtube.com/embed/$videoId" + (start?.let { "?start=$it" } ?: ""))
                } else {
                    // The default empty `videoUrl` reaches this branch when no id is found.
                    loadUrl(videoUrl)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dimensionResource(id = R.dimen.location_header_panorama_height))
    )
}
