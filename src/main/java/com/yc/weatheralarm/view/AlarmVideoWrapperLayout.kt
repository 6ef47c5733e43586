/*
 * Inflates a container of AlarmVideoView children from LocalisedVideoData and styles its label and
 * icon depending on which activity hosts it. setVideoLayout must be called to make the layout
 * visible and fill it. It clears the container first, so repeated calls replace the videos rather
 * than adding to them. The destroy, pause and resume methods forward the host's lifecycle to every
 * AlarmVideoView child and ignore any other child views.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.core.view.iterator

import com.yc.weatheralarm.activities.PreventionDetailActivity
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.VideosContainerLayoutBinding
import com.yc.weatheralarm.helpers.setTintForImageView
import com.yc.weatheralarm.model.LocalisedVideoData

class AlarmVideoWrapperLayout @JvmOverloads constructor(val ctx: Context, attrs: AttributeSet?, defAttrStyle: Int = 0): LinearLayout(ctx, attrs, defAttrStyle) {

    var layoutBinding: VideosContainerLayoutBinding? = null
    /**
     * This is non-null once init has run, so it is valid for the view's whole lifetime.
     */
    val binding: VideosContainerLayoutBinding get() = layoutBinding!!

    init {
        layoutBinding = VideosContainerLayoutBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    /**
     * The colour, text size and tint are chosen by checking whether the hosting context is
     * AlarmDetailsActivityCompose. They are read on each access and are not cached.
     */
    private val textColor get() = context.getColor(if (context is AlarmDetailsActivityCompose) R.color.alarmText else 2131100660)

    private val textSize get() = (if (context is AlarmDetailsActivityCompose) com.yc.weatheralarm.R.dimen.aldet_labels_font else com.yc.weatheralarm.R.dimen.legal_title_size).let { res ->
        resources.getDimension(res)
    }

    private val tintColor get() = if (context is AlarmDetailsActivityCompose) 2131100659 else 2131100660

    private fun addVideoView(videoData: LocalisedVideoData) {
        // A null URL is passed as an empty string. Any entry for which getYoutubeVideoId returns
        // null is skipped, so no view is added for it.
        UrlUtil.getYoutubeVideoId(videoData.videoUrl ?: "")?.let { videoId ->
            AlarmVideoView(ctx).also { videoView ->
                videoView.setData(videoData, videoId)
                binding.videoViewsContainer.addView(videoView)
            }
        }
    }

    private fun showTopLayoutSpace(show: Boolean) {
        binding.videoDivider?.isVisible = show
    }

    /**
     * This must be called when the host is destroyed so that each child can tear down its web
     * view.
     */
    fun destroyWebView() {
        binding.videoViewsContainer?.iterator()?.forEach { view ->
            (view as? AlarmVideoView)?.destroyWebView()
        }
    }

    fun pauseWebView() {
        binding.videoViewsContainer?.iterator()?.forEach { view ->
            (view as? AlarmVideoView)?.onPauseWebView()
        }
    }

    fun resumeWebView() {
        binding.videoViewsContainer?.iterator()?.forEach { view ->
            (view as? AlarmVideoView)?.resumeWebView()
        }
    }

    fun setVideoLayout(videos: ArrayList<LocalisedVideoData>){
        visibility = VISIBLE
        // The divider is only ever turned on here. In other hosts it keeps whatever visibility the
        // inflated layout gave it.
        if (ctx is PreventionDetailActivity){
            showTopLayoutSpace(true)
        }

        binding.videoWrapperLabel?.let { label ->
            label.setTextColor(textColor)
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        binding.videoWrapperIcon?.let { icon ->
            icon.setTintForImageView(tintColor)
        }

        // Clearing first means a second call with two videos leaves two children, not four.
        binding.videoViewsContainer?.removeAllViews()
        videos.forEachIndexed { i, v ->
            addVideoView(v)
        }
    }
}
