/*
 * Shows a section header's title and subtitle, and hides the subtitle row when it is empty. Items
 * that are not ResidencyHeader return early, so the views keep whatever they last showed.
 */
package residency.ui

import android.view.View
import android.widget.TextView
import ch.jalterix.profile.model.ResidencyHeader
import com.yc.weatheralarm.R

internal class HeaderViewHolder(view: View, callback: ResidencyAdapter.ItemCallback) : BaseViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.tvHeaderTitle)
    private val subtitleView: TextView = view.findViewById(R.id.tvHeaderSubtitle)

    override fun bind(item: ResidencyListItem) {
        if (item !is ResidencyHeader) return

        val title = item.title
        titleView.text = title

        val subtitle = item.subtitle
        subtitleView.setText(subtitle)

        // GONE rather than INVISIBLE frees the subtitle's space, so a header without a subtitle is
        // only as tall as its title.
        if (item.subtitle.isEmpty()) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.visibility = View.VISIBLE
        }
    }
}
