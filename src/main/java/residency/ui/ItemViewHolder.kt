/*
 * Binds a selectable row. The label and trailing icon come from the item, and the item's selected
 * flag sets the check indicator's visibility and the selected state of the label and both icons.
 * Items that are not ResidencyItem are ignored. Each bind sets a new click listener, so a recycled
 * view reports the item it now shows.
 */
package residency.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ch.jalterix.profile.model.ResidencyItem
import com.yc.weatheralarm.R

internal class ItemViewHolder(view: View, val callback: ResidencyAdapter.ItemCallback)
    : BaseViewHolder(view) {
    private val leadingIcon: AppCompatImageView = view.findViewById(R.id.icSelectionLeading)
    private val trailingIcon: AppCompatImageView = view.findViewById(R.id.icSelectionTrailing)
    private val selectedIndicator: AppCompatImageView = view.findViewById(R.id.icSelected)
    private val labelView: TextView = view.findViewById(R.id.tvLabel)

    override fun bind(item: ResidencyListItem) {
        if (item !is ResidencyItem) return

        val context = itemView.context
        val label = item.loadLabel(context)
        labelView.text = label

        val drawable = item.loadIcon(context)
        trailingIcon.setImageDrawable(drawable)

        // INVISIBLE rather than GONE keeps the indicator's space, so the label does not move when
        // selection changes.
        val visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        selectedIndicator.visibility = visibility
        labelView.isSelected = item.selected

        val enableLeadingIc = item.selected
        leadingIcon.isSelected = enableLeadingIc

        trailingIcon.isSelected = item.selected

        // This replaces the listener left from the view's previous item.
        itemView.setOnClickListener(ItemClickListener(this, item))
    }
}
