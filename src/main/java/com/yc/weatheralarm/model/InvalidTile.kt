/*
 * Shared singleton for an unusable tile: it reports type EMPTY, status ERROR and a blank title and
 * key. deepCopy returns the same object because it holds no state.
 */
package com.yc.weatheralarm.model

object InvalidTile : Tile {

    override fun getTileType(): Tile.Type = Tile.Type.EMPTY
    override fun getEntityId(): Int = 0
    override fun getTitle(): String = ""
    override fun getKey(): String = ""
    override fun getResourceStatus(): Status = Status.ERROR
    // The status of the invalid tile is fixed; updates are ignored.
    override fun setResourceStatus(status: Status) {}
    override fun getFavoriteIdentifier(): Int = Int.MAX_VALUE
    override fun getOrderNo(): Int = -1
    override fun getPoiId(): Int = 0
    override fun isEditable(): Boolean = false

    override fun deepCopy(): Tile = this
}
