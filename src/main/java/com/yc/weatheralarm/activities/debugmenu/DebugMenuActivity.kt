/*
 * Builds a developer screen that shows session and location values, toggles test flags and lets a
 * simulated location be picked or typed. onCreate inflates the binding, extends the location list
 * and then wires each section in a fixed order. The setters read current values from the shared
 * preferences named by R.string.preference and write changes through PreferenceHelper. The
 * location chips, the latitude and longitude fields and the simulation switch share locationList
 * and viewAdapter: picking a chip fills the fields, the fields' text streams store each edit, and
 * turning the switch off wipes both. Three more horizontal lists show every ImageSizes value, with
 * the current thumbnail, preview and full size marked.
 */
package com.yc.weatheralarm.activities.debugmenu

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnLongClickListener
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.BasicActivity
import com.yc.weatheralarm.databinding.ActivityDebugMenuBinding
import com.yc.weatheralarm.db._model.LivecamImages
import com.yc.weatheralarm.helpers.PushTokenHelper
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm._helper.WidgetRefreshHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.PreferenceHelper
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import com.jakewharton.rxbinding4.widget.textChanges
import timber.log.Timber

/**
 * Acts as the click target for all four horizontal adapters, so each adapter reports taps back
 * through one of the four interface callbacks implemented below.
 */
class DebugMenuActivity : BasicActivity(), DebugLocationAdapterInterface,
    ThumbnailAdapterInterface, PreviewAdapterInterface, FullAdapterInterface {
    /**
     * Assigned first thing in onCreate; every set* method reads views from it, so none of them may
     * run before the inflate call.
     */
    lateinit var binding: ActivityDebugMenuBinding

    /**
     * Candidate simulated locations, all starting unselected. itemClicked,
     * selectLocationIfSavedCoordinates and removeLatLongData flip isSelected in place and then ask
     * viewAdapter to redraw, and viewAdapter is built from this list.
     */
    val locationList = mutableListOf(
        DebugLocationItem("Zurich", 47.3728, 8.542, false),
        DebugLocationItem("Bern", 46.9479222, 7.387, false),
        DebugLocationItem("Geneve", 46.2, 6.15, false),
        DebugLocationItem("AlpineTest", 45.99394810074626, 7.56777154917409, false),
        DebugLocationItem("Invalid", 0.0, 0.0, false),
        DebugLocationItem("Aarau (AG)", 47.390564, 8.049086, false),
        DebugLocationItem("Herisau (AI)", 47.385766, 9.279738, false),
        DebugLocationItem("Liestal (BL)", 47.484818, 7.735798, false),
        DebugLocationItem("Basel (BS)", 47.556731, 7.588547, false),
        DebugLocationItem("Freiburg (FR)", 46.805930, 7.159978, false),
        DebugLocationItem("Glarus (GL)", 47.039141, 9.068449, false),
        DebugLocationItem("Chur (GR)", 46.852216, 9.531407, false),
        DebugLocationItem("Saignelégier (JU)", 47.255149, 6.998114, false),
        DebugLocationItem("Luzern (LU)", 47.049743, 8.308143, false),
        DebugLocationItem("Neuchâtel (NE)", 46.991891, 6.929025, false),
        DebugLocationItem("Stans (NW)", 46.957426, 8.366462, false),
        DebugLocationItem("Schaffhausen (SH)", 47.696321, 8.635285, false),
        DebugLocationItem("Solothurn (SO)", 47.207241, 7.537690, false),
        DebugLocationItem("St. Gallen (SG)", 47.423841, 9.375557, false),
        DebugLocationItem("Frauenfeld (TG)", 47.555767, 8.896928, false),
        DebugLocationItem("Lausanne (VD)", 46.520050, 6.633774, false),
        DebugLocationItem("Zug (ZG)", 47.170119, 8.515515, false)
    )

    /**
     * Stays null until onCreate builds it; every use goes through ?., so a redraw requested before
     * then does nothing.
     */
    var viewAdapter: LocationDebugAdapter? = null

    /**
     * Replaces the primary clip with the given plain text under a fixed label, then shows a short
     * toast confirming the copy.
     */
    private fun copyTextToClipboard(text: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)

        // To notify the user that the text has been copied
        Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = "Debug"

        // Appended after the property initializer, so these six entries follow the Swiss ones.
        // Each new activity instance starts again from the initializer, so recreation does not
        // stack duplicates.
        locationList.addAll(
            listOf(
                DebugLocationItem("New York", 40.712778, -74.006111, false),
                DebugLocationItem("London", 51.507222, -0.1275, false),
                DebugLocationItem("Paris", 48.856613, 2.352222, false),
                DebugLocationItem("Belgrade", 44.817778, 20.456944, false),
                DebugLocationItem("Tokyo", 35.689722, 139.692222, false),
                DebugLocationItem("Sydney", -33.867778, 151.210000, false),
            )
        )



        // Horizontal and not reversed, so the first list entry sits at the left edge.
        val viewManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewAdapter = LocationDebugAdapter(locationList, this)

        binding.locationsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Runs after the location adapter and layout manager are attached, because
        // setMockLocationOptions may restore a saved selection that redraws and scrolls that list.
        setUserData()
        setLightningTestApi()
        setPrecipitationTestApi()
        setLogging()
        setWidgetRefresh()
        setMockLocationOptions()
        setTilesResizableOption()
        setThumbnailRecyclerData()
        setPreviewRecyclerData()
        setFullRecyclerData()
    }

    private fun setTilesResizableOption() {
    }

    /**
     * Builds one item per ImageSizes constant, in declaration order, labelled with the constant's
     * name. Only the constant equal to getThumbnailSize() is marked selected.
     */
    fun setThumbnailRecyclerData() {
        val thumbnailList = mutableListOf<DebugLocationItem>()
        for (i in com.yc.weatheralarm.db._model.ImageSizes.values()) {
            val thumnailItem = DebugLocationItem(
                label = i.name,
                isSelected = com.yc.weatheralarm.db._model.LivecamImages.ImageSizeProvider.getThumbnailSize() == i
            )
            thumbnailList.add(thumnailItem)
        }

        // toList hands the adapter a new read-only list, so later changes to thumbnailList would
        // not reach it.
        val thumnailAdapter = ThumbnailDebugAdapter(thumbnailList.toList(), this)
            val viewManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)


        binding.thumbnailSizeRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = thumnailAdapter
        }
    }

    override fun thumbnailItemClicked(debugLocationItem: DebugLocationItem) {
    }


    /**
     * Same construction as the thumbnail list, but the marked entry is the one equal to
     * getPreviewSize().
     */
    fun setPreviewRecyclerData() {
        val thumbnailList = mutableListOf<DebugLocationItem>()
        for (i in com.yc.weatheralarm.db._model.ImageSizes.values()) {
            val thumnailItem = DebugLocationItem(
                label = i.name,
                isSelected = LivecamImages.ImageSizeProvider.getPreviewSize() == i
            )
            thumbnailList.add(thumnailItem)
        }

        val thumnailAdapter = PreviewDebugAdapter(thumbnailList.toList(), this)
        val viewManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)


        binding.previewSizeRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = thumnailAdapter
        }
    }

    override fun previewItemClicked(debugLocationItem: DebugLocationItem) {
    }

    /**
     * Same construction again; here the marked size comes from getFullSize, which receives this
     * activity.
     */
    fun setFullRecyclerData() {
        val thumbnailList = mutableListOf<DebugLocationItem>()
        for (i in com.yc.weatheralarm.db._model.ImageSizes.values()) {
            val thumnailItem = DebugLocationItem(
                label = i.name,
                isSelected = LivecamImages.ImageSizeProvider.getFullSize(this) == i
            )
            thumbnailList.add(thumnailItem)
        }

        val thumnailAdapter = FullDebugAdapter(thumbnailList.toList(), this)
        val viewManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)


        binding.fullSizeRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = thumnailAdapter
        }
    }
    override fun fullItemClicked(debugLocationItem: DebugLocationItem) {
    }

    /**
     * The switch first shows the stored flag, defaulting to false. The listener is attached
     * afterwards, so setting isChecked here does not write the value straight back.
     */
    private fun setLightningTestApi() {
        binding.lightningTestSwitch.isChecked =
            getSharedPreferences(
                getString(R.string.preference),
                Context.MODE_PRIVATE
            ).getBoolean("lightning_test_enabled", false)

        binding.lightningTestSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean(this, "lightning_test_enabled", isChecked)
        }
    }

    /**
     * Same read-then-listen pattern as the lightning switch, using its own preference key.
     */
    private fun setPrecipitationTestApi() {
        binding.precipitationTestSwitch.isChecked =
            getSharedPreferences(
                getString(R.string.preference),
                Context.MODE_PRIVATE
            ).getBoolean("precipitation_test_enabled", false)

        binding.precipitationTestSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean(this, "precipitation_test_enabled", isChecked)
        }
    }

    /**
     * Same pattern for the logging flag.
     */
    private fun setLogging() {
        binding.loggingSwitch.isChecked =
            getSharedPreferences(
                getString(R.string.preference),
                Context.MODE_PRIVATE
            ).getBoolean("logging_debug", false)

        binding.loggingSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean(this, "logging_debug", isChecked)
        }
    }

    /**
     * Each tap launches a coroutine in lifecycleScope on the IO dispatcher. It waits 3000 ms with
     * delay and then refreshes all widgets; if the activity is destroyed during the wait, the
     * scope cancels it before the refresh.
     */
    private fun setWidgetRefresh() {
        binding.refreshWidgetButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(3000)
                WidgetRefreshHelper.refreshAllWidgets(this@DebugMenuActivity)
            }
        }
    }

    /**
     * Stored state is restored before the switch listener and text subscriptions are attached.
     */
    private fun setMockLocationOptions() {
        setLocationParameters()

        binding.locationTestSwitch.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean(this, "cl_simulation_enabled", isChecked)

            // Turning the switch on only reveals the coordinate fields. Turning it off also erases
            // the stored coordinates and the chip selection before hiding them.
            if (isChecked) {
                binding.locationCoordinatesWrapper.visibility = View.VISIBLE
            } else {
                removeLatLongData()
                binding.locationCoordinatesWrapper.visibility = View.GONE
            }
        }

        // Persist every text change of the coordinate fields; disposed with the activity lifecycle
        val latitudeDisposable = binding.latitude.textChanges()
            .doOnError { Timber.e(it.message) }
            .subscribe({
                // textChanges emits the field's current text as soon as it is subscribed, as well
                // as on every edit. The value restored by setLocationParameters is therefore
                // written straight back, and partial input such as "47." is stored exactly as
                // typed.
                PreferenceHelper.putString(this, "cl_simulation_lat", it.toString())
            }, {
                Timber.e(it.message)
            })
        latitudeDisposable.addTo(lifecycleDisposable(this))

        val longitudeDisposable = binding.longitude.textChanges()
            .doOnError { Timber.e(it.message) }
            .subscribe({
                PreferenceHelper.putString(this, "cl_simulation_long", it.toString())
            }, {
                Timber.e(it.message)
            })
        longitudeDisposable.addTo(lifecycleDisposable(this))

        // When the field gains focus, the caret moves to the end so that typing appends to the
        // restored value.
        binding.latitude.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.latitude.setSelection(binding.latitude.length())
        }

        // Moves the caret to the end on every focus change of this field.
        binding.longitude.setOnFocusChangeListener { _, _ ->
            binding.longitude.setSelection(binding.longitude.length())
        }
    }

    /**
     * The preference keys are removed first. Clearing the fields afterwards fires the text
     * subscriptions, which store empty strings under the same two keys.
     * selectLocationIfSavedCoordinates treats an empty string as no saved value.
     */
    private fun removeLatLongData() {
        PreferenceHelper.remove(this, "cl_simulation_lat")
        PreferenceHelper.remove(this, "cl_simulation_long")

        binding.latitude.text.clear()
        binding.longitude.text.clear()

        locationList.forEach { item ->
            item.isSelected = false
        }

        viewAdapter?.notifyDataSetChanged()
    }

    /**
     * Reads the simulation flag, defaulting to false, and reflects it on the switch. Selection and
     * field text are restored only when the flag is on; otherwise the fields keep their layout
     * contents.
     */
    private fun setLocationParameters() {
        val locationTestSwitch =
            getSharedPreferences(
                getString(R.string.preference),
                Context.MODE_PRIVATE
            ).getBoolean("cl_simulation_enabled", false)

        binding.locationTestSwitch.isChecked = locationTestSwitch

        if (locationTestSwitch) {
            binding.locationCoordinatesWrapper.visibility = View.VISIBLE
            // The chip selection is derived from the stored strings before the fields are filled,
            // so it does not depend on what the fields display.
            selectLocationIfSavedCoordinates()

            binding.latitude.setText(
                getSharedPreferences(
                    getString(R.string.preference),
                    Context.MODE_PRIVATE
                ).getString("cl_simulation_lat", "")
            )

            binding.longitude.setText(
                getSharedPreferences(
                    getString(R.string.preference),
                    Context.MODE_PRIVATE
                ).getString("cl_simulation_long", "")
            )
        }
    }

    /**
     * Fills the read-only info rows from the session, the push token and stored location values,
     * and wires copy and share actions onto them.
     */
    @SuppressLint("SetTextI18n")
    private fun setUserData() {
        val session = InjectorUtils.getSession()

        val list = binding.listParent
        // Visits only direct children of listParent, so a TextView nested inside another container
        // gets no long-press copy.
        for (i in 0 until list.childCount) {
            val v = list.getChildAt(i) ?: throw IndexOutOfBoundsException()
            if (v is TextView) {
                v.setOnLongClickListener(OnLongClickListener {
                    copyTextToClipboard(
                        v.text.toString(),
                        this
                    )
                    // Returning true consumes the long press, so no other long-click handling
                    // follows the copy.
                    return@OnLongClickListener true
                })
            }
        }


        binding.userID.text = "User ID: ${session.userId}"
        binding.deviceID.text = "Device ID: ${session.deviceId}"
        binding.apiKey.text = "Api key: ${session.apiKey}"
        binding.clientId.text = "Firebase push token: ${PushTokenHelper.pushToken}"

        // A missing GPS_LAT or GPS_LONG key shows as an empty string after the label rather than
        // failing.
        binding.gpsCoordinates.text =
            "GPS: lat: ${
                getSharedPreferences(
                    getString(R.string.preference),
                    Context.MODE_PRIVATE
                ).getString("GPS_LAT", "")
            }  long: ${
                getSharedPreferences(
                    getString(R.string.preference),
                    Context.MODE_PRIVATE
                ).getString("GPS_LONG", "")
            }"

        binding.currentPoiLocation.text =
            "CL POI: ${
                getSharedPreferences(
                    getString(R.string.preference),
                    Context.MODE_PRIVATE
                ).getString("CL_TITLE", "")
            } (${
                getSharedPreferences(
                    getString(R.string.preference),
                    Context.MODE_PRIVATE
                ).getString("CL_LAT", "")
            } | ${
                getSharedPreferences(
                    getString(R.string.preference),
                    Context.MODE_PRIVATE
                ).getString("CL_LONG", "")
            })"


        // The shared text is the six displayed rows joined by single spaces, exactly as they read
        // on screen. The chooser is created with an empty title.
        binding.shareDebugInfo.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    "${binding.userID.text} ${binding.deviceID.text} ${binding.apiKey.text} ${binding.clientId.text} ${binding.gpsCoordinates.text} ${binding.currentPoiLocation.text}"
                )
            }
            val shareIntent = Intent.createChooser(sendIntent, "")
            startActivity(shareIntent)
        }
    }

    /**
     * Marks the chip whose coordinates equal the stored simulated ones, redraws the list and
     * scrolls to it.
     */
    private fun selectLocationIfSavedCoordinates() {
        val prefLat =
            getSharedPreferences(
                getString(R.string.preference),
                Context.MODE_PRIVATE
            ).getString("cl_simulation_lat", "")
        val prefLong =
            getSharedPreferences(
                getString(R.string.preference),
                Context.MODE_PRIVATE
            ).getString("cl_simulation_long", "")

        // If either stored value is null or empty, the existing isSelected flags are left
        // unchanged.
        if (prefLat.isNullOrEmpty() || prefLong.isNullOrEmpty())
            return

        locationList.forEach { item ->
            if (item.lat == prefLat.toDoubleOrNull() && item.lng == prefLong.toDoubleOrNull()) {
                item.isSelected = true
            } else {
                item.isSelected = false
            }
        }
        viewAdapter?.notifyDataSetChanged()

        // Scrolls to the index of the first selected chip after the redraw.
        binding.locationsRecyclerView.layoutManager?.scrollToPosition(locationList.indexOfFirst { it.isSelected })
    }

    /**
     * Selection is matched by label, so exactly one chip stays marked while labels are unique.
     * Setting the field text fires the text subscriptions, which store the coordinates; for
     * example, tapping Bern stores "46.9479222" and "7.387" under the simulation keys.
     */
    override fun itemClicked(debugLocationItem: DebugLocationItem) {
        locationList.forEach { item ->
            item.isSelected = item.label == debugLocationItem.label
        }
        binding.latitude.setText(debugLocationItem.lat.toString())
        binding.longitude.setText(debugLocationItem.lng.toString())
        viewAdapter?.notifyDataSetChanged()
    }

}
