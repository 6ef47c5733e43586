/*
 * Common base for the list's view holders, letting the adapter bind any item through ItemBinder.
 */
package residency.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder {

}
