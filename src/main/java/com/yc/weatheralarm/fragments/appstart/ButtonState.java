/*
 * Two-value enum, POSITIVE and NEGATIVE, for tagging a button's state.
 */
package com.yc.weatheralarm.fragments.appstart;

public enum ButtonState {
  POSITIVE,
  NEGATIVE,
}
