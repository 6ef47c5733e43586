package app.savedstate

import android.view.View
import com.yc.weatheralarm.R

/**
 * Get the [SavedStateHost] tagged on this view or on the nearest ancestor view that has one.
 */
fun View.get(): SavedStateHost? =
    generateSequence(this) {
        // Walks up through parents until one is not a View, which ends the sequence at the root.
        it.parent as? View
    }.mapNotNull {
        // The nearest view whose tag holds a SavedStateHost wins; tags of other types are skipped.
        it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateHost
    }.firstOrNull()


/**
 * Set the [SavedStateHost] on this view.
 */
fun View.set(activity: SavedStateHost?) {
    setTag(R.id.view_tree_saved_state_registry_owner, activity)
}
