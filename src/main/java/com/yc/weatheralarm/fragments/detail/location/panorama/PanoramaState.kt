/*
 * Lists the five panorama modes that panoramaState derives and LivecamInfoLabel renders.
 */
package com.yc.weatheralarm.fragments.detail.location.panorama

enum class PanoramaState {
    CAMERA_ASSIGNED,
    NO_CAMERA_ASSIGNED,
    NO_CURRENT_IMAGES,
    NO_CURRENT_IMAGES_IWD,
    LIVECAM_MAP,
}
