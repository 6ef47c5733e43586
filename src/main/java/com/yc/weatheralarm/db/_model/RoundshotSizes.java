/*
 * Named image size variants; the declaration order fixes each constant's ordinal.
 */
package com.yc.weatheralarm.db._model;

public enum RoundshotSizes {

    FULL, HALF, DEFAULT, QUARTER, MEDIUM, OPTIONAL, ARCHIVEPREV, ONEEIGHTH, THUMBNAIL;

}
