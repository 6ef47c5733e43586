/*
 * Shows one prevention tip as a list: a header row with the tip's title, description and large
 * image, then optional section labels and measure rows, with a video wrapper attached as the list
 * footer. The tip comes from the launching intent or saved state, and the action bar title uses
 * either the category extra or the title extra. Video data is read once at creation and again
 * whenever the videoLoaded callback delivers a file. In both paths the footer is filled only when
 * the resulting list is non-empty. expandVideoView and collapseVideoView swap the list for a
 * fullscreen container and switch between landscape and portrait, while lifecycle calls pause,
 * resume and destroy the wrapper's web view.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ListView

import com.yc.weatheralarm.R
import com.yc.weatheralarm.databinding.ActivityPreventiveTipsListBinding
import com.yc.weatheralarm.helpers.PreventionMeasuresAdapter
import com.yc.weatheralarm.helpers.VideoLoaderHelper
import com.yc.weatheralarm.model.getStringFromStringXmlName
import com.yc.weatheralarm.model.LocalisedVideoData
import com.yc.weatheralarm.model.VideoFile
import com.yc.weatheralarm.model.prevention_tips.MeasureItems
import com.yc.weatheralarm.model.prevention_tips.PreventionTip
import com.yc.weatheralarm.model.prevention_tips.PreventionTipType
import com.yc.weatheralarm.view.AlarmVideoView
import com.yc.weatheralarm.view.AlarmVideoWrapperLayout

import app.ui.BundleUtils
import app.ui.DisplayUtils
import com.yc.weatheralarm.util.CollectionUtils

import java.util.ArrayList
import java.util.Locale

class PreventionDetailActivity : BasicActivity(), VideoLoaderHelper.VideoLoaderCallback {

    private lateinit var binding: ActivityPreventiveTipsListBinding
    private var category: String? = null
    private var tip: PreventionTip? = null
    private var videoView: AlarmVideoView? = null
    private var videoLayout: AlarmVideoWrapperLayout? = null
    private var listView: ListView? = null
    /**
     * Captured at the end of onCreate from the decor view and passed back to showNavigationBar on
     * collapse, so the system bars return to their pre-fullscreen state.
     */
    private var statusBarInitialState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPreventiveTipsListBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        listView = binding.lvTips

        val bundle: Bundle? = intent.extras
        tip = BundleUtils.getParcelable(savedInstanceState, bundle, "prevention_tip_item", null) as PreventionTip?
        category = intent.getStringExtra("prevention_tip_category")
        // categoryType is uppercased with the root locale to match an enum constant name, e.g.
        // "fire" becomes FIRE; valueOf throws if no constant matches.
        val type = PreventionTipType.valueOf(tip!!.categoryType.uppercase(Locale.ROOT))
        // With a category extra the title reads "<category>: <screen title of the type>"; without
        // it, only the title extra is shown.
        category?.let { category ->
            setActionBarTitle(String.format(Locale.US, "%s: %s", category, getResources().getString(type.preventionScreenTitle)))
        } ?: run {
            setActionBarTitle(String.format(Locale.US, "%s", intent.getStringExtra("prevention_tip_title")))
        }
        // Order matters: the wrapper must exist before setListViewTips, which adds it as footer
        // only when non-null, and loadVideoData then fills the footer that is already attached.
        createVideoLayout()
        setListViewTips()
        loadVideoData()
        setWaLogoVisibility(false)
        statusBarInitialState = window.decorView.systemUiVisibility
    }

    override fun onDestroy() {
        super.onDestroy()
        videoLayout?.destroyWebView()
    }

    override fun onPause() {
        super.onPause()
        videoLayout?.pauseWebView()
    }

    override fun onResume() {
        super.onResume()
        // The fire category is tracked as "prevention_tips_fire"; any other tip is tracked as
        // "prevention_tips_<type value>_<category>", both lowercased.
        val trackingValue = tip?.categoryType?.lowercase(Locale.US)
        val trackingEvent = if (trackingValue != null && trackingValue == "fire") {
            String.format(Locale.US, "prevention_tips_%s", trackingValue)
        } else {
            String.format(Locale.US, "prevention_tips_%s_%s", tip?.type?.value?.lowercase(Locale.US), trackingValue)
        }
        trackFirebaseScreenName(this, trackingEvent)
        videoLayout?.resumeWebView()
    }

    override fun onBackPressed() {
        // In portrait, or in landscape with no expanded video, back destroys the web view and
        // closes the screen. In landscape with the fullscreen container visible, back only asks
        // the stored video view to hide its custom view.
        val currentOrientation = getResources().getConfiguration().orientation
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            videoLayout?.destroyWebView()
            super.onBackPressed()
        } else {
            if (binding.preventionTipsExpandedVideoView.visibility == View.VISIBLE) {
                videoView?.onHideCustomView()
            }
            else{
                videoLayout?.destroyWebView()
                super.onBackPressed()
            }
        }
    }

    fun expandVideoView(fullScreenVideo: View?, videoView: AlarmVideoView) {
        // Kept so that onBackPressed can later call onHideCustomView on the view that went
        // fullscreen.
        this.videoView = videoView
        // Hiding the toolbar and navigation bar runs 100 ms later on the main looper, after the
        // orientation request below.
        Handler(Looper.getMainLooper()).postDelayed({ hideToolbar() }, 100)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        // Clearing first leaves exactly one fullscreen child even if expand is called twice.
        binding.preventionTipsExpandedVideoView.removeAllViews()
        binding.preventionTipsExpandedVideoView.visibility = View.VISIBLE
        binding.preventionTipsExpandedVideoView.addView(fullScreenVideo)
        listView?.visibility = View.GONE
    }

    private fun hideToolbar() {
        hideNavigationBar()
        setToolbarVisibility(false, false)
    }

    /**
     * Reverses expandVideoView: restores the bars, requests portrait, empties and hides the
     * container and shows the list again.
     */
    fun collapseVideoView() {
        showToolbar()
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        binding.preventionTipsExpandedVideoView.removeAllViews()
        binding.preventionTipsExpandedVideoView.visibility = View.GONE
        listView?.visibility = View.VISIBLE
    }

    private fun showToolbar() {
        showNavigationBar(statusBarInitialState)
        setToolbarVisible(false)
        setWaLogoVisibility(false)
    }

    private fun createVideoLayout() {
        // Built hidden and detached; it only becomes part of the screen as the list footer.
        videoLayout = AlarmVideoWrapperLayout(this, null).apply {
            visibility = View.GONE
        }
    }

    private fun loadVideoData() {
        val videos = getVideoUrls()
        if (videos != null && videos.isNotEmpty()) {
            setVideoLayout(videos)
        }
    }

    /**
     * Returns null while the helper has no video file yet; the footer then stays empty until
     * videoLoaded supplies one.
     */
    private fun getVideoUrls(): ArrayList<LocalisedVideoData>? {
        val videoFile = VideoLoaderHelper.getVideoFile(this)
        return videoFile?.let {
            getLocalisedVideoData(it)
        }
    }

    /**
     * The result is empty when there is no tip, the category matches no type, the tip has no type,
     * or the file has no list for that pair. Videos whose localised data is null are skipped.
     */
    private fun getLocalisedVideoData(videoFile: VideoFile): ArrayList<LocalisedVideoData> {
        val videos = ArrayList<LocalisedVideoData>()
        tip?.let {
            getPreventionTipTypeValue(it.categoryType ?: "")?.let { tipType ->
                it.type?.let { type ->
                    val videoList = videoFile.preventionTips?.getVideoList(tipType, type)
                    videoList?.let {
                        for (videoData in videoList.videos) {
                            videoData.getLocalisedVideoData()?.let { videoData ->
                                videos.add(videoData)
                            }
                        }
                    }
                }
            }
        }
        return videos
    }

    /**
     * Compares the enum name lowercased in the default locale with categoryType as given, so only
     * an already lowercase value matches, e.g. "fire" finds FIRE but "Fire" does not.
     */
    private fun getPreventionTipTypeValue(categoryType: String): PreventionTipType? {
        for (tipType in PreventionTipType.values()) {
            if (tipType.name.lowercase(Locale.getDefault()) == categoryType) {
                return tipType
            }
        }
        return null
    }

    /**
     * Same filling rule as loadVideoData, used when the file arrives after onCreate.
     */
    override fun videoLoaded(videoFile: VideoFile?) {
        videoFile?.let {
            val videos = getLocalisedVideoData(it)
            if (videos.isNotEmpty()) {
                setVideoLayout(videos)
            }
        }
    }

    /**
     * Rows are built in order: the header row (true flag, with image), then for each measure
     * section an optional label row (true flag) followed by its item rows (false flag). A null
     * item text becomes an empty string.
     */
    private fun setListViewTips() {
        val measuresItems = ArrayList<MeasureItems>()
        tip?.let {
            val item = MeasureItems(it.title, it.description, it.bigImageResId, true)
            measuresItems.add(item)
            // Without measures the list holds only the header row
            if (CollectionUtils.isNullOrEmpty(it.measures)) {
                // Leaving the let still sets the adapter and adds the video footer below.
                return@let
            }
            it.measures?.let { measuresList ->
                for (measures in measuresList) {
                    val (title, items) = measures
                    title?.let { label ->
                        val labelItem = MeasureItems(label, true)
                        measuresItems.add(labelItem)
                    }
                    for (i in items!!.indices) {
                        val measuresItem = MeasureItems(items[i].text ?: "", false)
                        measuresItems.add(measuresItem)
                    }
                }
            }
        }
        val preventionTipsAdapter = PreventionMeasuresAdapter(this, R.layout.preventive_measure_item, measuresItems)
        listView?.adapter = preventionTipsAdapter
        // The footer is added after the adapter is set; it stays hidden until the wrapper shows
        // it.
        videoLayout?.let {
            listView?.addFooterView(it)
        }
    }

    private fun setVideoLayout(videos: ArrayList<LocalisedVideoData>) {
        videoLayout?.let {
            // Only horizontal padding is set; getAspectRatioHeight reads the same padding back.
            val padding = getResources().getDimension(R.dimen.prevention_detail_margin).toInt()
            it.setPadding(padding, 0, padding, 0)
            it.setVideoLayout(videos)
        }
    }

    /**
     * Returns 0 when there is no wrapper. Otherwise it passes the wrapper's start plus end padding
     * to DisplayUtils.getAspectHeight.
     */
    fun getAspectRatioHeight(): Int {
        var heightDp = 0
        videoLayout?.let {
            heightDp = DisplayUtils.getAspectHeight(this, it.paddingStart + it.paddingEnd)
        }
        return heightDp
    }

    companion object {

        @JvmStatic
        fun start(ctx: Context, preventionTip: PreventionTip) {
            val intent = Intent(ctx, PreventionDetailActivity::class.java).apply {
                putExtra("prevention_tip_item", preventionTip)
                putExtra("prevention_tip_category", preventionTip.viewTitle.getStringFromStringXmlName(ctx))
            }
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun start(ctx: Context, preventionTip: PreventionTip, hasPreventionTipsType: Boolean = true) {
            val intent = Intent(ctx, PreventionDetailActivity::class.java).apply {
                putExtra("prevention_tip_item", preventionTip)
                if (hasPreventionTipsType) putExtra("prevention_tip_category", preventionTip.viewTitle.getStringFromStringXmlName(ctx))
                else putExtra("prevention_tip_title", preventionTip.viewTitle.getStringFromStringXmlName(ctx))
            }
            ctx.startActivity(intent)
        }
    }
}
