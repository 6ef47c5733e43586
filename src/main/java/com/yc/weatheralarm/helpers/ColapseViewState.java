/*
 * The two states that CollapsibleClickListener switches between on each header tap.
 */
package com.yc.weatheralarm.helpers;

/** Whether a collapsible forecast row shows its details. */
public enum ColapseViewState {
    VIEW_EXPANDED,
    VIEW_COLLAPSED
}
