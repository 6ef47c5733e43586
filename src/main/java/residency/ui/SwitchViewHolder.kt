package residency.ui

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import ch.jalterix.profile.model.ResidencyItem
import com.yc.weatheralarm.R

/**
 * Row with a switch for a ResidencyItem; the callback is public so posted runnables can reach it.
 */
internal class SwitchViewHolder(view: View, val callback: ResidencyAdapter.ItemCallback)
    : BaseViewHolder(view) {
    private val toggle: SwitchCompat = view.findViewById(R.id.btnCheck)

    override fun bind(item: ResidencyListItem) {
        if (item !is ResidencyItem) return

        val context = itemView.context
        val label = item.loadLabel(context)
        toggle.text = label

        val checked = item.selected
        // The listener the recycled view still has from its previous item is cleared before the
        // checked state is set.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = checked

        // A fresh listener per bind keeps toggles tied to the item now shown.
        toggle.setOnCheckedChangeListener(ItemCheckedListener(item, this))
    }
}
