/*
 * Shows the livecam list inside the map screen as a RecyclerView filled from fragmentList in the
 * activity-scoped view model, with Glide loading thumbnails ahead of the scroll position. The
 * floating sort menu reports clicks back here, and each one is forwarded to a view-model sort
 * method. When sortType changes, the menu's selected button is updated and the list scrolls to the
 * top. List emissions are pushed into the adapter. Selecting a livecam loads its location item in
 * a coroutine and then opens the detail screen.
 */
package com.yc.weatheralarm.fragments.map

import com.bumptech.glide.util.ViewPreloadSizeProvider
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.whenStarted
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.databinding.FragmentLivecamListBinding
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.helpers.extensions.GlideExtensions
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.util.RxUtil
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface
import com.yc.weatheralarm.view.detailfloatingbutton.LivecamSortFloatingListeners
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class LivecamListFragment : Fragment(), LivecamSelectedCallback,LivecamSortFloatingListeners,
    FloatingButtonInterface {
    private var layoutBinding: FragmentLivecamListBinding? = null
    /**
     * Non-null accessor that is valid only after onCreateView has assigned layoutBinding.
     */
    val binding: FragmentLivecamListBinding get() = layoutBinding!!
    private var adapter: LivecamListAdapter? = null
    /**
     * Scoped to the hosting activity, so this fragment shares state with anything else that uses
     * the same view model there.
     */
    private val viewModel: LiveCamMapFragmentViewModel by activityViewModels()

    /**
     * Kept so openDetailScreen, which runs later inside the coroutine, knows which livecam was
     * chosen.
     */
    private var selectedLivecam: Livecam? = null

    private var locationItem: LocationItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layoutBinding = FragmentLivecamListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preloadSizeProvider: ViewPreloadSizeProvider<String> = ViewPreloadSizeProvider()
        val modelProvider = MyPreloadModelProvider()
        // The last argument caps preloading at 10 items ahead of the visible range.
        val preloader = RecyclerViewPreloader<String>(Glide.with(this),
            modelProvider, preloadSizeProvider, 10)
        setUpAdapter(preloader)

        binding.idLivecamFloatingMenu.livecamSortFloatingListeners = this
        binding.idLivecamFloatingMenu.floatingButtonInterface = this

        // margin to fit live cam top part
        val livecamActivity = (requireActivity() as? LiveCamMapActivity)
        // Falls back to a margin of 0 when the host is not a LiveCamMapActivity.
        binding.idLivecamFloatingMenu.setListTopMargin(livecamActivity?.getToolbarHeight() ?: 0)

        // observers
        viewModel.sortType.observe(viewLifecycleOwner) { type ->
            binding.idLivecamFloatingMenu?.updateSelectedButton(type!!)
            binding.livecamRecyclerView?.scrollToPosition(0)
        }
        // A null list is treated as empty, so the adapter is cleared rather than skipped.
        viewModel.fragmentList.observe(this) { livecamsList ->
            updateAdapter(livecamsList.orEmpty())
        }

        // hide the floating buttons whenever the view model asks for it
        lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least STARTED and is suspended
            // otherwise.
            whenStarted {
                viewModel.hideButtonsSharedFlow.collect {
                    binding.idLivecamFloatingMenu.hideButtons(false)
                }
            }
        }
    }

    private fun setUpAdapter(preloader: RecyclerViewPreloader<String>) {
        // Copies whatever list is already loaded so the adapter starts with data. It starts empty
        // if nothing has arrived yet, and later lists come through the observer.
        val tempList = viewModel.fragmentList.value?.toMutableList() ?: arrayListOf()
        adapter = LivecamListAdapter(tempList, this, this)
        binding.livecamRecyclerView?.addOnScrollListener(preloader)
        binding.livecamRecyclerView?.layoutManager = (LinearLayoutManager(activity))
        binding.livecamRecyclerView?.adapter = (adapter)
    }

    fun updateAdapter(livecams: List<Livecam>) {
        adapter?.updateAdapter(livecams)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the livecams every time the fragment resumes, not only on first display.
        viewModel.getLivecams()
        activity?.let { it.trackScreenName("map_livecam_list") }
    }

    override fun onLivecamSelected(data: Livecam, time: DateTime?) {
        selectedLivecam = data
        lifecycleScope.launch {
            // poiId is converted to Int for the lookup. Because the coroutine runs in
            // lifecycleScope, it is cancelled if the fragment is destroyed first.
            val item = RxUtil.getLocationItemDataCoroutine(data.poiId.toInt(), true)
            locationItem = item
            openDetailScreen(item, true)
        }
    }

    private fun openDetailScreen(locationItem: LocationItem, shouldExpand: Boolean) {
        // Does nothing when no livecam has been selected.
        selectedLivecam?.let { livecam ->
            viewModel.trackAnalytics(livecam)
            // The expanded variant needs all three conditions: a panorama image, shouldExpand, and
            // non-empty refinedWeekly. Any missing one falls back to the plain detail screen.
            if (locationItem.hasPanoramaImage() && shouldExpand && !locationItem.refinedWeekly.isEmpty()) {
                DetailActivity.startActivityForResultLiveCamExpanded(requireActivity(),
                    DetailPageDTO.buildForLivecam(livecam.id,livecam.poiId.toInt()), locationItem)
            } else {
                DetailActivity.startActivityForResult(requireActivity(),locationItem)
            }
        }
    }

    override fun onLivecamPinned(data: Livecam, pin: Boolean) {
        viewModel?.pinLivecam(data, pin)
    }

    inner class MyPreloadModelProvider : ListPreloader.PreloadModelProvider<String> {
        override fun getPreloadItems(position: Int): List<String> {
            // Position indexes the view model's current list. A null list, item, images or
            // thumbnailUrl becomes "", which yields an empty list, so Glide preloads nothing for
            // that row.
            val url = viewModel.fragmentList.value?.get(position)?.images?.thumbnailUrl ?: ""
            return if (TextUtils.isEmpty(url)) {
                emptyList()
            } else { listOf(url) }
        }

        override fun getPreloadRequestBuilder(item: String) : RequestBuilder<*> {
            return GlideExtensions.getGlideRequestBuilder(this@LivecamListFragment, item)
        }
    }
    /**
     * Menu open/close is relayed only when the host is a LiveCamMapActivity.
     */
    override fun opened() {
        (requireActivity() as? LiveCamMapActivity)?.floatMenuOpened()
    }

    override fun closed() {
        (requireActivity() as? LiveCamMapActivity)?.floatMenuClosed()
    }

    // sort

    override fun alphabeticAscendingClick() {
        // true means ascending. The descending handlers below pass false to the same methods.
        viewModel.sortAlphabetically(true)
    }

    override fun altAscendingClick() {
        viewModel.sortByAltitude(true)
    }

    override fun nearbyClick() {
        viewModel.sortByProximity()
    }

    override fun latestImageClick() {
        viewModel.sortByTimestamp()
    }

    override fun alphabeticDescendingClick() {
        viewModel.sortAlphabetically(false)
    }

    override fun altDescendingClick() {
        viewModel.sortByAltitude(false)
    }

    override fun latestPublishedAt() {
        viewModel.sortByPublishedAt()
    }
}
