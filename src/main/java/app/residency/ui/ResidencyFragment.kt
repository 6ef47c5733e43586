/*
 * Shows one residency topic as a selectable list and keeps the answers in a fragment-scoped
 * ResidencyViewModel. onCreate resolves the topic and the residency from saved state or arguments.
 * onViewCreated seeds the view model with that topic's items, and an observer binds them to the
 * RecyclerView. onItemClicked flips the selection flags on those same item objects. On save, the
 * items are passed through applyItems into the residency's attributes, and nextTopic picks the
 * topic that follows.
 */
package app.residency.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.registration.ui.LocaleApplication
import app.ui.BundleUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.jalterix.profile.model.ResidencyItem
import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyAttributes
import com.yc.weatheralarm.model.residency.ResidencyTopic
import com.yc.weatheralarm.model.residency.ResidencyTopicItem
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.databinding.FragmentResidencyTopicBinding as FragmentResidencyBinding
import app.profile.extensions.applyItems
import app.profile.extensions.toResidencyItems
import residency.ui.ResidencyAdapter
import residency.ui.ResidencyAdapter.ItemCallback
import residency.ui.ResidencyListItem

internal class ResidencyFragment : Fragment(), ItemCallback {

    // region Fields

    lateinit var topic: ResidencyTopic
    lateinit var residency: Residency
    lateinit var viewModel: ResidencyViewModel
    var residencyActivity: ResidencyActivity? = null

    /**
     * Recomputed on every read; it keeps the ResidencyItem entries of selectedItems whatever their
     * selected flag, so it returns the same objects the adapter displays.
     */
    val selectedResidencyItems get() = selectedItems.filterIsInstance<ResidencyItem>()

    /**
     * The single list instance handed to every adapter, so flag changes made here show after
     * notifyDataSetChanged.
     */
    val selectedItems = ArrayList<ResidencyListItem>()

    // endregion

    // region Fragment lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is ResidencyActivity) {
            residencyActivity = activity as ResidencyActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        // Saved state wins over arguments, and OWNERSHIP is the fallback; for example, arguments
        // holding 2 and saved state holding 4 resolve to 4.
        val topicTypePosition =
            if (savedInstanceState?.containsKey("extras_topic_type") == true) {
                savedInstanceState.getInt("extras_topic_type", ResidencyTopic.OWNERSHIP.ordinal)
            } else if (args?.containsKey("extras_topic_type") == true) {
                args.getInt("extras_topic_type", ResidencyTopic.OWNERSHIP.ordinal)
            } else {
                ResidencyTopic.OWNERSHIP.ordinal
            }
        // The stored int is an ordinal, so it indexes values() directly and depends on the enum
        // order staying stable.
        topic = ResidencyTopic.values()[topicTypePosition]

        // If the lookup yields no residency, an empty main residency built from the context is
        // used instead.
        residency =
            BundleUtils.getParcelable(savedInstanceState, arguments, "extras_residency", null) as Residency?
                ?: Residency.buildEmptyMainResidency(requireContext())

        viewModel = ViewModelProvider(this).get(ResidencyViewModel::class.java)

        (activity?.application as? LocaleApplication)?.apply {
            setLocale(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val appContext = requireActivity()
        // Sent on every view creation, including recreation after a configuration change.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("topic_parsed"))

        return inflater.inflate(R.layout.fragment_residency_topic, parent, false).apply {
            binding = FragmentResidencyBinding.bind(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is valid only between onCreateView and onDestroyView; the binding!! accesses
        // below rely on this.
        binding = null
    }

    override fun onDetach() {
        // Set before super.onDetach so the activity still holds the last shown topic when the
        // fragment leaves.
        residencyActivity?.topic = topic
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // A when used as an expression over the enum must be exhaustive, so adding a topic forces
        // a screen name here.
        val screenName = when (topic) {
            ResidencyTopic.OWNERSHIP -> "residency_ownership"
            ResidencyTopic.ROOF -> "residency_roof"
            ResidencyTopic.OUTSIDE -> "residency_outside"
            ResidencyTopic.FIREPROTECTION -> "residency_fire_protection"
            ResidencyTopic.BLINDS -> "residency_blinds"
            ResidencyTopic.CAR -> "residency_car"
            ResidencyTopic.VARIOUS -> "residency_various"
        }

        activity?.trackScreenName(screenName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read once so the same list is applied to the attributes before the residency is written
        // to the bundle.
        val selectedResidencyItems = selectedResidencyItems
        viewModel.residency.value?.let { residency ->
            residency.attributes =
                residency.attributes.applyItems(selectedResidencyItems)
        }
        outState.putInt("extras_topic_type", topic.ordinal)
        // Falls back to the residency resolved in onCreate when the view model holds none.
        outState.putParcelable("extras_residency", viewModel.residency.value ?: residency)
        super.onSaveInstanceState(outState)
    }

    // endregion

    // region Lifecycle

    var binding: FragmentResidencyBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission refills the shared list and builds a new adapter over it.
        viewModel.topicItems.observe(viewLifecycleOwner) { items ->
            selectedItems.clear()
            selectedItems.addAll(items)
            binding!!.recyclerView.adapter = ResidencyAdapter(selectedItems, this)
        }

        // The view model survives recreation while the fragment is the same, so when the topic
        // already matches, the earlier items and their selections are kept instead of being reset.
        if (viewModel.topic.value != topic) {
            viewModel.residency.value = residency
            viewModel.topic.value = topic

            // Show only the items of this fragment's topic
            val current = viewModel.residency.value ?: Residency.buildEmptyMainResidency()
            val attributes = current.attributes ?: ResidencyAttributes.buildDefault()
            viewModel.topicItems.postValue(
                attributes.toResidencyItems().filter { it.topic == topic }
            )
        }

        binding!!.buttonHolder.button.setOnClickListener(app.profile.handlers.ResidencyClickListener(1, this))
    }

    // endregion

    // region CallBacks

    override fun onItemClicked(item: ResidencyListItem) {
        if (item is ResidencyItem) {
            val wasSelected = item.selected

            // Example for a single-choice topic: A is selected and B is clicked, so all items are
            // cleared and B becomes selected. Clicking A instead clears it and then sets it to
            // false.
            if (!item.topic.isMultipleSelectAllowed()) {
                // Deselect all for topics that do not allow multiple choice
                selectedResidencyItems.forEach { it.selected = false }
            }

            // For CAR, NO_CAR excludes the other options and the other options exclude NO_CAR.
            if (item.topic == ResidencyTopic.CAR) {
                if (item.topicItem == ResidencyTopicItem.NO_CAR) {
                    // deselect all other car options
                    selectedResidencyItems.forEach { it.selected = false }
                } else {
                    // deselect "no car"
                    selectedResidencyItems.forEach {
                        if (it.topicItem == ResidencyTopicItem.NO_CAR) {
                            it.selected = false
                        }
                    }
                }
            }

            // wasSelected was captured before the clearing above, so the toggle uses the item's
            // state before the click.
            item.selected = !wasSelected

            // The flags change in place, so the whole list is redrawn.
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemToggled(item: ResidencyListItem) {
        binding!!.recyclerView.adapter?.notifyDataSetChanged()
    }

    // endregion

    // region Helper

    /** The answers given on this topic. */
    fun unbiddenData(): List<ResidencyItem> = selectedResidencyItems

    /**
     * Uses the residency resolved in onCreate, not the view-model copy.
     */
    fun nextTopic(): ResidencyTopic {
        var next = topic.next()
        if (next == ResidencyTopic.VARIOUS) {
            // The VARIOUS topic is skipped if the residency is not owned
            if (!residency.isOwner()) {
                next = next.next()
            }
        }
        return next
    }

    // endregion
}
