/*
 * Observer callback that rebuilds a topic fragment's residency list. It puts a topic-specific
 * header before the given items. For the fire-protection topic with a non-owner, it drops the
 * lightning protection and extinguisher items and switches the bottom button to save. The result
 * is copied into the fragment's selectedItems. The RecyclerView gets its layout manager, divider
 * and adapter on the first call and is only notified afterwards, because the adapter holds
 * selectedItems itself. Finally the hosting ResidencyActivity records copies of the incoming items
 * as its initial state and the shown items as its current state.
 */
package app.residency.ui

import residency.ui.ItemDividerDecoration
import residency.ui.ResidencyAdapter
import residency.ui.ResidencyListItem
import androidx.recyclerview.widget.LinearLayoutManager
import ch.jalterix.profile.model.ResidencyHeader
import ch.jalterix.profile.model.ResidencyItem
import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.residency.ResidencyTopic
import com.yc.weatheralarm.model.residency.ResidencyTopicItem
import com.yc.weatheralarm.model.residency.clearFireProtectionForNonOwner

internal class ResidencyListUpdater(private val fragment: ResidencyTopicFragment) : Function1<List<ResidencyListItem>?, Unit> {

    override fun invoke(items: List<ResidencyListItem>?) {
        // Returns without changes while the fragment has no activity.
        val context = fragment.activity ?: return

        // The when covers every topic, so each new topic needs its own header branch.
        val headerItem = when (fragment.topic) {
            ResidencyTopic.ROOF -> {
                ResidencyHeader(context.getString(R.string.Registration_Residency_Roof_Title),
                        context.getString(R.string.Registration_Residency_Roof_Subtitle))
            }
            ResidencyTopic.BLINDS -> {
                ResidencyHeader(context.getString(R.string.Registration_Residency_Blinds_Title),
                        context.getString(R.string.Registration_Residency_Blinds_Subtitle))
            }
            ResidencyTopic.OWNERSHIP -> {
                // Ownership has no subtitle, only an empty string.
                ResidencyHeader(context.getString(R.string.Registration_Residency_Ownership_Title), "")
            }
            ResidencyTopic.CAR -> {
                ResidencyHeader(context.getString(R.string.Registration_Residency_Car_Title),
                        context.getString(R.string.Registration_Residency_Car_Subtitle))
            }
            ResidencyTopic.OUTSIDE -> {
                ResidencyHeader(context.getString(R.string.Registration_Residency_Outside_Title),
                        context.getString(R.string.Registration_Residency_Outside_Subtitle))
            }
            ResidencyTopic.VARIOUS -> {
                ResidencyHeader(context.getString(R.string.Registration_Residency_Various_Title),
                        context.getString(R.string.Registration_Residency_Various_Subtitle))
            }
            ResidencyTopic.FIREPROTECTION -> {
                ResidencyHeader(context.getString(R.string.Registration_Residency_Fireprotection_Title),
                        context.getString(R.string.Registration_Residency_Fireprotection_Subtitle))
            }
        }

        val listItems = mutableListOf<ResidencyListItem>(headerItem)
        listItems += items!!

        // Cleared before refilling, because the adapter reads this same list.
        fragment.selectedItems.clear()

        val binding = fragment.binding!!
        // check what button to show.
        if (fragment.topic == ResidencyTopic.FIREPROTECTION && !fragment.residency.isOwner) {
            binding.bottomBtnNext.bottomButton.setText(R.string.UserEditProfileform_SaveText)
            val freshListItems = mutableListOf<ResidencyListItem>()
            for (item in listItems) {
                // Clears the residency's fire-protection attributes for this topic; null
                // attributes skip the call.
                fragment.residency.attributes?.clearFireProtectionForNonOwner(fragment.topic)
                // Non-owners keep headers and every item except lightning protection and extinguisher
                if ((item is ResidencyItem &&
                                item.topicItem != ResidencyTopicItem.LIGHTNING_PROTECTION &&
                                item.topicItem != ResidencyTopicItem.ESTINGUISHER) || item.isHeader()) {
                    freshListItems.add(item)
                }
            }

            // Replaced in place; e.g. header plus four items, including lightning protection and
            // extinguisher, leave header plus two.
            listItems.clear()
            listItems.addAll(freshListItems)
        } else {
            binding.bottomBtnNext.bottomButton.setText(R.string.Form_Button_Next)
        }

        // selectedItems now holds the header first, followed by the shown items.
        fragment.selectedItems.addAll(listItems)

        binding.residencyList.let { listView ->
            if (listView.adapter != null) {
                // The existing adapter already points at selectedItems, so a refresh is enough.
                listView.adapter?.notifyDataSetChanged()
            } else {
                listView.layoutManager = LinearLayoutManager(fragment.activity)
                // Set up only once, since a second decoration would draw dividers twice.
                listView.addItemDecoration(ItemDividerDecoration(fragment.requireActivity(), true))

                val adapter = ResidencyAdapter(fragment.selectedItems, fragment)
                listView.adapter = adapter
            }
        }

        (context as? ResidencyActivity)?.let { activity ->
            items.forEach { item ->
                activity.initialTopicItems.add(if (item is ResidencyItem) item.copy() else item)
            }
            // Current items include the header and share the shown objects. initialTopicItems got
            // fresh copies of the incoming ResidencyItems, so later edits to shown items do not
            // reach them.
            activity.currentTopicItems.addAll(fragment.selectedItems)
        }
    }
}
