/*
 * A row of the event date list that is a header when its list item type is LIST_ITEM_HEADER; its
 * date may be null, and its checked and cancelled flags can change.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.ChooseEventDateViewModel

import java.util.Date

data class EventDateItem(
    val type: ChooseEventDateViewModel.ListItemType, val date: Date?,
    val text: String, var checked: Boolean,
    var isCancelled: Boolean = false,
) {

    val isHeader: Boolean
        get() = type == ChooseEventDateViewModel.ListItemType.LIST_ITEM_HEADER
}
