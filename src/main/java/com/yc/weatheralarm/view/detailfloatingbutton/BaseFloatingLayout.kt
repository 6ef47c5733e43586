/*
 * Builds a floating action button that opens a vertical list of menu rows. The rows are picked by
 * type from a fixed catalogue, and a tap on a row is routed to a FloatingButtonInterface callback.
 * Construction inflates the layout, wires the click listeners, creates the adapter over items and
 * fills items from getItemTypes() through currentSorter, both of which subclasses supply. Tapping
 * the FAB flips isOpen and runs showButtons or hideButtons, which animate the list and each row
 * together and set the list GONE when the closing animation is back at zero. Separately, hide and
 * show slide the FAB itself out and back, and setScrollViewListener drives them from scroll
 * position.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R.string.*
import com.yc.weatheralarm.databinding.PoiFragmentFloatingButtonLayoutV2Binding
import com.yc.weatheralarm.model.setMenuBackground
import com.yc.weatheralarm.util.setLeftHandedModeIfNeededConstraintLayout
import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItemType.*

import androidx.core.view.children

/**
 * JvmOverloads generates the shorter constructors used for XML inflation. A scrollView passed here
 * is only stored: the hide-on-scroll listener is attached by setScrollViewListener, which also
 * overwrites this field.
 */
abstract class BaseFloatingLayout @JvmOverloads constructor(
        var ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        var scrollView: ScrollView? = null
) : LinearLayout(ctx, attrs, defStyleAttr), ListViewClickInterface {

    /**
     * Rows the adapter displays. init() hands this list object to RecyclerViewAdapter, while
     * addAndNotifyAdapter reassigns the property to whatever currentSorter returns.
     */
    var items = ArrayList<FloatActionMenuItem>()
    /**
     * Holds the last FAB slide started by hide or show, so that the next call can cancel it.
     */
    private var animator: ViewPropertyAnimator? = null
    /**
     * True between showButtons and hideButtons. It picks which of the two onFabBtnAction runs, and
     * the list update listeners read it before setting the list GONE.
     */
    var isOpen = false
    var layoutBinding: PoiFragmentFloatingButtonLayoutV2Binding? = null
    /**
     * Defaults to an object with no overrides, so the calls in clickCallback run the interface's
     * own default bodies until a real listener is assigned. Setting it to null skips them through
     * ?.
     */
    var floatingButtonInterface: FloatingButtonInterface? = object : FloatingButtonInterface {}
    lateinit var customAdapter: RecyclerViewAdapter
    /**
     * Only hide reads this. When false, hide cancels a running FAB slide and returns, leaving the
     * FAB where it is.
     */
    private var isCollapsable = true
    /**
     * Chooses between addToFavorite and removeFavorite in clickCallback. It is set by
     * changePoiFavoriteStatus.
     */
    var isAddedToFavorite = false
    /**
     * changePoiFavoriteStatus sets this to true; nothing in this class reads or clears it.
     */
    var shouldNotifyFavoriteChanged = false
    /**
     * True from the start of a hide or show slide until its onAnimationEnd. A call that finds it
     * true cancels the running slide first.
     */
    var animationInProgress = false

    /**
     * Catalogue that addAndNotifyAdapter takes rows from by type, always the first entry of a
     * type. So for the repeated NEARBY, ALPH_ASC and ALPH_DSC types, the later duplicates are
     * never picked. Sorter entries pass a third drawable, which showButtons puts on the FAB while
     * that entry is selected. Of the null text and icon entries, only one is typed EMPTY_ITEM, the
     * type removeAllAndNotifyAdapter keeps.
     */
    val allItems = mutableListOf(
            FloatActionMenuItem(null, null),
            FloatActionMenuItem(ContextMenu_Share_PrecipitationMap, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_PRECIPITATION),
            FloatActionMenuItem(Context_Menu_CreatePersonalAlarm, R.drawable.ic_personal_alarm_normal, type = FloatActionMenuItemType.PERSONAL_ALARMS),
            FloatActionMenuItem(Context_Menu_LivecamMap, R.drawable.ic_livecams_nearby_normal, type = FloatActionMenuItemType.LIVECAMS_MAP_LIST),
            FloatActionMenuItem(Context_Menu_IWD_LivecamMap, R.drawable.ic_livecams_nearby_normal, type = FloatActionMenuItemType.LIVECAMS_MAP),
            FloatActionMenuItem(Context_Menu_ForecastMap, R.drawable.ic_forecast_map_normal, type = FloatActionMenuItemType.FORECAST_MAP),
            FloatActionMenuItem(DrawerMenuItem_Search, R.drawable.ic_search_normal, type = FloatActionMenuItemType.SEARCH),
            FloatActionMenuItem(null, null),
            // Share
            FloatActionMenuItem(Context_Menu_Share_StormMap, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_STORM),
            FloatActionMenuItem(Context_Menu_Share_ForestFireMap, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_FIRE),
            FloatActionMenuItem(ContextMenu_Share_Event, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_EVENT),
            FloatActionMenuItem(null, null),
            FloatActionMenuItem(Context_Menu_Share_ForecastMap, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_FORECAST_MAP),
            FloatActionMenuItem(null, null),
            FloatActionMenuItem(Context_Menu_Share_LightningRadar, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_LIGHTNING),
            FloatActionMenuItem(null, null),
            FloatActionMenuItem(Context_Menu_Share_FloodMap, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_FLOOD_MAP),
            FloatActionMenuItem(null, null),
            FloatActionMenuItem(Context_Menu_Share_WaterinformationMap, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_WATER_MAP),
            FloatActionMenuItem(null, null),
            FloatActionMenuItem(Context_Menu_Share_LivecamMap, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_LIVECAM_MAP),
            FloatActionMenuItem(Poi_ContextMenu_ShareForecast, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_POI),
            FloatActionMenuItem(ContextMenu_Share_Water_Station, R.drawable.ic_share_forecast_normal, type = FloatActionMenuItemType.SHARE_WATER_POI),
            // POI
            FloatActionMenuItem(Poi_ContextMenu_StormMap, R.drawable.ic_storm_map_normal, type = FloatActionMenuItemType.STORM),
            FloatActionMenuItem(Locations_Settings, R.drawable.ic_alarm_settings_normal, type = FloatActionMenuItemType.SET_ALARMS),
            FloatActionMenuItem(Poi_ContextMenu_AddToFavorites, R.drawable.ic_favorite_normal, type = FloatActionMenuItemType.FAVORITE),
            FloatActionMenuItem(AddFavorite_Section_NearbyWebcams, R.drawable.ic_livecams_nearby_normal, type = FloatActionMenuItemType.LIVECAMS_NEARBY),
            FloatActionMenuItem(Poi_ContextMenu_ShareLivecamImage, R.drawable.ic_share_livecam_normal, type = FloatActionMenuItemType.SHARE_LIVECAM, isSelected = false),
            FloatActionMenuItem(Livecam_Info, R.drawable.ic_panorama_info_normal, type = FloatActionMenuItemType.PANORAMA_INFO, isSelected = false),
            FloatActionMenuItem(Context_Menu_LightningMap, R.drawable.ic_lightning_normal, type = FloatActionMenuItemType.LIGHTING),
            FloatActionMenuItem(Context_Menu_PreventionTips, R.drawable.ic_prevention_tips_normal, type = FloatActionMenuItemType.PREVENTION_TIPS),
            FloatActionMenuItem(ContextMenu_FloodMap, R.drawable.ic_flood_map_normal, type = FloatActionMenuItemType.FLOOD),
            FloatActionMenuItem(Context_Menu_WatersMap, R.drawable.ic_waters_map_normal, type = FloatActionMenuItemType.WATERS_MAP),
            FloatActionMenuItem(Poi_ContextMenu_PrecipitationMap, R.drawable.ic_precipitation_map_normal, type = FloatActionMenuItemType.PRECIPITATION),
            //Sorter
            // Water Stations
            FloatActionMenuItem(null, null, type = FloatActionMenuItemType.EMPTY_ITEM),
            FloatActionMenuItem(WaterStations_List_Temperature_Ascending, R.drawable.ic_temperature_ascending_normal, R.drawable.ic_temperature_ascending_selected, FloatActionMenuItemType.TEMP_ASC),
            FloatActionMenuItem(WaterStations_List_Temperature_Descending, R.drawable.ic_temperature_descending_normal, R.drawable.ic_temperature_descending_selected, FloatActionMenuItemType.TEMP_DSC),
            FloatActionMenuItem(WaterStations_List_Discharge_Ascending, R.drawable.ic_discharge_ascending_normal, R.drawable.ic_discharge_ascending_selected, FloatActionMenuItemType.DISCHARGE_ASC),
            FloatActionMenuItem(WaterStations_List_Discharge_Descending, R.drawable.ic_discharge_descending_normal, R.drawable.ic_discharge_descending_selected, FloatActionMenuItemType.DISCHARGE_DSC),
            // Webcams
            FloatActionMenuItem(Livecam_Menu_Altitude_Ascending, R.drawable.ic_numeric_ascending_normal, R.drawable.ic_numeric_ascending_selected, FloatActionMenuItemType.ALT_ASC),
            FloatActionMenuItem(Livecam_Menu_Altitude_Descending, R.drawable.ic_numeric_descending_normal, R.drawable.ic_numeric_descending_selected, FloatActionMenuItemType.ALT_DSC),
            FloatActionMenuItem(Event_Menu_Location_Proximity, R.drawable.ic_location_ascending_normal, R.drawable.ic_location_ascending_selected, FloatActionMenuItemType.NEARBY),
            FloatActionMenuItem(Livecam_Menu_PublishedAt, R.drawable.ic_published_at_normal, R.drawable.ic_published_at_selected, FloatActionMenuItemType.PUBLISHED_AT),
            FloatActionMenuItem(Livecam_Menu_Timestamp_Descending, R.drawable.ic_numeric_descending_normal, R.drawable.ic_numeric_descending_selected, FloatActionMenuItemType.LATEST_IMAGES),
            FloatActionMenuItem(Event_Menu_Alphabetically_Ascending, R.drawable.ic_alphabetically_ascending_normal, R.drawable.ic_alphabetically_ascending_selected, FloatActionMenuItemType.ALPH_ASC),
            FloatActionMenuItem(Event_Menu_Alphabetically_Descending, R.drawable.ic_alphabetically_descending_normal, R.drawable.ic_alphabetically_descendent_selected, FloatActionMenuItemType.ALPH_DSC),
            FloatActionMenuItem(Event_Menu_Date_Ascending, R.drawable.ic_numeric_ascending_normal, R.drawable.ic_numeric_ascending_selected, FloatActionMenuItemType.DATE_ASC),
            FloatActionMenuItem(Event_Menu_Date_Descending, R.drawable.ic_numeric_descending_normal, R.drawable.ic_numeric_descending_selected, FloatActionMenuItemType.DATE_DSC),
            FloatActionMenuItem(Event_Menu_Location_Proximity, R.drawable.ic_location_ascending_normal, R.drawable.ic_location_ascending_selected, FloatActionMenuItemType.NEARBY),
            FloatActionMenuItem(Event_Menu_Alphabetically_Ascending, R.drawable.ic_alphabetically_ascending_normal, R.drawable.ic_alphabetically_ascending_selected, FloatActionMenuItemType.ALPH_ASC),
            FloatActionMenuItem(Event_Menu_Alphabetically_Descending, R.drawable.ic_alphabetically_descending_normal, R.drawable.ic_alphabetically_descendent_selected, FloatActionMenuItemType.ALPH_DSC),
    )

    /**
     * Receives items after every addition in addAndNotifyAdapter, and its return value becomes the
     * new items. It is invoked from init() during the base constructor whenever getItemTypes()
     * returns types there.
     */
    abstract var currentSorter: (ArrayList<FloatActionMenuItem>) -> ArrayList<FloatActionMenuItem>

    /**
     * Types to show, passed in this order to addAndNotifyAdapter; the empty default adds nothing.
     * It is called from init() while the base constructor runs, before a subclass's own property
     * initializers.
     */
    open fun getItemTypes(): List<FloatActionMenuItemType> {
        return emptyList()
    }

    /**
     * Throws if read before init() inflates the layout; every accessor and method below goes
     * through it.
     */
    val binding: PoiFragmentFloatingButtonLayoutV2Binding
        get() = layoutBinding!!

    val fab: FloatingActionButton
        get() = binding.idPoiFabButton

    /**
     * Measured height, so it is 0 until the FAB has been laid out.
     */
    val fabHeight: Int
        get() = binding.idPoiFabButton.height

    /**
     * Runs at construction, so the layout, listeners, adapter and initial items are all in place
     * before any subclass initializer runs.
     */
    init {
        init()
    }

    /**
     * Milliseconds for every menu animation and for the delay in refreshItemAfterAnimation. It is
     * declared below the init block, so it still holds 0 while init() runs; nothing init() calls
     * here reads it.
     */
    val animationDuration: Long = 350

    fun setCollapsable(isCollapsable: Boolean) {
        this.isCollapsable = isCollapsable
    }

    /**
     * The FAB toggles the menu. A tap on the layout itself closes an open menu.
     */
    fun setListeners() {
        binding.idPoiFabButton.setOnClickListener { onFabBtnAction() }
        this.setOnClickListener {
            if (isOpen) {
                hideButtons(false)
            }
        }
        // setOnClickListener marks the view clickable. Turning that off means the layout does not
        // handle taps, and its close listener acts only while something makes it clickable again.
        this.setClickable(false)
    }

    /**
     * Swaps the FAVORITE row between its remove and add text and icon to match the new state, then
     * schedules a redraw of that row. Without a FAVORITE entry in items, the ?. assignments do
     * nothing. The edited object is the one taken from allItems, so that catalogue entry changes
     * too.
     */
    fun changePoiFavoriteStatus(isAddedToFavorite: Boolean) {
        this.isAddedToFavorite = isAddedToFavorite
        shouldNotifyFavoriteChanged = true

        if (isAddedToFavorite) {
            items.firstOrNull { it.type == FAVORITE }?.imageSrcID = R.drawable.ic_remove_favorite_normal
            items.firstOrNull { it.type == FAVORITE }?.stringID = Poi_ContextMenu_RemoveFavorite
        } else {
            items.firstOrNull { it.type == FAVORITE }?.imageSrcID = R.drawable.ic_favorite_normal
            items.firstOrNull { it.type == FAVORITE }?.stringID = Poi_ContextMenu_AddToFavorites
        }
        refreshItemAfterAnimation(FAVORITE)
    }

    fun refreshItemAfterAnimation(type: FloatActionMenuItemType) {
        try {
            // Posts the update instead of running it. It waits animationDuration (350 ms) and only
            // then looks up the index, so a reorder in between is followed and a type no longer
            // present (index -1) is skipped. The catch covers only exceptions thrown while
            // posting, such as reading binding before inflation, not ones inside the delayed
            // block.
            binding.listView.postDelayed({
                val index = items.indexOfFirst { it.type == type }

                if (index > -1) {
                    customAdapter.notifyItemChanged(index)
                }
            }, animationDuration)
        } catch (e: Exception) {
        }
    }

    fun init() {
        // Order matters: the binding must exist before setListeners reads it, and customAdapter
        // must exist before setupItems2 notifies it.
        layoutBinding = PoiFragmentFloatingButtonLayoutV2Binding.inflate(LayoutInflater.from(ctx), this, true)
        setListeners()

        customAdapter = RecyclerViewAdapter(context, items, this)
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = customAdapter
        setupItems2()
        binding.idPoiFabButton.setLeftHandedModeIfNeededConstraintLayout()
    }


    /**
     * When clicking one of the buttons from the list
     */
    override fun clickCallback(type: FloatActionMenuItemType?) {
        // Closes the menu before dispatching. So every tap closes it, including types with no
        // branch below, such as the sorter types, PANORAMA_INFO, EMPTY_ITEM and null.
        hideButtons()
        when (type) {
            SHARE_LIVECAM -> floatingButtonInterface?.livecamsShare()
            LIVECAMS_NEARBY -> floatingButtonInterface?.livecamsNearby()
            SET_ALARMS -> floatingButtonInterface?.alarmSettings()
            STORM -> floatingButtonInterface?.stormMap(context)
            WATERS_MAP -> floatingButtonInterface?.waterMap(context)
            FLOOD -> floatingButtonInterface?.floodMap(context)
            LIVECAMS_MAP_LIST -> floatingButtonInterface?.livecamMapList(context)
            LIVECAMS_MAP -> floatingButtonInterface?.livecamMap(context)
            FORECAST_MAP -> floatingButtonInterface?.forecastMap(context)
            SEARCH -> floatingButtonInterface?.search()
            PERSONAL_ALARMS -> floatingButtonInterface?.createPersonalAlarm(context)
            FAVORITE -> {
                if (!isAddedToFavorite) {
                    floatingButtonInterface?.addToFavorite()
                } else {
                    floatingButtonInterface?.removeFavorite()
                }
            }
            // All eleven share types call the same share() callback with no argument, so this
            // class gives the listener no way to tell them apart.
            SHARE_STORM, SHARE_FIRE, SHARE_POI, SHARE_WATER_POI, SHARE_LIGHTNING, SHARE_FLOOD_MAP, SHARE_LIVECAM_MAP, SHARE_WATER_MAP, SHARE_PRECIPITATION, SHARE_FORECAST_MAP, SHARE_EVENT -> floatingButtonInterface?.share()
            PRECIPITATION -> floatingButtonInterface?.precipitationMap(context)
            PREVENTION_TIPS -> floatingButtonInterface?.preventionTips()
            LIGHTING -> floatingButtonInterface?.lightingMap(context)
            else -> {}
        }
    }

    // ANIMATIONS

    /**
     * Button handling when clicked.
     */
    open fun onFabBtnAction() {
        if (isOpen) {
            hideButtons()
        } else {
            showButtons()
        }
    }

    /**
     * Puts the selected item's selected icon on the FAB. It falls back to ic_fab_selected when
     * nothing is selected or that icon is null. It then makes the list visible and slides it up by
     * translate_unit.
     */
    open fun showButtons() {
        // Update button
        binding.idPoiFabButton.setImageResource(customAdapter.items.firstOrNull { it.isSelected }?.imageSrcIDSelected
                ?: R.drawable.ic_fab_selected)
        isOpen = true
        setMenuBackground(isOpen)

        binding.listView.visibility = View.VISIBLE

        // Update view
        binding.listView.animate().translationY(-resources.getDimension(R.dimen.translate_unit))

        // Rows are walked bottom-up, so the last row gets index 0 and no offset. Example with
        // three 48 px rows: the top, middle and bottom rows start 96, 48 and 0 px low, all at the
        // bottom row's place, and fan out upwards while fading in. One list animator from 0 to
        // -translate_unit is also started per row; they all run together.
        for (item in binding.listView.children.toList().asReversed().withIndex()) {
            buttonsAnimation(item.index, item.value, false)
            animateListTranslation().apply {
                addUpdateListener {
                    binding.listView.translationY = (it.animatedValue as Float)

                    // This forward run starts at 0f while isOpen is true, so the check does not
                    // hide the list here.
                    if (it.animatedValue as Float == 0f && !isOpen) {
                        removeViews()
                    }
                }
            }.play(false)
        }
    }

    /**
     * Translation and alpha run in the same direction. Forward slides from index × row height to 0
     * and fades in; reversed does the opposite.
     */
    fun buttonsAnimation(index: Int, view: View, shouldReverse: Boolean) {
        animateMenuItemTranslation(index, view).play(shouldReverse)
        animateMenuItemAlpha(view).play(shouldReverse)
    }

    /**
     * reverse() on an animator that has not started plays it from its end value back to its start.
     * This lets hideButtons reuse the opening animators for the closing motion.
     */
    fun ValueAnimator.play(shouldReverse: Boolean) {
        if (shouldReverse) {
            reverse()
        } else {
            start()
        }
    }

    open fun hideButtons(fromConfigurationChanged: Boolean = false) {

        // Cleared first so the update listener below can set the list GONE when it reaches 0, and
        // so the FAB gets the unselected icon.
        isOpen = false

        // Update button's image
        binding.idPoiFabButton.setImageResource(customAdapter.items.firstOrNull { it.isSelected }?.imageSrcID
                ?: R.drawable.ic_fab_normal)
        // Update view
        setMenuBackground(isOpen)

        // Each row slides from 0 back to its index × row height offset while fading out.
        for (item in binding.listView.children.toList().asReversed().withIndex()) {
            buttonsAnimation(item.index, item.value, true)
        }
        animateListTranslation().apply {
            addUpdateListener {
                binding.listView.translationY = (it.animatedValue as Float)

                // The reversed list animation ends exactly at its start value 0f, which is when
                // the list is set GONE. If showButtons ran in the meantime, isOpen is true and
                // blocks this.
                if (it.animatedValue as Float == 0f && !isOpen) {
                    removeViews()
                }
            }
        }.play(true)
    }

    fun animateMenuItemTranslation(index: Int, view: View): ValueAnimator {
        // The start offset is the row's height times its index, e.g. 48 px × 2 = 96 px, ending at
        // 0.
        return ValueAnimator.ofFloat((view.height * index).toFloat(), 0f).apply {
            duration = animationDuration

            addUpdateListener {
                view.translationY = (it.animatedValue as Float)
            }
        }
    }

    fun animateMenuItemAlpha(view: View): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration

            addUpdateListener {
                view.alpha = (it.animatedValue as Float)
            }
        }
    }

    /**
     * Sets the top margin of the list
     */
    fun setListTopMargin(toolbarHeight: Int) {
        // The cast requires the list's parent to give margin-capable params. The other three
        // margins are kept and only the top one is replaced.
        val params = binding.listView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
                params.leftMargin,
                toolbarHeight,
                params.rightMargin,
                params.bottomMargin
        )
        // Assigning the params back makes the view request a new layout, so the margin takes
        // effect.
        binding.listView.layoutParams = params
    }

    /**
     * Creates the animator that moves the list when opening and closing the menu.
     */
    fun animateListTranslation(): ValueAnimator = ValueAnimator.ofFloat(0f, -resources.getDimension(R.dimen.translate_unit)).apply {
        // Each call builds a fresh animator with no listener. The callers attach one that copies
        // the value into the list's translationY.
        duration = animationDuration
    }

    /**
     * Removes all items except the empty ones from the current list and notifies the adapter
     */
    fun removeAllAndNotifyAdapter() {
        // Entries typed EMPTY_ITEM stay in items; all other rows are dropped.
        items.removeAll(items.filter { it.type != FloatActionMenuItemType.EMPTY_ITEM })
        customAdapter.notifyDataSetChanged()
    }

    /**
     * Adds the FloatActionMenuItem of the given type from allItems to the items list, if missing, and sorts the list
     */
    fun addAndNotifyAdapter(type: FloatActionMenuItemType) {
        // Returns early for a type already present, so repeated types from getItemTypes() are
        // added once.
        if (items.firstOrNull { it.type == type } != null) {
            return
        }
        // A type with no allItems entry is ignored. The row added is the catalogue object itself,
        // and this method does not notify the adapter; setupItems2 does.
        allItems.firstOrNull { it.type == type }?.let {
            items.add(it)
            // Re-sorted after each addition, so the final order comes from currentSorter, not from
            // getItemTypes().
            items = currentSorter.invoke(items)
        }
    }

    /**
     * Sets what items should be visible
     */
    open fun setupItems2() {
        removeAllAndNotifyAdapter()
        getItemTypes().forEach {
            addAndNotifyAdapter(it)
            customAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets the ScrollViewListener so we can show or hide the floating Button based on the scroll position
     */
    fun setScrollViewListener(view: ScrollView) {
        scrollView = view
        // Waits 500 ms before attaching the listener. A view keeps one scroll change listener, so
        // a later call replaces it.
        view.postDelayed({
            scrollView?.setOnScrollChangeListener { _, _, _, _, _ ->
                scrollView?.let { scrollView ->
                    if (scrollView.childCount > 0) {
                        val view = scrollView.getChildAt(scrollView.childCount - 1)
                        // Distance in px from the visible bottom to the last child's bottom.
                        // Example: bottom 2000, height 800 and scrollY 1195 give 5, which hides
                        // the FAB.
                        val diff: Int = view.bottom - (scrollView.height + scrollView.scrollY)

                        // Within 10 px of the end calls hide. Anywhere else calls show, but only
                        // while the root is not VISIBLE.
                        if (diff <= 10) {
                            hide()
                        } else {
                            if (!isVisible()) {
                                show()
                            }
                        }
                    }
                }
            }
        }, 500)
    }

    /**
     * Checks if the root of the view is visible
     */
    fun isVisible(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    /**
     * Hides floating menu with animation
     */
    fun hide() {
        // animate() returns the same ViewPropertyAnimator for a given view. So cancel stops
        // whichever FAB slide is running, and the setListener below replaces the previous
        // listener.
        if (animationInProgress || !isCollapsable) {
            animator?.cancel()
        }
        if (!isCollapsable) {
            return
        }

        // Slides the FAB down by translate_unit after a 100 ms start delay.
        animationInProgress = true
        animator = binding.idPoiFabButton.animate()
                .setStartDelay(100)
                .translationY(resources.getDimension(R.dimen.translate_unit))
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animationInProgress = false
                    }
                })
        // The root goes GONE after a fixed 500 ms, a timer separate from the slide's own end.
        binding.root.postDelayed({
            binding.root.visibility = View.GONE
        }, 500)
    }

    /**
     * Shows floating menu with animation
     */
    fun show() {
        // Unlike hide, this never returns early on isCollapsable and always animates back.
        if (animationInProgress || !isCollapsable) {
            animator?.cancel()
        }
        // Made visible before animating, so the slide back to 0 can be seen.
        binding.root.visibility = View.VISIBLE
        animationInProgress = true
        animator = binding.idPoiFabButton.animate()
                .setStartDelay(100)
                .translationY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animationInProgress = false
                    }
                })
    }

    fun removeViews() {
        // Only hides the list; its rows stay in items and in the adapter.
        binding.listView.visibility = View.GONE
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        // childCount counts the child views RecyclerView has attached, not adapter items. So this
        // reaches the last row only when every row is attached starting from position 0.
        binding.listView.scrollToPosition(binding.listView.childCount - 1)
        super.onConfigurationChanged(newConfig)
    }
}
