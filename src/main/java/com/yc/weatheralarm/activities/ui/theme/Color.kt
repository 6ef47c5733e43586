/*
 * Color constants for the app theme; Theme.kt builds its dark and light color schemes from the
 * PrimaryDark/SecondaryDark and PrimaryLight/SecondaryLight pairs.
 */
package com.yc.weatheralarm.activities.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val PrimaryLight = Color(0xFFFFFFFF)
val SecondaryLight = Color(0xFFEDF1F5)

val PrimaryDark = Color(0xFF1F2733)
val SecondaryDark = Color(0xFF3A414D)
