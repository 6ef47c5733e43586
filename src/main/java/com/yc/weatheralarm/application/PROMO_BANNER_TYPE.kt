/*
 * Lists the promo banner kinds, each paired with the string that remote config uses for it.
 */
package com.yc.weatheralarm.application

enum class PROMO_BANNER_TYPE(val type: String) {
    HTML("html"), IMAGE("image")
}
