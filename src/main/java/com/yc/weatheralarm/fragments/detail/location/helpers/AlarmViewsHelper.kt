/*
 * Builds the location detail screen's two alarm lists: a vertical list of alarms that were not
 * swiped away, and a horizontal strip of swiped alarms in the panorama holder. showActiveAlarms is
 * the entry point; it either hides the list view or builds both lists. Each list splits the
 * location's alarms using the swiped ids stored in shared preferences. Swiping a row saves its id,
 * moves the alarm into the strip's adapter and removes it from the vertical adapter. After the
 * vertical list's first layout, a tutorial may start, once an expanded panorama is collapsed and
 * the scroll container is back at the top.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.fragments.detail.location.AlarmListAdapter
import com.yc.weatheralarm.fragments.detail.location.AlarmSquaresListAdapter
import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment
import com.yc.weatheralarm.fragments.detail.location.SwipeToDeleteCallback
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.util.SharePrefUtilKt
import java.util.LinkedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlarmViewsHelper(var locationDetailFragment: LocationDetailFragment) {

    var alarmSquareListAdapter: AlarmSquaresListAdapter? = null
    private var alarmListAdapter: AlarmListAdapter? = null

    private fun buildActiveAlarmCellView() {
        val idLocationAlarmListContentContainerStub =
            locationDetailFragment.idLocationAlarmListContentContainerStub

        // Stale swiped ids are pruned against the current alarm ids before either list reads the
        // stored set, so both lists split the same data.
        let(
            idLocationAlarmListContentContainerStub?.idAlarmFavoriteListView,
            locationDetailFragment.currentLocationItem
        ) { alarmListBuilder, locationItem ->
            SharePrefUtilKt.removedExpiredSwipedAlarms(
                locationDetailFragment.requireContext(),
                locationItem.poiId,
                locationItem.alarms.map { it.id })

            alarmListBuilder.visibility = View.VISIBLE

            // Only concrete Alarm instances get the location title; other IAlarm implementations
            // are left unchanged.
            for (alarm in locationItem.alarms) {
                if (alarm is Alarm) {
                    alarm.locationTitle = locationItem.title
                }
            }

            // Both builders filter on the same stored ids with opposite tests, so each alarm lands
            // in exactly one list: with alarms a, b, c and b swiped, the vertical list shows a and
            // c and the strip shows b.
            setAlarmList(locationItem)

            setSquareAlarmList(locationItem)
        }
    }

    private fun setAlarmList(locationItem: LocationItem) {
        val alarmListView =
            locationDetailFragment.idLocationAlarmListContentContainerStub?.idAlarmFavoriteListView

        val alarmsList = locationItem.alarms.filter {
            // Shared preferences are read inside the filter lambda, once for each alarm rather
            // than once per call.
            val swipedAlarms =
                SharePrefUtilKt.getSwipedAlarms(locationDetailFragment.requireContext(), locationItem.poiId)
            it.id !in swipedAlarms
        }.toMutableList()

        // Sorting happens before the adapter is built, so the adapter's positions follow the
        // sorted order.
        AlarmHelper.sortAlarms(alarmsList)

        alarmListAdapter = AlarmListAdapter(alarmsList)
        alarmListAdapter?.locationItem = locationDetailFragment.currentLocationItem

        alarmListView?.layoutManager =
            LinearLayoutManager(locationDetailFragment.requireContext(), RecyclerView.VERTICAL, false)

        alarmListView?.adapter = alarmListAdapter

        val swipeHandler = object : SwipeToDeleteCallback(locationDetailFragment.requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapters are fetched from the views when the swipe happens, not captured
                // when it is set up; the casts throw if either view holds a different adapter
                // type.
                val adapter = alarmListView?.adapter as AlarmListAdapter
                val adapter1 =
                    locationDetailFragment.binding.panoramaHolder.squareAlarms.adapter as AlarmSquaresListAdapter
                // The alarm is read before anything changes, and its id is saved so that a later
                // rebuild puts it in the strip rather than the vertical list.
                val alarm = adapter.alarms[viewHolder.bindingAdapterPosition]
                SharePrefUtilKt.saveSwipedAlarms(
                    locationDetailFragment.requireActivity(),
                    alarm.id,
                    locationItem.poiId,
                )

                adapter1.addElement(alarm)

                // Removal comes last because the swiped position no longer points at this alarm
                // once it is removed.
                adapter.removeAt(viewHolder.bindingAdapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(alarmListView)

        alarmListAdapter?.notifyDataSetChanged()

        // The listener runs on the next global layout and then unregisters itself whether or not
        // the tutorial starts, so the check happens once per setAlarmList call.
        alarmListView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (shouldShowTutorial(
                        locationDetailFragment,
                        alarmsList
                    )
                ) {
                    locationDetailFragment.lifecycleScope.launch {
                        // If the panorama is expanded, it is collapsed and the coroutine waits
                        // ANIM_DURATION before scrolling. If panoramaHelper is null at that point,
                        // it falls back to 300 ms.
                        if (locationDetailFragment.panoramaHelper != null && locationDetailFragment.panoramaHelper!!.isPanoramaExpanded) {
                            // Collapse the panorama on the tutorial
                            locationDetailFragment.panoramaHelper?.collapsePanorama()

                            val panoramaAnimationDuration =
                                locationDetailFragment.panoramaHelper?.ANIM_DURATION ?: 300L

                            delay(panoramaAnimationDuration)
                        }

                        locationDetailFragment.binding.idContentScrollContainer.scrollTo(
                            0,
                            0
                        )

                        // Posting defers the tutorial until after the scroll reset has been
                        // applied.
                        locationDetailFragment.binding.idContentScrollContainer.post {
                            initTutorialOverview(locationDetailFragment)
                        }

                    }
                }
                // Remove the listener to avoid multiple calls
                alarmListView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setSquareAlarmList(locationItem: LocationItem) {
        // This filter is the complement of the one in setAlarmList.
        val swipedAlarms =
            locationItem.alarms.filter {
                val swipedAlarms =
                    SharePrefUtilKt.getSwipedAlarms(locationDetailFragment.requireContext(), locationItem.poiId)
                it.id in swipedAlarms
            }.toMutableList()

        // The adapter starts empty and is filled through addElement, which is the same path the
        // swipe handler uses.
        alarmSquareListAdapter = AlarmSquaresListAdapter(
            LinkedList(),
            locationDetailFragment
        )

        swipedAlarms.forEach {
            alarmSquareListAdapter?.addElement(it)
        }

        locationDetailFragment.binding.panoramaHolder.squareAlarms.layoutManager =
            LinearLayoutManager(locationDetailFragment.requireContext(), RecyclerView.HORIZONTAL, false)
        locationDetailFragment.binding.panoramaHolder.squareAlarms.adapter = alarmSquareListAdapter

        alarmSquareListAdapter?.notifyDataSetChanged()
    }

    /**
     * Nothing happens when currentLocationItem is null. Lists are built only when the item has an
     * active alarm or fire alarms; otherwise, the alarm list view inside idFavoriteContainer is
     * hidden.
     */
    fun showActiveAlarms() {
        locationDetailFragment.currentLocationItem?.let { locationItem ->
            if (locationItem.hasActiveAlarm() || locationItem.hasFireAlarms) {
                buildActiveAlarmCellView()
            } else {
                ViewHelper.changeViewVisibilityIfExist(
                    locationDetailFragment.binding.idFavoriteContainer,
                    R.id.idAlarmFavoriteListView,
                    false
                )
            }
        }
    }
}

/**
 * These top-level helpers only forward to the fragment, so the layout listener stays free of
 * fragment calls.
 */
private fun shouldShowTutorial(fragment: LocationDetailFragment, alarmsList: List<IAlarm>) = fragment.shouldShowTutorial(alarmsList)

private fun initTutorialOverview(fragment: LocationDetailFragment) = fragment.initTutorialOverview()
