/*
 * Every row exposes its ItemType and whether it is a header; the enum has one header kind and two
 * attribute kinds, plain and toggled.
 */
package residency.ui

/**
 * A row of the residency attribute list: a topic header or an attribute item. The adapter uses
 * [type] as the view type.
 */
interface ResidencyListItem {

    val type: ItemType

    val isHeader: Boolean

    enum class ItemType {
        TOPIC_HEADER,
        RESIDENCY_ITEM,
        RESIDENCY_ITEM_TOGGLED
    }
}
