/*
 * Implements RxCallback while declaring no members of its own.
 */
package com.yc.weatheralarm.model;

public final class NoOpCallback implements reactive.RxCallback {}
