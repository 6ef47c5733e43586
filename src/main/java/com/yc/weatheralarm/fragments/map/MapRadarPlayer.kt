/*
 * Drives the radar frame player bar, which holds a slider of map frames, a play/pause button, a
 * delta button and a progress bar. reloadSlider hands frames to the slider, and once the slider
 * reports it is ready, it marks the player initialized and starts playback. startPlayback and
 * pausePlayback swap the button icon and create or cancel the slider's scroll animator, and
 * animationEnded restarts playback so it loops. Scroll positions flow through
 * mapScrollChangedObservable, which waits for a frame's bytes in mapFrameDrawables, asks for them
 * through loadCurrentFramesSubject when they are absent, and then lets onFrameChanged update the
 * labels. initRadar must run after inflation, because every binding access fails until
 * onFinishInflate has run.
 */
package com.yc.weatheralarm.fragments.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import app.ui.ViewUtils
import com.yc.weatheralarm.R
import com.yc.weatheralarm.databinding.MapFramesPlayerBinding
import com.yc.weatheralarm.helpers.MapsHelper
import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.getPrefixText
import com.yc.weatheralarm.view.map.MapFrameSliderInterface

import androidx.core.content.ContextCompat

import timber.log.Timber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs

import org.joda.time.DateTime

@SuppressLint("UseSwitchCompatOrMaterialCode")
class MapRadarPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), MapFrameSliderInterface {

    /**
     * Emits each frame whose bytes are not yet in mapFrameDrawables, so a subscriber can load it.
     */
    val loadCurrentFramesSubject = PublishSubject.create<MapFrame>()

    val compositeDisposable = CompositeDisposable()

    /**
     * Throws if read before onFinishInflate has inflated the layout.
     */
    val binding
        get(): MapFramesPlayerBinding = layoutBinding!!
    private var layoutBinding: MapFramesPlayerBinding? = null

    var isPlaying = false
    /**
     * False while the slider is being given new data. onPlayPressed ignores presses and
     * setProgressVisible keeps the progress bar shown until it turns true.
     */
    private var initialized = false
    /**
     * Last frame seen by the scroll filter, updated even for frames the filter drops.
     */
    var previousFrame: MapFrame? = null
    private var animator: Animator? = null

    /**
     * Frame bytes keyed by frame. A frame counts as loaded only when it has an entry here.
     */
    val mapFrameDrawables = ConcurrentHashMap<MapFrame, ByteArray>()
    /**
     * Signals that entries were added, so a frame waiting in the scroll pipeline checks the map
     * again.
     */
    val mapFrameDrawablesAllFramesSubject = PublishSubject.create<Unit>()
    /**
     * Each read builds a new chain over the slider's scroll events, and the only state the chains
     * share is previousFrame.
     */
    val mapScrollChangedObservable: Observable<MapFrame>
        get() {
            return binding.mapFramesSlider.mapFrameScrollChangeObservable.filter { currentFrame ->
                val previousDate = DateTime(previousFrame?.timestamp).minuteOfDay().get()
                val frameDate = DateTime(currentFrame.timestamp).minuteOfDay().get()
                // Drop frames 30 or more minutes away from the previous one while they are not loaded yet
                val gapLong =
                    previousFrame != null && abs(previousDate - frameDate) >= 30 && mapFrameDrawables[currentFrame] == null
                previousFrame = currentFrame
                !gapLong
            }.switchMap { frame ->
                binding.mapFramesSlider.animatorCreated = false
                // switchMap abandons a still-waiting frame as soon as the slider scrolls to
                // another one, so only the latest frame reaches onFrameChanged.
                if (mapFrameDrawables[frame] != null) {
                    Observable.just(frame)
                } else {
                    // For a frame without bytes, playback stops and the loading state is shown
                    // before the load request goes out.
                    pausePlayback()
                    setProgressVisible(true)
                    binding.mapFramePrefix.visibility = View.GONE
                    binding.mapFrameTime.text = ContextCompat.getString(context, R.string.Loading)
                    loadCurrentFramesSubject.onNext(frame)
                    // Finishes at the first signal where this frame's bytes are present, then
                    // emits the frame itself.
                    mapFrameDrawablesAllFramesSubject.filter {
                        mapFrameDrawables[frame] != null
                    }.take(1).map { frame }
                }
            }.observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // Label updates run on the main thread because of the preceding observeOn.
                onFrameChanged(it)
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutBinding =
            MapFramesPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Does nothing unless isAllImagesLoaded is true. A null or empty list marks the player
     * initialized with the progress bar hidden and no playback.
     */
    fun reloadSlider(isAllImagesLoaded: Boolean?, frameList: List<MapFrame>?, isLoading: Boolean?) {
        if (isAllImagesLoaded == true) {
            initialized = false
            pausePlayback()

            if (frameList.isNullOrEmpty()) {
                initialized = true
                setProgressVisible(false)
                return
            }

            // Playback starts only from the slider's completion callback, after initialized is
            // set, so the play button stays inert during setData.
            binding.mapFramesSlider.setData(
                frameList
            ) {
                initialized = true
                setProgressVisible(isLoading == true)
                startPlayback()
            }
        }
    }

    fun initRadar() {
        binding.mapFramesSlider.setMapFrameSliderInterface(this)

        binding.playPauseButton.setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            onPlayPressed(it)
        }
        binding.deltaButton.setOnClickListener {
            onDeltaButtonPressed()
        }
        // Any touch on the slider stops playback first, then the event is passed on to the slider
        // and its result is returned.
        binding.mapFramesSlider.setOnTouchListener { view, event ->
            if (isPlaying) {
                pausePlayback()
            }
            view.onTouchEvent(event)
        }
    }

    private fun onDeltaButtonPressed() {
        if (isPlaying) {
            pausePlayback()
        }
        // Rewinds to the first frame and restarts playback from there.
        binding.mapFramesSlider.scrollToStart()
        startPlayback()
    }

    private fun onPlayPressed(view: View) {
        if (!initialized) {
            return
        }
        if (isPlaying) {
            pausePlayback()
        } else {
            startPlayback()
        }
    }

    /**
     * A running animator is cancelled, while one that is not running is just dropped.
     */
    private fun pauseAnimation() {
        animator ?: return

        if (animator!!.isRunning) {
            animator!!.cancel()
        } else {
            animator = null
        }
    }

    private fun startAnimation() {
        // A new animator is made for each start. Its listener pauses playback if the animator
        // still reports running when it ends.
        animator = binding.mapFramesSlider.createScrollAnimator()
        animator!!.also {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (animation.isRunning) {
                        pausePlayback()
                    }
                }
            })

            it.interpolator = LinearInterpolator()
            it.start()

            Timber.d("Starting animation")
        }

    }

    /**
     * Posting defers the restart to the button's message queue, so it runs outside the current
     * call.
     */
    override fun animationEnded() {
        binding.deltaButton.post { startPlayback() }
    }

    fun startPlayback() {
        Timber.d("startPlayback")
        isPlaying = true
        binding.playPauseButton.setImageDrawable(
            context.getDrawable(
                R.drawable.ic_pause_slider
            )
        )
        binding.playbackIndicator.visibility = View.VISIBLE

        // Clears any earlier animator before creating the next one, so a running one is cancelled
        // first.
        pauseAnimation()
        startAnimation()
    }

    fun pausePlayback() {
        Timber.d("pausePlayback")

        // Repeated calls change nothing, because state and icon change only while playing.
        if (isPlaying) {
            isPlaying = false
            binding.playPauseButton.setImageDrawable(
                context.getDrawable(
                    R.drawable.ic_slider_play_arrow
                )
            )
            pauseAnimation()
        }
    }

    fun onFrameChanged(mapFrame: MapFrame) {
        binding.mapFramePrefix.visibility = View.VISIBLE
        setProgressVisible(false)

        val prefixColor = if (mapFrame.isForecastCategory)
            context.getColor(R.color.prefix_forecast)
        else context.getColor(R.color.prefix_history)

        binding.mapFramePrefix.setTextColor(prefixColor)
        binding.mapFramePrefix.text = mapFrame.getPrefixText(context)
        // Day and time text are formatted for the Europe/Zurich zone.
        val timeText = MapsHelper.getDayAndTime(mapFrame, context, "Europe/Zurich")
        Log.e("m123", "onFrameChanged setting text $timeText")

        with(binding) {
            mapFrameTime.text = timeText

            // Negative values carry their own sign from toString: 2 gives "+2 h", -3 gives "-3 h"
            // and 0 gives "0 h".
            val delta = mapFrame.calculateHoursDifference()
            val sign = if (delta > 0) "+" else ""
            deltaButton.text = TextUtils.concat(sign, delta.toString(), " h")
        }
    }

    /**
     * Each change is posted to its view and reads initialized when it runs, not when called. While
     * the player is not initialized or is loading, the play button is invisible but keeps its
     * space, the delta button is gone and the progress bar is shown; otherwise the reverse holds.
     */
    @SuppressLint("SetTextI18n")
    fun setProgressVisible(isVisible: Boolean) {
        binding.let {
            it.playPauseButton.post {
                it.playPauseButton.isInvisible = !initialized || isVisible
            }

            it.deltaButton.post {
                it.deltaButton.isGone = !initialized || isVisible
            }

            it.mapFramesProgressBar.post {
                if (!initialized || isVisible) {
                    it.mapFramesProgressBar.isVisible = true
                } else {
                    it.mapFramesProgressBar.isGone = true
                }
            }
        }
    }
}
