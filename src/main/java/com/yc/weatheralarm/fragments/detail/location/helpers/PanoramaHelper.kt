/*
 * Drives the livecam panorama at the top of a location detail screen. It loads a preview image and
 * then a full-size image over HTTP, falls back to a mood background when no usable camera is
 * assigned, and animates the panorama between its initial height and the full screen height.
 * setUpPanorama captures the measured heights that later calls read, and loadPanorama chooses
 * between the thumbnail path and an immediate expand. expandPanorama and collapsePanorama both go
 * through animateExpandCollapse, whose end callback swaps touch handling and layout.
 * panoramaRequestCall holds the one request in flight, fullSizeLoaded stops further loads, and
 * isPanoramaLoaded gates expansion.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.common.BackgroundHelper
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.fragments.detail.PanoramaAnimation
import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment
import com.yc.weatheralarm.fragments.detail.location.panorama.PanoramaState
import com.yc.weatheralarm.fragments.detail.location.panorama.getPanoramaState
import com.yc.weatheralarm.fragments.map.panoramaByaku.TileBitmapDrawable
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.extensions.PanoramaImageLoading
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.animateViewShowing
import com.yc.weatheralarm.model.getStatusBarHeight
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.view.MirrorPanoramaView

import timber.log.Timber

import okhttp3.ResponseBody
import okhttp3.Call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import app.ui.AndroidVersion
import app.ui.DisplayUtils

/**
 * Resolved through InjectorUtils on every access rather than cached.
 */
private val appContext get() = InjectorUtils.getAppContext()

/**
 * Lets activities call the imported status bar helper as a member, which updateLayoutToFullScreen
 * and setUpPanorama rely on.
 */
private fun android.app.Activity.getStatusBarHeight() = getStatusBarHeight(this)



class PanoramaHelper(var locationDetailFragment: LocationDetailFragment) {

  private val ELEMENTS_ANIM_DURATION = 200L
  // Pixel distance converted from 100dp, so the fling threshold scales with screen density.
  private val FLING_MIN_DISTANCE = DisplayUtils.dpToPx(100)
  private val FLING_MIN_VELOCITY = 2500
  // Installed as the touch handler only while expanded. An upward fling collapses the panorama,
  // for example start y 900 and end y 500 with a vertical speed of 3000. It reports the event as
  // consumed only when it collapsed.
  val panoramaGestureDetector = GestureDetector(locationDetailFragment.activity, object : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
      var eventConsumed = false
      let(e1, e2) { start, end ->
        if (start.y - end.y > FLING_MIN_DISTANCE && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
          collapsePanorama()
          eventConsumed = true
        }
      }
      return eventConsumed
    }
  })

  // Pads the elements holder. It is cancelled before each new run so two animators never write the
  // top padding at once.
  var animator: ValueAnimator? = null
  var decorView: View? = null
  // Screen height from getScreenHeight, used as the expand target and to tell expand from
  // collapse.
  var fullSizeHeight = 0
  // Set once a full-size image is shown. After that every later load and late thumbnail response
  // is ignored.
  var fullSizeLoaded = false
  // Holds the body of the most recent response, whether it succeeded or not.
  var imageBody: ResponseBody? = null
  var initialContentHeight = 0
  // Height the panorama returns to on collapse.
  var initialPanoramaHeight = 0
  var isBlockedScrollView = false
  var isPanoramaExpanded = false
  var mAnimation: PanoramaAnimation? = null
  var panoramaRequestCall: Call? = null
  var scrollContainerHeight = 0
  // systemUiVisibility captured in setUpPanorama and restored by collapseUiUpdate.
  var statusBarInitialState = 0
  var statusBarheight = 0
  // Stays false until the first expand, so collapse-to-initial animations before that skip
  // collapseUiUpdate.
  var wasExapndedBefore = false

  // Starts true. It is cleared by mood mode or a thumbnail failure and set again when a thumbnail
  // finishes initializing.
  var isPanoramaLoaded = true

  var shouldExpand = false
  // -1 means no touch recorded yet.
  var lastPanoramaClickTime: Long = -1

  // Read once from the fragment arguments. loadPanorama clears it after first use, so the
  // auto-expand happens at most once.
  init {
    shouldExpand = locationDetailFragment.arguments?.getBoolean("bundle_show_livecam_expanded") == true
  }

  // These getters are re-evaluated on each access, so they become null once the fragment binding
  // or view model is gone.
  val locationItem: LocationItem?
    get() = locationDetailFragment.viewModel?.pageData

  val panoramaView: MirrorPanoramaView?
    get() = locationDetailFragment.layoutBinding?.panoramaHolder?.panoramaView

  val webCam: Livecam?
    get() = locationItem?.livecam

  // Leaves full screen: shows the toolbar, animates the elements padding back to 0 and fades the
  // big title in. It does nothing once the fragment is detached.
  private fun exitFullScreenLayoutUpdate() {
    locationDetailFragment.activity ?: return

    showToolbar()
    val elementsHolder = locationDetailFragment.binding.panoramaHolder.elementsHolder
    if (elementsHolder != null) {
      animateLivecamElementsHolderPadding(elementsHolder.paddingTop, 0)
    }
    if (AndroidVersion.isAtLeastPie()) {
      showNavigationBar()
    }
    setBigTitleVisibility(true)
  }

  // Keeps the current measured height only when already expanded. Otherwise it uses 200dp, so a
  // collapsed view measuring 600px still yields 200dp.
  private fun getPanoramaInitialHeight(): Int {
    return locationDetailFragment.binding.panoramaHolder.panoramaView?.let {
      if (it.height > 0 && isPanoramaExpanded) {
        it.height
      } else {
        DisplayUtils.dpToPx(200)
      }
    } ?: DisplayUtils.dpToPx(200)
  }

  // Shows the preview image first, which is smaller than the full-size image. A missing livecam,
  // missing preview URL, a state other than CAMERA_ASSIGNED or disabled livecams all fall back to
  // the mood image.
  private fun loadThumbnailPanorama(loadFullSizeAfter: Boolean = false) {
    val panoramaUrl = locationItem?.livecam?.images?.previewUrl
    if (fullSizeLoaded) return
    if (locationItem?.livecam == null || panoramaUrl == null || locationItem?.let { getPanoramaState(it) } != PanoramaState.CAMERA_ASSIGNED || !isLivecamEnabled()) {
      setMoodImageMode()
      return
    }
    // Any earlier request is cancelled so only the newest response can reach the view.
    panoramaRequestCall?.cancel()
    panoramaRequestCall = PanoramaImageLoading.createPanoramaCall(panoramaUrl, onFailure = {
      locationDetailFragment.checkIfFragmentAttached {
        panoramaRequestCall = null
        // A failure disables expansion through isPanoramaAllowed and shows the mood image with the
        // error flag.
        isPanoramaLoaded = false
        animatePanoramaViewShowing()
        setMoodImageMode(true)
      }
    }, onResponse = { response ->
      locationDetailFragment.checkIfFragmentAttached {
        // If the full-size image arrived first, the thumbnail is dropped so it cannot overwrite
        // it.
        if (fullSizeLoaded) return@checkIfFragmentAttached
        imageBody = response.body
        if (response.isSuccessful) {
          if (panoramaRequestCall?.isCanceled() == true) return@checkIfFragmentAttached
          // View updates are moved to the main dispatcher inside the fragment's lifecycle scope.
          locationDetailFragment.lifecycleScope.launch(Dispatchers.Main) {
            setInfoLabel()
            response.body?.let { showThumbnailImage(it, loadFullSizeAfter) }
          }
        } else {
          Timber.d("Load panorama onResponse failed")
          setMoodImageMode(true)
        }
      }
      panoramaRequestCall = null
    })
  }

  // Returns false only when a livecam exists, livecams are enabled, its status is valid, it is not
  // older than three hours and it has a full-size image URL.
  private fun shouldShowMoodImage(livecam: Livecam?): Boolean {
    if (livecam == null) return true
    if (!isLivecamEnabled()) return true
    if (!livecam.hasValidStatus()) return true
    if (livecam.isOlderThan3Hours()) return true
    return livecam.images?.getFullSizeImageUrl() == null
  }

  fun setInfoLabel() {
    // With livecams disabled the label is hidden and nothing else is updated.
    if (!WeatherAlarmApplication.isLivecamEnabled) {
      locationDetailFragment.binding.panoramaHolder.idInfoLabel.visibility = View.GONE
      return
    }
    locationItem?.livecam?.let {
      locationDetailFragment.binding.idPoiFloatingMenu.setPanoramaInfoData(it)
    }
    // The floating menu is updated right away, but the label is posted to the UI thread. It checks
    // layoutBinding because the view may be destroyed by then. It becomes visible even when the
    // item or listeners are null.
    locationDetailFragment.activity?.runOnUiThread {
      if (locationDetailFragment.layoutBinding == null) return@runOnUiThread
      locationItem?.let { item ->
        locationDetailFragment.floatButtonListeners?.let { listeners ->
          locationDetailFragment.binding.panoramaHolder.idInfoLabel.setData(item, listeners)
        }
      }
      locationDetailFragment.binding.panoramaHolder.idInfoLabel.visibility = View.VISIBLE
    }
  }

  // Assigning the params back is what makes the view lay out again with the new height.
  fun adjustContentHeight(newHeight: Int) {
    locationDetailFragment.binding.idContentHolder.let {
      val params = it.layoutParams
      params.height = newHeight
      it.layoutParams = params
    }
  }

  // Stretches the panorama so the header plus content fill the scroll container. For example, with
  // container 2000, minHeight 500, content 1000 and margin 40, the sum 1540 fits, so the panorama
  // gets 2000 - 1000 - 40 = 960.
  fun adjustPanoramaViewHeight(minHeight: Int) {
    locationDetailFragment?.run {

      // requestLayout does not measure synchronously, so the height read next is the last measured
      // one.
      binding.idContentScrollContainer?.requestLayout()

      scrollContainerHeight = binding.idContentScrollContainer.height
      val negativeMargin = appContext.resources.getDimensionPixelSize(R.dimen.location_header_negative_margin)
      val sumHeight = minHeight + binding.idContentHolder.height + negativeMargin
      // The second test holds only when content height plus margin is at least 1, so the panorama
      // is stretched only when there is content under it.
      if (sumHeight < scrollContainerHeight && sumHeight >= minHeight + 1) {
        val params = binding.panoramaHolder.panoramaView.layoutParams
        params.height = scrollContainerHeight - binding.idContentHolder.height + -negativeMargin

        // With a pending auto-expand the collapse target is the header dimension (200dp if there
        // is no activity) instead of the stretched height.
        initialPanoramaHeight = if (shouldExpand) {
          activity?.resources?.run {
            getDimensionPixelSize(R.dimen.location_header_panorama_height)
          } ?: DisplayUtils.dpToPx(200)
        } else {
          binding.panoramaHolder.panoramaView.layoutParams.height
        }

      } else if (initialPanoramaHeight > minHeight) {
        binding.panoramaHolder.panoramaView.layoutParams.height = minHeight
        initialPanoramaHeight = minHeight
      }
      binding.panoramaHolder.panoramaView.requestLayout()
    }
  }

  private val ORIENTATION_TOP_TO_BOTTOM = 0
  val ORIENTATION_LEFT_TO_RIGHT = 2
  // Starts at top-to-bottom, so PanoramaAnimation receives false unless mOrientation is raised to
  // 2 or more.
  var mOrientation = ORIENTATION_TOP_TO_BOTTOM
  val ANIM_DURATION: Long = 400

  // Animates the panorama height from its current layout height to finalPosition. A target equal
  // to fullSizeHeight counts as an expand, even when it comes from collapsePanorama. It does
  // nothing when the panorama is not allowed.
  fun animateExpandCollapse(finalPosition: Int, duration: Long = ANIM_DURATION) {
    if (!isPanoramaAllowed()) return
    if (mAnimation == null) {
      mAnimation = PanoramaAnimation(mOrientation >= ORIENTATION_LEFT_TO_RIGHT)
    }
    val animation = mAnimation ?: return
    if (panoramaView == null) return
    panoramaView?.let { animation.setBounds(it.height, fullSizeHeight) }

    animation.setViewToAnimate(panoramaView, panoramaView?.layoutParams)

    panoramaView?.layoutParams?.let { animation.setPositions(it.height, finalPosition) }
    animation.setDuration(duration)
    // Floating menu buttons switch as soon as the animation is set up, not when it ends.
    locationDetailFragment.binding.idPoiFloatingMenu.apply {
      if (finalPosition == fullSizeHeight) {
        setButtonsForPanoramaExtended()
      } else {
        setButtonsForPanoramaCollapsed()
      }
    }
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {
        // Scrolling and touch panning are blocked for the whole animation.
        disableScroll(true)
        panoramaView?.setScrollableOnTouch(false)
      }

      override fun onAnimationEnd(animation: Animation) {
        if (finalPosition == fullSizeHeight) {
          onPanoramaExpanded()

        } else {
          onPanoramaCollapsed()
        }
        // Cleared so the next call builds a fresh animation, and so the double-touch check in
        // onPanoramaCollapsed sees no animation running.
        mAnimation = null
        disableScroll(false)
        panoramaView?.setScrollableOnTouch(true)
      }

      override fun onAnimationRepeat(animation: Animation) {

      }
    })

    panoramaView?.clearAnimation()
    panoramaView?.startAnimation(animation)

    // The full-screen or restore UI runs at the start in parallel with the height animation.
    // Restoring runs only if an expand happened earlier.
    if (finalPosition == fullSizeHeight) {
      expandUiUpdate()
    } else if (wasExapndedBefore) {
      collapseUiUpdate()
    }
  }

  // Only the top padding is animated; the left, right and bottom padding are read from the view on
  // every frame.
  fun animateLivecamElementsHolderPadding(startValue: Int, endValue: Int) {
    locationDetailFragment.binding.panoramaHolder.elementsHolder?.let { elementsHolder ->
      animator?.cancel()
      animator = ValueAnimator.ofInt(startValue, endValue). apply {
        addUpdateListener {
          elementsHolder.setPadding(
            elementsHolder.paddingLeft,
            it.animatedValue as Int,
            elementsHolder.paddingRight,
            elementsHolder.paddingBottom
          )
        }
      }
      animator?.duration = ELEMENTS_ANIM_DURATION
      animator?.start()
    }
  }

  // Returns early when the view is already visible. Otherwise it posts the show animation to the
  // UI thread; requireActivity throws if the fragment is detached.
  fun animatePanoramaViewShowing() {
    val panoramaView = panoramaView ?: return
    if (panoramaView.visibility == View.VISIBLE) return
    locationDetailFragment.requireActivity().runOnUiThread {
      panoramaView.animateViewShowing()
    }
  }

  // Cancels only a call that has started and is not yet cancelled. The field keeps the reference.
  fun cancelPanoramaRequest() {
    if (panoramaRequestCall?.isExecuted() == true &&
      (panoramaRequestCall?.isCanceled() == false)
    ) {
      panoramaRequestCall?.cancel()
    }
  }

  fun collapsePanorama() {
    animateExpandCollapse(initialPanoramaHeight)
  }

  // Restores the non-full-screen layout: info label, list, the content height captured in
  // setUpPanorama, the header, and the system UI flags captured at setup. The host must be a
  // DetailActivity for the cast to succeed.
  fun collapseUiUpdate() {
    val fragment = locationDetailFragment
    exitFullScreenLayoutUpdate()

    if (fragment.activity is BasicActivity) {
      fragment.binding.panoramaHolder.idInfoLabel?.setFullScreen(false)
    }

    fragment.showSquareListRecycler()
    adjustContentHeight(initialContentHeight)
    locationDetailFragment.idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationFavoriteHeader?.visibility = View.VISIBLE

    (fragment.requireActivity() as DetailActivity).showNavigationBar(statusBarInitialState)
    // The connection warning is recomputed because the info widget was hidden while expanded.
    locationDetailFragment.binding.infoWidget.setConnectionProblem(!ConnectivityHelper.isConnected())
  }

  // Returns true when the back press was used to collapse, so the caller should stop handling it.
  fun consumeOnBackEvent(): Boolean {
    if (isPanoramaExpanded) {
      collapsePanorama()
      return true
    }
    return false
  }

  fun disableScroll(disable: Boolean) {
    isBlockedScrollView = disable
  }

  fun expandPanorama() {
    // The full-size load starts before the animation so the image can arrive while the view grows.
    setFullPanoramaImage()
    animateExpandCollapse(fullSizeHeight)

    // The analytics event is sent on every expand, with an empty livecam name when there is no
    // webcam name.
    val params = Bundle()
    params.putString("app.linkpagename", "favorite_location_detail")
    webCam?.name?.let {
      params.putString("livecam", it)
    } ?: run { params.putString("livecam", "") }
    FirebaseAnalyticsHelper.trackFirebaseEvent("livecam_open", params)
  }

  fun expandUiUpdate() {
    setBigTitleVisibility(false)
    setPanoramaInfoViewVisible(true)
    updateLayoutToFullScreen()
    disableScroll(true)
    locationDetailFragment.hideSquareListRecycler()
    isPanoramaExpanded = true
    wasExapndedBefore = true
    (locationDetailFragment.requireActivity() as DetailActivity).hideNavigationBar()
    locationDetailFragment.binding.infoWidget.run {
      visibility = View.GONE
    }
  }

  fun fullScreenInfoLabel() {
    locationDetailFragment.binding.panoramaHolder.idInfoLabel?.setFullScreen(true)
  }

  // Uses the real display size on Pie and later, which includes system bars, plus 1dp; at density
  // 3 a 2340px screen gives 2343. Returns 0 when detached.
  fun getScreenHeight() = locationDetailFragment.activity?.let {
    val display = it.windowManager.defaultDisplay
    val size = Point()
    if (AndroidVersion.isAtLeastPie()) {
      display.getRealSize(size)
    } else {
      display.getSize(size)
    }
    size.y + DisplayUtils.dpToPx(1)
  } ?: 0

  fun handlePanoramaViewClick() {
    if (isPanoramaExpanded) {
      collapsePanorama()
    } else {
      expandPanorama()
    }
  }

  fun hideToolbar() {
    locationDetailFragment.activity?.let {
      (locationDetailFragment.activity as DetailActivity).hideToolbar(true)
    }
  }

  fun isLivecamEnabled() = WeatherAlarmApplication.isLivecamEnabled
  // Both a loaded image and livecams enabled are required before any expand or collapse animation
  // runs.
  fun isPanoramaAllowed() = isPanoramaLoaded && isLivecamEnabled()
  fun isWindowExpanded() = isPanoramaExpanded

  // A pending auto-expand is consumed here. It either shows the mood image or expands directly,
  // where expandPanorama loads the full image and no thumbnail is requested.
  fun loadPanorama() {
    if (shouldExpand) {
      shouldExpand = false
      if (locationItem?.let { getPanoramaState(it) } != PanoramaState.CAMERA_ASSIGNED) {
        setMoodImageMode()
      } else {
        handlePanoramaViewClick()
      }
    } else {
      loadThumbnailPanorama(shouldExpand)
    }
  }

  // Rotation changes the screen height, so the expand target is recomputed and the current state
  // is re-applied with a 50ms animation.
  fun onConfigurationChanged() {
    fullSizeHeight = getScreenHeight()
    if (isPanoramaAllowed()) {
      animateExpandCollapse(
        if (isPanoramaExpanded) {
          fullSizeHeight
        } else {
          initialPanoramaHeight
        }, 50L
      )
    }
    if (!isPanoramaAllowed()) {
      // Without a panorama, it waits for the first layout pass in which the scroll container
      // height differs from the stored value. Then it removes itself so the header is re-fitted
      // once.
      locationDetailFragment.binding.idContentScrollContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object :
          ViewTreeObserver.OnGlobalLayoutListener {

          override fun onGlobalLayout() {
            val scrollContainer = locationDetailFragment.binding.idContentScrollContainer
            if (scrollContainer == null || scrollContainerHeight != scrollContainer.height) {
              locationDetailFragment.binding.idContentScrollContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
              adjustPanoramaViewHeight(
                appContext.resources.getDimensionPixelSize(R.dimen.location_header_panorama_height)
              )
            }
          }

        }
      )
    }
  }

  // Installs the collapsed-state input: a click toggles, and a double touch also toggles. Zoom on
  // double tap is turned off so it does not compete with the toggle.
  fun onPanoramaCollapsed() {
    if (panoramaView == null) return
    disableScroll(false)
    isPanoramaExpanded = false

    panoramaView?.also { panoramaView ->
      panoramaView.setOnClickListener {
        handlePanoramaViewClick()
      }
      // a second touch within 300 ms toggles the panorama
      panoramaView.setOnTouchListener { _, motionEvent ->
        if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
          // A second touch is ignored while an animation runs, but the timestamp is still updated
          // below. For example, touches at 1000 and 1250 toggle because 1250 - 300 = 950 is at
          // most 1000.
          if (mAnimation == null || mAnimation?.hasEnded() == true) {
            if (lastPanoramaClickTime >= System.currentTimeMillis() - 300 && lastPanoramaClickTime != -1.toLong()) {
              handlePanoramaViewClick()
            }
          }
          lastPanoramaClickTime = System.currentTimeMillis()
        }
        // Returning false lets the click listener and the panorama's own panning still receive the
        // event.
        false
      }
      panoramaView.setZoomOnDoubleTap(false)
    }
  }

  // Expanded-state input: touches go to the fling detector and double-tap zoom is enabled. The
  // header turns INVISIBLE so it keeps its space, and the content holder shrinks to 0.
  fun onPanoramaExpanded() {
    if (panoramaView == null) return

    panoramaView?.setOnTouchListener { _, motionEvent -> panoramaGestureDetector.onTouchEvent(motionEvent) }
    panoramaView?.setZoomOnDoubleTap(true)
    locationDetailFragment.idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationFavoriteHeader?.visibility = View.INVISIBLE
    if (locationDetailFragment.binding.idContentHolder.height > 0) {
      adjustContentHeight(0)
    }

    fullScreenInfoLabel()
  }

  // Stops the sensor-driven panning and any running image request, for example while the screen is
  // in the background.
  fun pausePanorama() {
    locationDetailFragment.binding.panoramaHolder.panoramaView?.stopAccelerometer()
    cancelPanoramaRequest()
  }

  fun resumePanorama() {
    if (isPanoramaAllowed()) {
      locationDetailFragment.binding.panoramaHolder.panoramaView?.startAccelerometer()
      // The full-screen padding and toolbar state are applied again so an expanded panorama stays
      // full screen after resume.
      if (isPanoramaExpanded) {
        updateLayoutToFullScreen()
      }
    }
  }

  fun setBigTitleVisibility(isVisible: Boolean) {
    locationDetailFragment?.idFavoriteLocationStub?.itemLocationFavoriteHeader?.idLocationFavoriteHeader?.run {
      if (isVisible) {
        // Showing is effectively instant (1ms) while hiding fades over 100ms.
        animate().alpha(1.0f).setDuration(1).start()
      } else {
        animate().alpha(0.0f).setDuration(100).start()
      }
    }
  }

  // Unlike the thumbnail path, it returns silently when livecams are disabled or the image is
  // already loaded. A failure only reveals the view and keeps whatever image is already shown.
  fun setFullPanoramaImage() {
    val panoramaUrl = locationItem?.livecam?.images?.getFullUrl(locationDetailFragment.requireContext())
    if (fullSizeLoaded || !isLivecamEnabled()) return
    if (locationItem?.livecam == null || panoramaUrl == null || locationItem?.let { getPanoramaState(it) } != PanoramaState.CAMERA_ASSIGNED) {
      setMoodImageMode()
      return
    }
    panoramaRequestCall?.cancel()
    panoramaRequestCall = PanoramaImageLoading.createPanoramaCall(panoramaUrl, onFailure = {
      locationDetailFragment.checkIfFragmentAttached {
        panoramaRequestCall = null
        animatePanoramaViewShowing()
      }
    }, onResponse = { response ->
      locationDetailFragment.checkIfFragmentAttached {
        if (fullSizeLoaded) return@checkIfFragmentAttached
        panoramaRequestCall = null
        imageBody = response.body
        if (response.isSuccessful) {
          locationDetailFragment.activity?.runOnUiThread {
            setInfoLabel()
            if (locationDetailFragment?.activity == null) return@runOnUiThread
            // From here on, thumbnail responses and repeat calls are ignored, and the share button
            // is offered.
            fullSizeLoaded = true
            locationDetailFragment.binding.idPoiFloatingMenu.setShowLivecamShareBtnVisibility(true)
            panoramaView?.setPanoramaFromInputStream(
              response.body?.byteStream(), 0,
              object : TileBitmapDrawable.OnInitializeListener {
                  override fun onStartInitialization() {
                      // The camera's alignment sets the starting horizontal offset, and only 360
                      // cameras scroll endlessly.
                      webCam?.run {
                          panoramaView?.setOffsetPercentage(imageAlignment.toFloat())
                      }
                      panoramaView?.setEndlessScrollingEnabled(webCam?.is360Camera ?: false)
                  }
                override fun onEndInitialization() {
                  animatePanoramaViewShowing()
                  panoramaView?.setEndlessScrollingEnabled(webCam?.is360Camera ?: false)
                  setPanoramaInfoViewVisible(true)
                }

                override fun onError(ex: Exception?) {
                }
              }
            )
          }
        } else {
          Timber.d("Load panorama onResponse failed")
        }
      }
    })
  }

  // Marks the panorama not loaded, which disables expansion, and shows a static background chosen
  // from the mood key, the first day's sunrise and sunset, and the place's time zone with a fixed
  // fallback. A missing sunrise or sunset passes null to Joda, which treats it as the current
  // instant.
  fun setMoodImageMode(urlLoadingErrorHappened: Boolean = false) {
    locationDetailFragment.activity?.runOnUiThread {
      isPanoramaLoaded = false
      val moodImage: String = locationItem?.getmoodImage() ?: ""
      val background = BackgroundHelper.getBackgroundResourceForMood(
        moodImage, locationDetailFragment.requireContext(),
        DateTime(locationItem?.weatherData?.dayForecasts?.firstOrNull()?.sunrise),
        DateTime(locationItem?.weatherData?.dayForecasts?.firstOrNull()?.sunset),
        locationItem?.poiInfo?.timeZone ?: "Europe/Zurich"
      )
      val panoramaView = panoramaView
      panoramaView?.setRegularPhoto(
        background,
        ImageView.ScaleType.CENTER_CROP
      )
      animatePanoramaViewShowing()
      setPanoramaInfoViewVisible(false, urlLoadingErrorHappened)
      setInfoLabel()
    }
  }

  // Enables touch panning only when livecams are enabled; otherwise the touch setting is left as
  // it was.
  fun setPanoramaInfoViewVisible(isWebCamInfoShown: Boolean, urlLoadingErrorHappened: Boolean = false) {
    if (panoramaView == null) return

    if (isLivecamEnabled()) {
      panoramaView?.setScrollableOnTouch(isWebCamInfoShown)
    }

  }

  // Must run after the fragment is laid out, because it reads measured heights. It calls
  // onPanoramaCollapsed to install the collapsed input handlers. The initial height is computed
  // last, since getPanoramaInitialHeight reads isPanoramaExpanded.
  fun setUpPanorama() {
    decorView = locationDetailFragment.activity?.window?.decorView
    statusBarInitialState = decorView?.systemUiVisibility ?: 0
    panoramaView?.setMaxScale(10.0f)
    panoramaView?.startAccelerometer()
    panoramaView?.setSpeed(2.0f)
    onPanoramaCollapsed()

    scrollContainerHeight = locationDetailFragment.binding.idContentScrollContainer.height
    initialContentHeight = locationDetailFragment.binding.idContentHolder.layoutParams.height
    locationDetailFragment.activity?.let { statusBarheight = it.getStatusBarHeight() }

    fullSizeHeight = getScreenHeight()

    initialPanoramaHeight = getPanoramaInitialHeight()
  }

  // Reads the argument fresh each time, unlike the shouldExpand field, which loadPanorama clears.
  fun shouldExpand(): Boolean {
    return locationDetailFragment?.arguments?.getBoolean("bundle_show_livecam_expanded") == true
  }

  // Streams the response body into the view. Only when initialization ends is isPanoramaLoaded set
  // again, which re-enables expansion, and the share button shown. Errors are ignored.
  fun showThumbnailImage(body: ResponseBody, loadFullSizeAfter: Boolean) {
    panoramaView?.setPanoramaFromInputStream(
      body.byteStream(),
      0,
      object : TileBitmapDrawable.OnInitializeListener {
        override fun onStartInitialization() {
          webCam?.run {
            val offset = this.imageAlignment
            panoramaView?.setOffsetPercentage(offset.toFloat())
          }
          panoramaView?.setEndlessScrollingEnabled(webCam?.is360Camera ?: false)
        }

        override fun onEndInitialization() {
          panoramaView?.let {
            animatePanoramaViewShowing()

            setPanoramaInfoViewVisible(true)

            isPanoramaLoaded = true
            panoramaView?.setEndlessScrollingEnabled(webCam?.is360Camera ?: false)
            locationDetailFragment.binding.idPoiFloatingMenu.setShowLivecamShareBtnVisibility(true)
          }
        }

        override fun onError(ex: Exception?) {
        }
      })
  }

  fun showToolbar() {
    locationDetailFragment.activity?.let {
      (locationDetailFragment.activity as DetailActivity).showToolbar(true, true)
    }
  }

  // In landscape the elements get no top padding. In portrait they are pushed below the status bar
  // by its height. Then the toolbar is hidden.
  fun updateLayoutToFullScreen() {
    if (locationDetailFragment.activity == null) {
      return
    }
    locationDetailFragment.binding.panoramaHolder.elementsHolder?.let {
      if ((locationDetailFragment.requireActivity() as? BasicActivity)?.isLandscape() == true) {
        animateLivecamElementsHolderPadding(it.paddingTop, 0)
      } else {
        animateLivecamElementsHolderPadding(it.paddingTop, locationDetailFragment.requireActivity().getStatusBarHeight())
      }
    }
    hideToolbar()
    if (AndroidVersion.isAtLeastPie()) {
      hideNavigationBar()
    }
  }

  fun hideNavigationBar() {}

  fun showNavigationBar() {}

  fun updateInfoWidgetMargin(size: Int) {}

}
