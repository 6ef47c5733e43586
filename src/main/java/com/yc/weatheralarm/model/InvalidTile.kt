package com.yc.weatheralarm.model

object InvalidTile : Tile {

    override val tileType: Tile.Type
        get() = Tile.Type.EMPTY
    override val entityId: Int
        get() = 0
    override val title: String
        get() = ""
    override val key: String
        get() = ""
    override var resourceStatus: Status
        get() = Status.ERROR
        // The status of the invalid tile is fixed; updates are ignored.
        set(status) {}
    override val favoriteIdentifier: Int
        get() = Int.MAX_VALUE
    override val orderNo: Int
        get() = -1
    override val poiId: Int
        get() = 0
    override val isEditable: Boolean
        get() = false

    /**
     * As a stateless singleton it has nothing to copy; returning itself keeps identity checks
     * against InvalidTile working.
     */
    override fun deepCopy(): Tile = this
}
