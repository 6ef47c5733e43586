/*
 * Handles a tap on a plain row: plays a keyboard-tap haptic pulse, then passes the bound item to
 * the holder's callback.
 */
package residency.ui

import android.view.HapticFeedbackConstants
import android.view.View

internal class ItemClickListener(
        private val holder: ItemViewHolder,
        private val item: ResidencyListItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.itemView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        holder.callback.onItemClicked(item)
    }
}
