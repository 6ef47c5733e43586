/*
 * Hosts an embedded YouTube player. setData fills the title and source, shows the spinner and
 * loads the embed page for the video id with an optional start offset. The WebView's chrome client
 * forwards full-screen show and hide to this view's VideoViewCallBack methods. These keep the
 * custom-view callback between the two calls and ask the hosting activity to expand or collapse.
 * The owner must pass pause, resume and destroy on to the WebView through the three lifecycle
 * methods.
 */
package com.yc.weatheralarm.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.PreventionDetailActivity
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.databinding.AlarmVideoLayoutBinding
import com.yc.weatheralarm.model.LocalisedVideoData

/**
 * A YouTube video played in a web view, with its title and source. Full screen playback is handed
 * to the hosting screen (prevention tip detail or alarm details).
 */
class AlarmVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoViewCallBack {

    /**
     * Inflated with attach set to true, so the layout becomes this frame's child when the view is
     * constructed.
     */
    private val binding = AlarmVideoLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by onShowCustomView and consumed by onHideCustomView; it is null whenever no full-screen
     * view is showing.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    init {
        setupWebView()
        // The click collector lies over the player, so the first tap reaches this listener instead
        // of the web page.
        binding.videoPlayClickCollector.setOnClickListener(AlarmVideoClickListener())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.alarmVideoWebPlayer.settings.javaScriptEnabled = true
        binding.alarmVideoWebPlayer.webViewClient = object : WebViewClient() {
            // The spinner hides once the page has loaded; setData shows it again for each new
            // video.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.loadingProgress.visibility = View.GONE
            }
        }
        binding.alarmVideoWebPlayer.webChromeClient = object : WebChromeClient() {
            // Both overrides route to this view's own methods, so all full-screen handling stays
            // in one place.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                this@AlarmVideoView.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                this@AlarmVideoView.onHideCustomView()
            }
        }
    }

    fun setData(videoData: LocalisedVideoData, videoId: String) {
        binding.videoViewTitle.text = videoData.title
        binding.alarmVideoSource.text = videoData.source
        binding.loadingProgress.visibility = View.VISIBLE
        // A null videoUrl is treated as empty. A start of 42 appends ?start=42 to the embed path,
        // and a null start leaves the path without a query.
        val start = UrlUtil.getYoutubeVideoStartPosition(videoData.videoUrl ?: "")
        binding.alarmVideoWebPlayer.loadUrl(
            "https://www.youtube.com/embed/$videoId" + (start?.let { "?start=$it" } ?: "")
        )
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        customViewCallback = callback
        // The context must be one of the two activities itself. Under any other context, such as a
        // wrapper, nothing expands, but the callback is still kept.
        when (val host = context) {
            is PreventionDetailActivity -> host.expandVideoView(view, this)
            is AlarmDetailsActivityCompose -> host.expandVideoView(view, this)
        }
    }

    override fun onHideCustomView() {
        // Tells the WebView its custom view is gone. Clearing the field afterwards means a second
        // hide calls nothing.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        when (val host = context) {
            is PreventionDetailActivity -> host.collapseVideoView()
            is AlarmDetailsActivityCompose -> host.onCollapse()
        }
    }

    fun onPauseWebView() {
        binding.alarmVideoWebPlayer.onPause()
    }

    fun resumeWebView() {
        binding.alarmVideoWebPlayer.onResume()
    }

    fun destroyWebView() {
        // Loading stops before destroy; after this call the WebView must not be used again.
        binding.alarmVideoWebPlayer.stopLoading()
        binding.alarmVideoWebPlayer.destroy()
    }

    companion object {
        /**
         * The first tap on the video removes the overlay and the click collector, so further
         * touches reach the player.
         */
        @JvmStatic
        fun onVideoClick(view: View) {
            (view.parent as? View)?.findViewById<View>(R.id.videoOverlayControls)?.visibility = View.GONE
            // Hidden after the overlay; when the parent is not a View or lacks
            // videoOverlayControls, only the tapped view hides.
            view.visibility = View.GONE
        }
    }
}
