/*
 * Drives the dashboard screen: a grid of tiles fed by DashboardViewModel, a Compose bottom sheet
 * for adding tiles in edit mode, the add button and several dialogs. Tile lists arrive as
 * LiveData, are diffed on a computation thread through a ReplaySubject pipeline, and are then
 * applied to the DashboardAdapter on the main thread. Edit mode lives in the view model's
 * isEditMode value: setEditable posts it, and the observer in onViewCreated runs setEditMode,
 * which snapshots the tile order on entry and saves it on exit only if it changed. The recycler
 * view, adapter and drag helper are rebuilt together by setupRecyclerView, both when the view is
 * created and on each configuration-change broadcast.
 */
package com.yc.weatheralarm.fragments.dashboard

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.jalterix.profile.profil.ProfileActivity
import ch.jalterix.profile.residency.ResidencyActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yc.weatheralarm.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface
import com.yc.weatheralarm.activities.EventFavouriteSearchActivity
import com.yc.weatheralarm.activities.InfoAlarmActivity
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PoiFavouriteSearchActivity
import com.yc.weatheralarm.activities.WaterStationsFavouriteSearchActivity
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.DashboardAdapter
import com.yc.weatheralarm.helpers.DashboardHelper
import com.yc.weatheralarm.helpers.DrawerAdapterInterface
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.model.InfoAlarmTile
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.LanguageCodeHelper
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.helper.DrawerItem
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.residenciesHasSponsor
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.usecases.user.ResendConfirmationEmailUseCase
import com.yc.weatheralarm.util.setLeftHandedModeIfNeededRelativeLayout
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.ItemDiffer
import com.yc.weatheralarm.util.ListUtils
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.util.RxDiffUtil
import com.yc.weatheralarm.util.TimeUtil
import com.yc.weatheralarm.view.InfoWidget
import com.yc.weatheralarm.view.TileCurrentLocationWidget
import com.yc.weatheralarm.view.TileWidget
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.IDashboardBottomSheet
import com.yc.weatheralarm.fragments.dashboard.bottomsheet.DashboardBottomSheet
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import app.lifecycle.disposables.viewLifecycleDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import app.ui.DisplayUtils
import app.ui.PreferenceHelper
import app.ui.StringUtils
import app.ui.ViewUtils
import timber.log.Timber
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Hosts the dashboard and also acts as adapter callback, drawer callback, navigation target,
 * bottom-sheet handler and residency-dialog listener, so most overrides below route a tile action
 * to the view model or to the host activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DashboardFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    DashboardAdapter.Callback,
    DrawerAdapterInterface,
    DashboardActivityNavigationInterface,
    IDashboardBottomSheet,
    ResidencyUpdateDialogFragmentInterface {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Counter created with remember inside the bottom sheet composition and captured here.
     * setEditMode increments it on every edit-mode change, so the sheet gets a new value each
     * time. It stays null until updateBottomSheet has composed once.
     */
    private var resetKey: MutableState<Int>? = null

    /**
     * Registered only between onResume and onPause. On each "configuration_change_event" local
     * broadcast it rebuilds the whole recycler view through setupRecyclerView.
     */
    private val configChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConfigurationChange()
        }
    }

    /**
     * Registered in onCreate for the "user_log_in" local broadcast and unregistered in
     * onDestroyView. On receipt it forces a data refresh, exactly as a pull-to-refresh does.
     */
    private val loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateData()
        }
    }

    /**
     * Backing list handed to DashboardAdapter when the adapter is built. The scroll helpers and
     * the insert observer read its size to decide where to scroll.
     */
    private var list: MutableList<Tile> = ArrayList() // tiles data list
    private var recyclerView: RecyclerView? = null
    private var infoWidget: InfoWidget? = null
    private var addButton: FloatingActionButton? = null
    private var viewModel: DashboardViewModel? = null
    private var swipeLayout: SwipeRefreshLayout? = null
    private var loader: LinearLayout? = null
    private var callback: DashboardFragmentListener? = null
    /**
     * The residency update dialog currently shown, if any. showResidencyUpdateDialogIfNeeded
     * checks whether it is added, so a second dialog is not stacked on top of it.
     */
    private var recommendationDialogFragment: ResidencyUpdateDialogFragment? = null
    /**
     * Drag-to-reorder helper. setupRecyclerView detaches it and replaces it whenever the recycler
     * view is rebuilt.
     */
    private var dragHelper: ItemTouchHelper? = null

    /**
     * The Layout manager used to manage the positioning of the cards
     */
    private var layoutManager: GridLayoutManager? = null

    /**
     * Adapter used in the recycler view to manage the various views
     */
    private var adapter: DashboardAdapter? = null

    /**
     * The number of columns wanted in the recycler view
     */
    private var columnCount: Int = 0

    /**
     * Padding, in pixels, between the recycler view items
     */
    private val padding: Int = DisplayUtils.dpToPx(1)

    /**
     * Root view of this Fragment
     */
    private var rootView: View? = null

    /**
     * This is used to hold the slide up bottom sheet
     */
    private var bottomSheet: ComposeView? = null
    /**
     * Coroutine scope and scaffold state taken from the current bottom sheet composition. They are
     * captured so that setEditMode can expand or hide the sheet from outside Compose, and both are
     * replaced each time updateBottomSheet sets new content.
     */
    private var scope: CoroutineScope? = null
    private var scaffoldState: BottomSheetScaffoldState? = null

    /**
     * Request queue of the diff pipeline. It is non-null only while that stream is alive;
     * doFinally resets it to null, and the next update then builds a new one.
     */
    private var adapterUpdateObservable: Subject<List<Tile>>? = null

    /**
     * Ids and sizes of the editable tiles, snapshotted when edit mode starts. On exit they are
     * compared with the current ones to decide whether anything must be saved.
     */
    private var listWhenEnteringEditMode: List<TileUpdate>? = null

    /**
     * Kept so that onDestroyView can unregister the same observer instance that setupAdapter
     * registered.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Used for the REMIND_LATER option. It is true when the user has a residency last-update date
     * and the last residency alert date plus RemoteConfig.residencyDaysUpdateThreshold days is
     * already in the past. Without a last-update date it returns false, so no dialog is
     * considered.
     */
    private fun checkRemindLaterDaysBeforeCurrentTime(): Boolean {
        return if (checkUserHasLastUpdate()) {
            TimeUtil.checkIfDatePlusDaysThresholdIsBeforeNow(
                DateTime(PreferenceHelper.getLastResidencyAlertDate(requireContext())),
                RemoteConfig.residencyDaysUpdateThreshold
            )
        } else {
            false
        }
    }


    /**
     * Cleans out all call backs and resources
     */
    private fun cleanup() {
        // cleanup runs from both onDestroyView and onDetach. The isRegistered check lets the
        // second call pass without unregistering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Creates a diff callback between the passed in lists. DiffUtil will determine
     * which tile elements have been moved in the collection, updated, added or removed.
     *
     * @return Diff callback
     */
    private fun createTileDiffer(
        old: List<Tile>,
        newList: List<Tile>
    ): DiffUtil.Callback {
        // The contrast flag is read and then cleared, so it acts only once. Example: with the flag
        // stored as true, this diff passes true and stores false, and the next diff passes false.
        val contrastStyleChanged = PreferenceHelper.getBoolean(
            context,
            "appearance_contrast_style_changed",
            false
        )
        if (contrastStyleChanged) {
            PreferenceHelper.putBoolean(
                context,
                "appearance_contrast_style_changed",
                false
            )
        }
        return ItemDiffer.createTileDiffer(old, newList, contrastStyleChanged)
    }

    /**
     * Batch these requests for processing off of the UI thread, the observable
     * will only run one request at a time. In the case that a new request is added
     * while another request is currently being processed it will make sure it gets
     * processed again after the current request.
     */
    private fun dispatchAdapterUpdateInBackground(items: List<Tile>) {
        // The subject is created lazily on the first update and reused while its stream is alive.
        // Successive tile lists therefore go through one pipeline, whose RxDiffUtil step is given
        // the old and the new list.
        val observable = adapterUpdateObservable
        if (observable == null) {
            // Keeps request queue
            val source = ReplaySubject.create<List<Tile>>()
            adapterUpdateObservable = source

            // Because of subscribeOn, the subscription can happen on a computation thread after
            // onNext below has already been called. The ReplaySubject buffers that first list, so
            // it still reaches the diff step. The view model cache is written off the main thread,
            // and only adapter.accept runs on the main thread. Errors and completion are only
            // logged.
            val disposable = source.toSerialized()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .compose(RxDiffUtil.calculate { old, newList ->
                    createTileDiffer(
                        old,
                        newList
                    )
                })           // Calculates the DiffUtils for the two lists
                .doOnNext {
                    // The first element of the diff result goes through getUpdatedTilesList(list).
                    // Only its editable tiles become (favorite id, size) entries in the view
                    // model's local list.
                    viewModel?.updateLocalTilesList(getUpdatedTilesList(it.first))      // Updates the local cache
                }
                .doFinally {
                    adapterUpdateObservable = null
                }
                .observeOn(AndroidSchedulers.mainThread())                               // Adapter needs to be updated on the main thread
                .subscribe(
                    { adapter?.accept(it) },
                    { Timber.e(it) },
                    { Timber.d("Completed adapter update stream") }
                )

            // Ties the stream to the fragment's lifecycle disposable. Whenever the stream ends or
            // is disposed, doFinally clears the field and the next call starts a fresh pipeline.
            disposable.addTo(lifecycleDisposable())
        }

        // Every list is pushed into the subject, whether the subject was just created or already
        // existed.
        adapterUpdateObservable!!.onNext(items)
    }

    private fun enableRecyclerViewChangeAnim(enable: Boolean) {
        manageRecyclerViewAnimDuration(enable)
    }

    private fun endRecyclerAnimations() {
        // Jumps any running item animations to their end state before the adapter changes mode.
        if (recyclerView!!.itemAnimator != null) {
            recyclerView!!.itemAnimator!!.endAnimations()
        }
    }

    private fun endRecyclerAnimationsDelayed() {
        // Posted to the view's queue so it runs after the changes just made, and also finishes
        // animations those changes started.
        recyclerView!!.post { endRecyclerAnimations() }
    }

    private val newTileOrder: List<Int>
        /**
         * Collects a list of favorite identifier in their order as
         * it exists in the adapter. The length of this list should
         * match the number of original tiles.
         *
         * @return New order of favorite identifiers
         */
        private get() {
            val order = ArrayList<Int>()

            for (i in 0 until adapter!!.itemCount) {
                val tile = adapter!!.getItem(i)
                if (tile.isEditable) {
                    order.add(tile.getFavoriteIdentifier())
                }
            }

            return order
        }

    /**
     * Builds the (favorite id, tile size) list from the adapter's current items and skips tiles
     * whose isEditable is false. Example: items [non-editable banner, favorite 7 small, favorite 3
     * large] give [(7, small), (3, large)]. This list is what edit mode snapshots, compares and
     * saves.
     */
    private fun getUpdatedTilesList(): ArrayList<TileUpdate> {
        val updatedList = ArrayList<TileUpdate>()
        for (i in 0 until adapter!!.itemCount) {
            val currentTile = adapter!!.getItem(i)
            if (currentTile.isEditable)
                updatedList.add(TileUpdate(currentTile.getFavoriteIdentifier(), currentTile.getTileSize()))
        }

        return updatedList
    }

    /**
     * Handles the loading state of the UI
     */

    private fun handleLoadingState(isLoading: Boolean) {
        // The nullable cast returns early when the fragment has no activity instead of throwing.
        // The shimmer itself belongs to the host activity.
        if (getActivity() as DashboardActivity? == null) return
        if (isLoading) {
            (getActivity() as DashboardActivity).startShimmerAnim()
        } else {
            (getActivity() as DashboardActivity).stopShimmerAnim()
        }
    }

    /**
     * Sets swipe progress (spinner) off
     */
    fun hideRefreshingSpinner() {
        if (swipeLayout != null) {
            swipeLayout!!.isRefreshing = false
        }
    }

    /**
     * @param view View to check
     * @return true if the view is a tile that can be edited
     */
    private fun isEditableTile(view: View): Boolean {
        // Only regular tile widgets count. The current-location widget is excluded explicitly, so
        // it never gets the extra edit-mode spacing.
        return view is TileWidget && view !is TileCurrentLocationWidget
    }

    /**
     * Change animations use the dashboard tile animation duration if enabled == true.
     * If enabled == false change animations are disabled
     *
     * @param enabled True to enable a timed animation false to disable any animations
     */
    private fun manageRecyclerViewAnimDuration(enabled: Boolean) {
        // A duration of zero turns change animations off. When enabled, the duration comes from
        // the dash_tile_animation_duration integer resource. Without an item animator nothing
        // changes.
        var time = 0L

        if (recyclerView!!.itemAnimator != null) {
            if (enabled) {
                time =
                    resources.getInteger(com.yc.weatheralarm.core.R.integer.dash_tile_animation_duration)
                        .toLong()
            }

            recyclerView!!.itemAnimator!!.changeDuration = time
        }
    }

    /**
     * Shows the loader while a new confirmation email is requested
     */
    private fun resendConfirmationEmail() {
        // The loader is shown before subscribing and hidden in both the result path and the error
        // path, so it does not stay visible after the request ends.
        loader!!.visibility = View.VISIBLE

        val disposable = ResendConfirmationEmailUseCase.Observables.getAsObservable()
            .subscribe(
                { resource ->
                    val (status) = resource
                    loader!!.visibility = View.GONE

                    if (status.isSuccess) {
                        Timber.d("Email successfully changed")
                        showSuccessConfirmationDialog()
                    } else {
                        showErrorDialog()
                    }
                },
                { throwable ->
                    loader!!.visibility = View.GONE
                    Timber.e(throwable)
                    showErrorDialog()
                }
            )

        // Registered with the view-lifecycle disposable, unlike the diff stream, which uses the
        // fragment-wide one.
        disposable.addTo(viewLifecycleDisposable(viewLifecycleOwner.lifecycle))
    }

    private fun returnCloserDate(residencyDate: Date?, lastUpdate: Date?): Date? {
        if (residencyDate == null && lastUpdate == null)
            return Date()
        if (residencyDate == null)
            return lastUpdate
        if (lastUpdate == null)
            return residencyDate
        return if (!DateTime(residencyDate).isAfter(lastUpdate.toInstant().toEpochMilli()))
            lastUpdate
        else
            residencyDate
    }

    /**
     * Smooth scrolls to the last favorite tile in the recycler view for visibility.
     */
    private fun scrollToLastTile() {
        // Snaps the target to the bottom of the viewport, with list.size as the target position.
        // Nothing happens when the list is empty or the fragment has no context.
        val context = context

        if (!list.isEmpty() && context != null) {
            val viewPosition = list.size

            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_END
            }
            smoothScroller.targetPosition = viewPosition
            layoutManager!!.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Smooth scrolls the recycler view to the top.
     */
    private fun scrollToTop() {
        val context = context

        if (!list.isEmpty() && context != null) {
            val viewPosition = 0

            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
            smoothScroller.targetPosition = viewPosition
            layoutManager!!.startSmoothScroll(smoothScroller)
        }
    }
    /**
     * Sets the adapter into edit mode, or exits edit mode if set to false. This will enable
     * the editable state of the tiles allowing the user to edit. This will also remove the
     * add favorites button from the dashboard while in edit mode.
     *
     * @param editMode Edit mode if true, not edit mode otherwise
     */
    private fun setEditMode(editMode: Boolean) {
        // Entering edit mode snapshots the adapter's editable tiles. Leaving compares the current
        // ones against that snapshot with ListUtils.areTileListSame. Only a difference sends the
        // order to the backend and to the local database, after which the snapshot becomes empty.
        // Example: entering with [(7,S),(3,L)] and leaving with [(3,L),(7,S)] saves, while leaving
        // with the same list saves nothing.
        endRecyclerAnimations()

        if (editMode) {
            listWhenEnteringEditMode = getUpdatedTilesList()
        } else {
            if (!ListUtils.areTileListSame(listWhenEnteringEditMode, getUpdatedTilesList())) {

                // save only if edit mode changed the indices of the favorites
                updateBackendWithAdapterChanges()
                listWhenEnteringEditMode = emptyList()
                viewModel?.updateDatabaseFavourites(getUpdatedTilesList())

            }
        }

        // Reflect that we're in edit mode
        adapter!!.setEditMode(editMode)

        // On edit mode hide add button
        addButton!!.visibility = if (editMode) View.GONE else View.VISIBLE

        // Prevent swipe while editing
        swipeLayout!!.isEnabled = !editMode

        endRecyclerAnimationsDelayed()

        // callback is set in onAttach and is required here; it lets the host activity react to the
        // mode change.
        callback!!.onEditModeEnabled(editMode)

        // Runs only when the bottom sheet view exists. Sheet changes are launched in the
        // composition's coroutine scope because partialExpand is a suspend call. Entering edit
        // mode first returns the sheet to its peek height and then shows the view; leaving edit
        // mode hides the view. If the sheet has not composed yet, scope is null and neither launch
        // runs.
        bottomSheet?.let { bottomSheet ->
            resetKey?.let { key ->
                key.value = key.value + 1
            }
            if (isEditable()) {
                scope?.launch {
                    if (scaffoldState?.bottomSheetState?.currentValue != SheetValue.PartiallyExpanded) {
                        scaffoldState?.bottomSheetState?.partialExpand()
                    }
                    bottomSheet.visibility = View.VISIBLE
                }
            } else {
                scope?.launch {
                    bottomSheet.visibility = View.GONE
                }
            }

        }

    }

    /**
     * Sets up the adapter, the swipe to dismiss handling of the banners and the data observer.
     */
    private fun setupAdapter() {
        // Anonymous subclass so that a drag gesture reported by the adapter switches the whole
        // screen into edit mode through the view model, not just the adapter.
        adapter = object : DashboardAdapter(list, this, this) {
            override fun onDragAndDrop() {
                setEditable(true)
            }
        }

        // A rebuilt adapter, for example after a configuration change, starts in edit mode when
        // edit mode is already on. The distinctUntilChanged observer would not fire again for the
        // same value.
        if (isEditable()) {
            adapter?.setEditMode(true)
        }

        recyclerView!!.adapter = adapter

        // This helper handles swipe only: it passes no drag directions and onMove refuses every
        // move. Reordering goes through the separate DragAndDropItemTouchHelper attached in
        // setupRecyclerView.
        val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // bindingAdapterPosition can be -1 for a holder that is no longer bound, and the
                // list may have shrunk. The position is therefore range-checked before the tile is
                // looked up, and any failed check disables swiping for that row.
                val position: Int = viewHolder.bindingAdapterPosition
                if (position >= 0 && (adapter?.items?.size ?: -1) >= 0 &&
                    (adapter?.items?.size ?: -1) > position &&
                    adapter?.getItem(position) != null
                ) {
                    // Only these banner and header types can be swiped left or right. Every other
                    // tile, favorites included, gets no movement flags.
                    when (adapter?.getItem(position)?.tileType) {
                        Tile.Type.TYPE_PUSHSERVICE_HEADER,
                        Tile.Type.TYPE_LOCSERVICE_HEADER,
                        Tile.Type.IGNORE_BATTERY_OPTIMISATION_BANNER,
                        Tile.Type.BACKGROUND_LOCATION_BANNER,
                        Tile.Type.PERSONAL_ALARM_BANNER,
                        Tile.Type.TYPE_INFO_HEADER
                        -> return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
                        else -> return makeMovementFlags(0, 0)
                    }
                }
                return makeMovementFlags(0, 0)
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
                // A completed swipe clicks the banner's own dismiss icon, so swiping follows the
                // same dismiss path as tapping the icon.
                viewHolder.itemView.findViewById<View>(R.id.banner_dismiss_icon).callOnClick()
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }
        })
        helper.attachToRecyclerView(recyclerView)

        // Scrolls after inserts. An insert that reaches the end of the list scrolls to the last
        // tile; anything else scrolls to the top. Example: with list.size 10, inserting 1 item at
        // position 9 gives 9 + 1 >= 10, so it scrolls to the end. Inserting at position 0 scrolls
        // to the top.
        adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if ((positionStart + itemCount) >= list.size) {
                    scrollToLastTile()
                } else {
                    scrollToTop()
                }
            }
        }

        adapter?.registerAdapterDataObserver(adapterDataObserver!!)
    }

    /**
     * Sets up the add button to have the correct colors
     */
    private fun setupAddButton() {
        // The tint comes from the application context's primary color rather than from the
        // activity theme.
        addButton!!.setImageResource(R.drawable.ic_search_white)
        addButton!!.backgroundTintList =
            ColorStateList.valueOf(InjectorUtils.getAppContext().getColor(R.color.primary))
    }

    private fun setupItemAnimator() {

        if (recyclerView!!.itemAnimator == null) return

        // Add and remove animations use the dashboard duration. Change animations start at 0 and
        // are switched on only by manageRecyclerViewAnimDuration when edit mode is enabled.
        val dashTileAnimationDuration =
            resources.getInteger(com.yc.weatheralarm.core.R.integer.dash_tile_animation_duration)

        recyclerView!!.itemAnimator!!.removeDuration = dashTileAnimationDuration.toLong()
        recyclerView!!.itemAnimator!!.addDuration = dashTileAnimationDuration.toLong()
        recyclerView!!.itemAnimator!!.changeDuration = 0.toLong()
    }

    /**
     * Updates the adapter's column count per the new column count. Clears the current cache view of
     * items to ensure the view is re-inflated.
     */
    private fun setupRecyclerView() {
        // Reset the previous recycler view
        if (recyclerView != null) {
            // Tears the previous setup down completely: adapter, layout manager, listeners, child
            // views, every item decoration and the padding. Without this, the rebuild below would
            // stack a second spacing decoration and keep views inflated for the old column count.
            recyclerView!!.adapter = null
            recyclerView!!.layoutManager = null
            recyclerView!!.clearOnChildAttachStateChangeListeners()
            recyclerView!!.clearOnScrollListeners()
            recyclerView!!.removeAllViews()
            recyclerView!!.invalidate()
            while (recyclerView!!.itemDecorationCount > 0) {
                recyclerView!!.removeItemDecorationAt(0)
            }
            recyclerView!!.setPadding(0, 0, 0, 0)
        }

        // The fields are cleared, then the recycler view is looked up again from rootView before
        // the grid is rebuilt for the current column count.
        layoutManager = null
        adapter = null

        recyclerView = rootView?.findViewById(R.id.recyclerView)

        columnCount = DashboardHelper.getNumberOfColumns(activity)
        layoutManager = object : GridLayoutManager(activity, columnCount) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        recyclerView!!.setHasFixedSize(true)
        // Span rules: a collapsed tile takes one column, a favorite takes two, and every other
        // tile takes the full row. Example with columnCount 4: two favorites share a row, while a
        // banner fills a row alone. With columnCount 2 a favorite fills the row. A position the
        // adapter cannot resolve is logged and given one column.
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val tileModel: Tile? = try {
                    adapter!!
                        .getItem(position)
                } catch (e: IndexOutOfBoundsException) {
                    Timber.e(e.message)
                    null
                }

                if (tileModel == null || tileModel.isCollapsedState) return 1
                return if (tileModel.tileType.isFavorite) 2 else columnCount
            }
        }
        recyclerView!!.layoutManager = layoutManager

        setupAdapter()
        // Keeps up to 10 off-screen item views before they go back to the shared pool.
        recyclerView!!.setItemViewCacheSize(10)
        // Every item gets the spacing on all sides. The negative horizontal padding cancels the
        // outer offset of the edge columns, and the bottom padding leaves 72 dp of scroll room
        // below the last row.
        recyclerView!!.addItemDecoration(SpacesItemDecoration(padding))
        recyclerView!!.setPadding(-padding, 0, -padding, DisplayUtils.dpToPx(72))
        // The old drag helper is detached before a new one is made for the new adapter, so only
        // one drag helper is attached at a time.
        dragHelper?.attachToRecyclerView(null)
        dragHelper = ItemTouchHelper(DragAndDropItemTouchHelper(adapter))
        dragHelper!!.attachToRecyclerView(recyclerView)
        setupItemAnimator()
    }

    private fun showErrorDialog() {
        // Dialogs need the DashboardActivity; without it the method returns quietly.
        if (getActivity() as DashboardActivity? == null) {
            return
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
        builder.setTitle(R.string.ResendEmail_Popup_Error_Title)
        builder.setMessage(R.string.ResendEmail_Popup_Error_Description)

        builder.setPositiveButton(R.string.General_Ok) { dialog, _ -> dialog.dismiss() }

        val alertDialog = builder.create()
        alertDialog.showWithDisabledOutsideTouch()
    }

    private fun showExpiredInfoAlarmDialog(id: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        builder.setTitle(com.yc.weatheralarm.core.R.string.Alarm_Expired_Dialog_Title)
        builder.setMessage(com.yc.weatheralarm.core.R.string.Alarm_Info_Expired_Description)

        // Pressing OK also removes the alarm with that id through the view model, so acknowledging
        // the expiry clears it.
        builder.setPositiveButton(R.string.General_Ok) { dialog, _ ->
            dialog?.dismiss()
            viewModel?.removeAlarm(id)
        }

        val alertDialog = builder.create()
        alertDialog.showWithDisabledOutsideTouch()
    }

    /***
     * show recommendation dialog if needed
     */
    private fun showRecommendationDialogIfNeeded() {

        // Two triggers, both blocked by the don't-show-again flag: the call count equals
        // RemoteConfig.appRecommendCountThreshold, or a stored future date has passed. Example
        // with threshold 3: successive calls read counts 0, 1, 2 and 3, so the fourth call shows
        // the dialog. Because the count grows on every call, the count trigger never matches
        // again.
        val minCount = RemoteConfig.appRecommendCountThreshold

        val minMonths = RemoteConfig.appRecommendMonthsThreshold


        var openedDialogCount = InjectorUtils.getKeyValueDataSource().getValue(
            "app_recommend_dialog_open_count",
            0
        ) as Int

        val storedLastDate = InjectorUtils.getKeyValueDataSource().getValue(
            "app_recommend_time_in_months_to_show", // INTERVAL - IN MONTHS
            0L
        ) as Long

        // first time - store the date from which the dialog may be shown
        if (storedLastDate == 0L) {
            // On the first call the date minMonths months ahead is stored. The local
            // storedLastDate is still 0, so the time trigger cannot fire in that same call.
            InjectorUtils.getKeyValueDataSource().setValue(
                "app_recommend_time_in_months_to_show",
                TimeUtil.getNMonthsInFuture(minMonths)
            )
        }
        var appReccomendDontShowAgain = InjectorUtils.getKeyValueDataSource().getValue(
            "app_recommend_dont_show_again",
            false
        ) as Boolean



        if (!appReccomendDontShowAgain && openedDialogCount == minCount) {
            RecommendationDialogFragment.newInstance()
                .showRecommendationDialog(requireActivity())
        } else if (!appReccomendDontShowAgain && storedLastDate > 0 && TimeUtil.isTimePeriodInMonthsPassed(
                storedLastDate
            )
        ) {
            // Storing -1 ends the time trigger for good. -1 is not 0, which would restart the
            // countdown, and not positive, which the check requires.
            InjectorUtils.getKeyValueDataSource().setValue(
                "app_recommend_time_in_months_to_show",
                -1L
            )
            RecommendationDialogFragment.newInstance()
                .showRecommendationDialog(requireActivity())
        }



        // Incremented on every call, including calls that showed the dialog.
        InjectorUtils.getKeyValueDataSource().setValue(
            "app_recommend_dialog_open_count",
            openedDialogCount + 1
        )
    }


    /**
     * Displays dialog on successful request for email change
     */
    private fun showSuccessConfirmationDialog() {
        if (getActivity() as DashboardActivity? == null) {
            return
        }

        // Falls back to an empty string when there is no user or no unconfirmed email. The message
        // is then formatted with Locale.US.
        val unconfirmedEmail = if (InjectorUtils.getSession().user != null
            && InjectorUtils.getSession().user!!.unconfirmedEmail != null
        ) InjectorUtils.getSession().user!!.unconfirmedEmail else ""

        val message = String.format(
            Locale.US,
            getResources().getString(R.string.Dashboard_Unconfirmed_Email_Resend_Success_Message),
            if (!unconfirmedEmail!!.isEmpty()) unconfirmedEmail else ""
        )

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
        builder.setTitle(R.string.Dashboard_Unconfirmed_Email_Resend_Verification_Title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.General_Ok) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.showWithDisabledOutsideTouch()
    }

    private fun startPowerSettingsAction() {
        // Opens the system battery optimization settings. It then marks the banner as dismissed in
        // preferences, whatever the user does there.
        val intent = Intent()
        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        startActivity(intent)
        PreferenceHelper.putBoolean(
            context,
            "bundle_dismissed_ignore_battery_tile",
            true
        )
    }


    /**
     * Dispatches the new tiles to the adapter and shows the no connection banner when offline.
     *
     * @param newTiles New list of tiles to refresh the ui with
     */
    private fun updateAdapter(newTiles: List<Tile>) {
        dispatchAdapterUpdateInBackground(newTiles)

        var foundError = false
        for (tile in newTiles) {
            if (tile.getResourceStatus().isError) {
                foundError = true
                break
            }
        }

        if (!ConnectivityHelper.isConnected()) {
            setNoConnectionVisible(true)
        }
    }

    private fun updateBackendWithAdapterChanges() {
        saveEditModeChanges()
    }

    private fun updateBottomSheet(types: List<Tile.Type>) {
        bottomSheet?.apply {
            setContent {

                resetKey = remember { mutableStateOf(0) }

                val coroutineScope = rememberCoroutineScope()
                scope = coroutineScope
                val bottomSheetState = rememberStandardBottomSheetState(
                    initialValue = SheetValue.PartiallyExpanded,
                    skipHiddenState = true
                )
                val scaffoldBottomState = rememberBottomSheetScaffoldState(
                    bottomSheetState = bottomSheetState
                )
                scaffoldState = scaffoldBottomState
                // The scaffold takes all the height it is given: held to the lower half of the
                // dashboard, the tiles being edited stay visible above the sheet.
                Box(modifier = Modifier.fillMaxHeight(0.5f)) {
                    BottomSheetScaffold(
                        sheetContent = {
                            DashboardBottomSheet(this@DashboardFragment, types)
                        },
                        modifier = Modifier.fillMaxSize(),
                        scaffoldState = scaffoldBottomState,
                        sheetPeekHeight = 74.dp,
                        sheetMaxWidth = LocalConfiguration.current.screenWidthDp.dp,
                        sheetShape = RoundedCornerShape(0),
                        sheetContainerColor = colorResource(com.yc.weatheralarm.core.R.color.backgroundPrimary),
                        sheetDragHandle = { BottomSheetDefaults.DragHandle() },
                        content = {}
                    )
                }
            }

        }
    }

    private fun updateClTile(clItem: Tile) {
        adapter!!.refreshClTile(clItem)
    }


    fun addCLFavorite() {
        // Only acts when the view model's current-location tile is a LocationItem that has a
        // favorite item. The search result is built from its entityInfo and added with the
        // current-location flag set.
        val clTile = viewModel!!.getCurrentLocationTile() as? LocationItem
        if (clTile == null) {
            return
        }

        if (clTile.favoriteItem == null) {
            return
        }

        addFavorite(SearchResult(clTile.entityInfo), true)
    }

    override fun addCLTile() {
        // Needs both the location permission and location turned on in the device. The CL tile
        // preference is set before the view model adds the tile. Otherwise a dialog offers the
        // settings route through goToLocationSetting.
        if (LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext()) &&
            LocationUtils.isLocationOnDeviceEnabled()
        ) {
            // Set CL tile visibility
            PreferenceHelper.putBoolean(
                InjectorUtils.getAppContext(),
                DashboardAdapter.SHOULD_SHOW_CL_TILE_ON_DASHBOARD,
                true
            )
            viewModel?.addClTile()


        } else {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            var message =
                ContextCompat.getString(
                    requireContext(),
                    com.yc.weatheralarm.core.R.string.Edit_Tile_Current_Location_Missing_Permission
                )
            builder.setMessage(message)
            builder.setNeutralButton(R.string.General_Cancel) { dialog, which -> dialog.dismiss() }
            builder.setPositiveButton(com.yc.weatheralarm.core.R.string.Settings_Open_App_Settings) { dialog, which ->
                goToLocationSetting()
            }
            val alert = builder.create()
            alert.show()
        }
    }

    override fun addEventTile() {
        (requireActivity() as? DashboardActivity)?.navigatingToScreenFromEditMode = true
        EventFavouriteSearchActivity.startEventForResult(requireActivity())
    }

    fun addFavorite(
        favoriteItem: Favoriteable,
        isCurrentLocation: Boolean
    ) {
        // The view model call runs inside lifecycleScope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            viewModel?.addFavorite(
                favoriteItem,
                isCurrentLocation
            )
        }
    }

    override fun addMapToFavourites(mapType: Tile.Type) {
        // Builds a map search result from the MapTile's type and title. That map is removed from
        // the bottom sheet's list before it is added as a favorite that is not a current location.
        var mapItem = MapTile(mapType)

        val favoriteItem = SearchResult.createMapSearchResult(
            mapItem.mapType,
            mapItem.title,
            false,
            false,
            true
        )

        viewModel?.removeBottomSheetMap(mapType)
        addFavorite(favoriteItem, false)
    }

    override fun addPATile() {
        (requireActivity() as? DashboardActivity)?.navigatingToScreenFromEditMode = true
        PersonalAlarmsActivity.startForResult(requireActivity())
    }

    override fun addPoiTile() {
        (requireActivity() as? DashboardActivity)?.navigatingToScreenFromEditMode = true
        PoiFavouriteSearchActivity.startForResult(requireContext(), null)
    }

    override fun addTextForecastMap(region: TextForecastOutlookResponse.Region) {
        // Removes the TEXT_FORECAST_MAP_NORTH entry from the sheet, then adds the region. The
        // refresh is passed as the first handler of handleResourceResponse.
        lifecycleScope.launch {
            viewModel?.removeBottomSheetMap(Tile.Type.TEXT_FORECAST_MAP_NORTH)
            viewModel?.addTextForecastTileToFavorite(region)?.handleResourceResponse(
                {
                    updateData()
                }
            )
        }
    }

    override fun addWaterTile() {
        (requireActivity() as? DashboardActivity)?.navigatingToScreenFromEditMode = true
        WaterStationsFavouriteSearchActivity.startForResult(requireContext(), null)
    }

    /**
     *
     * @return boolean whether user has update threshold before current time
     */
    fun checkRepeatMonthsBeforeCurrentTime(): Boolean {
        // Used for REMIND_REPEAT. It takes the closer of the residency last-update date and the
        // last alert date, and checks whether that date plus
        // RemoteConfig.residencyMonthsUpdateThreshold months is already in the past. It returns
        // false when there is no last-update date.
        return if (checkUserHasLastUpdate()) {
            TimeUtil.checkIfDatePlusMonthsThresholdIsBeforeNow(
                findCloserDate(),
                RemoteConfig.residencyMonthsUpdateThreshold
            )
        } else {
            false
        }
    }

    /**
     * Both the user and the user's residency last-update date must be non-null. findCloserDate
     * relies on this before asserting the user.
     */
    fun checkUserHasLastUpdate() =
        InjectorUtils.getSession().user != null && InjectorUtils.getSession().user!!.residency_last_update != null
    override fun drawerButtonsInflated() {
        // The text forecast drawer entry is hidden only when the app language is English.
        if (LanguageCodeHelper.getAppLanguageCode() == LanguageCode.EN) {
            DrawerItem.TEXT_FORECAST.isVisible = false
        } else
            DrawerItem.TEXT_FORECAST.isVisible = true
        adapter?.notifyDataSetChanged()

        // Starts a residency fetch and observes the result with the view lifecycle; the drawer
        // updates whenever residencies arrive.
        viewModel!!.fetchResidencies()
        viewModel!!.getResidencies().observe(viewLifecycleOwner) { residencies ->
            val activity = (getActivity() as DashboardActivity)
            // put an owner filter
            val ownerList = residencies.residencies.filter { it.isOwner() }
            // put an tenancy filter
            val tenantResidencyFilter: (Residency) -> Boolean = { !it.isOwner() }
            val tenantList = residencies.residencies.filter { tenantResidencyFilter(it) }
            // put an residency insurance claim url filter
            val insuranceClaimRList = ownerList.filter { residency ->
                !android.text.TextUtils.isEmpty(
                    residency.getResidencyInsuranceClaimUrl()
                )
            }

            // This is the host activity's drawer adapter. Inside this block it shadows the
            // dashboard adapter field.
            val adapter = activity.getAdapter()
            val user = InjectorUtils.getSession().user
            // REPORT_DAMAGE rules, checked in order. A registered user whose Swiss residency is
            // not YES never sees it. Only tenants without an owner claim URL hides it. Otherwise,
            // with any residencies it shows only if residenciesHasSponsor, carrying the owner
            // residencies that have a claim URL. With no residencies it shows with an empty list.
            // Example: one tenant plus one owner with a claim URL skips the tenant rule and
            // depends on the sponsor check.
            if (
                user != null && user.isRegistered && user.hasSwissResidency() != User.SwissResidencyType.YES
            ) {
                DrawerItem.REPORT_DAMAGE.isVisible = false
                adapter.notifyDataSetChanged()
                return@observe
            }

            if (tenantList.isNotEmpty() && insuranceClaimRList.isEmpty()) {
                DrawerItem.REPORT_DAMAGE.isVisible = false
            } else if (residencies.residencies.isNotEmpty()) {
                if (!residencies.residenciesHasSponsor()) {
                    DrawerItem.REPORT_DAMAGE.isVisible = false
                } else {
                    with(DrawerItem.REPORT_DAMAGE) {
                        isVisible = true
                        residencyList = insuranceClaimRList
                    }
                }

            } else {
                with(DrawerItem.REPORT_DAMAGE) {
                    isVisible = true
                    residencyList = insuranceClaimRList
                }
            }

            adapter.notifyDataSetChanged()
        }
    }

    override fun enterEditMode() {
        setEditable(true)
    }



    override fun exitEditMode() {
        setEditable(false)
    }

    /**
     * @return single closest date between last update sponsored and residency registration
     */
    fun findCloserDate(): DateTime {
        // Asserts the user, so checkUserHasLastUpdate must be true first. The choice between the
        // two dates is left to TimeUtil.getCloserDate.
        val residencyDate = DateTime(InjectorUtils.getSession().user!!.residency_last_update)
        val lastUpdateAlertDate =
            DateTime(
                PreferenceHelper.getLastResidencyAlertDate(
                    requireContext()
                )
            )
        return TimeUtil.getCloserDate(residencyDate, lastUpdateAlertDate)
    }

    fun getAdapter(): DashboardAdapter? {
        return adapter
    }

    fun getDragHelper(): ItemTouchHelper? {
        return dragHelper
    }

    fun getListWhenEnteringEditMode(): List<TileUpdate>? {
        return listWhenEnteringEditMode
    }

    fun getRecommendationDialogFragment(): ResidencyUpdateDialogFragment? {
        return recommendationDialogFragment
    }

    fun getResetKey(): MutableState<Int>? {
        return resetKey
    }

    fun getRootView(): View? {
        return rootView
    }

    fun getScaffoldState(): BottomSheetScaffoldState? {
        return scaffoldState
    }

    fun getScope(): CoroutineScope? {
        return scope
    }

    fun getViewModel(): DashboardViewModel? {
        return viewModel
    }

    override fun goToLocationSetting() {
        // A missing permission sends the user to the device settings through BasicActivity. With
        // permission granted but location off, it opens the system location settings. If both are
        // fine, nothing happens.
        if (!LocationUtils.isSystemLocationPermissionGranted(requireContext())) {
            (requireActivity() as BasicActivity).goToDeviceSettings()
        } else if (!LocationUtils.isLocationOnDeviceEnabled()) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * @return true to make the tiles editable, false otherwise
     */
    fun isEditable(): Boolean {
        // Comparing against TRUE makes an unset value count as not editable.
        return java.lang.Boolean.TRUE == viewModel!!.isEditMode().value
    }

    override fun navigateToPage(locationItem: LocationItem) {
        viewModel!!.navigateToPage(locationItem)
    }

    override fun navigateToProperScreen(residencies: List<Residency>) {
        // More than one residency opens the profile, exactly one opens that residency, and none
        // opens the residency screen with null.
        if (residencies.size > 1) {
            ProfileActivity.Launcher.start(requireContext(), false, false)
        } else if (residencies.size == 1) {
            ResidencyActivity.Launcher.start(requireActivity(), residencies[0])
        } else {
            ResidencyActivity.Launcher.start(requireActivity(), null)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Both dialogs are checked each time the activity is created, so the recommendation
        // counter advances once per creation.
        super.onActivityCreated(savedInstanceState)
        showRecommendationDialogIfNeeded()
        showResidencyUpdateDialogIfNeeded()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that does not implement DashboardFragmentListener makes the cast throw. It is
        // rethrown with a message that names the activity.
        try {
            callback = activity as DashboardFragmentListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement LocationSettingsListener")
        }
    }

    override fun onBackgroundLocationAction(tile: Tile) {
        if (getActivity() != null && !LocationUtils.isBackgroundLocationPermissionGranted(
                getActivity()
            )
        ) {
            (getActivity() as LocationAwareActivity).showBackgroundLocationDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (getActivity() != null) {
            // LocalBroadcastManager.getInstance works on the application context. The unregister
            // in onDestroyView, which uses the app context, therefore reaches the same manager.
            LocalBroadcastManager.getInstance(getActivity()!!)
                .registerReceiver(loginReceiver, IntentFilter("user_log_in"))
        }

        // Scoped to the activity, so tiles and the edit-mode value outlive a rebuilt fragment view
        // and are shared with others using the activity's provider.
        viewModel = ViewModelProvider(requireActivity())[DashboardViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)

        infoWidget = rootView?.findViewById(R.id.idInfoWidget)
        bottomSheet = rootView?.findViewById(R.id.bottomSheet)
        swipeLayout = rootView?.findViewById(R.id.idSwipeContainer)
        if (swipeLayout != null) {
            // The pull distance that triggers a refresh comes from an integer resource.
            swipeLayout!!.setDistanceToTriggerSync(
                resources.getInteger(
                    R.integer.swipe_to_refresh_distance_to_triger_sync
                )
            )
        }
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setColorSchemeResources(
            R.color.primary,
            R.color.accent,
            R.color.primary,
            R.color.accent
        )

        // Needs rootView, which was assigned just above.
        setupRecyclerView()

        addButton = rootView?.findViewById(R.id.idAddFavoritesButton)

        addButton?.let {
            it.setLeftHandedModeIfNeededRelativeLayout()
        }

        // Both the long click and the click log the same "open_search" event with page name
        // dashboard. A long click opens search through the callback and returns true, so it
        // consumes the touch and no plain click follows.
        addButton?.setOnLongClickListener {
            ViewUtils.performClickFeedback(addButton)
            val bundle = Bundle()
            bundle.putString("app.linkpagename", "dashboard")
            if (getActivity() != null) {
                getActivity()!!.trackEvent("open_search", bundle)
            }
            callback!!.openSearchOnLongClick()
            true
        }

        addButton?.setOnClickListener {
            ViewUtils.performClickFeedback(addButton)
            val bundle = Bundle()
            bundle.putString("app.linkpagename", "dashboard")
            if (getActivity() != null) {
                getActivity()!!.trackEvent("open_search", bundle)
            }
            // A plain click asks the host to add a favorite.
            callback?.addFavoriteCalled(true)
        }

        setupAddButton()

        loader = rootView?.findViewById(R.id.loader)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the insert-scrolling observer that setupAdapter registered, since the views it
        // scrolls are gone.
        adapter!!.unregisterAdapterDataObserver(adapterDataObserver!!)

        LocalBroadcastManager.getInstance(InjectorUtils.getAppContext())
            .unregisterReceiver(loginReceiver)

        cleanup()
    }

    override fun onDetach() {
        super.onDetach()
        cleanup()
    }

    override fun onDismissHeaderBanner(tile: Tile?) {
        // A null tile is ignored.
        if (tile != null)
            viewModel!!.removeTile(tile)
    }

    override fun onDismissInfoAlarm(alarm: Alarm) {
        // Dismissing an info alarm banner removes that alarm by id through the view model.
        viewModel!!.removeAlarm(alarm.id)
    }

    override fun onIgnoreBatteryOptimisationAction(tile: Tile) {
        if (getActivity() as DashboardActivity? == null) {
            return
        }

        // Both buttons set bundle_dismissed_ignore_battery_tile. OK sets it after opening the
        // settings screen, and Cancel sets it directly.
        val builder = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
        builder.setMessage(com.yc.weatheralarm.core.R.string.IgnoreBatteryOptimisation_Dialog_Text)

        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            startPowerSettingsAction()
        }

        builder.setNegativeButton(R.string.General_Cancel) { dialog, _ ->
            PreferenceHelper.putBoolean(
                context,
                "bundle_dismissed_ignore_battery_tile",
                true
            )
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.showWithDisabledOutsideTouch()

    }

    override fun onPause() {
        // Releases the configuration receiver registered in onResume and cancels the view model's
        // tile job while paused.
        LocalBroadcastManager.getInstance(InjectorUtils.getAppContext())
            .unregisterReceiver(configChangeReceiver)
        viewModel!!.cancelTileJob()
        super.onPause()
    }

    override fun onRefresh() {
        // The spinner is hidden at once. The forced refresh then reports progress through
        // isLoading and the shimmer.
        hideRefreshingSpinner()
        viewModel!!.forceRefresh(true)
    }

    override fun onRemoveClTile() {
        (getActivity() as DashboardActivity?)?.onRemoveClTile()
    }

    override fun onRemoveFavourite(tile: Tile) {
        (getActivity() as DashboardActivity?)?.onRemoveFavourite(tile)
    }

    override fun onResume() {
        super.onResume()
        // Every resume forces a refresh, and configuration broadcasts are received only while
        // resumed.
        onRefresh()

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()!!)
                .registerReceiver(configChangeReceiver, IntentFilter("configuration_change_event"))
        }

        // Left-handed placement is applied again on every resume, as it is in onCreateView.
        addButton?.let {
            it.setLeftHandedModeIfNeededRelativeLayout()
        }
    }

    override fun onStart() {
        super.onStart()
        // The drawer visibility rules are re-evaluated on every start.
        drawerButtonsInflated()
    }

    override fun onStop() {
        // The loading flag is reset to false; handleLoadingState receives it once the view is
        // active again.
        viewModel!!.isLoading().value = false
        // The tile saves are not held here, so leaving the screen does not cancel them.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onUnconfirmedEmailAction(tile: Tile) {
        if (getActivity() as DashboardActivity? == null) {
            return
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
        builder.setTitle(R.string.Dashboard_Unconfirmed_Email_Resend_Verification_Title)
        builder.setMessage(R.string.Dashboard_Unconfirmed_Email_Description)

        // OK only closes the dialog. The negative button closes it and requests a new confirmation
        // email.
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog.dismiss()
        }

        builder.setNegativeButton(R.string.Dashboard_Unconfirmed_Email_Resend_Verification_Button) { dialog, which ->
            dialog.dismiss()
            resendConfirmationEmail()
        }

        val alertDialog = builder.create()
        alertDialog.showWithDisabledOutsideTouch()
    }

    fun onUserDataCleared() {
        viewModel!!.onUserDataCleared()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the view model streams to the view lifecycle: sheet types, tiles, current-location
        // tile, loading and edit mode. Edit mode goes through distinctUntilChanged, so repeated
        // posts of the same value do not run setEditMode and its save logic again.
        viewModel?.getBottomSheetTiles()?.observe(viewLifecycleOwner) { tiles ->
            updateBottomSheet(tiles)
        }
        viewModel!!.getTiles().observe(viewLifecycleOwner) { tiles ->
            updateAdapter(tiles)
        }
        viewModel!!.getClTile().observe(viewLifecycleOwner) { clItem ->
            updateClTile(
                clItem
            )
        }
        viewModel!!.isLoading().observe(viewLifecycleOwner) { loading ->
            handleLoadingState(
                loading
            )
        }
        viewModel!!.isEditMode()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { editMode ->
                setEditMode(
                    editMode
                )
            }

        // Each flag is written back as false after it is read, so a view created again from the
        // same activity intent does not show the dialog a second time. A missing id defaults to
        // -1.
        if (requireActivity().intent.getBooleanExtra("info_alarm_expired", false)) {
            requireActivity().intent.putExtra("info_alarm_expired", false)
            showExpiredInfoAlarmDialog(
                requireActivity().intent.getIntExtra(
                    "info_alarm_expired_id",
                    -1
                )
            )
        }

        if (requireActivity().intent.getBooleanExtra("alarm_expired", false)) {
            requireActivity().intent.putExtra("alarm_expired", false)
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            builder.setTitle(com.yc.weatheralarm.core.R.string.Alarm_Expired_Dialog_Title)
            builder.setMessage(com.yc.weatheralarm.core.R.string.Alarm_Expired_Dialog_Description)

            builder.setNeutralButton(com.yc.weatheralarm.core.R.string.General_Close) { dialog, which ->
                dialog.dismiss()
            }

            // The typed getParcelableExtra is used from API 33; older versions use the untyped
            // call.
            val alarmType: AlarmType? = if (Build.VERSION.SDK_INT >= 33) {
                requireActivity().intent.getParcelableExtra("alarm_expired_type", AlarmType::class.java)
            } else {
                requireActivity()
                    .intent.getParcelableExtra("alarm_expired_type")
            }
            // Fire and flood open their own maps. Any other type, including a missing one, opens
            // the storm map.
            when (alarmType) {
                AlarmType.FIRE -> builder.setPositiveButton(com.yc.weatheralarm.core.R.string.Open_Fire_Map) { dialog, _ ->
                    context?.let {
                        MapFireActivity.start(it)
                    }
                }

                AlarmType.FLOOD -> builder.setPositiveButton(com.yc.weatheralarm.core.R.string.Open_Flood_Map) { dialog, which ->
                    context?.let {
                        FloodMapActivityV3.start(it)
                    }
                }

                else -> {
                    builder.setPositiveButton(com.yc.weatheralarm.core.R.string.Open_Storm_Map) { dialog, which ->
                        context?.let {
                            MapStormActivity.start(it)
                        }
                    }
                }
            }

            val alertDialog = builder.create()
            alertDialog.showWithDisabledOutsideTouch()
        }
    }

    override fun openInfoAlarm(infoAlarmTile: InfoAlarmTile) {
        // Runs in lifecycleScope. A valid alarm opens InfoAlarmActivity. An invalid alarm, or a
        // missing view model, shows the expired dialog, whose OK removes the alarm.
        lifecycleScope.launch {
            if (viewModel != null) {
                if (viewModel?.isInfoAlarmValid(infoAlarmTile.alarmId) == true) {
                    InfoAlarmActivity.start(requireContext(), infoAlarmTile.alarmId)
                } else {
                    showExpiredInfoAlarmDialog(infoAlarmTile.alarmId)
                }

            } else {
                showExpiredInfoAlarmDialog(infoAlarmTile.alarmId)
            }
        }
    }

    fun removeClTile() {
        viewModel?.removeClTile()
    }

    fun removeFavoriteTile(tile: Tile) {
        // Change animations are turned off around the view model removal and then on again. The
        // tile is removed from the adapter items and notified individually, so only its remove
        // animation runs, and the local list is refreshed from the adapter. A tile that is not
        // found gives -1, and nothing is removed.
        enableRecyclerViewChangeAnim(false)
        viewModel!!.removeFavoriteClTile(tile)

        enableRecyclerViewChangeAnim(true)
        val removeTileIndex: Int = adapter!!.items.indexOf(tile)
        if (removeTileIndex >= 0 && removeTileIndex < adapter!!.items.size) {
            adapter!!.items.removeAt(removeTileIndex)
            adapter!!.notifyItemRemoved(removeTileIndex)
            viewModel?.updateLocalTilesList(getUpdatedTilesList())
        }
    }

    fun saveEditModeChanges() {
            // Saves the adapter's current editable order. The call subscribes on an io thread, and
            // failures are only logged.
            val updatedTiles = getUpdatedTilesList()

        viewModel!!.saveTilesUpdates(updatedTiles)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    { Timber.e(it) }
                )
    }

    fun setAdapter(adapter: DashboardAdapter?) {
        this.adapter = adapter
    }

    fun setDragHelper(dragHelper: ItemTouchHelper?) {
        this.dragHelper = dragHelper
    }

    fun setEditable(editable: Boolean) {
        // The animation duration changes right away. The mode value is posted, so setEditMode runs
        // later on the main thread through the observer.
        manageRecyclerViewAnimDuration(editable)
        viewModel!!.isEditMode().postValue(editable)
    }

    fun setForceFetch() {
        viewModel!!.setForceFetch()
    }

    fun setListWhenEnteringEditMode(listWhenEnteringEditMode: List<TileUpdate>?) {
        this.listWhenEnteringEditMode = listWhenEnteringEditMode
    }

    fun setNoConnectionVisible(show: Boolean) {
        if (infoWidget != null) {
            infoWidget!!.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun setRecommendationDialogFragment(recommendationDialogFragment: ResidencyUpdateDialogFragment?) {
        this.recommendationDialogFragment = recommendationDialogFragment
    }

    fun setResetKey(resetKey: MutableState<Int>?) {
        this.resetKey = resetKey
    }

    fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    fun setScaffoldState(scaffoldState: BottomSheetScaffoldState?) {
        this.scaffoldState = scaffoldState
    }


    fun setScope(scope: CoroutineScope?) {
        this.scope = scope
    }

    fun setViewModel(viewModel: DashboardViewModel?) {
        this.viewModel = viewModel
    }

    fun showResidencyUpdateDialogIfNeeded() {
        // A user who said they have no Swiss residency gets no dialog. An absent user continues.
        if (InjectorUtils.getSession().user != null &&
            (InjectorUtils.getSession().user!!.hasSwissResidency() == User.SwissResidencyType.NO)
        ) {
            return
        }

        viewModel!!.fetchResidencies()
        // The preference defaults to REMIND_REPEAT when unset. REMIND_NEVER stops here, and an
        // already added dialog blocks a second one. REPEAT uses the months check, LATER uses the
        // days check, and any other option shows nothing. Example: option LATER, last alert 10
        // days ago, threshold 7: 7 days past the alert date is already gone, so the dialog shows.
        viewModel!!.getResidencies().observe(viewLifecycleOwner) { residencies ->
            if ((PreferenceHelper.ResidencyAlertOption.valueOf(
                    PreferenceHelper.getString(
                        requireContext(),
                        "residency_alert_preference",
                        "REMIND_REPEAT"
                    )
                )
                == PreferenceHelper.ResidencyAlertOption.REMIND_NEVER)
            ) return@observe
            if (getRecommendationDialogFragment() != null && getRecommendationDialogFragment()!!.isAdded())
                return@observe

            val showRepeat =
                if (PreferenceHelper.ResidencyAlertOption.valueOf(
                        PreferenceHelper.getString(
                            requireContext(),
                            "residency_alert_preference",
                            "REMIND_REPEAT"
                        )
                    )
                    == PreferenceHelper.ResidencyAlertOption.REMIND_REPEAT
                ) checkRepeatMonthsBeforeCurrentTime() else false

            val showLater =
                if (PreferenceHelper.ResidencyAlertOption.valueOf(
                        PreferenceHelper.getString(
                            requireContext(),
                            "residency_alert_preference",
                            "REMIND_REPEAT"
                        )
                    )
                    == PreferenceHelper.ResidencyAlertOption.REMIND_LATER
                ) checkRemindLaterDaysBeforeCurrentTime() else false

            if (checkUserHasLastUpdate() && (showRepeat || showLater))
                // Present residencies are passed to the dialog; a null or empty result gives an
                // empty list. The fragment is stored and set as the listener before showing, so
                // the isAdded guard above can see it.
                if (residencies != null && residencies.residencies.size > 0) {
                    setRecommendationDialogFragment(
                        ResidencyUpdateDialogFragment.newInstance(
                            residencies.residencies
                        )
                    )
                    getRecommendationDialogFragment()!!
                        .setResidencyUpdateDialogFragmentInterface(this)
                    getRecommendationDialogFragment()!!.showRecommendationDialog(requireActivity())
                } else {
                    val emptyResidencyList: MutableList<Residency> = ArrayList()
                    setRecommendationDialogFragment(
                        ResidencyUpdateDialogFragment.newInstance(
                            emptyResidencyList
                        )
                    )
                    getRecommendationDialogFragment()!!
                        .setResidencyUpdateDialogFragmentInterface(this)
                    getRecommendationDialogFragment()!!.showRecommendationDialog(requireActivity())
                }

        }
    }

    fun updateConfigurationChange() {
        // Rebuilds the whole recycler view, adapter and drag helper for the new configuration.
        setupRecyclerView()
    }

    fun updateData() {
        // Same path as pull-to-refresh.
        onRefresh()
    }

    /**
     * Overload used by the diff pipeline. It builds the same (favorite id, size) entries from a
     * given list instead of from the adapter.
     */
    private fun getUpdatedTilesList(list: List<Tile>): ArrayList<TileUpdate> {
        val newOrder: MutableList<TileUpdate> = ArrayList()

        val size = list.size
        for (i in 0 until size) {
            val tile = list.get(i)
            if (tile.isEditable) {
                newOrder.add(
                    TileUpdate(
                        tile.getFavoriteIdentifier(),
                        tile.getTileSize()
                    )
                )
            }
        }

        return ArrayList(newOrder)
    }

    private fun hideBottomSheet() {

    }


    /**
     * Represents the padding on the dashboard between items
     * [.padding]
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        /**
         * Each side gets the spacing, so neighbours sit two offsets apart. Editable tiles in edit
         * mode get 4 dp more. Example with 1 dp spacing: two regular tiles are 2 dp apart, while
         * two editable tiles in edit mode are 10 dp apart.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // added extra padding to the editable view while in edit mode
            val offset =
                if (isEditableTile(view) && isEditable()) space +
                    DisplayUtils.dpToPx(4) else space

            outRect.left = offset
            outRect.right = offset
            outRect.bottom = offset
            outRect.top = offset
        }
    }

    /**
     * Reads the id of the wrapped info alarm.
     */
    private val InfoAlarmTile.alarmId: Int
        get() = infoAlarm.id

    companion object {
        /**
         * Button handler of the dashboard dialogs (see DashboardDialogActionListener): closes the dialog.
         */
        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun newInstance(): DashboardFragment {
            // Attaches an empty arguments bundle.
            val args = Bundle()
            val fragment = DashboardFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
