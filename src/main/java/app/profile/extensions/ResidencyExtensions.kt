/*
 * Converts residency attributes to the profile screen's item list and back, and exposes a
 * ViewGroup's layout-change animation duration as a property. applyItems starts from the default
 * attributes when its receiver is null.
 */
package app.profile.extensions

import android.animation.LayoutTransition
import android.view.ViewGroup
import ch.jalterix.profile.model.ResidencyAttribute
import ch.jalterix.profile.model.ResidencyItem
import com.yc.weatheralarm.model.residency.ResidencyAttributes
import com.yc.weatheralarm.model.residency.ResidencyTopicItem
import com.yc.weatheralarm.model.residency.copyFields
import com.yc.weatheralarm.model.residency.getTopicItemValue

/**
 * One list item per topic item, selected where the attribute is true.
 */
fun ResidencyAttributes.toResidencyItems(): List<ResidencyItem> =
    ResidencyTopicItem.values().map {
        // Every topic item gets one entry, in enum declaration order; a null value counts as
        // unselected.
        ResidencyItem(ResidencyAttribute(it), getTopicItemValue(it) == true)
    }

/**
 * These attributes (or the default ones) with the selection of [items] applied.
 */
fun ResidencyAttributes?.applyItems(items: List<ResidencyItem>): ResidencyAttributes =
    (this ?: ResidencyAttributes.buildDefault()).copyFields(items.map { it.topicItem to it.selected })

/**
 * Duration in milliseconds of the layout change animations of this view group.
 */
var ViewGroup.overlayConnectorAnimationDuration: Int
    get() = layoutTransition?.getDuration(LayoutTransition.CHANGING)?.toInt() ?: 0
    set(value) {
        // With no transition yet, a new LayoutTransition is installed, so setting the property
        // also turns on layout animations.
        val transition = layoutTransition ?: LayoutTransition().also { layoutTransition = it }
        // Without a type, setDuration sets every transition kind, while the getter reads only
        // CHANGING. Set 300 and it reads back 300; with no transition it reads 0.
        transition.setDuration(value.toLong())
    }

/** [attributes] (or the default ones) with the selection of [items] applied. */
fun mergeAttributes(attributes: ResidencyAttributes?, items: List<ResidencyItem>): ResidencyAttributes =
    attributes.applyItems(items)
