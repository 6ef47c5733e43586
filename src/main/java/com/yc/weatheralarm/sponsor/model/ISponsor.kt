/*
 * Common shape of a sponsor: display name, drawable resource, link URL and an optional image key.
 */
package com.yc.weatheralarm.sponsor.model

import androidx.annotation.DrawableRes

interface ISponsor {
    var name: String
    @get:DrawableRes var imageRes: Int
    var url: String
    var image: String?
}
