/*
 * Supplies the reflected List<Tile> type from a fresh TilesTypeToken each time it is invoked.
 */
package com.yc.weatheralarm.fragments.dashboard

import java.lang.reflect.Type

private object TilesTypeProvider : () -> Type {
        override fun invoke(): Type {
            return TilesTypeToken().type
        }
    }
