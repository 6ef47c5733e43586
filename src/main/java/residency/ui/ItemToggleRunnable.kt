/*
 * Runs later on the view's queue and reports a toggled item to the switch holder's callback.
 */
package residency.ui

internal class ItemToggleRunnable(val item: ResidencyListItem, val holder: SwitchViewHolder) : Runnable {
    override fun run() {
        holder.callback.onItemToggled(item)
    }
}
