/*
 * Shared names: the per-widget work name prefix and an entity id key.
 */
package com.yc.weatheralarm.widgets.livecam

const val GLANCE_WIDGET_WORKER_NAME = "glance-widget-update-worker"
const val ENTITY_ID_PREF_KEY = "entityId"
