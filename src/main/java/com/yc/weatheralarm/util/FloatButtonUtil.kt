package com.yc.weatheralarm.util

/**
 * Empty object with no members or behaviour.
 */
object FloatButtonUtil
