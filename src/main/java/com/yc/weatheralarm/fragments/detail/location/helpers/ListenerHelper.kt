/*
 * Lets the user drag the panorama above the scrolling content taller, then snaps it expanded or
 * collapsed on release; it also adds parallax and shows or hides the floating menu while
 * scrolling. setListeners must run once the fragment's binding exists, and it builds the
 * horizontal gesture detector before installing the interceptor that reads it. consumeMotionEvent
 * and handleActionUp share startY and heightAtStart across one gesture. A down event records them,
 * a move resizes the panorama by the drag distance, and an up or cancel clears them and lets
 * panoramaHelper settle the final state.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment
import com.yc.weatheralarm.fragments.detail.location.panorama.LivecamInfoLabel
import com.yc.weatheralarm.view.common.HorizontalSwipeListener
import com.yc.weatheralarm.view.common.OnTouchInterceptor
import com.yc.weatheralarm.view.common.ScrollViewTouchInterceptor
import kotlin.math.max
import kotlin.math.min

class ListenerHelper(var locationDetailFragment: LocationDetailFragment) {
    private var mTracker: VelocityTracker? = null
    /**
     * Raw screen Y and panorama height captured at ACTION_DOWN, which turn later move events into
     * a new height; handleActionUp resets both to 0.
     */
    private var startY = 0
    private var heightAtStart = 0
    /**
     * Fraction of the fragment's root view height the panorama must exceed on release to expand;
     * with a 2000 px root, only heights above 1500 px expand.
     */
    private val PANORAMA_THRESHOLD = 0.75f
    private var horizontalGestureDetector: GestureDetector? = null

    /**
     * Returns false when the fragment has no view, so a release after the view is gone collapses
     * rather than expands.
     */
    private fun checkThresholdReached(newHeight: Int): Boolean {
        val f: Fragment = locationDetailFragment
        return if (f.view == null) {
            false
        } else newHeight.toFloat() / f.requireView().height > PANORAMA_THRESHOLD
    }

    /**
     * Returns true only for the down and move events it handles, so the scroll container treats
     * them as consumed. It returns false at once when the scroll view is blocked, the content is
     * already scrolled (scrollY > 0) or the helper reports the panorama as not allowed, which
     * leaves normal scrolling untouched.
     */
    private fun consumeMotionEvent(motionEvent: MotionEvent?): Boolean {
        val f: LocationDetailFragment = locationDetailFragment
        if (f.panoramaHelper?.isBlockedScrollView == true) {
            return false
        }
        if (f.binding.idContentScrollContainer.scrollY > 0
            || f.panoramaHelper?.isPanoramaAllowed() == false
        ) {
            return false
        }
        val y = motionEvent?.rawY?.toInt() ?: 0
        mTracker = VelocityTracker.obtain()
        // Masking with 0xff keeps only the action code, dropping pointer index bits before
        // comparing with the MotionEvent constants.
        val action = motionEvent?.action?.and(0xff)
        if (action == MotionEvent.ACTION_DOWN) {
                mTracker?.let {
                    tracker -> tracker.clear()
                } ?: run {
                    mTracker = VelocityTracker.obtain()
            }
            mTracker?.addMovement(motionEvent)
            startY = y
            heightAtStart =
                f.binding.panoramaHolder.panoramaView.height
        } else if (action == MotionEvent.ACTION_MOVE) {
            mTracker?.addMovement(motionEvent)
            // For example, a down at y=400 over a 600 px panorama followed by a move to y=550
            // gives dy=150 and a new height of 750.
            val dy: Int = y - startY
            val newHeight = heightAtStart + dy
            // Dragging upwards never shrinks the panorama below its initial height
            if (newHeight < (f.panoramaHelper?.initialPanoramaHeight ?: 0) && dy < 0) {
                return false
            }

            val params = f.binding.panoramaHolder.panoramaView.layoutParams

            // Assigning the height alone does not relayout the view; setLayoutParams requests the
            // new layout.
            if (params != null) {
                params.height = newHeight
            }
            f.binding.panoramaHolder.panoramaView.setLayoutParams(params)
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP
        ) {
            // Returning false on release lets the scroll view still process the up or cancel
            // itself.
            handleActionUp(motionEvent)
            return false
        }
        return true
    }

    /**
     * Acts only when the helper reports the panorama as not expanded; a null helper or an expanded
     * panorama returns right after the reset.
     */
    private fun handleActionUp(event: MotionEvent?) {
        val f: LocationDetailFragment = locationDetailFragment
        startY = 0
        heightAtStart = 0
        if (f.panoramaHelper?.isPanoramaExpanded != false) {
            return
        } else if (checkThresholdReached(f.binding.panoramaHolder.panoramaView.height)
            && f.panoramaHelper?.isPanoramaAllowed() == true
        ) {
            f.panoramaHelper?.expandPanorama()
        } else {
            f.panoramaHelper?.collapsePanorama()
        }
    }

    /**
     * Both callbacks return true only for horizontal motion, so the detector reports consumption
     * just for sideways drags; a null first event is treated as starting at (0,0).
     */
    private fun initializeHorizontalGestureDetector(fragment: LocationDetailFragment) {
        horizontalGestureDetector = GestureDetector(fragment.requireContext(),
            object : HorizontalSwipeListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    return getDirection(e1?.x ?: 0f, e1?.y ?: 0f, e2.x, e2.y).isHorizontal()
                }
                override fun onSwipe(direction: HorizontalSwipeListener.Direction): Boolean {
                    return direction.isHorizontal()
                }
            }
        )
    }

    /**
     * Waits for a layout pass where the content holder has a nonzero height and the scroll
     * container height differs from the helper's recorded value. It then removes itself so the
     * initial content height is captured once, and adjusts the content when the panorama is
     * already expanded. While layoutBinding is null it keeps listening.
     */
    private fun setContentHolderLayoutListener() {
        val f: LocationDetailFragment = locationDetailFragment
        val viewTreeObserver = f.binding.idContentHolder.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutBinding = f.layoutBinding ?: return
                if (f.panoramaHelper?.scrollContainerHeight != layoutBinding.idContentScrollContainer.height && layoutBinding.idContentHolder.height > 0) {
                    val viewTreeObserver = layoutBinding.idContentHolder.viewTreeObserver
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    f.panoramaHelper?.initialContentHeight = layoutBinding.idContentHolder.layoutParams.height
                    if (f.panoramaHelper?.isPanoramaExpanded == true) {
                        f.panoramaHelper?.adjustContentHeight(0)
                    }
                }
            }
        })
    }

    /**
     * Closing the info label animates the panorama back to its initial height, or to 0 when there
     * is no helper.
     */
    private fun setInfoLabelCallback(fragment: LocationDetailFragment) {
        fragment.binding.panoramaHolder.idInfoLabel
            .setCallback(object : LivecamInfoLabel.Callback {
                override fun onClose() {
                    fragment.panoramaHelper?.animateExpandCollapse(
                        fragment.panoramaHelper?.initialPanoramaHeight ?: 0
                    )
                }
            })
    }

    /**
     * Never intercepts, since every path returns false. It only stops the scroll container from
     * taking events, either for an unzoomed horizontal drag over the panorama or whenever the
     * panorama is expanded.
     */
    private fun setTouchInterceptorForPanoramaHolder(fragment: LocationDetailFragment) {
        locationDetailFragment.binding.panoramaHolder
            .idPanoramaHolder
            .setTouchInterceptor(
            object : OnTouchInterceptor {
                private fun isEventOnTopOfView(event: MotionEvent, view: View): Boolean {

                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)

                    val viewLeft = location[0]
                    val viewTop = location[1]
                    val viewRight: Int = viewLeft + view.width
                    val viewBottom: Int = viewTop + view.height

                    // Ranges are inclusive, so a touch on the right or bottom edge pixel counts as
                    // on the view.
                    return x in viewLeft..viewRight && y in viewTop..viewBottom
                }

                override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
                    var consumed = false
                    // Every event is fed to the detector so it sees the whole gesture sequence.
                    if (horizontalGestureDetector?.onTouchEvent(ev) == true) {
                        consumed = true
                    }
                    if (!fragment.binding.panoramaHolder.panoramaView.isZoomed &&
                        consumed &&
                        isEventOnTopOfView(ev, fragment.binding.panoramaHolder.panoramaView)
                    ) {
                        fragment.binding.idContentScrollContainer
                            .requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                    if (fragment.panoramaHelper?.isPanoramaExpanded == true) {
                        fragment.binding.idContentScrollContainer
                            .requestDisallowInterceptTouchEvent(true)
                    }
                    return false
                }
            }
        )
    }

    private fun setTouchListenerForScrollContainer(fragment: LocationDetailFragment) {
        fragment.binding.idContentScrollContainer.setOnTouchListener { _, event ->
            if (fragment.panoramaHelper?.isBlockedScrollView == true) {
                false
            } else {
                consumeMotionEvent(event)
            }
        }
    }

    fun setListeners() {
        val fragment: LocationDetailFragment = locationDetailFragment
        initializeHorizontalGestureDetector(fragment)
        setTouchListenerForScrollContainer(fragment)
        setTouchInterceptorForPanoramaHolder(fragment)
        setInfoLabelCallback(fragment)

        fragment.binding.idContentScrollContainer
            .setScrollViewTouchInterceptor(
                object : ScrollViewTouchInterceptor {
                    // Down events reported by the scroll view also start a drag state in
                    // consumeMotionEvent; the result is ignored here.
                    override fun onActionDown(event: MotionEvent) {
                        consumeMotionEvent(event)
                    }

                    override fun onScrollChanged(scrollView: ScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
                        scrollView?.run {
                            // diff is how far the last child's bottom lies below the visible area.
                            // For example, bottom 3000, height 1800 and scrollY 1200 give 0, which
                            // counts as the bottom.
                            val diff: Int = (getChildAt(childCount - 1).bottom - (height + scrollY))
                            if (diff <= 0) onScrolledToBottom()
                        }
                    }
                }
            )

        // Parallax: the panorama moves at a fifth of the scroll offset
        fragment.binding.idContentScrollContainer.viewTreeObserver
            ?.addOnScrollChangedListener {
                // The offset is clamped to 0..initialPanoramaHeight before dividing, so with a 600
                // px panorama a scrollY of 1000 gives a translation of 120.
                val scrollViewY: Int = max(
                    fragment.binding.idContentScrollContainer.scrollY,
                    0
                )
                val translationMax: Int = min(
                    scrollViewY,
                    fragment.panoramaHelper?.initialPanoramaHeight ?: 0
                )
                fragment.binding.panoramaHolder
                    .panoramaView.translationY =
                    (translationMax / 5.0f)
            }
        setContentHolderLayoutListener()
        locationDetailFragment.binding.idContentScrollContainer.setOnScrollChangeListener(
            object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    val scrollView: ScrollView = v as? ScrollView ?: return
                    if (scrollView.childCount > 0) {
                        val child = scrollView.getChildAt(scrollView.childCount - 1)
                        val diff: Int = (child.bottom - (scrollView.height + scrollView.scrollY))
                        // Within 10 px of the end, the floating menu hides unless the panorama is
                        // expanded; elsewhere it is shown again if hidden.
                        if (diff <= 10) {
                            if (locationDetailFragment.panoramaHelper?.isPanoramaExpanded != true) locationDetailFragment.binding.idPoiFloatingMenu.hide()
                        } else {
                            if (!locationDetailFragment.binding.idPoiFloatingMenu.isVisible()) locationDetailFragment.binding.idPoiFloatingMenu.show()
                        }
                    }
                }
            }
        )

        locationDetailFragment.binding.idPoiFloatingMenu
            .floatingButtonInterface = (
                locationDetailFragment.floatButtonListeners
            )
    }

    private fun onScrolledToBottom() {}
}
