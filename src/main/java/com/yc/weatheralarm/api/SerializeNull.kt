/*
 * Runtime field marker that SerializableAsNullConverter reads to keep nulls.
 */
package com.yc.weatheralarm.api

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializeNull
