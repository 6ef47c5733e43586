/*
 * Enumerates image size variants, from extra small up to full resolution.
 */
package com.yc.weatheralarm.db._model

enum class ImageSizes {
  XSMALL, SMALL, MEDIUM, LARGE, XLARGE, FULL
}
