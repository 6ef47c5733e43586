/*
 * Handles clicks for two screens, chosen by type. 0 treats target as EditProfileActivity and marks
 * Swiss residency as yes. Any other value treats target as ResidencyFragment and advances the
 * residency topic flow. That flow checks the shown topic, merges the fragment's unbidden data into
 * the host activity's residency attributes, and then finishes, opens the edit screen or shows the
 * next topic. The navigation state (topicItems, topicSelections, currentTopic, pendingFinish)
 * lives in the residency activity, and a target of the wrong class makes the cast throw.
 */
package app.profile.handlers

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.ViewUtils
import app.residency.ui.ResidencyFragment
import app.profile.extensions.mergeAttributes
import app.residency.ui.ResidencyValidationOkListener
import ch.jalterix.profile.model.ResidencyItem
import ch.jalterix.profile.profil.EditProfileActivity
import ch.jalterix.profile.residency.ResidencyEditFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyTopic
import com.yc.weatheralarm.model.residency.clearAttributesForTopic
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import kotlin.math.abs

class ResidencyClickListener (val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as EditProfileActivity).apply {
                    // The view model gets YES, and the two buttons' selected states are set
                    // opposite, as in SwissResidencyNoClickListener.
                    val hasResidency = User.SwissResidencyType.YES
                    viewModel.setHasSwissResidency(hasResidency)
                    binding.swissResidencyYes.isSelected = true
                    binding.swissResidencyNo.isSelected = false
                }
                return
            }
            else -> {
                val fragment = target as ResidencyFragment
                ViewUtils.disableClickBriefly(view)
                val viewModel = fragment.viewModel
                val shownTopic = viewModel.topic.value
                // An optional topic may be left without any selected item
                val canContinue = if (shownTopic != null && shownTopic.isOptional()) {
                    true
                } else {
                    // A mandatory topic needs at least one selected ResidencyItem, and other item
                    // types are ignored. For example, a header plus one unselected item gives
                    // false, and a null list also counts as nothing selected.
                    val items = viewModel.topicItems.value
                    if (items != null) {
                        items.filter { it is ResidencyItem && it.selected }.isNotEmpty()
                    } else {
                        false
                    }
                }
                if (canContinue) {
                    // The last topic is the one whose nextTopic() is itself. This path merges
                    // unbidden data too, so the last topic's answers are stored before the flow is
                    // left.
                    if (fragment.topic == fragment.nextTopic()) {
                        // No further topic: store the data and leave the topic flow
                        val residencyActivity = fragment.residencyActivity
                        if (residencyActivity != null) {
                            val unbiddenData = fragment.unbiddenData()
                            residencyActivity.residency.attributes =
                                mergeAttributes(residencyActivity.residency.attributes, unbiddenData)
                            // Owners get the edit screen seeded with the merged residency under
                            // extras_residency, and everyone else completes directly.
                            if (residencyActivity.residency.isOwner()) {
                                val residency: Residency? = residencyActivity.residency
                                val editFragment = ResidencyEditFragment()
                                val bundle = Bundle()
                                // Without a residency the edit fragment gets no arguments at all.
                                if (residency != null) {
                                    bundle.putParcelable("extras_residency", residency)
                                    editFragment.arguments = bundle
                                }
                                residencyActivity.showFragment(editFragment, true)
                            } else {
                                residencyActivity.completeResidency()
                            }
                        }
                    } else {
                        val residencyActivity = fragment.residencyActivity
                        if (residencyActivity != null) {
                            val completedTopic = fragment.topic
                            val nextTopic = fragment.nextTopic()
                            val unbiddenData = fragment.unbiddenData()
                            // The next topic starts with empty item and selection lists.
                            residencyActivity.topicItems.clear()
                            residencyActivity.topicSelections.clear()
                            // Skipped topics lose the answers given for them earlier
                            if (abs(completedTopic.ordinal - nextTopic.ordinal) > 1) {
                                // Example: going from ordinal 2 to 5 gives a gap of 3, so the
                                // attributes of completedTopic.next() are cleared. Only that one
                                // topic is cleared whatever the gap, and because of abs a backward
                                // jump such as 5 to 2 qualifies too.
                                residencyActivity.residency.attributes?.clearAttributesForTopic(completedTopic.next())
                            }
                            residencyActivity.currentTopic = nextTopic
                            // This runs after the clearing above, so the clearing never touches
                            // the data merged here.
                            residencyActivity.residency.attributes =
                                mergeAttributes(residencyActivity.residency.attributes, unbiddenData)
                            // pendingFinish is reset on both branches, so a finish request applies
                            // to this transition only. It completes the flow only when the
                            // activity also reports completion.
                            if (residencyActivity.isCompleted() && residencyActivity.pendingFinish) {
                                residencyActivity.pendingFinish = false
                                residencyActivity.completeResidency()
                            } else {
                                residencyActivity.pendingFinish = false
                                val residency = residencyActivity.residency
                                val topicFragment = ResidencyFragment()
                                val bundle = Bundle()
                                // The topic travels as its ordinal, so the receiving fragment has
                                // to map it back by ordinal.
                                bundle.putInt("extras_topic_type", nextTopic.ordinal)
                                bundle.putParcelable("extras_residency", residency)
                                topicFragment.arguments = bundle
                                // The second argument is false only when the next topic is the
                                // first one.
                                residencyActivity.showFragment(topicFragment, nextTopic != ResidencyTopic.first())
                            }
                        }
                    }
                } else {
                    // If the fragment has no activity, the click does nothing and no validation
                    // dialog is shown.
                    val hostActivity = fragment.activity
                    if (hostActivity != null) {
                        val validationDialogBuilder = AlertDialog.Builder(hostActivity, 2132082698)
                        validationDialogBuilder.setTitle(R.string.Dialog_Validation_Title)
                        validationDialogBuilder.setMessage(R.string.Dialog_Validation_Message_NoneSelected)
                        validationDialogBuilder.setPositiveButton(R.string.All_OkText, ResidencyValidationOkListener())
                        val validationDialog = validationDialogBuilder.create()
                        validationDialog.showWithDisabledOutsideTouch()
                    }
                }
                return
            }
        }
    }
}
