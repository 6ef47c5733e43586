/*
 * Shows water stations as a scrollable list and lets the user re-sort, pin and open them. All list
 * state lives in a view model shared with the host activity. The floating sort menu's clicks go to
 * that view model, and it publishes `sortType` and `waterStationsMap`, which the fragment observes
 * to refresh the menu highlight and the adapter. The adapter is first filled from the view model's
 * current value and later receives each new list.
 */
package com.yc.weatheralarm.fragments.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsActivityCompose
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity
import com.yc.weatheralarm.databinding.FragmentWaterStationsListBinding
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import com.yc.weatheralarm.view.detailfloatingbutton.WaterListSortFloatingListeners
import kotlinx.coroutines.launch

class WaterStationsListFragment : Fragment(),
    WaterStationListAdapterCallback,
    FloatingButtonInterface,
    WaterListSortFloatingListeners {

    /**
     * Set in `onCreateView`. The `binding` getter relies on it being non-null.
     */
    private var layoutBinding: FragmentWaterStationsListBinding? = null

    /**
     * Scoped to the activity, so sort and pin changes made here reach every observer of the same
     * instance.
     */
    val viewModel: WaterStationsMapFragmentViewModel by activityViewModels()

    private var adapter: WaterStationsListAdapter? = null

    private var selectedLivecam: Livecam? = null
    private var locationItem: LocationItem? = null
    /**
     * Throws if read before `onCreateView` has inflated the layout.
     */
    val binding get() = layoutBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutBinding = FragmentWaterStationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers below are registered, because `updateAdapter` does nothing
        // while `adapter` is still null.
        setUpAdapter()

        binding.idLivecamFloatingMenu.livecamSortFloatingListeners = this
        binding.idLivecamFloatingMenu.floatingButtonInterface = this
        // The toolbar height is used only when the host is a `LiveCamMapActivity`; any other host
        // gives a margin of 0.
        binding.idLivecamFloatingMenu.setListTopMargin((requireActivity() as? LiveCamMapActivity)?.getToolbarHeight() ?: 0)

        lifecycleScope.launch {
            // Collects only while the fragment's lifecycle is at least STARTED. Each emission
            // collapses the menu buttons, and the emitted value is ignored.
            whenStarted {
                viewModel.hideButtonsSharedFlow.collect {
                    binding.idLivecamFloatingMenu.hideButtons(false)
                }
            }
        }

        // On every sort change, highlights the matching menu button and jumps to the top so the
        // new first entry is visible.
        viewModel.sortType.observe(viewLifecycleOwner) { type ->
            binding.idLivecamFloatingMenu?.updateSelectedButton(type)
            binding.livecamRecyclerView?.scrollToPosition(0)
        }

        viewModel.waterStationsMap.observe(this) { livecams ->
            updateAdapter(livecams)
        }
    }

    private fun openDetailScreen(item: LocationItem, openExpanded: Boolean) {
        selectedLivecam?.let {
            when {
                item.hasPanoramaImage() && openExpanded -> DetailActivity.startActivityForResultLiveCamExpanded(
                    requireActivity(),
                    DetailPageDTO.buildForLivecam(
                        liveCamId = it.id,
                        poiId = it.poiId.toInt()
                    ),
                    locationItem = item
                )

                else -> DetailActivity.startActivityForResult(requireActivity(), item)
            }
        }
    }

    private fun setUpAdapter() {
        // Copies the current list into a new mutable list, or starts empty when the view model has
        // no value yet.
        val waterStationList = viewModel.waterStationsMap.value?.toMutableList() ?: mutableListOf()
        adapter = WaterStationsListAdapter(waterStationList, this, this)
        binding.livecamRecyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            // The qualified `this` is needed because, inside `apply`, a plain `adapter` refers to
            // the RecyclerView's own property.
            adapter = this@WaterStationsListFragment.adapter
        }
    }

    /**
     * Public entry point for a new list. It is a no-op until `setUpAdapter` has run.
     */
    fun updateAdapter(livecams: MutableList<WaterMeasurementsResponse>) {
        adapter?.updateAdapter(livecams)
    }

    override fun onWaterPinned(station: WaterMeasurementsResponse, isPinned: Boolean) {
        // Pinning state is kept in the view model, not in the adapter.
        viewModel.pinLivecam(station, isPinned)
    }

    override fun openWaterStation(
        waterStation: WaterMeasurementsResponse,
        poiInfo: PoiInfo?
    ) {
        // Only the station's `entityId` is handed to the details screen.
        WaterDetailsActivityCompose.startActivityForResult(
            requireActivity(),
            id = waterStation.entityId
        )
    }

    override fun nearbyClick() {
        viewModel.sortByProximity()
    }

    /**
     * Forwards menu open and close events only when the host is a `WaterStationsMapActivity`.
     */
    override fun opened() {
        (requireActivity() as? WaterStationsMapActivity)?.floatMenuOpened()
    }

    override fun closed() {
        (requireActivity() as? WaterStationsMapActivity)?.floatMenuClosed()
    }

    /**
     * Each sort button calls one view model sort, with `true` for ascending and `false` for
     * descending.
     */
    override fun alphabeticAscendingClick() {
        viewModel.sortAlphabetically(true)
    }

    override fun alphabeticDescendingClick() {
        viewModel.sortAlphabetically(false)
    }

    override fun temperatureAscendingClick() {
        viewModel.sortByTemperature(true)
    }

    override fun temperatureDescendingClick() {
        viewModel.sortByTemperature(false)
    }

    override fun dischargeAscendingClick() {
        viewModel.sortByDischarge(true)
    }

    override fun dischargeDescendingClick() {
        viewModel.sortByDischarge(false)
    }
}
