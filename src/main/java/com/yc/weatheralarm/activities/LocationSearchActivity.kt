/*
 * Shows a searchable list of locations, favourites and other entities, and hands the picked item
 * back to the caller under the "search_result" extra. onCreate reads the deep-link flag and the
 * preset text, builds the view model, views and adapter, then submits the query. Each query change
 * and location update goes to the view model, whose results2 LiveData drives updateAdapter; that
 * method toggles the empty, no-location and battery-saving layouts and refills listedItems, which
 * the adapter shares. Selecting an item either prefetches favourite details before finishing, adds
 * a favourite for deep links, or finishes at once.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.search.LocationSearchViewModel
import com.yc.weatheralarm.activities.search.SearchViewModel
import com.yc.weatheralarm.activities.widget.LivecamGlanceWidgetConfigActivity
import com.yc.weatheralarm.activities.widget.WidgetConfigActivity
import com.yc.weatheralarm.helpers.LocationSearchAdapter
import com.yc.weatheralarm.helpers.LocationSimpleDividerItemDecorator
import com.yc.weatheralarm.helpers.SearchCallback
import com.yc.weatheralarm.model.numberOfNonHeaderItems
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.getEventFromEntityType
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.model.styleView
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.view.ExtendedButton
import com.yc.weatheralarm.view.ExtendedTextView
import com.yc.weatheralarm.view.detailfloatingbutton.EventSortFloatingLayout

import app.ui.BundleUtils
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Serves as the SearchView's query and close listener and as the adapter's search and item
 * callback, so every UI event lands back in this instance.
 */
open class LocationSearchActivity : LocationAwareActivity(), SearchView.OnQueryTextListener, SearchView.OnCloseListener, SearchCallback, ISearchItemCallback {

	// UI
	private var emptyResultLayout: ConstraintLayout? = null
	private var noLocationLayout: ConstraintLayout? = null
	private var emptyLayoutText: ExtendedTextView? = null
	private var noLocationText: ExtendedTextView? = null
	private var noLocationSettingsButton: ExtendedButton? = null
	private var batterySavingLayout: ConstraintLayout? = null
	private var batterySavingText: ExtendedTextView? = null
	private var batterySavingSettingsButton: ExtendedButton? = null
	private var loadingWidget: View? = null
	/**
	 * Exposed as a plain field so subclasses and Java callers can reach the search box directly.
	 */
	@JvmField
	protected var searchView: SearchView? = null
	private var recyclerView: RecyclerView? = null
	private var eventFloatingLayout: EventSortFloatingLayout? = null
	private var adapter: LocationSearchAdapter? = null

	/**
	 * The adapter holds this same list instance, so updateAdapter clears and refills it in place
	 * instead of replacing it.
	 */
	val listedItems: MutableList<Searchable> = ArrayList()
	/**
	 * Read only once, when setupAdapter builds the adapter, so a subclass must override these
	 * before onCreate runs; later changes do not reach the adapter.
	 */
	open var showStar = true
	open var showDistance = true
	open var showStarOnlyForFavourite = false

	/**
	 * Set to true once a query passes shouldStartSearchAction; nothing in this class resets it.
	 */
	var startedSearch = false
	/**
	 * Zero means no timing is pending; onQueryTextChange and setLocation start it, and
	 * updateAdapter logs and clears it.
	 */
	private var searchStartTimestamp: Long = 0
	private var isDeepLinkHandling = false
	private var predefinedText: String? = null
	@JvmField
	protected var viewModel: SearchViewModel? = null


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_location_search)

		// Hide keyboard on activity start
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

		addSearchViewInToolbar()
		// Must run before the query is applied at the end of onCreate, since predefinedText comes
		// from here.
		parseBundle(savedInstanceState)
		// Observers are registered here, but LiveData only delivers once the activity is started,
		// so initUI and setupAdapter have finished by the first updateAdapter call.
		setupViewModel()
		initUI()
		setupAdapter()

		if (shouldSetSearchQuery()) {
			// Passing true submits the query; setting it also fires onQueryTextChange, which sends
			// the preset text to the view model.
			searchView!!.setQuery(predefinedText, true)
		}
	}

	private fun parseBundle(savedInstanceState: Bundle?) {
		// Each key is looked up using both the saved state and the launch extras.
		isDeepLinkHandling = BundleUtils.getBoolean(savedInstanceState, intent.extras, "bundle_started_from_deep_link")
		predefinedText = BundleUtils.getString(savedInstanceState, intent.extras, "search_text")
	}

	private fun setupAdapter() {
		recyclerView = findViewById(R.id.idLocationList)
		recyclerView?.layoutManager = LinearLayoutManager(this)
		// This activity is passed twice, once for each callback interface the adapter needs.
		adapter = LocationSearchAdapter(listedItems, this, this, showStar, showDistance, showStarOnlyForFavourite)
		recyclerView?.adapter = adapter
		recyclerView?.addItemDecoration(
				LocationSimpleDividerItemDecorator(
						this, true))
	}

	/**
	 * We should set search query in every case
	 * 1) user has not pre-set some search text (the nearby, event or water list)
	 * 2) user has pre-set some search text (a search link, a caller's search_text): it is searched
	 *
	 * @return if we should set the query in this case
	 */
	private fun shouldSetSearchQuery(): Boolean {
		// The query is applied on start, empty or preset, and submitted. Setting it sends it
		// straight through onQueryTextChange into the view model, so this has to run after
		// setupViewModel and initUI have set viewModel and searchView.
		return true
	}

	/**
	 * A search with an empty query is only started for water station searches.
	 *
	 * @param searchText current search query
	 * @return if we should start search with
	 */
	private fun shouldStartSearchAction(searchText: String): Boolean {
		// Example: an empty query on a non-water search returns false, so startedSearch is left as
		// is, yet onQueryTextChange still forwards the empty query to the view model.
		return if (searchText.isEmpty()) viewModel!!.isSearchTypeWater
		else true
	}

	/**
	 * Open so a subclass can supply another SearchViewModel; setupViewModel only wires up
	 * observers when the result is a LocationSearchViewModel.
	 */
	open fun initialiseViewModel() {
			viewModel = ViewModelProvider(this)[LocationSearchViewModel::class.java]
	}

	open fun setupViewModel() {
		initialiseViewModel()
		if (viewModel is LocationSearchViewModel) {
			(viewModel as LocationSearchViewModel).results2?.observe(this, Observer
			{ list: List<Searchable> -> updateAdapter(list) })
		}
		if (viewModel is LocationSearchViewModel) {
			// Each emission carries one updated item; every adapter row with the same entityId
			// receives its favourite fields and is redrawn on its own.
			val updateItemsLiveData = (viewModel as LocationSearchViewModel).updateSearchItemsFavourite
			updateItemsLiveData?.observe(this, Observer
			{ newItem ->
				val adapter = adapter
				adapter?.items?.let { searchables ->
					val itemsToUpdate: MutableList<Int> = ArrayList()
					// Indices are gathered first so the list is not changed while it is being
					// walked; every row is cast to SearchResult here.
					searchables.forEachIndexed {index, item -> if ((item.getSearchResult() as SearchResult).entityInfo?.entityId == newItem.getEntityInfo().entityId) itemsToUpdate.add(index)}
					itemsToUpdate.forEach {i ->
						val item = adapter.items?.get(i)
						item?.searchResult?.favourite = newItem.favourite
						item?.searchResult?.favoriteItem = newItem.favoriteItem
						item?.searchResult?.favoriteEntity = newItem.favoriteEntity
						// Removing and reinserting at the same index keeps the list's size and
						// order unchanged.
						adapter.items?.removeAt(i)
						adapter.items?.add(i, item)
						adapter.notifyItemChanged(i)
					}
				}
			})
		}
	}

	/**
	 * Called for every selection from onItemSelected; "value" is 1 for locations and 0 otherwise,
	 * and international items use a separate event name.
	 */
	fun trackEventAnalytics(item: SearchResult) {
		try {
			val event = Bundle().apply {
				putString("app.linkpagename", "search")
				putString("favorite_type", item.type.getEventFromEntityType()
					.getLabel())
				putLong("value", (if (item.isLocation) 1 else 0).toLong())
			}
			val message = if (item.isInternational) "add_to_favorite_iwd" else "add_to_favorite"
			trackFirebaseEvent(message, event)
		} catch (e: Exception) {
			Timber.d(e, "Error tracking add to favorite")
		}
	}

	open fun initUI() {
		loadingWidget = findViewById(R.id.idLocatingProgressContainer)
		emptyResultLayout = findViewById(R.id.emptyResultLayout)
		noLocationLayout = findViewById(R.id.noLocationLayout)
		batterySavingLayout = findViewById(R.id.batterySavingLayout)
		noLocationText = findViewById(R.id.noLocationText)
		batterySavingText = findViewById(R.id.batterySavingText)
		noLocationSettingsButton = findViewById(R.id.noLocationSettingsButton)
		batterySavingSettingsButton = findViewById(R.id.batterySavingSettingsButton)
		noLocationText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
		noLocationText?.setSingleLine(false)
		noLocationText?.setTextColor(getColor(2131100661))
		noLocationText?.setPadding(5, 10, 2, 10)
		batterySavingText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
		batterySavingText?.setSingleLine(false)
		batterySavingText?.setTextColor(getColor(2131100661))
		batterySavingText?.setPadding(5, 10, 2, 10)
		noLocationSettingsButton?.setOnClickListener { goToDeviceSettings() }
		batterySavingSettingsButton?.setOnClickListener { goToDeviceSettings() }
		emptyLayoutText = findViewById(R.id.emptyLayoutText)
		searchView = findViewById(R.id.idLocationSearchBox)
		searchView?.queryHint = getString(com.yc.weatheralarm.core.R.string.Search_Placeholder)
		searchView?.setOnQueryTextListener(this)
		searchView?.setOnCloseListener(this)
		// The long-click flow opens the box focused with the keyboard shown; otherwise focus is
		// cleared so the keyboard stays hidden, as set in onCreate. The box is expanded in both
		// cases.
		if (intent.getBooleanExtra("bundle_long_click_search_flow", false)) {
			searchView = findViewById(R.id.idLocationSearchBox)
			searchView?.isFocusable = true
			searchView?.isIconified = false
			searchView?.requestFocus()
			val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
			imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
			searchView?.let { it.styleView() }
		} else {
			searchView?.isFocusable = false
			searchView?.isIconified = false
			searchView?.clearFocus()
			searchView?.let { it.styleView() }
		}

		eventFloatingLayout = findViewById(R.id.idEventFloatingMenu)
	}

	//region Search Callback
	override fun onQueryTextChange(searchText: String): Boolean {
		// Restarted on every keystroke, so the logged duration runs from the latest change until
		// results arrive.
		searchStartTimestamp = System.currentTimeMillis()
		if (shouldStartSearchAction(searchText)) {
			startedSearch = true
		}
		viewModel?.setSearchQuery(searchText)
		return true
	}

	override fun onClose(): Boolean {
		Timber.d("onClose")
		return true
	}

	/**
	 * Submitting does nothing extra because onQueryTextChange has already passed the text to the
	 * view model.
	 */
	override fun onQueryTextSubmit(arg0: String): Boolean {
		return true
	}

	//endregion
	override fun onResume() {
		super.onResume()
		// Refreshed on every resume so favourite changes made on other screens show up.
		viewModel?.refreshList()
		// Without location permission the view model gets null instead of the last known location.
		setLocation(if (LocationUtils.isSystemLocationPermissionGranted(this)) currentLocation else null)
		handleBatterySavingLayout()
		trackFirebaseScreenName(this, "search")
	}

	/**
	 * The banner is shown only in the widget configuration subclasses, and only when power saving
	 * is on or the app is background-restricted; in every other case it is hidden. Example: below
	 * API 28 batterySaving stays false, so only power save mode counts.
	 */
	fun handleBatterySavingLayout() {
		var batterySaving: Boolean? = false
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			val activityManager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
			batterySaving = activityManager?.isBackgroundRestricted
		}

		if (this is WidgetConfigActivity || this is LivecamGlanceWidgetConfigActivity) {
			val powerManager = getSystemService(POWER_SERVICE) as? PowerManager?
			if (powerManager?.isPowerSaveMode == true || batterySaving == true) {
				batterySavingLayout?.visibility = View.VISIBLE
				return
			}
		}
		batterySavingLayout?.visibility = View.GONE
	}

	public override fun onLocationChanged(location: Location) {
		super.onLocationChanged(location)
		setLocation(currentLocation)
	}

	/**
	 * Also restarts the search timer, because a new location leads to a new result list.
	 */
	open fun setLocation(location: Location?) {
		searchStartTimestamp = System.currentTimeMillis()
		(viewModel as? LocationSearchViewModel)?.setLocation(location)
	}

	/**
	 * Example: no results with the query "abc" shows the empty layout with that query; no results
	 * with an empty query takes the else branch and shows the empty list.
	 */
	fun updateAdapter(items2: List<Searchable>) {
		var results = sortResults(items2)
		if (results.isNullOrEmpty() && !viewModel?.searchQuery?.value.isNullOrEmpty()) {
			emptyResultLayout?.visibility = View.VISIBLE
			noLocationLayout?.visibility = View.GONE
			emptyLayoutText?.text = getString(2132018122, viewModel!!.searchQuery.value)
			recyclerView?.visibility = View.GONE
		} else {
			// The no-location notice only appears when permission is missing and at least one
			// non-header item is listed.
			if (!LocationUtils.isSystemLocationPermissionGranted(this)
					&& results.numberOfNonHeaderItems() > 0
			) {
				noLocationLayout?.visibility = View.VISIBLE
			} else {
				noLocationLayout?.visibility = View.GONE
			}
			emptyResultLayout!!.visibility = View.GONE
			recyclerView!!.visibility = View.VISIBLE
		}

		updateHeaderLabels(results)

		// Logs once per started timing, so later emissions with no new query or location are not
		// timed.
		if (searchStartTimestamp != 0L) {
			Timber.d("Search finished in %dms, returned %d results", (System.currentTimeMillis() - searchStartTimestamp), results.size)
			searchStartTimestamp = 0
		}
		handleBatterySavingLayout()
		loadingWidget?.visibility = View.GONE
		listedItems.clear()
		// Goes through the overridable addItemsTolist, then rebinds the whole list.
		addItemsTolist(results)
		adapter?.notifyDataSetChanged()

	}

	/**
	 * Only results whose titleResource differs from 0xffffffff.toInt(), which is -1, get a title
	 * resolved from resources.
	 */
	private fun updateHeaderLabels(results: List<Searchable> ) {
		for (result in results) {
			val castedResult = result as SearchResult
			if (castedResult.titleResource != 0xffffffff.toInt()) {
				castedResult.setTitle(this.getResources().getString(castedResult.titleResource))
			}
		}
	}

	/**
	 * Loading emissions are dropped; the activity finishes on the first non-loading emission or on
	 * an error, and the subscription is disposed with the lifecycle.
	 */
	private fun addFavoriteAndFinish(result: SearchResult) {
		viewModel!!
			.addFavoriteFromSearch(result)
			.filter { !it.status.isLoading }
			.subscribe({
				Timber.i("Added to favorite")
				finish()
			}, { e ->
				Timber.e(e)
				finish()
			}).also {
				it.addTo(lifecycleDisposable(this))
			}
	}

	/**
	 * All three overloads use the same "search_result" key, so the caller has to check which
	 * parcelable type it got.
	 */
	open fun setResultAndFinish(item: SearchResult) {
		val resultIntent = Intent()
		val bundle = Bundle().apply {
			putParcelable("search_result", item)
		}
		resultIntent.putExtras(bundle)
		setResult(RESULT_OK, resultIntent)
		finish()
	}

	fun setResultAndFinishWater(item: WaterMeasurementsResponse) {
		val resultIntent = Intent()
		val bundle = Bundle().apply {
			putParcelable("search_result", item)
		}
		resultIntent.putExtras(bundle)
		setResult(RESULT_OK, resultIntent)
		finish()
	}

	open fun setResultAndFinish(item: LocationItem) {
		val resultIntent = Intent()
		val bundle = Bundle().apply {
			putParcelable("search_result", item)
		}
		resultIntent.putExtras(bundle)
		setResult(RESULT_OK, resultIntent)
		finish()
	}

	//region Entity helpers
	fun prefetchEventData(item: SearchResult?) {
		val location = LocationItem(item!!).apply {
			type = EntityTypes.Event
			isFavoriteOpenFromSearch = true
		}
		setResultAndFinish(location)
	}

	/**
	 * On SUCCESS the LocationItem is filled from the fetched POI; on ERROR or a thrown error the
	 * plain SearchResult is returned, and other statuses are ignored while the next emission is
	 * awaited.
	 */
	fun prefetchPoiData(item: SearchResult) {
		val location = LocationItem(item)
		viewModel!!
			.getFavouritePoi(item.entityInfo.entityId)
			.subscribe({ (status, data) ->
				if (status === Status.SUCCESS) {
					location.updateLocationItemFromSearchPoi(data)
					setResultAndFinish(location)
				} else if (status === Status.ERROR) {
					setResultAndFinish(item)
				}
			}, { throwable: Throwable?->
				Timber.e(throwable)
				setResultAndFinish(item)
			}).also {
				it.addTo(lifecycleDisposable(this))
			}
	}

	/**
	 * Runs on the IO dispatcher; if the view model is not a LocationSearchViewModel, or no
	 * resource comes back, nothing is returned and the activity stays open.
	 */
	fun prefetchWeatherMeasurementsData(item: SearchResult) {
		lifecycleScope.launch(Dispatchers.IO) {
			val searchLocationViewModel = (viewModel as? LocationSearchViewModel) ?: return@launch
			val resource = searchLocationViewModel.getWaterStationData(item.entityInfo.entityId)
			resource?.handleResourceResponse({ response ->
				val location = LocationItem(item).apply {
					updateLocationItemFromSearchWeather(response)
				}
				setResultAndFinish(location)
			}, { setResultAndFinish(item) })
		}
	}
	//endregion

	override fun onItemSelected(item: SearchResult) {
		// Analytics run first for every pick. A favourite whose type is not event, POI or water
		// does nothing else, and the screen stays open.
		trackEventAnalytics(item)
		if (item.isFavorite) {
			if (item.entityInfo.entityType.isEventFavorite()) {
				prefetchEventData(item)
			} else if (item.entityInfo.entityType.isPointOfInterest()) {
				prefetchPoiData(item)
			} else if (item.entityInfo.entityType.isWaterFavorite()) {
				prefetchWeatherMeasurementsData(item)
			}
		} else if (isDeepLinkHandling) {
			addFavoriteAndFinish(item)
		} else {
			setResultAndFinish(item)
		}
	}

	/**
	 * Has no effect unless the view model is a LocationSearchViewModel.
	 */
	override fun addToFavorite(item: SearchResult) {
		(viewModel as? LocationSearchViewModel)?.addToFavorite(item)
	}

	override fun removeFromFavorite(item: SearchResult) {
		(viewModel as? LocationSearchViewModel)?.removeFromFavorite(item)
	}

	/**
	 * Returns the list unchanged by default; it runs before the emptiness check, so an override
	 * decides what updateAdapter treats as empty.
	 */
	open fun sortResults(items: List<Searchable>): List<Searchable> {
		return items
	}

	fun getEventFloatingLayout(): EventSortFloatingLayout? {
		return eventFloatingLayout
	}

	fun setEventFloatingLayout(eventFloatingLayout: EventSortFloatingLayout?) {
		this.eventFloatingLayout = eventFloatingLayout
	}

	fun getRecyclerView(): RecyclerView? {
		return recyclerView
	}

	fun setRecyclerView(recyclerView: RecyclerView?) {
		this.recyclerView = recyclerView
	}

	/**
	 * Inserts without notifying the adapter, so the caller must refresh the view.
	 */
	fun addListItem(position: Int, item: Searchable) {
		listedItems.add(position, item)
	}

	open fun addItemsTolist(items: List<Searchable>?) {
		if (items != null) {
			listedItems.addAll(items)
		}
	}

	/**
	 * True only when the launch intent sets the add-to-favorite flag, as startForResult does.
	 */
	fun shouldShowContentDescription(): Boolean {
		return this.intent.getBooleanExtra(
				"bundle_add_to_favorite_flow", false
		)
	}

	companion object {

		/**
		 * JvmOverloads lets Java callers pass only the activity, which leaves searchText null.
		 */
		@JvmOverloads
		fun startForResult(ctx: Activity, searchText: String? = null) {
			// Always launches this base class, even if called from a subclass; the pick returns to
			// the caller's onActivityResult under "search_result".
			val intent = Intent(ctx, LocationSearchActivity::class.java)
			intent.action = Intent.ACTION_SEARCH
			intent.putExtra("search_text", searchText)
			intent.putExtra("bundle_add_to_favorite_flow", true)
			ctx.startActivityForResult(intent, 11)
		}
	}
}
