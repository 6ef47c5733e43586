package com.yc.weatheralarm.model

import oj.b_2

/**
 * Holds one localized entry of Properties; name stays null when the key is absent.
 */
data class Property(
    @field:b_2("name")
    val name: String? = null,
)
