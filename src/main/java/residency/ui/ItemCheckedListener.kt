/*
 * Stores a switch's new checked state on its item, then posts an ItemToggleRunnable so the
 * callback runs after this change event instead of inside it.
 */
package residency.ui

import android.widget.CompoundButton
import ch.jalterix.profile.model.ResidencyItem

internal class ItemCheckedListener(
        private val item: ResidencyListItem,
        private val holder: SwitchViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        (item as ResidencyItem).selected = checked
        // notify the callback through the view's message queue
        holder.itemView.post(ItemToggleRunnable(item, holder))
    }
}
