/*
 * Shows residency names in a vertical list with dividers and a single button that closes the
 * dialog. The secondary constructor stores the list in the arguments bundle, and the residencies
 * getter reads it back. This lets the no-argument constructor rebuild the dialog with the same
 * data. onCreateView maps each residency to its name for ClaimItemsAdapter, and onStart sets the
 * window size.
 */
package app.residency.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.residency.Residency
import residency.ui.ItemDividerDecoration

/**
 * Read-only dialog listing residency names; the list is kept in the arguments, so it survives
 * re-creation.
 */
class ResidencyListDialogFragment() : DialogFragment() {

    constructor(residencies: List<Residency>) : this() {
        arguments = Bundle().apply { putParcelableArrayList("residencies", ArrayList(residencies)) }
    }

    /**
     * Yields an empty list when there are no arguments or the key is absent, for example after the
     * no-argument constructor.
     */
    val residencies: List<Residency> get() = arguments?.getParcelableArrayList<Residency>("residencies") ?: emptyList()

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val layout = layoutInflater.inflate(2131558790, viewGroup, false)

        layout.findViewById<RecyclerView>(R.id.itemList).run {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter receives a new mutable list of names, separate from the list read from
            // the arguments.
            adapter = ClaimItemsAdapter(ArrayList(residencies.map { it.name }), this@ResidencyListDialogFragment)
            addItemDecoration(ItemDividerDecoration(requireContext(), false))
        }

        layout.findViewById<TextView>(R.id.btConfirmClaim).run {
            setOnClickListener(DismissFragmentClickListener(this@ResidencyListDialogFragment))
        }

        return layout
    }

    override fun onStart() {
        super.onStart()
        // On a 1080-pixel-wide screen this gives 918 pixels; toInt drops any fraction.
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.85).toInt() // 85% de la largeur de l'écran
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT // Hauteur selon le contenu

        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }
}
