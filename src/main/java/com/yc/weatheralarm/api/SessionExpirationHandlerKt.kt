/*
 * Retry limit and process-wide flag that stops overlapping session recoveries.
 */
@file:JvmName("SessionExpirationHandlerKt")

package com.yc.weatheralarm.api

import java.util.concurrent.atomic.AtomicBoolean

const val MAX_SESSION_RETRY_ATTEMPTS = 1
val isRecoveryInProgress = AtomicBoolean(false)
