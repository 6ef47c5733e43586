/*
 * Marker for fields, kept at runtime so reflective code can detect it.
 */
package com.yc.weatheralarm.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NotSerializeNull
