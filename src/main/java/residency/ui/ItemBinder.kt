/*
 * The contract for row holders that render a ResidencyListItem when bound.
 */
package residency.ui

/** Shows one list item in a row holder. */
internal interface ItemBinder {
    fun bind(item: ResidencyListItem)
}
