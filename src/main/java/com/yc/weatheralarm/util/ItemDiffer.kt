package com.yc.weatheralarm.util

import androidx.recyclerview.widget.DiffUtil

import com.yc.weatheralarm.model.Tile

object ItemDiffer {
    /**
     * Creates a new DiffUtil callback, which handles the differences between old and new list according to the items itself.
     *
     * @param oldItems previous items which wants to be compared with
     * @param newItems new items which wants to compare with older
     * @param forceFetch whenever true, no partial payloads are produced and the tiles are fully rebound
     */
    @JvmStatic
    fun createTileDiffer(
        oldItems: List<Tile>,
        newItems: List<Tile>,
        forceFetch: Boolean
    ): DiffUtil.Callback {
        return object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            // Items are the same when their keys match.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = newItems[newItemPosition]
                return oldItem.key == newItem.key
            }

            // Contents are only the same if both tiles point to the same object in memory.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] === newItems[newItemPosition]
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val tile = oldItems[oldItemPosition]
                // getChangePayload will only be called by areItemsTheSame return true

                // items which are marked as not partial by setting isPartialUIUpdateAllowed=false
                // will perform a complete rebind.
                return if (tile.isPartialUiUpdateAllowed && !forceFetch) {
                    val newTile = newItems[newItemPosition]
                    // An equal tile at the same position yields its resourceStatus as the payload.
                    // A moved or unequal tile returns null, which forces a full rebind.
                    if (tile == newTile) {
                        // perform a partial update only when the tiles are equal but not the same object in memory
                        if (oldItemPosition == newItemPosition) {
                            // partial payload only when tiles are on the same position
                            return newTile.resourceStatus
                        }
                    }
                    // return null to indicate a full update
                    null
                } else {
                    // Falls back to the default, which returns null and so gives a full rebind.
                    super.getChangePayload(oldItemPosition, newItemPosition)
                }
            }
        }
    }
}
