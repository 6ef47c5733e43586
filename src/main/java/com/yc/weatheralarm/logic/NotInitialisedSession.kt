/*
 * Provides one shared Session instance, created through the base class's no-argument constructor.
 */
package com.yc.weatheralarm.logic

object NotInitialisedSession : Session()
